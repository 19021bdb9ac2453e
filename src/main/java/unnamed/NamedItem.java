/*
 * Labeled BaseItem that passes 12 to BaseItem's constructor and returns its public label field
 * from getLabel.
 */
package unnamed;

public class NamedItem extends BaseItem implements Labeled
{
    public String label;

    public NamedItem()
    {
        super(12);
    }

    @Override
    public String getLabel()
    {
        return label;
    }
}
