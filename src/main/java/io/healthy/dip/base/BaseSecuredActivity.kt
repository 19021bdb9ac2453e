/*
 * Activities extending this class set FLAG_SECURE right after the base onCreate, which keeps their
 * window content out of screenshots and non-secure displays.
 */
package io.healthy.dip.base

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

abstract class BaseSecuredActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
