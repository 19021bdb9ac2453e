package unnamed

import android.net.Uri
import org.json.JSONObject

/** Keeps the order the app works on, saved in orders.json across starts. */
class OrderManager(private val storage: JsonFileStorage) {
    var currentOrder: Order? = null

    /** The parameters the current order came with; they go with the session's init request. */
    var params: Map<String, Any> = emptyMap()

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

    /** Saves the current order, or removes the saved one when there is none. */
    fun saveOrder() = currentOrder?.let { saveOrder(it) } ?: storage.deleteFile(fileName = ORDERS_FILE)

    /**
     * A partner link (e.g. https://partner.example/start?orderId=PO-4711&partner=acme&expiration=...)
     * names the partner's order: it becomes the current order, without an id of ours until init
     * gives one, and the link's values go with the next init.
     */
    fun readPartnerLink(link: Uri) {
        params = link.queryParameterNames.associateWith { link.getQueryParameter(it).orEmpty() }
        saveOrder(Order(null, link.getQueryParameter("orderId"), link.getQueryParameter("expiration")?.toLongOrNull() ?: 0L))
    }

    /** Sets the current order's status and saves the order. */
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
