// Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge: the engine is not part of this project.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    /** Logs the script line that the game's scripts would run. */
    public static int evalString(String value) {
        // The engine's evalString is native and runs the script; this one runs nothing.
        Log.i(TAG, value);
        return 0;
    }
}
