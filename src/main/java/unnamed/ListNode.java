/*
 * Immutable singly linked list node holding an item and the next node.
 */
package unnamed;

public final class ListNode {
    public final Item item;
    public final ListNode next;
    public ListNode(Item item, ListNode next) {
        this.item = item;
        this.next = next;
    }
}
