package unnamed

import io.healthy.urine.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's state store: it holds one State, which only actions change, each run through the
 * reducer in turn. After every action the listener (the store file's writer) gets the new state.
 */
class AppModel(reducer: Reducer<State>) {
    @JvmField
    var value: Any? = reducer.reduce(null, ResetAction)

    /** The same object as value, kept in step by dispatch; most callers read it under this name. */
    @JvmField
    var state: Any = value!!

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var listener: ((State) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val dispatcher = StateReducerAction(this, reducer as Reducer<Any>)

    fun dispatch(action: Action) {
        synchronized(this) {
            dispatcher.invoke(action)
            state = value!!
            listener?.invoke(state as State)
        }
    }
}
