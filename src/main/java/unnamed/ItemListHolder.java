/*
 * AutoValue-generated value type exposing a list of StoredEventBatch items.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemListHolder {
    public abstract List<StoredEventBatch> getItems();
}
