/*
 * Turns one named JSON array of chat item objects into a pair of that name and a list of typed
 * item models, acting as a one-argument Kotlin function whose argument is the key. Each array
 * element is dispatched on its "type" string to a case that reads the fields every item shares
 * (id, appearAfter, realTime, pendingEvent, showAnalytics) and then its own fields. Required keys
 * are read with getString, getJSONArray, getJSONObject and getInt; optional ones are read with the
 * opt readers and JsonModelParser helpers. A missing required key, an unknown type or a bad enum
 * name aborts the whole key, and checked JSON exceptions escape unchanged through
 * rethrowUnchecked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

public final class ChatItemsParser extends Lambda implements Function1 {
    /**
     * The object each key is looked up in. It is set once in the constructor and only read by
     * invoke, so the same instance can be applied to several keys of one object.
     */
    public final JSONObject $chatItemJson;

    public ChatItemsParser(JSONObject jSONObject) {
        // Arity 1 matches the single key argument that invoke expects.
        super(1);
        this.$chatItemJson = jSONObject;
    }

    /**
     * Example: with $chatItemJson {"intro":[{"type":"section","id":"s1","text":"Hi"}]} and key
     * "intro", the loop runs once and returns Pair("intro", [SectionBubble with id "s1", text
     * "Hi", realTime false and pendingEvent null]). A non-String argument fails the cast with
     * ClassCastException, which leaves through the same catch as every other failure.
     */
    @Override
    public Object invoke(Object o) {
        try {
            String key = (String) o;
            ChatItem item;
            // getJSONArray throws a JSONException when the key is absent or its value is not an
            // array, so a key with no list never yields a pair with an empty list.
            JSONArray itemsJson = this.$chatItemJson.getJSONArray(key);
            NullChecks.checkValueNotNull(itemsJson, "chatItemJson.getJSONArray(key)");
            NullChecks.checkParameterNotNull(itemsJson, "jsonArray");
            // Items are added in array order, one per element; nothing is skipped or deduplicated,
            // so two elements with the same id both appear.
            ArrayList<ChatItem> items = new ArrayList<>();
            int length = itemsJson.length();
            // The do-while body runs at least once, so this guard is what keeps an empty array
            // from calling getJSONObject(0) and throwing; an empty array returns the key with an
            // empty list.
            if (length > 0) {
                int i = 0;
                do {
                    int next = i + 1;
                    // getJSONObject throws when the element is not an object, so every element of
                    // the array must be an object.
                    JSONObject itemJson = itemsJson.getJSONObject(i);
                    NullChecks.checkValueNotNull(itemJson, "jsonArray.getJSONObject(i)");
                    NullChecks.checkParameterNotNull(itemJson, "itemJson");
                    // A missing "type" throws inside getString before any case is chosen.
                    String type = itemJson.getString("type");
                    if (type != null) {
                        // The string switch compares with equals, so type names are
                        // case-sensitive: "TextBubble" falls through to default and throws.
                        switch (type) {
                            case "headlessTrigger": {
                                NullChecks.checkParameterNotNull(itemJson, "triggerJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                // pendingEvent stays null when the key is absent or not an object,
                                // because optJSONObject returns null in both cases.
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    // Inside a present pendingEvent, name is required.
                                    // expectedValue may be any JSON value: Java null when absent,
                                    // or JSONObject.NULL when written as null.
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                // parseActionData receives null when showAnalytics is absent; what
                                // it returns then is decided in JsonModelParser, not here.
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // A headless trigger throws when triggerName is missing, whereas
                                // the freeText case reads the same key as optional.
                                String triggerName = itemJson.getString("triggerName");
                                // The not-null checks run only after every read has succeeded, so
                                // a missing required key has already failed inside getString
                                // before reaching them.
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(triggerName, "triggerName");
                                item = new HeadlessTrigger(id, appearAfter, realTime, pendingEvent, showAnalytics, triggerName);
                                break;
                            }
                            case "freeText": {
                                NullChecks.checkParameterNotNull(itemJson, "freeTextJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // hint and regex are passed on exactly as optString returns them;
                                // this parser neither compiles nor validates the regex.
                                String hint = JsonModelParser.optString(itemJson, "hint");
                                String regex = JsonModelParser.optString(itemJson, "regex");
                                String keyboardTypeName = JsonModelParser.optString(itemJson, "keyboardType");
                                FreeText.KeyboardType keyboardType = null;
                                // The keyboard name is converted by toUpperSnakeCase and must then
                                // match a KeyboardType constant exactly. Otherwise valueOf throws
                                // IllegalArgumentException and the whole key fails, not just this
                                // item.
                                if (keyboardTypeName != null) {
                                    keyboardType = FreeText.KeyboardType.valueOf(JsonModelParser.toUpperSnakeCase(keyboardTypeName));
                                }
                                // valueOf never returns null, so DEFAULT applies only when
                                // keyboardTypeName was null.
                                if (keyboardType == null) {
                                    keyboardType = FreeText.KeyboardType.DEFAULT;
                                }
                                // triggerName is optional for free text, and submitAnalytics is
                                // read from its own key in the same way as showAnalytics.
                                String triggerName = JsonModelParser.optString(itemJson, "triggerName");
                                ChatItem.Analytics submitAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("submitAnalytics"));
                                NullChecks.checkValueNotNull(id, "props.id");
                                item = new FreeText(id, appearAfter, realTime, pendingEvent, showAnalytics, hint, regex, keyboardType, triggerName, submitAnalytics);
                                break;
                            }
                            case "button": {
                                NullChecks.checkParameterNotNull(itemJson, "buttonJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // Same lookup rule as keyboardType: an unknown style name throws
                                // IllegalArgumentException, and DEFAULT is used only when no name
                                // is given.
                                String styleName = JsonModelParser.optString(itemJson, "style");
                                InAppButton.ButtonStyle style = null;
                                if (styleName != null) {
                                    style = InAppButton.ButtonStyle.valueOf(JsonModelParser.toUpperSnakeCase(styleName));
                                }
                                if (style == null) {
                                    style = InAppButton.ButtonStyle.DEFAULT;
                                }
                                // options must be present and must be an array. An empty array
                                // passes the guard below and gives a button with no options.
                                JSONArray optionsJson = itemJson.getJSONArray("options");
                                ArrayList<InAppButton.ButtonOption> options = new ArrayList<>();
                                NullChecks.checkValueNotNull(optionsJson, "");
                                int optionCount = optionsJson.length();
                                if (optionCount > 0) {
                                    int optionIndex = 0;
                                    do {
                                        int nextOption = optionIndex + 1;
                                        // Options keep their array order. Each must be an object
                                        // that has a title; icon is optional.
                                        JSONObject optionJson = optionsJson.getJSONObject(optionIndex);
                                        NullChecks.checkValueNotNull(optionJson, "getJSONObject(i)");
                                        NullChecks.checkParameterNotNull(optionJson, "optionJson");
                                        String title = optionJson.getString("title");
                                        String icon = JsonModelParser.optString(optionJson, "icon");
                                        // The action is parsed from the option object itself
                                        // rather than from a nested key, so its fields sit beside
                                        // title and icon in the same object.
                                        ItemAction action = JsonModelParser.parseScreenUpdate(optionJson);
                                        NullChecks.checkValueNotNull(title, "title");
                                        options.add(new InAppButton.ButtonOption(title, icon, action));
                                        optionIndex = nextOption;
                                    } while (optionIndex < optionCount);
                                }
                                NullChecks.checkValueNotNull(id, "props.id");
                                item = new InAppButton(id, appearAfter, realTime, pendingEvent, showAnalytics, style, options);
                                break;
                            }
                            case "rangedResult": {
                                NullChecks.checkParameterNotNull(itemJson, "resultJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // title is required; subtitle is optional.
                                String title = itemJson.getString("title");
                                String subtitle = JsonModelParser.optString(itemJson, "subtitle");
                                // range must be a present array. Each entry needs value and
                                // displayValue, while displaySubtitle is optional; an empty array
                                // gives no options.
                                JSONArray rangeJson = itemJson.getJSONArray("range");
                                ArrayList<ChatHighlightItem.RangeOption> rangeOptions = new ArrayList<>();
                                NullChecks.checkValueNotNull(rangeJson, "");
                                int rangeCount = rangeJson.length();
                                if (rangeCount > 0) {
                                    int rangeIndex = 0;
                                    do {
                                        int nextRange = rangeIndex + 1;
                                        JSONObject rangeItemJson = rangeJson.getJSONObject(rangeIndex);
                                        NullChecks.checkValueNotNull(rangeItemJson, "getJSONObject(i)");
                                        NullChecks.checkParameterNotNull(rangeItemJson, "rangeJson");
                                        String value = rangeItemJson.getString("value");
                                        String displayValue = rangeItemJson.getString("displayValue");
                                        String displaySubtitle = JsonModelParser.optString(rangeItemJson, "displaySubtitle");
                                        NullChecks.checkValueNotNull(value, "value");
                                        NullChecks.checkValueNotNull(displayValue, "displayValue");
                                        // Entries keep array order. For example,
                                        // [{"value":"1","displayValue":"Low"},{"value":"2","displayValue":"High"}]
                                        // yields two options, "1" then "2".
                                        rangeOptions.add(new ChatHighlightItem.RangeOption(value, displayValue, displaySubtitle));
                                        rangeIndex = nextRange;
                                    } while (rangeIndex < rangeCount);
                                }
                                // information is optional as a whole. Once it is present, text and
                                // both button titles are required, while selectAnalytics stays
                                // optional.
                                JSONObject informationJson = itemJson.optJSONObject("information");
                                ChatHighlightItem.RangeInformation rangeInformation = null;
                                if (informationJson != null) {
                                    String text = informationJson.getString("text");
                                    String collapsedButtonTitle = informationJson.getString("collapsedButtonTitle");
                                    String expandedButtonTitle = informationJson.getString("expandedButtonTitle");
                                    ChatItem.Analytics selectAnalytics = JsonModelParser.parseActionData(informationJson.optJSONObject("selectAnalytics"));
                                    NullChecks.checkValueNotNull(text, "text");
                                    NullChecks.checkValueNotNull(collapsedButtonTitle, "collapsedButtonTitle");
                                    NullChecks.checkValueNotNull(expandedButtonTitle, "expandedButtonTitle");
                                    rangeInformation = new ChatHighlightItem.RangeInformation(text, collapsedButtonTitle, expandedButtonTitle, selectAnalytics);
                                }
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(title, "title");
                                item = new ChatHighlightItem(id, appearAfter, realTime, pendingEvent, showAnalytics, title, subtitle, rangeOptions, rangeInformation);
                                break;
                            }
                            case "replayableVideoBubble": {
                                NullChecks.checkParameterNotNull(itemJson, "replayableJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // All five of text, sound, video, image and buttonTitle are
                                // required for this type; only replayAnalytics is optional.
                                String text = itemJson.getString("text");
                                String sound = itemJson.getString("sound");
                                String video = itemJson.getString("video");
                                String image = itemJson.getString("image");
                                String buttonTitle = itemJson.getString("buttonTitle");
                                ChatItem.Analytics replayAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("replayAnalytics"));
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(text, "text");
                                NullChecks.checkValueNotNull(sound, "sound");
                                NullChecks.checkValueNotNull(video, "video");
                                NullChecks.checkValueNotNull(image, "image");
                                NullChecks.checkValueNotNull(buttonTitle, "buttonTitle");
                                // Built as ChatMessageItem2. It differs from the videoBubble case
                                // by taking buttonTitle and replayAnalytics instead of
                                // precedesReplay.
                                item = new ChatMessageItem2(id, appearAfter, realTime, pendingEvent, showAnalytics, text, sound, video, image, buttonTitle, replayAnalytics);
                                break;
                            }
                            case "timerButton": {
                                NullChecks.checkParameterNotNull(itemJson, "timerJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // All three titles are required, and a missing one throws before
                                // the action is parsed.
                                String singularTitle = itemJson.getString("singularTitle");
                                String pluralTitle = itemJson.getString("pluralTitle");
                                String clickableTitle = itemJson.getString("clickableTitle");
                                // The action is read from the item object itself, the same way as
                                // for button options, so its keys sit at the item's top level.
                                ItemAction parseScreenUpdate = JsonModelParser.parseScreenUpdate(itemJson);
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(singularTitle, "singularTitle");
                                NullChecks.checkValueNotNull(pluralTitle, "pluralTitle");
                                NullChecks.checkValueNotNull(clickableTitle, "clickableTitle");
                                item = new TimerButtonBubble(id, appearAfter, realTime, pendingEvent, showAnalytics, singularTitle, pluralTitle, clickableTitle, parseScreenUpdate);
                                break;
                            }
                            case "typingBubble": {
                                NullChecks.checkParameterNotNull(itemJson, "typingJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                NullChecks.checkValueNotNull(id, "props.id");
                                // A typing bubble carries only the shared fields, so an object
                                // with just type and id is enough to build one.
                                item = new TypingBubble(id, appearAfter, realTime, pendingEvent, showAnalytics);
                                break;
                            }
                            case "icon": {
                                NullChecks.checkParameterNotNull(itemJson, "iconJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // An icon needs only image beyond the shared fields, and the case
                                // builds a ResultInfo from it.
                                String image = itemJson.getString("image");
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(image, "image");
                                item = new ResultInfo(id, appearAfter, realTime, pendingEvent, showAnalytics, image);
                                break;
                            }
                            case "videoBubble": {
                                NullChecks.checkParameterNotNull(itemJson, "videoJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                String text = itemJson.getString("text");
                                String sound = itemJson.getString("sound");
                                String video = itemJson.getString("video");
                                String image = itemJson.getString("image");
                                // precedesReplay falls back to false when absent, because
                                // optBoolean returns false then.
                                boolean precedesReplay = itemJson.optBoolean("precedesReplay");
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(text, "text");
                                NullChecks.checkValueNotNull(sound, "sound");
                                NullChecks.checkValueNotNull(video, "video");
                                NullChecks.checkValueNotNull(image, "image");
                                item = new ChatMessageItem(id, appearAfter, realTime, pendingEvent, showAnalytics, text, sound, video, image, precedesReplay);
                                break;
                            }
                            case "userBubble": {
                                NullChecks.checkParameterNotNull(itemJson, "userJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // text and sound are both required, and this type reads no
                                // precedesReplay flag.
                                String text = itemJson.getString("text");
                                String sound = itemJson.getString("sound");
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(text, "text");
                                NullChecks.checkValueNotNull(sound, "sound");
                                item = new UserBubble(id, appearAfter, realTime, pendingEvent, showAnalytics, text, sound);
                                break;
                            }
                            case "textBubble": {
                                NullChecks.checkParameterNotNull(itemJson, "textJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                String text = itemJson.getString("text");
                                String sound = itemJson.getString("sound");
                                boolean precedesReplay = itemJson.optBoolean("precedesReplay");
                                // progress is optional. When it is present, animation is required,
                                // and its threshold object is optional in turn.
                                JSONObject progressJson = itemJson.optJSONObject("progress");
                                TextBubble.Progress progress = null;
                                if (progressJson != null) {
                                    String animation = progressJson.getString("animation");
                                    JSONObject thresholdJson = progressJson.optJSONObject("threshold");
                                    TextBubble.Progress.Threshold threshold = null;
                                    if (thresholdJson != null) {
                                        // getInt throws when interval is missing or cannot be read
                                        // as a number. Once threshold is present, interval,
                                        // triggerName and eventName are all required.
                                        int interval = thresholdJson.getInt("interval");
                                        String triggerName = thresholdJson.getString("triggerName");
                                        String eventName = thresholdJson.getString("eventName");
                                        NullChecks.checkValueNotNull(triggerName, "triggerName");
                                        NullChecks.checkValueNotNull(eventName, "eventName");
                                        threshold = new TextBubble.Progress.Threshold(interval, triggerName, eventName);
                                    }
                                    NullChecks.checkValueNotNull(animation, "animation");
                                    progress = new TextBubble.Progress(animation, threshold);
                                }
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(text, "text");
                                NullChecks.checkValueNotNull(sound, "sound");
                                item = new TextBubble(id, appearAfter, realTime, pendingEvent, showAnalytics, text, sound, precedesReplay, progress);
                                break;
                            }
                            case "headlessButton": {
                                NullChecks.checkParameterNotNull(itemJson, "buttonJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // Here options is a JSON object, not an array as in the button
                                // case; getJSONObject throws when it is absent or of another type.
                                JSONObject optionsJson = itemJson.getJSONObject("options");
                                Iterator<String> keys = optionsJson.keys();
                                NullChecks.checkValueNotNull(keys, "keys()");
                                // Each key of options is mapped by OptionsKeyMapper, which is
                                // built over the same object, and the resulting pairs are
                                // collected into a Map. That map keeps key iteration order, and an
                                // empty options object gives an empty map.
                                Map options = MapsKt.toMap(SequencesKt.map(SequencesKt.asSequence(keys), new OptionsKeyMapper(optionsJson)));
                                NullChecks.checkValueNotNull(id, "props.id");
                                item = new HeadlessButton(id, appearAfter, realTime, pendingEvent, showAnalytics, options);
                                break;
                            }
                            case "imageBubble": {
                                NullChecks.checkParameterNotNull(itemJson, "imageJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                String text = itemJson.getString("text");
                                String sound = itemJson.getString("sound");
                                // text, sound and image are required, and precedesReplay falls
                                // back to false; the case builds a TextChatItem.
                                String image = itemJson.getString("image");
                                boolean precedesReplay = itemJson.optBoolean("precedesReplay");
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(text, "text");
                                NullChecks.checkValueNotNull(sound, "sound");
                                NullChecks.checkValueNotNull(image, "image");
                                item = new TextChatItem(id, appearAfter, realTime, pendingEvent, showAnalytics, text, sound, image, precedesReplay);
                                break;
                            }
                            case "section": {
                                NullChecks.checkParameterNotNull(itemJson, "sectionJson");
                                String id = itemJson.getString("id");
                                String appearAfter = JsonModelParser.optString(itemJson, "appearAfter");
                                boolean realTime = itemJson.optBoolean("realTime");
                                ChatItem.Event pendingEvent = null;
                                JSONObject pendingEventJson = itemJson.optJSONObject("pendingEvent");
                                if (pendingEventJson != null) {
                                    String name = pendingEventJson.getString("name");
                                    Object expectedValue = pendingEventJson.opt("expectedValue");
                                    NullChecks.checkValueNotNull(name, "name");
                                    pendingEvent = new ChatItem.Event(name, expectedValue);
                                }
                                ChatItem.Analytics showAnalytics = JsonModelParser.parseActionData(itemJson.optJSONObject("showAnalytics"));
                                // A section needs only text beyond the shared fields.
                                String text = itemJson.getString("text");
                                NullChecks.checkValueNotNull(id, "props.id");
                                NullChecks.checkValueNotNull(text, "text");
                                item = new SectionBubble(id, appearAfter, realTime, pendingEvent, showAnalytics, text);
                                break;
                            }
                            // Any other type string aborts the key with IllegalStateException
                            // naming the type, so no partial list is returned for that key.
                            default: {
                                String message = "Unknown item type " + type;
                                throw new IllegalStateException(message);
                            }
                        }
                    } else {
                        String message = "Unknown item type " + type;
                        throw new IllegalStateException(message);
                    }
                    // Every case that does not throw assigns item, so a value is always set by
                    // this point.
                    items.add(item);
                    i = next;
                } while (i < length);
            }
            // The pair carries the input key beside its list; the example above yields ("intro",
            // [SectionBubble]).
            return new Pair<>(key, items);
        } catch (Throwable thrown) {
            // Everything is caught, including the checked JSONException from getString,
            // getJSONArray, getJSONObject and getInt, and the same object is rethrown without
            // wrapping, because invoke cannot declare checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions from the JSON API without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at run time, so this cast never fails and the original throwable leaves as
        // it is. The method never returns normally; its RuntimeException return type only lets the
        // caller write throw.
        throw (T) thrown;
    }
}
