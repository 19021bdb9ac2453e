/*
 * Holds one patch reading: the raw value, its index in the patch's label list and the analysis
 * verdict. The main constructor normalizes the raw text and looks it up in the labels. fromJson
 * and toJson round-trip the stored fields as they are, and listFromJson builds a patch-ordered
 * list from JSON keyed by patch name.
 */
package io.healthy.core.exam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchResult implements Serializable {
    public enum Analysis {
        IRRELEVANT,
        NEGATIVE,
        POSITIVE
    }

    private static final long serialVersionUID = -8300007768770480306L;
    public Patch patch;
    public String value;
    public int valueIndex;
    public Analysis analysis;

    /**
     * The field keeps the raw text while a cleaned copy is matched: for BLO, "(+-)" becomes "+-",
     * then "±", which equals labels[1], so valueIndex is 1; text matching no label leaves -1. A
     * null value or patch throws NullPointerException.
     */
    public PatchResult(Patch patch, String value, Analysis analysis) {
        this.patch = patch;
        this.value = value;
        String[] labels = patch.labels;
        value = value.replace("(", "");
        value = value.replace(")", "");

        if (value.compareTo("+-") == 0) {
            value = "±";
        }

        int valueIndex = -1;

        for (int i = 0; i < labels.length; i++) {
            if (value.compareToIgnoreCase(labels[i]) == 0) {
                valueIndex = i;
                break;
            }
        }

        this.valueIndex = valueIndex;
        this.analysis = analysis;
    }

    /**
     * Reads the stored index instead of recomputing it; after a missing or bad field, the
     * remaining fields stay null and valueIndex stays 0, not -1.
     */
    public static PatchResult fromJson(JSONObject json) {
        PatchResult result = new PatchResult();

        try {
            result.patch = Patch.valueOf(json.getString("patch"));
            result.value = json.getString("value");
            result.valueIndex = json.getInt("valueIndex");
            result.analysis = Analysis.valueOf(json.getString("analysis"));
        } catch (Exception e) {
            // the fields read so far are kept
        }

        return result;
    }

    /**
     * Keys are patch names in any case, and each result goes to its patch ordinal rather than the
     * key order. With fewer keys than patches the list is shorter and keeps the ordinal order.
     * An unknown name throws, and only JSONException turns into null.
     */
    public static List<PatchResult> listFromJson(JSONObject json) {
        try {
            PatchResult[] values = new PatchResult[Patch.values().length];

            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();

                JSONObject jsonPatch = json.getJSONObject(key);
                // Both the analysis and the key are upper-cased, so "positive" and "leu" are
                // accepted; an unknown analysis throws IllegalArgumentException, which is not
                // caught.
                Analysis analysis = Analysis.valueOf(jsonPatch.getString("analysis").toUpperCase());

                Patch patch = Patch.valueOf(key.toUpperCase());
                values[patch.ordinal()] = new PatchResult(patch, jsonPatch.getString("value"), analysis);
            }

            List<PatchResult> list = new ArrayList<PatchResult>();
            for (PatchResult value : values) {
                if (value != null) {
                    list.add(value);
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() {
        final JSONObject object = new JSONObject();

        try {
            object.put("patch", this.patch.name());
            object.put("value", this.value);
            object.put("valueIndex", this.valueIndex);
            object.put("analysis", this.analysis.name());
        } catch (Exception e) {
            // the fields written so far are kept
        }

        return object;
    }

    public PatchResult() {
    }
}
