/*
 * Holds a named, optionally hidden list of child content models. It turns them into
 * ShapeGroupContent for a given drawable and layer.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel {
    public final String name;
    public final List<ContentModel> items;
    public final boolean hidden;

    public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }

    @Override public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeGroupContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        // Children are listed through Arrays.toString, so items must not be null here.
        return "ShapeGroup{" +
                "name='" + name +
                "' Shapes: " + Arrays.toString(items.toArray()) +
                '}';
    }
}
