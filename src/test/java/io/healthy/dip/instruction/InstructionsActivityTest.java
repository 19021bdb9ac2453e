/*
 * Takes the instructions chat through its button states while moving the main looper's clock
 * forward with idle. dipped brings the chat to just after the dip. One test then lets just over a
 * minute pass and follows the scan button to the camera screen. The other lets just over two
 * minutes pass and follows the timeout dialog to troubleshooting.
 */
package io.healthy.dip.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import io.healthy.dip.R;
import io.healthy.dip.camera.CameraActivity;
import io.healthy.dip.troubleshooting.TroubleshootingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlertDialogFragment;
import unnamed.ChatFragment;

/** Instructions: the dipping chat asks for the camera, runs the dip timer and opens the camera; a timer run out leads to troubleshooting. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {

    /**
     * idleFor moves the main looper's clock forward and runs whatever falls due, so timers fire
     * without any real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the chat, grants the camera when it asks and presses "dip". */
    private static InstructionsActivity dipped() {
        InstructionsActivity activity = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        // Thirty seconds of looper time lets the chat's timed messages play out until its button
        // appears.
        idle(30);
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("CHAT");
        assertEquals(activity.getString(R.string.chat_instructions_button_permission), chat.buttonView.singleButtonText.getText().toString());
        chat.buttonView.singleButton.performClick();
        idle(1);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request but shows no dialog, so the grant and the
        // result callback are made by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        idle(30);
        assertEquals(activity.getString(R.string.chat_instructions_button_dip), chat.buttonView.singleButtonText.getText().toString());
        chat.buttonView.singleButton.performClick();
        // One second lets the press take effect and the dip timer start.
        idle(1);
        return activity;
    }

    @Test
    public void theDipTimerEndsInTheCamera() {
        InstructionsActivity activity = dipped();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("CHAT");
        // Just over a minute after the dip, the timer button offers the scan.
        idle(61);
        assertEquals(activity.getString(R.string.chat_instructions_button_scan), chat.timerButtonView.buttonText.getText().toString());
        chat.timerButtonView.buttonText.performClick();
        idle(1);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
    }

    @Test
    public void aTimerRunOutLeadsToTroubleshooting() {
        InstructionsActivity activity = dipped();
        // 121 s runs past the point where the scan became available, without pressing it, until
        // the timeout dialog is added.
        idle(121);
        AlertDialogFragment dialog = null;
        // Keeps the last AlertDialogFragment found; if there is none, dialog stays null and the
        // check below fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialogFragment) dialog = (AlertDialogFragment) fragment;
        }
        assertTrue(dialog != null);
        // Calling the positive listener directly stands for pressing the dialog's button.
        dialog.positiveListener.invoke();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TroubleshootingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TIMEOUT", next.getStringExtra("FLOW"));
    }
}
