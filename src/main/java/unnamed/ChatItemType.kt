package unnamed

/**
 * A chat dependency that the next-flow response gives for one kind of screen; OrderManager keeps
 * them by Kind for the screens' chat scripts.
 */
sealed class ChatItemType {
    enum class Kind { INSTRUCTION, ANALYSIS, SYMPTOMS }

    class Instruction(@JvmField val symptomsPrefix: Boolean) : ChatItemType()

    class Analysis(@JvmField val isConsented: Boolean) : ChatItemType()

    class Symptoms(@JvmField val isOnlineDoctorActive: Boolean) : ChatItemType()
}
