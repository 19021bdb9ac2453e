package unnamed

/** Something that happened, which the app's Reducer turns into the next State. */
interface Action

/** Computes the next state from the current one (null before the first action) and an action. */
interface Reducer<T> {
    fun reduce(state: T?, action: Action): T
}
