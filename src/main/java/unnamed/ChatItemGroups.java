package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Chat items read from JSON:
 * <ul>
 * <li>Item groups: lists of items stored under a group name.</li>
 * <li>Initial groups: the groups whose items make up the initial item list.</li>
 * <li>Group name map: maps a group name to one of two other group names, chosen by a
 * condition on the parameters.</li>
 * </ul>
 */
public final class ChatItemGroups implements ItemSource
{
    public final Map<String, List<ChatItem>> itemGroups;
    public final List<ItemGroup> initialGroups;
    public final Map<String, GroupNameMapping> groupNameMap;

    public final Map<String, Object> params;
    public final Map<String, Object> overrides;

    /** A chat script with no parameters. */
    public ChatItemGroups(JSONObject input) {
        this(input, java.util.Collections.emptyMap(), null);
    }

    public ChatItemGroups(JSONObject input,
                          Map<String, ? extends Object> params,
                          Map<String, Object> overrides
    )
    {
        try
        {
            // This cast is unchecked. Within this class, params is only read, never written.
            this.params = (Map<String, Object>) params;
            // Overrides may be null, and then applyOverrides returns lists untouched.
            this.overrides = overrides;

            // Prepare item groups
            JSONObject itemGroupsJson = input.getJSONObject("itemGroups");
            itemGroups = toMap(itemGroupsJson.keys(),
                 new ChatItemsParser(itemGroupsJson)
              );

            // Initial groups
            JSONArray jsonArray = input.getJSONArray("initialGroupNames");
            ArrayList<ItemGroup> arrayList = new ArrayList<>();
            JsonModelParser.forEachObject(jsonArray, new ArrayAdder(arrayList));
            initialGroups = (List)arrayList;

            // Group name mapping
            JSONObject jsonObject = input.optJSONObject("groupNameMap");
            groupNameMap = jsonObject == null ? null : toMap(jsonObject.keys(),
                 new KeysMapper(jsonObject)
              );
        }
        catch (JSONException e)
        {
            // The JSONException reaches callers unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<ChatItem> getItems(String name)
    {
        // The requested name is mapped before lookup. An unknown mapped name throws
        // IllegalStateException.
        List<ChatItem> chatItems = itemGroups.get(mapGroupName(name));
        if (chatItems == null)
        {
            throw new IllegalStateException("No item list for " + name + " (mapped to " + mapGroupName(name) );
        }
        // Overrides are written into the item objects held in itemGroups, so they persist across
        // later calls.
        return applyOverrides(chatItems);
    }

    public List<ChatItem> getInitialItems()
    {
        List<ChatItem> resultList = new ArrayList<>();
        for(ItemGroup itemGroup: initialGroups)
        {
            // The unmatched names apply only when a condition exists and does not hold
            ParamCondition condition = itemGroup.condition;
            // A group with no condition always counts as matched.
            boolean mismatch = condition != null && !Intrinsics.areEqual(params.get(condition.key), condition.value);
            Iterable<String> names = mismatch ? itemGroup.unmatchedNames : itemGroup.matchedNames;
            // A group whose selected name list is null adds nothing.
            if (names == null)
            {
                continue;
            }
            for(String name: names)
            {
                // Repeated names add the same items again.
                resultList.addAll(MapsKt.getValue(itemGroups, mapGroupName(name)));
            }
        }
        return applyOverrides(resultList);
    }

    public final String mapGroupName(String name)
    {
        if ( groupNameMap != null && groupNameMap.containsKey(name))
        {
            GroupNameMapping groupNameMapping = MapsKt.getValue(groupNameMap, name);
            ParamCondition condition = groupNameMapping.condition;
            // Every mapping must carry a condition, because it is read without a null check.
            if (Intrinsics.areEqual(params.get(condition.key), condition.value))
            {
                return groupNameMapping.matchedName;
            }
            return groupNameMapping.unmatchedName;
        }
        return name;
    }

    /**
     * Only the first item whose id equals the key is changed, and only if it is a
     * TimerButtonBubble or a RangedResultBubble. The override value must be that item's Config
     * type, or a ClassCastException is thrown.
     */
    public final List<ChatItem> applyOverrides(List<? extends ChatItem> chatItems)
    {
        /* Each override value is applied to the first item whose id equals the override key. */
        if ( overrides != null )
        for (Map.Entry<String,Object> override : overrides.entrySet())
        {
            ChatItem chatItem = null;
            for (ChatItem candidate : chatItems)
            {
                if (Intrinsics.areEqual(candidate.getId(), override.getKey()))
                {
                    chatItem = candidate;
                    break;
                }
            }
            if (chatItem != null)
            {
                if (chatItem instanceof TimerButtonBubble)
                {
                    ((TimerButtonBubble)chatItem).config = (TimerButtonBubble.Config) override.getValue();
                }
                else
                if (chatItem instanceof ChatHighlightItem)
                {
                    ((ChatHighlightItem)chatItem).entry = (ChatHighlightItem.Entry) override.getValue();
                }
            }
        }
        // The same list is returned, not a copy.
        return (List<ChatItem>) chatItems;
    }

    // Builds a map in key order from the pairs the mapper gives for each key
    private static <V> Map<String, V> toMap(Iterator<String> keys, Function1<String, ?> mapper)
    {
        Map<String, V> map = new LinkedHashMap<>();
        while (keys.hasNext())
        {
            Pair<String, V> pair = (Pair<String, V>) mapper.invoke(keys.next());
            map.put(pair.first, pair.second);
        }
        return map;
    }

    // Rethrows a checked exception unchanged, as the constructor declares none
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
