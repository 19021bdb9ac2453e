package unnamed

import androidx.fragment.app.FragmentActivity

/** True when the activity holds no fragment under the tag. */
fun FragmentActivity.isFragmentMissing(tag: String): Boolean = supportFragmentManager.findFragmentByTag(tag) == null
