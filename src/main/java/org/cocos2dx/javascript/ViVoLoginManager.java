/*
 * Wraps the vivo union SDK for exit, login and real-name lookup, using the activity passed to
 * setActivity, which is shared statically across instances. onVivoLogin initializes the SDK, marks
 * the privacy agreement as accepted, registers the account callback and only then starts login.
 * Whether the user logs in or cancels, the callback queries real-name info and tells the Cocos
 * script through onVivoLoginEnd. Real-name results are only logged.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ViVoLoginManager {
    private static Activity _activity = null;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void onBackPressed() {
        // The SDK exit dialog is started on the UI thread, so this method can be called from
        // another thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoUnionSDK.exit(_activity, new VivoExitCallback() {
                    @Override
                    public void onExitCancel() {

                    }

                    @Override
                    public void onExitConfirm() {
                        // Confirming ends the whole process with status 0; cancelling leaves the
                        // app running.
                        System.exit(0);
                    }
                });
            }
        });
    }

    public void onVivoLogin() {
        Log.i("VivoUnionSDK", "onVivoLogin");
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setPassPrivacy(true);
        // Initialization and the privacy agreement come before the callback is registered and
        // login starts.
        VivoUnionSDK.initSdk(_activity, "YOUR_VIVO_APP_ID", false, configInfo);
        VivoUnionSDK.onPrivacyAgreed(_activity);
        VivoUnionSDK.registerAccountCallback(_activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authToken, String nickname) {
                getRealMsg();
                onVivoLoginEnd();
            }

            @Override
            public void onVivoAccountLogout(int i) {

            }

            // Cancel is handled the same as a login, so the script gets onVivoLoginEnd either way;
            // logout is ignored.
            @Override
            public void onVivoAccountLoginCancel() {
                getRealMsg();
                onVivoLoginEnd();
            }
        });
        VivoUnionSDK.login(_activity);

    }

    /**
     * Queued with runOnGLThread instead of running on the calling thread.
     */
    public static void onVivoLoginEnd() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onVivoLoginEnd()");
            }
        });
    }

    /**
     * The result arrives in a later callback. The caller runs getRealMsg and onVivoLoginEnd back
     * to back, so the script notification does not wait for this result.
     */
    public void getRealMsg() {
        Log.i("VivoUnionSDK", "getRealMsg");
        VivoUnionSDK.getRealNameInfo(_activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                Log.i("VivoUnionSDK", "isRealName:" + isRealName + "-age:" + age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Log.i("VivoUnionSDK", "未实名制");
            }
        });
    }

}
