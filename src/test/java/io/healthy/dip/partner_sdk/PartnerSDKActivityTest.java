/*
 * Checks that PartnerSDKActivity forwards a partner link: it starts OpeningActivity with the
 * link's data in a new, cleared task and then finishes. The second test replays that forwarded
 * intent into the opening screen against a local BackendServer. It checks that the link's order id
 * reaches the lobby's init request and that the saved order keeps the link's values.
 */
package io.healthy.dip.partner_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import io.healthy.dip.opening.OpeningActivity;
import io.healthy.dip.opening.StartUpTest;
import io.healthy.stubs.backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.App;
import unnamed.BackendSignInKt;
import unnamed.Order;
import unnamed.SignInPinCodeTest;

@RunWith(RobolectricTestRunner.class)
public class PartnerSDKActivityTest {
    @Test
    public void aPartnerLinkOpensTheOpeningScreenInANewTaskWithTheSameData() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://partner.example/order?id=42"));
        PartnerSDKActivity partner = Robolectric.buildActivity(PartnerSDKActivity.class, view).setup().get();

        Intent next = shadowOf(partner).getNextStartedActivity();
        assertEquals(OpeningActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(view.getData(), next.getData());
        // Only the two task flags are masked out, so any other flags on the intent do not affect
        // the comparison.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(task, next.getFlags() & task);
        assertTrue(partner.isFinishing());
    }

    @Test
    public void theLinksOrderGoesWithTheLobbysInitAndTakesTheServersId() throws Exception {
        BackendServer backend = StartUpTest.startBackend();
        try {
            BackendSignInKt.signIn(App.component.getServerProvider().get(), backend, App.component.getModelProvider().get(), "+447700900123");
            Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://partner.example/start?orderId=PO-4711&partner=acme&expiration=1893456000000"));
            // The forwarded intent is captured so that the opening screen can be built from it, as
            // a launch from the link would.
            Intent next = shadowOf(Robolectric.buildActivity(PartnerSDKActivity.class, view).setup().get()).getNextStartedActivity();

            Robolectric.buildActivity(OpeningActivity.class, next).setup();
            // The init request is read only after isFlowInitialized reports true, once the lobby's
            // start-up has run.
            SignInPinCodeTest.await(App.component.getPreferencesProvider().get()::isFlowInitialized);

            // The init request is logged with the link's orderId as a query value.
            assertTrue(backend.requests().contains("POST init orderId=PO-4711"));
            Order order = App.component.getOrderManagerProvider().get().getCurrentOrder();
            // The link's orderId is stored as the partner id and its expiration as a long, while
            // the order's own id comes from the server's init response.
            assertEquals("PO-4711", order.getPartnerId());
            assertEquals(1893456000000L, order.getExpiration());
            assertNotNull(order.getId());
        } finally {
            backend.stop();
        }
    }
}
