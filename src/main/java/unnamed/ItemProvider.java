/*
 * Provider extending BaseProvider that also hands out one Item through getItem.
 */
package unnamed;

public interface ItemProvider extends BaseProvider
{
    Item getItem();
}
