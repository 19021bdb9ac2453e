package io.healthy.dip.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import io.healthy.dip.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.AppComponent;
import unnamed.AppModule;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    @Test
    public void theExtraPhoneLinkDialsTheSupportNumberWithoutSpaces() {
        // The support chat's "call support" opens the contact screen; both toolbars show their back icon.
        ChatSupportActivity chat = Robolectric.buildActivity(ChatSupportActivity.class).setup().get();
        assertNotNull(((Toolbar) chat.findViewById(R.id.toolbar)).getNavigationIcon());
        chat.findViewById(R.id.tvCallSupport).performClick();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();

        assertNotNull(((Toolbar) support.findViewById(R.id.toolbar)).getNavigationIcon());
        TextView phone = support.findViewById(R.id.extraSupportLink);
        assertEquals(View.VISIBLE, support.findViewById(R.id.extraSupportView).getVisibility());
        assertEquals("0800-000-0000", phone.getText().toString());
        phone.performClick();

        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08000000000", dial.getDataString());
    }
}
