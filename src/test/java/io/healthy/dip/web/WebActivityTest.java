/*
 * Robolectric test of the web screen's in-app fallback. A launcher call from a plain host activity
 * starts WebActivity, and WebActivity starts WebViewActivity for a result. The test builds each
 * started activity in turn from the recorded intent. It then checks the loaded URL, the action bar
 * title and the toolbar's navigation icon. Finally it delivers a cancelled result back and expects
 * WebActivity to finish.
 */
package io.healthy.dip.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.ViewIds;

/**
 * Uses the plain Application class, so the app's own application class and its start-up are not
 * run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {
    @Test
    public void withoutCustomTabsThePageOpensInTheWebViewAndClosingItEndsTheWebScreen() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebActivity.WebActivityLauncher.launch(caller, "http://127.0.0.1/terms", "Terms of Use");

        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        // The page is requested for a result with WebViewActivity's request code, the path taken
        // when custom tabs are not used.
        ShadowActivity.IntentForResult forResult = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.REQUEST_CODE, forResult.requestCode);

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, forResult.intent).setup().get();
        WebView webView = page.findViewById(ViewIds.webview);
        assertEquals("http://127.0.0.1/terms", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Terms of Use", page.getSupportActionBar().getTitle());
        assertNotNull(((Toolbar) page.findViewById(ViewIds.toolbar)).getNavigationIcon());

        // Feeding RESULT_CANCELED back is what should make WebActivity finish, ending the web
        // screen.
        shadowOf(web).receiveResult(forResult.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(web.isFinishing());
    }
}
