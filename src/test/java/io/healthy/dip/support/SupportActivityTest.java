/*
 * Covers the support screens. The first test follows the chat screen's call-support link to the
 * contact screen and then to a dial intent. The second clears the Freshchat SDK's static instance
 * by reflection so the chat screen sets up a new one, and reads its private config. It then
 * presents the chat through the activity's provider and checks that resetting the app data clears
 * the chat user's external id.
 */
package io.healthy.dip.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import io.healthy.dip.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.App;
import unnamed.AppComponent;
import unnamed.AppDataReset;
import unnamed.AppModule;
import unnamed.SupportChatProvider;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    @Test
    public void theExtraPhoneLinkDialsTheSupportNumberWithoutSpaces() {
        // The support chat's "call support" opens the contact screen; both toolbars show their back icon.
        ChatSupportActivity chat = Robolectric.buildActivity(ChatSupportActivity.class).setup().get();
        assertNotNull(((Toolbar) chat.findViewById(R.id.toolbar)).getNavigationIcon());
        chat.findViewById(R.id.tvCallSupport).performClick();
        // The contact screen is built from the intent the chat screen started, as the system would
        // open it.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();

        assertNotNull(((Toolbar) support.findViewById(R.id.toolbar)).getNavigationIcon());
        TextView phone = support.findViewById(R.id.extraSupportLink);
        assertEquals(View.VISIBLE, support.findViewById(R.id.extraSupportView).getVisibility());
        // The link shows the number with dashes, and the dial intent carries it with the dashes
        // removed.
        assertEquals("0800-000-0000", phone.getText().toString());
        phone.performClick();

        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08000000000", dial.getDataString());
    }

    @Test
    public void openingTheSupportChatPreparesFreshchatAndAResetOfTheAppDataResetsItsUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Freshchat keeps a static singleton, so it is cleared so that one left by an earlier test
        // is not reused.
        ReflectionHelpers.setStaticField(Freshchat.class, "instance", null);
        // ExtraMidFlow is set to true on the intent that opens the chat screen.
        Intent open = new Intent(app, ChatSupportActivity.class).putExtra(SupportActivity.ExtraMidFlow, true);
        ChatSupportActivity chat = Robolectric.buildActivity(ChatSupportActivity.class, open).setup().get();

        Freshchat freshchat = Freshchat.getInstance(app);
        // The config is a private field, so it is read through ReflectionHelpers.
        FreshchatConfig config = ReflectionHelpers.getField(freshchat, "config");
        assertEquals("msdk.eu.freshchat.com", config.getDomain());
        assertEquals(false, config.isTeamMemberInfoVisible());

        // A new user without a patient id is known to the chat by the device id.
        SupportChatProvider provider = chat.supportChatProvider;
        provider.present(chat);
        AppComponent c = App.component;
        String deviceId = ((io.healthy.urine.model.State) c.getModelProvider().get().state).clientState.deviceUuid;
        // With no patient id, the external id is the model's device UUID with the prefix
        // deviceId_.
        assertEquals("deviceId_" + deviceId, freshchat.getUser().getExternalId());

        // resetAppData gets the same provider that presented the chat, so the user it resets is
        // the Freshchat user checked above.
        AppDataReset.resetAppData(chat, c.getModelProvider().get(), c.getPreferencesProvider().get(),
                c.getSerializerProvider().get(), provider);
        assertNull(freshchat.getUser().getExternalId());
    }
}
