package unnamed

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.healthy.dip.R
import io.healthy.dip.onboarding.OnboardingSettings

/**
 * One onboarding page: the page item's title and body, and when it has a link config, the link line
 * (the prefix text followed by the clickable text that opens the url). OnboardingPagerAdapter sets
 * pageItem before the page is shown.
 */
class OnboardingPageFragment : Fragment() {
    @JvmField
    var pageItem: OnboardingSettings.PageItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_page, container, false)
        val item = pageItem ?: return view
        view.findViewById<TextView>(R.id.tv_onboarding_item_title).setText(item.titleTextId)
        view.findViewById<TextView>(R.id.tv_onboarding_item_body).setText(item.bodyTextId)
        item.linkConfig?.let { link ->
            val clickable = getString(link.clickableTextId)
            val text = SpannableStringBuilder(getString(link.prefixTextId)).append(' ')
            text.append(clickable, URLSpan(link.url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.findViewById<TextView>(R.id.tv_onboarding_item_link).apply {
                visibility = View.VISIBLE
                this.text = text
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        return view
    }
}
