/*
 * Builds a comma-separated list of the package names of installed non-system apps and passes it to
 * the Cocos script through cc["SDKManager"].setAppList. The list is gathered only when
 * ADManager.requestAuthority is set and the static string is still empty. Otherwise the current
 * string, which may be empty, is sent as it is.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.util.List;

public class APPListManager {

    /**
     * Static cache shared by all instances. Each name gets a leading comma, so apps a and b give
     * ",a,b".
     */
    public static String app_package_name = "";
    private static Activity _activity = null;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void getAppList(){
        if(ADManager.requestAuthority) {
            if (app_package_name == ""){
                List<PackageInfo> packages = _activity.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    // A clear FLAG_SYSTEM bit marks an app that is not a system app; system apps
                    // are skipped.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        app_package_name += "," + packageInfo.packageName;
                    }
                }
            }
        }
        Log.i("AppList", "AppList app_package_name = " + app_package_name);
        setAppList(app_package_name);
    }

    public static void setAppList(final String app_list){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // String.format places the list inside a double-quoted string literal in the
                // script.
                Cocos2dxJavascriptJavaBridge.evalString(String.format("cc[\"SDKManager\"].setAppList(\"%s\")",app_list));
            }
        });
    }
}
