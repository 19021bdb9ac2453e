package io.healthy.dip.partner_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import io.healthy.dip.opening.OpeningActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnerSDKActivityTest {
    @Test
    public void aPartnerLinkOpensTheOpeningScreenInANewTaskWithTheSameData() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://partner.example/order?id=42"));
        PartnerSDKActivity partner = Robolectric.buildActivity(PartnerSDKActivity.class, view).setup().get();

        Intent next = shadowOf(partner).getNextStartedActivity();
        assertEquals(OpeningActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(view.getData(), next.getData());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(task, next.getFlags() & task);
        assertTrue(partner.isFinishing());
    }
}
