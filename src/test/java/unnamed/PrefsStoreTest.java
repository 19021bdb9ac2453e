package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import java.io.File;
import java.nio.charset.StandardCharsets;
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
    public void encryptedPrefsAndFilesReadBackAndHoldNoPlainText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore.writeValue$default(new PrefsStore(context), "AccessToken", "secret-token", true, 0);
        PrefsStore reopened = new PrefsStore(context);
        assertEquals("secret-token", reopened.getStringValue("AccessToken"));
        String raw = context.getSharedPreferences("EncDipPrefs", 0).getAll().toString();
        assertFalse(raw.contains("AccessToken") || raw.contains("secret-token"));

        File store = new File(context.getFilesDir(), "store.bin");
        byte[] json = "{\"buildVersion\":\"191\"}".getBytes(StandardCharsets.UTF_8);
        FileUtils.writeBytes(FileUtils.encryptedFile(context, store), json);
        assertFalse(new String(java.nio.file.Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8).contains("buildVersion"));
        assertArrayEquals(json, FileUtils.readBytes(FileUtils.encryptedFile(context, store)));
    }
}
