package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** One state of a flow screen's view model: whether the flow has been initialised. */
data class StateEvent(val isInitialized: Boolean = false)

/** A view model's state, posted from any thread. */
class StateLiveData : MutableLiveData<StateEvent>() {
    fun post(event: StateEvent) = postValue(event)
}

/** A screen whose view model's state is watched while the screen is started. */
interface StateObserver {
    fun onStateChanged(event: StateEvent)
}

private fun Fragment.stateObserver(): Observer<StateEvent>? = (this as? StateObserver)?.let { Observer(it::onStateChanged) }

/** Watches [state] for as long as the fragment is started; the fragment gets it if it is a StateObserver. */
fun Fragment.attachState(state: LiveData<StateEvent>) {
    stateObserver()?.let { state.observe(this, it) }
}

/** Stops watching [state]. */
fun Fragment.detachState(state: LiveData<StateEvent>) {
    state.removeObservers(this)
}
