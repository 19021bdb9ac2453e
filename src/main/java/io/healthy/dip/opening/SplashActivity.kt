/*
 * Waits 1.2 seconds on a main-thread coroutine, then opens OpeningActivity with a fade and
 * finishes itself.
 */
package io.healthy.dip.opening

import android.content.Intent
import android.os.Bundle
import io.healthy.dip.base.BaseSecuredActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseSecuredActivity() {
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.launch {
            delay(1200)
            startActivity(Intent(this@SplashActivity, OpeningActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelling the scope also cancels a pending delay, so a splash destroyed within the 1.2
        // seconds never starts OpeningActivity.
        scope.cancel()
        super.onDestroy()
    }
}
