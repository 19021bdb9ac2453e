// Stand-in for the removed kotlin-android-extensions plugin: same package/property names it generated.
package kotlinx.android.synthetic.main.lobby_container_fragment

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import io.healthy.dip.R

/**
 * Each getter finds the view again on every read through requireView, so it throws
 * IllegalStateException while the fragment has no view, before onCreateView returns or after the
 * view is destroyed.
 */
val Fragment.splash_animation: LottieAnimationView get() = requireView().findViewById(R.id.splash_animation)
val Fragment.app_bar: AppBarLayout get() = requireView().findViewById(R.id.app_bar)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.drawer_layout: DrawerLayout get() = requireView().findViewById(R.id.drawer_layout)
