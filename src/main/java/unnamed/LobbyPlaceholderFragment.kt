package unnamed

import androidx.fragment.app.Fragment

/** Marks the lobby in OpeningViewModel's choice; FragmentHost shows a LobbyContainerFragment in its place. */
class LobbyPlaceholderFragment : Fragment()
