package unnamed

import org.json.JSONObject

/** Keeps the order the app works on, saved in orders.json across starts. */
class OrderManager(private val storage: JsonFileStorage) {
    var currentOrder: Order? = null

    init {
        refresh()
    }

    /** The next flow's chat dependencies, by the kind of screen that reads them. */
    @JvmField
    var items: Map<ChatItemType.Kind, ChatItemType> = emptyMap()

    /** Reads the current order back from orders.json. */
    fun refresh() {
        currentOrder = (storage.readJson(fileName = ORDERS_FILE) as? JSONObject)?.let { Order.fromJson(it) }
    }

    fun saveOrder(order: Order) {
        currentOrder = order
        storage.writeObject(order.toJson(), fileName = ORDERS_FILE)
    }

    // exam
    /** The current order takes the new status and is saved; without a current order nothing changes. */
    fun updateStatus(status: Order.OrderStatus) {
        currentOrder?.let {
            it.status = status
            saveOrder(it)
        }
    }

    companion object {
        private const val ORDERS_FILE = "orders.json"
    }
}
