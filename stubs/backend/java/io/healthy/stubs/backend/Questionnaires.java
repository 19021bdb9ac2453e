// Stand-in replacement of the app's backend server, for local runs and tests.
package io.healthy.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The questionnaires of questionnaires.json: an object with "eligibility", "symptoms" and "pcp",
 * each {version, questionnaireId, questions[]} exactly as the app's QuestionnaireResponse reads
 * it. Also checks submitted answers against them.
 */
final class Questionnaires {
    static final String FILE = "stubs/backend/questionnaires.json";

    private final JsonObject all;

    private Questionnaires(JsonObject all) {
        for (String name : new String[] {"eligibility", "symptoms", "pcp"}) {
            JsonObject q = all.getAsJsonObject(name);
            if (q == null || !q.has("version") || !q.has("questionnaireId") || !q.has("questions")) {
                throw new IllegalStateException("questionnaires.json: " + name + " needs version, questionnaireId and questions");
            }
        }
        this.all = all;
    }

    /** Reads -Dbackend.questionnaires, else stubs/backend/questionnaires.json in the working directory or above. */
    static Questionnaires load() {
        String configured = System.getProperty("backend.questionnaires");
        Path file = configured != null ? Path.of(configured) : null;
        for (Path dir = Path.of("").toAbsolutePath(); file == null && dir != null; dir = dir.getParent()) {
            file = Files.isRegularFile(dir.resolve(FILE)) ? dir.resolve(FILE) : null;
        }
        if (file == null) {
            throw new IllegalStateException(FILE + " not found from " + Path.of("").toAbsolutePath() + "; set -Dbackend.questionnaires");
        }
        try {
            return new Questionnaires(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A fresh copy of the named questionnaire, with the stored answers when there are some. */
    JsonObject get(String name, JsonObject answers) {
        JsonObject copy = all.getAsJsonObject(name).deepCopy();
        if (answers != null) {
            copy.add("answers", answers.deepCopy());
        }
        return copy;
    }

    /**
     * Checks one submitted part {questionnaireVersion, questionnaireId, answers} and returns its
     * answers: 412 when id or version is not the one served; 400 when the part is malformed, names
     * an unknown question, has the wrong answer type or selects an unknown option.
     */
    JsonObject checkAnswers(String name, JsonElement part) {
        if (part == null || !part.isJsonObject() || !part.getAsJsonObject().has("answers")
                || !part.getAsJsonObject().get("answers").isJsonObject()) {
            throw ApiError.badRequest(name + " must be {questionnaireVersion, questionnaireId, answers{}}");
        }
        JsonObject submitted = part.getAsJsonObject();
        JsonObject served = all.getAsJsonObject(name);
        if (!Objects.equals(text(submitted, "questionnaireId"), text(served, "questionnaireId"))
                || !Objects.equals(text(submitted, "questionnaireVersion"), text(served, "version"))) {
            throw new ApiError(412, "QUESTIONNAIRE_MISMATCH", name + " answers are for " + text(submitted, "questionnaireId")
                    + " v" + text(submitted, "questionnaireVersion") + ", served is " + text(served, "questionnaireId") + " v" + text(served, "version"));
        }
        JsonObject answers = submitted.getAsJsonObject("answers");
        for (Map.Entry<String, JsonElement> entry : answers.entrySet()) {
            JsonObject question = question(served, entry.getKey());
            if (question == null) {
                throw ApiError.badRequest(name + " has no question " + entry.getKey());
            }
            if (!entry.getValue().isJsonObject() || !Objects.equals(text(entry.getValue().getAsJsonObject(), "type"), text(question, "type"))) {
                throw ApiError.badRequest("answer " + entry.getKey() + " must be an object of type " + text(question, "type"));
            }
            Set<String> options = new HashSet<>();
            JsonObject description = question.getAsJsonObject("description");
            if (description != null && description.has("options")) {
                description.getAsJsonArray("options").forEach(o -> options.add(text(o.getAsJsonObject(), "key")));
                for (String option : selectedOptions(entry.getValue().getAsJsonObject())) {
                    if (!options.contains(option)) {
                        throw ApiError.badRequest("answer " + entry.getKey() + " selects unknown option " + option);
                    }
                }
            }
        }
        return answers;
    }

    /** Option keys chosen in a singleSelect / boolean ({selection:{option}}) or multiSelect ({selection:[{option}]}) answer. */
    static Set<String> selectedOptions(JsonObject answer) {
        Set<String> chosen = new HashSet<>();
        JsonElement selection = answer.get("selection");
        if (selection != null && selection.isJsonObject()) {
            chosen.add(text(selection.getAsJsonObject(), "option"));
        } else if (selection != null && selection.isJsonArray()) {
            selection.getAsJsonArray().forEach(s -> chosen.add(s.isJsonObject() ? text(s.getAsJsonObject(), "option") : null));
        }
        return chosen;
    }

    private static JsonObject question(JsonObject questionnaire, String key) {
        for (JsonElement q : questionnaire.getAsJsonArray("questions")) {
            if (key.equals(text(q.getAsJsonObject(), "key"))) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
