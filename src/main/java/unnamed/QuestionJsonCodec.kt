/*
 * Converts survey questions and answers between org.json objects and the app's model types.
 * parseQuestion and parseAnswer branch on a "type" string. Question parsing reads a shared header
 * and then a type-specific "description" object, and it recurses through options and elaborating
 * questions back into parseQuestion. Answers can carry a nested elaboration stored as a one-entry
 * object named by the nested answer's key, and answerToJson writes elaborations in that same
 * shape. Required names are read with org.json get* calls that throw JSONException when the name
 * is missing, and unknown types end in IllegalStateException. No state is kept between calls.
 */
package unnamed

import android.graphics.Color
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads an optional nested answer, e.g. {"elaboration": {"q7": {"type": "freeText", "text": "x"}}}
 * yields a StringAnswer keyed "q7"; without an "elaboration" name the result is null.
 */
fun parseElaboration(json: JSONObject): Answer? =
    if (json.has("elaboration")) {
        val elaboratingJson = json.getJSONObject("elaboration")
        // Only the first name the iterator yields is used and any further entries are ignored; an
        // empty object makes first() throw NoSuchElementException.
        val key = elaboratingJson.keys().asSequence().first()
        // parseAnswer can call back into this function, so an elaboration may hold its own
        // elaboration to any depth.
        parseAnswer(key, elaboratingJson.getJSONObject(key))
    } else {
        null
    }

/**
 * buttonLabel becomes empty when missing or JSON null, while "question" is required and parsed
 * recursively, so a missing one throws JSONException.
 */
fun parseElaboratingQuestion(json: JSONObject): ElaboratingQuestion? =
    if (json.has("elaboratingQuestion")) json.getJSONObject("elaboratingQuestion").let { elaboratingQuestionJSON ->
        ElaboratingQuestion(
            elaboratingQuestionJSON.optStringOrEmpty("buttonLabel"),
            parseQuestion(
                elaboratingQuestionJSON.getJSONObject("question")
            )
        )
    } else {
        null
    }

/**
 * Pairs a required "value" string with an optional "errorDescription" that defaults to the empty
 * string.
 */
fun parseValueError(json: JSONObject): Form.LocalValidationItem {
    return Form.LocalValidationItem(
        json.getString("value"),
        json.optStringOrEmpty("errorDescription"),
    )
}

/**
 * Each branch sets the given key through the key property after construction rather than through
 * the constructor, so every new branch needs the same also block.
 */
fun parseAnswer(key: String, json: JSONObject): Answer =
    when (json.getString("type")) {
        "bodyPicker" -> {
            // Coordinates and image size are read as doubles and narrowed to Float.
            TextAnswer(
                organName = json.getString("organName"),
                organDisplayName = json.getString("organDisplayName"),
                organSide = json.getString("organSide"),
                verticalOrientation = json.getInt("verticalOrientation"),
                horizontalOrientation = json.getInt("horizontalOrientation"),
                selectionX = json.getDouble("selectionX").toFloat(),
                selectionY = json.getDouble("selectionY").toFloat(),
                imageWidth = json.getDouble("imageWidth").toFloat(),
                imageHeight = json.getDouble("imageHeight").toFloat(),
                context = json.getString("context"),
                targetIndex = json.getInt("targetIndex"),
            ).also {
                it.key = key
            }
        }

        "datePicker" -> {
            // The !! turns a null result from DateFormats.parse into a NullPointerException; the
            // elaboration sits directly on the answer object.
            DateAnswer(
                elaboration = parseElaboration(json),
                date = DateFormats.parse(json.getString("date"))!!,
            ).also {
                it.key = key
            }
        }

        "form" -> {
            val fieldsJson = json.getJSONArray("fields")
            // Cells are keyed by "id" in array order; a repeated id replaces the earlier cell's
            // value but keeps its first position, as LinkedHashMap does on re-insertion.
            val fields = LinkedHashMap<String, MatrixAnswer.MatrixCell>()
            for (i in 0 until fieldsJson.length()) {
                fieldsJson.getJSONObject(i).let { field ->
                    val id = field.getString("id")
                    // prefix is null when absent or JSON null, which matches answerToJson leaving
                    // prefix out for a null value.
                    fields[id] = MatrixAnswer.MatrixCell(
                        id = id,
                        text = field.getString("text"),
                        prefix = field.optStringOrNull("prefix"),
                    )
                }
            }
            MatrixAnswer(fields).also {
                it.key = key
            }
        }

        "freeText" -> {
            StringAnswer(
                text = json.getString("text")
            ).also {
                it.key = key
            }
        }

        "valueSlider" -> {
            // The elaboration is read from the answer object itself, not from a "selection" entry
            // as in the select types.
            NumberAnswer(
                value = json.getInt("value"),
                elaboration = parseElaboration(json),
            ).also {
                it.key = key
            }
        }

        "singleSelect" -> {
            // For singleSelect, "selection" is a single object holding the chosen option and that
            // option's elaboration.
            val optionSelectionJson = json.getJSONObject("selection")
            SingleSelectOption(
                optionSelectionJson.getString("option"),
                parseElaboration(optionSelectionJson),
            ).also {
                it.key = key
            }
        }

        "multiSelect" -> {
            // Selections keep array order and are keyed by option, so a repeated option keeps only
            // its last Selection.
            val selections = LinkedHashMap<String, MultiSelectAnswer.Selection>()
            json.getJSONArray("selection").forEachObject { optionSelection ->
                val option = optionSelection.getString("option")
                selections[option] = MultiSelectAnswer.Selection(
                    option = option,
                    elaboration = parseElaboration(optionSelection),
                )
            }
            MultiSelectAnswer(
                selections = selections,
            ).also {
                it.key = key
            }
        }

        "boolean" -> {
            (json.getJSONObject("selection")).let { optionSelection ->
                BooleanAnswer(
                    optionKey = optionSelection.getString("option"),
                    elaboration = parseElaboration(optionSelection),
                ).also {
                    it.key = key
                }
            }
        }

        "distributionSliders" -> {
            // Keyed by slider name, so [{"slider":"a","value":30},{"slider":"a","value":70}]
            // leaves a single entry a→70.
            val selections = LinkedHashMap<String, MultiAnswer.SliderSelection>()
            json.getJSONArray("selection").forEachObject { subQuestionSelection ->
                val slider = subQuestionSelection.getString("slider")
                selections[slider] = MultiAnswer.SliderSelection(
                    slider = slider,
                    value = subQuestionSelection.getInt("value"),
                )
            }
            // The elaboration is read from the answer object, next to "selection", not from a
            // slider entry.
            MultiAnswer(
                selections = selections,
                elaboration = parseElaboration(json),
            ).also {
                it.key = key
            }
        }

        else -> {
            // error throws IllegalStateException with the unrecognised type in its message.
            error("Unknown answer type ${json.getString("type")}")
        }
    }

/**
 * Every branch reads the same header: key, title and mandatory are required; tag and image use
 * plain optString; subtitle is empty when missing or null; terminating defaults to false;
 * explanation, next button and rules are optional. The type-specific settings come from the
 * required "description" object, which is fetched again for each argument.
 */
fun parseQuestion(json: JSONObject): Question {
    return when (json.getString("type")) {
        "datePicker" -> {
            // takeValuesFrom and elaboratingQuestion are read from description, not from the
            // question root, and a missing date string reaches DateFormats.parse as the empty
            // string.
            DateQuestion(
                key = json.getString("key"),
                tag = json.optString("tag"),
                icon = json.optString("image"),
                title = json.getString("title"),
                subtitle = json.optStringOrEmpty("subtitle"),
                terminating = json.optBoolean("terminating", false),
                explanation = parseExplanation(json),
                mandatory = json.getBoolean("mandatory"),
                nextQuestionRules = parseNextQuestionRules(json),
                nextButton = parseNextButton(json),
                minDate = DateFormats.parse(json.getJSONObject("description").optStringOrEmpty("minDate")),
                maxDate = DateFormats.parse(json.getJSONObject("description").optStringOrEmpty("maxDate")),
                defaultDate = DateFormats.parse(json.getJSONObject("description").optStringOrEmpty("defaultDate")),
                hint = json.getJSONObject("description").optStringOrEmpty("hint"),
                takeValuesFrom = parseTakeValuesFrom(json.getJSONObject("description")),
                elaboratingQuestion = parseElaboratingQuestion(json.getJSONObject("description")),
            )
        }

        "freeText" -> {
            // Arguments are positional, and mandatory and terminating are both Boolean, so a
            // change in the constructor's parameter order would still compile but swap the values.
            FreeTextQuestion(
                json.getString("key"),
                json.optString("tag"),
                json.optString("image"),
                json.getString("title"),
                json.optStringOrEmpty("subtitle"),
                parseExplanation(json),
                json.getBoolean("mandatory"),
                json.optBoolean("terminating", false),
                parseNextButton(json),
                parseNextQuestionRules(json),
                json.getJSONObject("description").let { description ->
                    FreeTextQuestion.FreeTextStyle.valueOf(description.getString("style").toEnumName())
                },
                json.getJSONObject("description").let { description ->
                    description.optStringOrEmpty("hint")
                },
                json.getJSONObject("description").getInt("minLength"),
                json.getJSONObject("description").getInt("maxLength"),
                json.getJSONObject("description").let { description ->
                    if (description.has("keyboardType")) {
                        // The name is mapped through toEnumName before valueOf, so a present value
                        // with no matching constant throws IllegalArgumentException.
                        FreeTextQuestion.KeyboardType.valueOf(description.getString("keyboardType").toEnumName())
                    } else {
                        // Only an absent keyboardType falls back to DEFAULT.
                        FreeTextQuestion.KeyboardType.DEFAULT
                    }
                },
                json.getJSONObject("description").let { description ->
                    if (description.has("regex")) {
                        // Compiled case-insensitive here, so an invalid pattern fails the whole
                        // question parse with PatternSyntaxException.
                        Regex(description.getString("regex"), RegexOption.IGNORE_CASE)
                    } else {
                        null
                    }
                }
            )
        }

        "form" -> {
            // Each form field gets a fixed single-line style, no fourth value and the default
            // keyboard, and its length limits are stored as strings with empty error descriptions,
            // e.g. minLength 3 and maxLength 40 become items "3" and "40".
            Form(
                json.getString("key"),
                json.optString("tag"),
                json.optString("image"),
                json.getString("title"),
                json.optStringOrEmpty("subtitle"),
                parseExplanation(json),
                json.getBoolean("mandatory"),
                json.optBoolean("terminating", false),
                parseNextButton(json),
                parseNextQuestionRules(json),
                json.getJSONObject("description").let { description ->
                    val fields = LinkedHashMap<String, Form.FormField>()
                    description.getJSONArray("fields").forEachObject { formJson ->
                        fields[formJson.getString("key")] = Form.FormField(
                            formJson.getString("key"), Form.FormFieldStyle.SINGLE_LINE,
                            formJson.getString("placeholder"), null, Form.KeyboardType.DEFAULT,
                            Form.LocalValidation(
                            Form.LocalValidationItem(formJson.getInt("minLength").toString(), ""),
                            Form.LocalValidationItem(formJson.getInt("maxLength").toString(), ""),
                            if (formJson.has("regex")) {
                                // Compiling the regex rejects an invalid pattern early, but the
                                // item keeps only the pattern text, not the compiled Regex.
                                Form.LocalValidationItem(Regex(formJson.getString("regex"), RegexOption.IGNORE_CASE).pattern, "")
                            } else {
                                null
                            })
                        )
                    }
                    // The map is the lambda's result and becomes the fields argument;
                    // remoteValidation below is optional, but once present its "params" object is
                    // required and passed on as is.
                    fields
                },
                json.getJSONObject("description").let { description ->
                    description.optJSONObject("remoteValidation")?.let { remoteValidation ->
                        Form.RemoteValidation(remoteValidation.getJSONObject("params"))
                    }
                }
            )
        }

        "valueSlider" -> {
            // Scale bounds and interval are required ints passed on without being checked against
            // each other.
            NumberQuestion(
                key = json.getString("key"),
                tag = json.optString("tag"),
                icon = json.optString("image"),
                title = json.getString("title"),
                subtitle = json.optStringOrEmpty("subtitle"),
                terminating = json.optBoolean("terminating", false),
                explanation = parseExplanation(json),
                mandatory = json.getBoolean("mandatory"),
                nextQuestionRules = parseNextQuestionRules(json),
                nextButton = parseNextButton(json),
                scaleMin = json.getJSONObject("description").getInt("scaleMin"),
                scaleMax = json.getJSONObject("description").getInt("scaleMax"),
                interval = json.getJSONObject("description").getInt("interval"),
                elaboratingQuestion = parseElaboratingQuestion(json.getJSONObject("description")),
            )
        }

        "bodyPicker" -> {
            // The description is required even though this question type uses nothing from it
            json.getJSONObject("description")
            // Only the shared header fields are passed for this type.
            BodyPickerQuestion(
                key = json.getString("key"),
                tag = json.optString("tag"),
                icon = json.optString("image"),
                title = json.getString("title"),
                subtitle = json.optStringOrEmpty("subtitle"),
                terminating = json.optBoolean("terminating", false),
                explanation = parseExplanation(json),
                mandatory = json.getBoolean("mandatory"),
                nextQuestionRules = parseNextQuestionRules(json),
                nextButton = parseNextButton(json),
            )
        }

        "singleSelect" -> {
            // layout is required and mapped through toEnumName, while style may be absent and then
            // falls back to SelectionStyle.DEFAULT through parseStyle.
            SingleSelectQuestion(
                json.getString("key"),
                json.optString("tag"),
                json.optString("image"),
                json.getString("title"),
                json.optStringOrEmpty("subtitle"),
                parseExplanation(json),
                json.getBoolean("mandatory"),
                json.optBoolean("terminating", false),
                parseNextButton(json),
                parseNextQuestionRules(json),
                json.getJSONObject("description").let { description ->
                    SelectionLayout.valueOf(description.getString("layout").toEnumName())
                },
                json.getJSONObject("description").let { description ->
                    parseStyle(description)
                },
                json.getJSONObject("description").let { description ->
                    parseOptions(description.getJSONArray("options"))
                },
            )
        }

        "multiSelect" -> {
            // Same reading as singleSelect, plus minSelection and maxSelection as required ints
            // that are not compared with the option count here.
            MultiSelectQuestion(
                json.getString("key"),
                json.optString("tag"),
                json.optString("image"),
                json.getString("title"),
                json.optStringOrEmpty("subtitle"),
                parseExplanation(json),
                json.getBoolean("mandatory"),
                json.optBoolean("terminating", false),
                parseNextButton(json),
                parseNextQuestionRules(json),
                json.getJSONObject("description").let { description ->
                    SelectionLayout.valueOf(description.getString("layout").toEnumName())
                },
                json.getJSONObject("description").let { description ->
                    parseStyle(description)
                },
                json.getJSONObject("description").getInt("minSelection"),
                json.getJSONObject("description").getInt("maxSelection"),
                json.getJSONObject("description").let { description ->
                    parseOptions(description.getJSONArray("options"))
                },
            )
        }

        "boolean" -> {
            // body is read from the question root rather than from description, and an absent
            // array gives an empty list, so the body is never null.
            BooleanQuestion(
                key = json.getString("key"),
                tag = json.optString("tag"),
                icon = json.optString("image"),
                title = json.getString("title"),
                subtitle = json.optStringOrEmpty("subtitle"),
                terminating = json.optBoolean("terminating", false),
                explanation = parseExplanation(json),
                mandatory = json.getBoolean("mandatory"),
                nextQuestionRules = parseNextQuestionRules(json),
                nextButton = parseNextButton(json),
                body = json.optJSONArray("body")?.let { jsonArrayBody ->
                    val body = ArrayList<String>()
                    // Copies the strings in array order.
                    for (i in 0 until jsonArrayBody.length()) {
                        body += jsonArrayBody.getString(i)
                    }
                    body
                } ?: emptyList(),
                options = json.getJSONObject("description").let {
                    parseOptions(it.getJSONArray("options"))
                }
            )
        }

        "distributionSliders" -> {
            // All slider settings, including requiredSum and valueSuffix, are required and come
            // from description.
            MultiQuestion(
                key = json.getString("key"),
                tag = json.optString("tag"),
                icon = json.optString("image"),
                title = json.getString("title"),
                subtitle = json.optStringOrEmpty("subtitle"),
                terminating = json.optBoolean("terminating", false),
                explanation = parseExplanation(json),
                mandatory = json.getBoolean("mandatory"),
                nextQuestionRules = parseNextQuestionRules(json),
                nextButton = parseNextButton(json),
                scaleMin = json.getJSONObject("description").getInt("scaleMin"),
                scaleMax = json.getJSONObject("description").getInt("scaleMax"),
                interval = json.getJSONObject("description").getInt("interval"),
                selectableMin = json.getJSONObject("description").getInt("selectableMin"),
                defaultValue = json.getJSONObject("description").getInt("defaultValue"),
                valueSuffix = json.getJSONObject("description").getString("valueSuffix"),
                requiredSum = json.getJSONObject("description").getInt("requiredSum"),
                subQuestions = json.getJSONObject("description").let { description ->
                    val subQuestions = LinkedHashMap<String, MultiQuestion.SubQuestion>()
                    // Sub-questions are keyed by their "key" in array order, and a repeated key
                    // replaces the earlier label.
                    description.getJSONArray("sliders").forEachObject { subQuestionJson ->
                        subQuestions[subQuestionJson.getString("key")] = MultiQuestion.SubQuestion(
                            key = subQuestionJson.getString("key"),
                            label = subQuestionJson.getString("label")
                        )
                    }
                    subQuestions
                },
                elaboratingQuestion = parseElaboratingQuestion(json.getJSONObject("description"))
            )
        }

        else -> {
            // Unknown question types throw IllegalStateException naming the type.
            error("Unknown type ${json.getString("type")}")
        }
    }
}

/**
 * Null when "explanation" is absent; once it is present, both label and text are required.
 */
private fun parseExplanation(json: JSONObject): Explanation? =
    json.optJSONObject("explanation")?.let { explanationJSON ->
        Explanation(
            explanationJSON.getString("label"),
            explanationJSON.getString("text"),
        )
    }

/**
 * Null when "nextButton" is absent; "show" is required, while label goes through plain optString.
 */
private fun parseNextButton(json: JSONObject): NextButton? =
    json.optJSONObject("nextButton")?.let { nextButtonJson ->
        NextButton(
            nextButtonJson.getBoolean("show"),
            nextButtonJson.optString("label"),
        )
    }

// The rules may sit on the question itself or inside its description
private fun parseNextQuestionRules(json: JSONObject): List<NextQuestionRule>? =
    (json.optJSONArray("nextQuestionRules")
        ?: json.optJSONObject("description")?.optJSONArray("nextQuestionRules"))
        ?.let { rulesJson ->
            ArrayList<NextQuestionRule>().also { rules ->
                addNextQuestionRules(rules, rulesJson)
            }
        }

/**
 * Builds options keyed by option key in array order; a repeated key replaces the earlier option
 * but keeps its first position.
 */
fun parseOptions(jsonArrayOptions: JSONArray): Map<String, OptionItem> {
    val options = LinkedHashMap<String, OptionItem>()
    jsonArrayOptions.forEachObject { optionJson ->
        val key = optionJson.getString("key")
        val optionLabel = optionJson.getString("optionLabel")
        // The three flags default to false when missing.
        val exclusive = optionJson.optBoolean("exclusive")
        val dealbreaker = optionJson.optBoolean("dealbreaker")
        val terminating = optionJson.optBoolean("terminating")
        // A missing, null or empty colour string leaves the colour null; any other string goes to
        // Color.parseColor, which throws IllegalArgumentException for a value it does not
        // recognise.
        val backgroundColor = optionJson.optStringOrEmpty("selectedBackgroundColor").takeIf { it.isNotEmpty() }?.let {
            Color.parseColor(it)
        }
        val textColor = optionJson.optStringOrEmpty("selectedTextColor").takeIf { it.isNotEmpty() }?.let {
            Color.parseColor(it)
        }

        // The selected colours fill the terminating colour fields, and each option may carry its
        // own elaborating question, parsed recursively through parseQuestion.
        options[key] = OptionItem(
            key = key,
            label = optionLabel,
            dealbreaker = dealbreaker,
            terminatingBackgroundColor = backgroundColor,
            terminatingTextColor = textColor,
            terminating = terminating,
            exclusive = exclusive,
            elaboratingQuestion = parseElaboratingQuestion(optionJson)
        )
    }
    return options
}

/**
 * A missing or null style returns DEFAULT; a present value is mapped with toEnumName, so "default"
 * becomes DEFAULT.
 */
fun parseStyle(description: JSONObject): SelectionStyle {
    return description.optStringOrNull("style")
        ?.let {
            // A present but unknown name throws IllegalArgumentException from valueOf instead of
            // falling back to DEFAULT.
            SelectionStyle.valueOf(it.toEnumName())
        }
        ?: return SelectionStyle.DEFAULT
}

/**
 * An absent "takeValuesFrom" gives null, while an empty array gives an empty list.
 */
fun parseTakeValuesFrom(json: JSONObject): List<TakeValuesFrom>? =
    if (json.has("takeValuesFrom")) {
        json.getJSONArray("takeValuesFrom").let { takeValuesFromJson ->
            val takeValuesFrom = ArrayList<TakeValuesFrom>()
            takeValuesFromJson.forEachObject { jsonObject ->
                takeValuesFrom += TakeValuesFrom(
                    jsonObject.getString("targetField").toEnumName().let {
                        // targetField is mapped through toEnumName before lookup, so an unknown
                        // value throws IllegalArgumentException; optionKey below defaults to the
                        // empty string.
                        TakeValuesFrom.FillerType.valueOf(it)
                    },
                    jsonObject.getString("questionKey"),
                    jsonObject.optStringOrEmpty("optionKey")
                )
            }
            takeValuesFrom
        }
    } else {
        null
    }

/**
 * Calls consumer in index order; an element that is not an object makes getJSONObject throw
 * JSONException after the earlier elements were already handled.
 */
fun JSONArray.forEachObject(consumer: (JSONObject) -> Unit) {
    for (i in 0 until length()) {
        consumer(getJSONObject(i))
    }
}

/**
 * Writes "type" first and then the fields of the matched subtype, under the names parseAnswer
 * reads. A subtype with no branch below gets only "type", and the answer's own key is never
 * written here.
 */
fun answerToJson(answer: Answer): JSONObject {
    val json = JSONObject()
    json.put("type", answer.type)
    when (answer) {
        is TextAnswer -> {
            json.put("organName", answer.organName)
            json.put("organDisplayName", answer.organDisplayName)
            json.put("organSide", answer.organSide)
            json.put("verticalOrientation", answer.verticalOrientation)
            json.put("horizontalOrientation", answer.horizontalOrientation)
            json.put("selectionX", answer.selectionX)
            json.put("selectionY", answer.selectionY)
            json.put("imageWidth", answer.imageWidth)
            json.put("imageHeight", answer.imageHeight)
            json.put("context", answer.context)
            json.put("targetIndex", answer.targetIndex)
        }

        is StringAnswer -> {
            json.put("text", answer.text)
        }

        is MultiSelectAnswer -> {
            json.put(
                "selection",
                JSONArray().also { optionsJson ->
                    answer.selections.values.forEach { selectionAnswer ->
                        val option = JSONObject()
                        option.put("option", selectionAnswer.option)
                        // The nested answer is wrapped in a one-entry object named by its key, the
                        // shape parseElaboration reads back, and recursion covers deeper nesting.
                        selectionAnswer.elaboration?.let { elaboration ->
                            val elaborationJson = JSONObject()
                            elaborationJson.put(elaboration.key, answerToJson(elaboration))
                            option.put("elaboration", elaborationJson)
                        }
                        optionsJson.put(option)
                    }
                }
            )
        }

        is SingleSelectOption -> {
            json.put(
                "selection",
                JSONObject().also { selection ->
                    selection.put("option", answer.optionKey)
                    answer.parent?.let {
                        val group = JSONObject()
                        group.put(it.key, answerToJson(it))
                        selection.put("elaboration", group)
                    }
                }
            )
        }

        is NumberAnswer -> {
            json.put("value", answer.value)
            answer.elaboration?.let { elaboration ->
                val elaborationJson = JSONObject()
                elaborationJson.put(elaboration.key, answerToJson(elaboration))
                json.put("elaboration", elaborationJson)
            }
        }

        is MultiAnswer -> {
            val selections = JSONArray()
            answer.selections.values.forEach {
                selections.put(
                    JSONObject().apply {
                        put("slider", it.slider)
                        put("value", it.value)
                    }
                )
            }
            // The elaboration sits beside "selection" at the answer level, where parseAnswer reads
            // it for distribution sliders.
            answer.elaboration?.let { elaboration ->
                val elaborationJson = JSONObject()
                elaborationJson.put(elaboration.key, answerToJson(elaboration))
                json.put("elaboration", elaborationJson)
            }
            json.put("selection", selections)
        }

        is BooleanAnswer -> {
            json.put(
                "selection",
                JSONObject().also { selection ->
                    selection.put("option", answer.optionKey)
                    // For boolean answers the elaboration goes inside "selection", next to the
                    // option key.
                    answer.elaboration?.let {
                        JSONObject().also { elaboration ->
                            elaboration.put(it.key, answerToJson(it))
                            selection.put("elaboration", elaboration)
                        }
                    }
                }
            )
        }

        is DateAnswer -> {
            // The pattern quotes Z, so it is written as a literal letter rather than a computed
            // zone offset.
            json.put("date", DateFormats.format(answer.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
            answer.elaboration?.let { elaboration ->
                val elaborationJson = JSONObject()
                elaborationJson.put(elaboration.key, answerToJson(elaboration))
                json.put("elaboration", elaborationJson)
            }
        }

        is MatrixAnswer -> {
            val matrixJson = JSONArray()
            for (entry in answer.cells) {
                val cell = JSONObject()
                cell.put("id", entry.value.id)
                cell.put("text", entry.value.text)
                // prefix is left out when null, and optStringOrNull in parseAnswer turns the
                // missing name back into null.
                entry.value.prefix?.let { prefix -> cell.put("prefix", prefix) }
                matrixJson.put(cell)
            }
            json.put("fields", matrixJson)
        }
    }
    return json
}

/**
 * The map keys become the outer names, not each answer's key field; an empty map gives an empty
 * object.
 */
fun answersToJson(answers: Map<String, Answer>): JSONObject {
    val json = JSONObject()
    for (entry in answers) {
        json.put(entry.key, answerToJson(entry.value))
    }
    return json
}

/**
 * isNull is true both for a missing name and for a JSON null value, so both give the empty string;
 * otherwise optString returns the value as a string, so a number 5 becomes "5".
 */
fun JSONObject.optStringOrEmpty(name: String): String =
    if (isNull(name)) {
        ""
    } else {
        optString(name)
    }

/**
 * Uses the same isNull check, but a missing name or JSON null gives null, so callers can tell an
 * absent value from an empty string.
 */
fun JSONObject.optStringOrNull(name: String): String? =
    if (isNull(name)) {
        null
    } else {
        optString(name)
    }

// Splits camelCase at upper-case letters and joins the parts as UPPER_SNAKE_CASE
fun String.toEnumName(): String =
    this.foldIndexed(listOf<Int>()) { idx, acc, c ->
        val sep = if (idx == 0 || c.isUpperCase()) {
            // Index 0 always starts the first part, and each upper-case letter starts a new part
            // at its own index.
            idx
        } else if (idx == this.lastIndex) {
            // The last index, when it is not upper case, closes the final part at the string's
            // length; for "freeText" the boundaries are 0, 4 and 8, giving "FREE" and "TEXT",
            // joined as "FREE_TEXT".
            this.length
        } else {
            null
        }
        // Positions that are not boundaries add nothing, and windowed(2) then cuts the text
        // between consecutive boundaries; an empty string has no boundaries and gives "".
        if (sep == null) acc else acc + listOf(sep)
    }
        .windowed(2) { (a, b) ->
            this.substring(a, b).uppercase(Locale.US)
        }
        .joinToString("_")

/** The codec under the name that its callers use. */
object QuestionJsonCodec {
    // The call is qualified with the package so it reaches the top-level function rather than this
    // member of the same name, which would call itself.
    @JvmStatic fun parseQuestion(json: JSONObject): Question = unnamed.parseQuestion(json)

    /** The answer's key is set afterwards, from the question that it answers. */
    @JvmStatic fun parseAnswer(json: JSONObject): Answer = unnamed.parseAnswer("", json)

    // Delegates to the top-level function, so the map keys become the JSON names.
    @JvmStatic fun answersToJson(answers: Map<String, Answer>): JSONObject = unnamed.answersToJson(answers)

    // Exposes the camelCase to UPPER_SNAKE_CASE mapping, e.g. "freeText" gives "FREE_TEXT".
    @JvmStatic fun toEnumName(name: String): String = name.toEnumName()

    // Missing or JSON null values give null.
    @JvmStatic fun optStringOrNull(json: JSONObject, name: String): String? = json.optStringOrNull(name)

    // Missing or JSON null values give the empty string.
    @JvmStatic fun optStringOrEmpty(json: JSONObject, name: String): String = json.optStringOrEmpty(name)

    // Takes a consumer with any return type and drops its result, so a function that returns a
    // value can be passed.
    @JvmStatic fun forEachObject(json: JSONArray, consumer: (JSONObject) -> Any?) = json.forEachObject { consumer(it) }
}
