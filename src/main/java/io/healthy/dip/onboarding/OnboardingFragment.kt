/*
 * Shows onboarding pages in a pager, configured by OnboardingSettings that newInstance stores in
 * the fragment arguments. onCreate injects the alert dependencies. onCreateView inflates the
 * layout and caches its views in lateinit fields. onViewCreated reads the settings and wires the
 * adapter, the Lottie animation, the background and bottom-image color transitions, the tabs and
 * the next button, all keyed to the pager's current page. Reading those fields before onCreateView
 * throws.
 */
package io.healthy.dip.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import io.healthy.dip.R
import io.healthy.dip.view.SmoothViewPager
import unnamed.BaseAlertFragment
import unnamed.ButtonTextBinder
import unnamed.OnboardingNextClickListener
import unnamed.OnboardingGuidelineAdjuster
import unnamed.DrawOnceListener
import unnamed.OnboardingPagerAdapter
import unnamed.OnboardingTouchBlocker
import unnamed.PageColorListener
import unnamed.LottieFrameRunnable
import unnamed.AppComponent
import unnamed.App
import unnamed.PageColorTransition.setupPageColorTransition

/**
 * Presents a [ViewPager] with the [OnboardingSettings.pages].
 * Construct with [newInstance].
 */

class OnboardingFragment : BaseAlertFragment() {

    companion object {
        private const val ARG_SETTINGS = "onboardingSettings"
        fun newInstance(settings: OnboardingSettings): OnboardingFragment {
            val fragment = OnboardingFragment()
            // The settings travel as a Parcelable in the arguments bundle, which the framework
            // restores when the fragment is recreated.
            fragment.arguments = bundleOf(ARG_SETTINGS to settings)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (App.component as AppComponent).apply {
            // Assigned before super.onCreate, as in the lobby container.
            alertManager = provideAlertManager()
            analytics = analyticsProvider.get()
            alertUiState = alertUiStateProvider.get()
            initAlerts()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every lateinit field below is assigned here and is valid only after this method has run.
        val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
        viewPager = view.findViewById(R.id.viewpager_onboarding)
        tabLayout = view.findViewById(R.id.tl_onboarding_pages)
        imageBottom = view.findViewById(R.id.img_onboarding_bottom)
        nextButton = view.findViewById(R.id.btn_onboarding_next)
        lottie = view.findViewById(R.id.lottie_onboarding)
        imageBackground = view.findViewById(R.id.img_onboarding_background)
        viewPagerGuideline = view.findViewById(R.id.viewpager_guideline)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment built without newInstance has no settings and fails here with
        // IllegalStateException.
        val settings: OnboardingSettings = arguments?.getParcelable(ARG_SETTINGS)
            ?: error("No settings passed for onboarding screen, please use newInstance()")

        val viewPager = viewPager
        val initPageIndex = settings.initialPageIndex
        val pageList = settings.pages
        val pageBackgroundColorList = settings.backgroundColors

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        viewPager.adapter = OnboardingPagerAdapter(pageList, childFragmentManager)
        // The runnable receives initPageIndex directly, because the pager's current item is
        // changed only on the next line.
        lottie.apply { DrawOnceListener.install(this, LottieFrameRunnable(this, pageList, viewPager, initPageIndex)) }
        // A null index leaves the pager on its default first page.
        initPageIndex?.let { viewPager.currentItem = it }
        pageBackgroundColorList?.let { setupPageColorTransition(viewPager, imageBackground, it) }

        // Posted, so the adjuster runs from the pager's message queue after this method returns,
        // not during it.
        viewPager.post(OnboardingGuidelineAdjuster(this, viewPager))

        with(tabLayout) {
            // With zero or one page the tab row is hidden and not linked to the pager.
            if (settings.pages.size <= 1) {
                visibility = View.GONE
            } else {
                setupWithViewPager(this@OnboardingFragment.viewPager)
                // The tabs are the children of the TabLayout's first child, and each one gets the
                // same touch listener instance.
                for (tab in (getChildAt(0) as LinearLayout).children)
                    tab.setOnTouchListener(OnboardingTouchBlocker.INSTANCE)
            }
        }

        with(imageBottom) {
            val bottomImage = settings.bottomImage
            // The bottom image is optional, and its color transition runs only when colors are
            // supplied.
            if (bottomImage == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageDrawable(ContextCompat.getDrawable(requireContext(), bottomImage.imageRes))
                bottomImage.colors?.let { setupPageColorTransition(viewPager, this, it) }
            }
        }

        with(nextButton) {
            val dark = settings.button
            ButtonTextBinder.bindText(this, dark.style.labelRes)
            val page = viewPager
            val checkNotNull = dark.textIds
            val students = page.adapter
            // Requires one label per page: 3 pages and 2 strings raise an Error that wraps
            // ArrayIndexOutOfBoundsException, before setText indexes the list.
            if (!(students != null && students.count == checkNotNull.size))
                throw Error(ArrayIndexOutOfBoundsException("Not enough strings for ViewPager image color transitions. Pages:${page.adapter?.count}, Strings:${checkNotNull.size}"))
            // The label starts from the current item, which may already be initPageIndex.
            setText(checkNotNull[page.currentItem])
            page.addOnPageChangeListener(PageColorListener(this, checkNotNull, this))
            setOnClickListener(OnboardingNextClickListener(this@OnboardingFragment))
        }
    }

    lateinit var viewPager: SmoothViewPager
    lateinit var viewPagerGuideline: View
    lateinit var tabLayout: TabLayout
    lateinit var imageBottom: ImageView
    lateinit var imageBackground: ImageView
    lateinit var nextButton: TextView
    lateinit var lottie: LottieAnimationView
}
