/*
 * Shows a vivo splash ad full-screen over this activity, then finishes the activity and tells the
 * Cocos script through cc["SDKManager"].onSplashClose. initSplash picks the ad orientation from
 * the screen size and starts loading; when the ad view is ready, it is added on top of the
 * content. Failure, skip and time-over all go to jumpToMainActivity. That method works with
 * onPause and onResume through canJump, so the activity closes only while it is in the foreground.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADSplashActivity extends Activity {

    /**
     * Two-step gate: after a pause, the first jumpToMainActivity call only arms it, and the next
     * call (or onResume) closes the activity.
     */
    public boolean canJump = false;
    private String TAG = "splash_ads";
    public View adView = null;
    private UnifiedVivoSplashAd vivoSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSplash();
    }

    private void initSplash() {
        AdParams.Builder builder = new AdParams.Builder("");
        // Gives the ad load 3000 ms.
        builder.setFetchTimeout(3000);


        Point pt = new Point();
        getWindowManager().getDefaultDisplay().getSize(pt);
        // A screen wider than tall counts as landscape; a square screen falls to portrait.
        if (pt.x > pt.y){
            // landscape
            builder.setSplashOrientation(2);
        }else{
            // portrait
            builder.setSplashOrientation(1);
        }



        UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdReady(View view) {
                adView = view;

                showAd();
                Log.d(TAG, "onAdReady");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onNoAD:" + vivoAdError.getMsg());
                jumpToMainActivity();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip");
                jumpToMainActivity();
            }

            @Override
            public void onAdTimeOver() {
                Log.d(TAG, "onAdTimeOver");
                jumpToMainActivity();
            }
        };
        vivoSplashAd = new UnifiedVivoSplashAd(this,adListener, builder.build());
        vivoSplashAd.loadAd();
    }

    public void showAd(){
        addContentView(adView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }
    /**
     * Example: onResume sets canJump to true, so an onAdSkip while visible closes at once. If
     * onAdFailed arrives while paused, canJump is false, so this call only sets it to true, and
     * the next onResume calls back in to close.
     */
    public void jumpToMainActivity(){

        if (canJump) {
            onSplashClose();
            finish();
        } else {
            canJump = true;
        }
    }

    /**
     * Static, so it needs no instance; the evalString call is queued with runOnGLThread instead of
     * running on the calling thread.
     */
    public static void onSplashClose(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onSplashClose()");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here keeps an ad event that arrives in the background from finishing
        // the activity.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            jumpToMainActivity();
        }
        // This runs on every resume, including the first one after onCreate, so an ad event in the
        // foreground closes the activity right away.
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vivoSplashAd != null){
            vivoSplashAd = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key presses, so they cannot dismiss the splash
        // outside jumpToMainActivity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
