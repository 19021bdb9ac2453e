/*
 * Hosts the result history screen in one fragment container, starting with a fresh
 * ResultHistoryFragment. Back pops fragments until that root fragment is showing.
 */
package io.healthy.dip.history

import android.os.Bundle
import android.widget.FrameLayout
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import unnamed.ResultHistoryFragment

class ResultHistoryActivity : BaseSecuredActivity() {
    private lateinit var fragmentContainer: FrameLayout

    override fun onBackPressed() {
        // Back closes the activity with its exit animation only when the root fragment is on
        // screen; any fragment shown over it is popped first.
        if (supportFragmentManager.findFragmentById(fragmentContainer.id) is ResultHistoryFragment) {
            finish()
            overridePendingTransition(R.anim.opening_lock_enter, R.anim.opening_lock_exit)
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558441)

        fragmentContainer = findViewById(R.id.fl_fragment_container)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(fragmentContainer.id, ResultHistoryFragment(), null)
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }
}
