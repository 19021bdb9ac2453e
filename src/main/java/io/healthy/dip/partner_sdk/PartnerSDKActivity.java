/*
 * Relays a launch to the opening screen: the start URI is copied onto an intent for
 * OpeningActivity, the app's screen animations are applied, and this activity finishes itself.
 */
package io.healthy.dip.partner_sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.healthy.dip.opening.OpeningActivity;

import java.util.List;

import io.healthy.dip.R;

import timber.log.Timber;

public class PartnerSDKActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getData();
        List<Timber.Tree> trees = Timber.forest();

        Intent startIntent = new Intent(this, OpeningActivity.class);
        startIntent.setData(getIntent().getData());
        startIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );
        // Combined with NEW_TASK, CLEAR_TASK empties the existing task before OpeningActivity
        // starts, so it becomes the root of that task.
        startIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        startActivity(startIntent);
        overridePendingTransition(
                R.anim.screen_enter,
                R.anim.screen_exit
        );
        finish();
    }
}
