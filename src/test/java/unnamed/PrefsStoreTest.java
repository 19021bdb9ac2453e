package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsStoreTest {
    @Before
    public void keystore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void encryptedValuesReadBackAndAreNotStoredInPlainText() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore.writeValue$default(new PrefsStore(context), "AccessToken", "secret-token", true, 0);
        PrefsStore reopened = new PrefsStore(context);
        assertEquals("secret-token", reopened.getStringValue("AccessToken"));
        String raw = context.getSharedPreferences("EncDipPrefs", 0).getAll().toString();
        assertFalse(raw.contains("AccessToken") || raw.contains("secret-token"));
    }
}
