package unnamed;

import org.json.JSONObject;

/** Optional string reads from org.json objects. */
public final class JsonStrings {
    public static final String optStringOrNull(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null, so both give null; any other
        // value is turned into a string by optString.
        if (json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
