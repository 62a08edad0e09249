package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity, the one Android starts. The engine's own activity is not part of this
 * project, so this is a plain Activity that sets ADManager going for the game's scripts.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept; only what setActivity stores outlives this line.
        new ADManager().setActivity(this);
    }

    /**
     * Asks for the runtime permissions that the manifest declares for the ad SDK.
     */
    public void showAuthority() {
        // Request code 1 marks the answer that comes back to this activity.
        requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
