/*
 * Hosts the support chat screen. onCreate gets a SupportChatProvider from the app component, reads
 * the mid-flow flag from the intent, wires the toolbar and the call link, and calls prepare on the
 * provider. Each onResume asks the provider about unread conversations and presents them without a
 * context. The back key either finishes or, in mid flow, reopens the opening activity with the
 * password lock.
 */
package io.healthy.dip.support

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.widgets.CustomFontsTextView
import unnamed.App
import unnamed.AppComponent
import unnamed.SupportChatProvider
import unnamed.SupportClickListener
import unnamed.startOpeningActivity

class ChatSupportActivity : BaseSecuredActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    lateinit var supportChatProvider: SupportChatProvider
    var midFlow: Boolean = false

    override fun onBackPressed() {
        if (midFlow) {
            startOpeningActivity(lockPassword = true)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate, so the field is already initialized while the base class's
        // onCreate runs.
        supportChatProvider = (App.component as AppComponent).supportChatProviderProvider.get()
        super.onCreate(savedInstanceState)
        midFlow = intent.getBooleanExtra(SupportActivity.ExtraMidFlow, false)
        setContentView(R.layout.activity_chat_support)

        val tvCallSupport = findViewById<CustomFontsTextView>(R.id.tvCallSupport)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(SupportClickListener(this, NO_FLAGS))
        // NO_FLAGS.inc() is 1, so the toolbar listener gets 0 and the call link gets 1.
        tvCallSupport.setOnClickListener(SupportClickListener(this, NO_FLAGS.inc()))

        supportChatProvider.prepare()
    }


    override fun onResume() {
        super.onResume()
        if (supportChatProvider.hasUnreadConversation) {
            // A null context is passed, so with FreshChatHelper this registers the user but opens
            // no screen; that provider's hasUnreadConversation is always false in any case.
            supportChatProvider.present(null)
        }
    }

}
