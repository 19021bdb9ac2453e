package unnamed

import org.json.JSONArray
import org.json.JSONObject

// The parts of a chat script (ChatItemGroups) beside its items: the conditions on the script's
// parameters, the initial groups and the group name mapping.

/** Holds when the script parameter `key` equals `value` (JSON: {"key": ..., "value": ...}). */
class ParamCondition(@JvmField val key: String, @JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): ParamCondition? =
            json?.let { ParamCondition(it.getString("key"), it.opt("value")) }
    }
}

/**
 * An entry of "initialGroupNames": {"condition": {...}, "matchedNames": [...], "unmatchedNames":
 * [...]}. Without a condition the matched names apply.
 */
class ItemGroup(
    @JvmField val condition: ParamCondition?,
    @JvmField val matchedNames: List<String>?,
    @JvmField val unmatchedNames: List<String>?,
)

/** An entry of "groupNameMap": {"condition": {...}, "matchedName": ..., "unmatchedName": ...}. */
class GroupNameMapping(
    @JvmField val condition: ParamCondition,
    @JvmField val matchedName: String,
    @JvmField val unmatchedName: String,
)

private fun JSONArray.strings(): List<String> = List(length()) { getString(it) }

/** Parses one entry of "initialGroupNames" into the list. */
class ArrayAdder(private val list: MutableList<ItemGroup>) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        list.add(
            ItemGroup(
                ParamCondition.parse(json.optJSONObject("condition")),
                json.optJSONArray("matchedNames")?.strings(),
                json.optJSONArray("unmatchedNames")?.strings(),
            )
        )
    }
}

/** Maps a key of "groupNameMap" to its mapping. */
class KeysMapper(private val json: JSONObject) : (String) -> Pair<String, GroupNameMapping> {
    override fun invoke(key: String): Pair<String, GroupNameMapping> {
        val mapping = json.getJSONObject(key)
        return Pair(
            key,
            GroupNameMapping(
                ParamCondition.parse(mapping.getJSONObject("condition"))!!,
                mapping.getString("matchedName"),
                mapping.getString("unmatchedName"),
            )
        )
    }
}

/** Maps a key of a headless button's "options" (an event name) to its action. */
class OptionsKeyMapper(private val json: JSONObject) : (String) -> kotlin.Pair<String, ItemAction> {
    override fun invoke(key: String): kotlin.Pair<String, ItemAction> =
        kotlin.Pair(key, JsonModelParser.parseScreenUpdate(json.getJSONObject(key)))
}
