/*
 * Turns org.json objects into screen-update and analytics models. parseScreenUpdate reads its
 * optional fields through the null-returning helpers and hands the nested analytics object to
 * parseActionData, which turns the action string into an enum constant via toUpperSnakeCase.
 */
package unnamed

import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

internal object JsonModelParser {
    @JvmStatic
    fun parseScreenUpdate(json: JSONObject) = ItemAction(
        addItemUids = json.optJSONArray("addItemGroups")?.parseStringList(),
        scrollTo = json.optStringOrNull("scrollTo"),
        triggerName = json.optStringOrNull("triggerName"),
        selectAnalytics = json.optJSONObject("selectAnalytics")?.parseActionData()
    )

    @JvmStatic
    fun JSONObject?.parseActionData(): ChatItem.Analytics? {
        // A null receiver gives null. A missing name or action makes getString throw, and an
        // action with no matching ActionType constant makes valueOf throw.
        return this?.run { ChatItem.Analytics(
            name = getString("name"),
            params = optJSONObject("params"),
            dynamicParams = optJSONObject("dynamicParams"),
            actionType = ChatItem.Analytics.ActionType.valueOf(
                getString("action").toUpperSnakeCase()
            ),
            flush = optBoolean("flush")
        ) }
    }

    // Splits the string before each uppercase letter and joins the parts as UPPER_SNAKE_CASE.
    @JvmStatic
    fun String.toUpperSnakeCase() = buildList {
        var i = 0
        this@toUpperSnakeCase.forEach {
            // Collects the start index of each word, plus the string length as the final end. For
            // "openUrl" the list is 0, 4, 7, which windowed gives 0-4 and 4-7, producing OPEN_URL.
            val idx = when {
                i == 0 -> i
                it.isUpperCase().not() ->
                    i.takeIf { i == this@toUpperSnakeCase.lastIndex }
                        ?.let { this@toUpperSnakeCase.length }
                else -> i
            }
            idx?.let { add(it) }
            i++
        }
    }.windowed(2)
        .joinToString(separator = "_") { (start, end) ->
            substring(start, end).uppercase(Locale.US)
        }

    @JvmStatic
    fun JSONArray.forEachObject(action: JSONObject.() -> Unit) {
        for (i in 0 until length()) {
            action.invoke(getJSONObject(i))
        }
    }

    @JvmStatic
    @JvmName("optString")
    fun JSONObject.optStringOrNull(s: String) = takeIf { has(s) && !isNull(s) }?.getString(s)

    private fun JSONArray.parseStringList() = buildList {
        for (i in 0 until length()) {
            add(getString(i))
        }
    }
}
