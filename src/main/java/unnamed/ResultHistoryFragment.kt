package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.healthy.dip.history.ResultsHistoryViewFactoryVelieve

/** The result history screen inside ResultHistoryActivity's fragment container: the card the view factory builds for the stored result. */
class ResultHistoryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = App.component as AppComponent
        val factory = ResultsHistoryViewFactoryVelieve(
            component.modelProvider.get(),
            component.analyticsProvider.get(),
            requireContext(),
            component.appUtilsProvider.get(),
            component.preferencesProvider.get(),
            component.resultHistoryProvider.get()
        )
        return factory.createView(requireActivity())
    }
}
