/*
 * Holds a list of shape groups with a symbol, key, name and weight; its hash uses only the symbol,
 * name and key.
 */
package unnamed;

import java.util.List;

public class CompositeKey {
    public final List<ShapeGroup> items;
    public final String key;
    public final String name;
    public final char symbol;
    public final double weight;

    public CompositeKey(List<ShapeGroup> items, char symbol, double width, double weight, String key, String name) {
        this.items = items;
        this.symbol = symbol;
        this.weight = weight;
        this.key = key;
        this.name = name;
    }

    /**
     * The symbol's char code times 31 seeds HashHelper.combine with the name, then the key's hash
     * is added, so a null key throws NullPointerException.
     */
    public static int combineHash(char c2, String str, String str2) {
        int i2 = HashHelper.combine(str, (c2 + 0) * 31, 31);
        return str2.hashCode() + i2;
    }

    @Override
    public int hashCode() {
        return combineHash(this.symbol, this.name, this.key);
    }
}
