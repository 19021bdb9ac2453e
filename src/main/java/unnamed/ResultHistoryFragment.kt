package unnamed

import androidx.fragment.app.Fragment

/** The result history screen inside ResultHistoryActivity's fragment container. */
class ResultHistoryFragment : Fragment()
