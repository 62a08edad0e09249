/*
 * Serves as the static entry point the JavaScript side calls into. setActivity creates the ad,
 * login, app-list and Zfcm helpers and hands each one the activity, and the static methods forward
 * calls to them. Most forwards are posted with runOnUiThread because the helpers add or change
 * views. initADSDK sets up the vivo ad SDK once, guarded by isSDKInit, and onAllInit calls it
 * before starting every ad load. Other methods save or mail screenshots, open the store or a
 * privacy page, and report locale values.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxLocalStorage;

public class ADManager {
    /**
     * Static and set only in setActivity. Every static method here reads it, so setActivity must
     * run on an instance before any of them is called.
     */
    private static Activity _activity;

    public static ViVoLoginManager _vivoLogin;

    public static APPListManager __applist;

    public static ADBannerManager _banner;
    public static ADInterstialManager _interstitial;
    public static ADRewardVideoManager _rewardvideo;
    public static ZfcmJiSuanView _zfcmjisuan;
    public static ZfcmXiuXiView _zfcmxiuxi;
    public static ZfcmJiaZhangView _zfcmjiazhang;
    public static ADNativeExpressManager _nativeExpress;
    public static ADNativeIconManager _nativeIcon;
    /**
     * showAuthority and getAppList set this to true; showAuthority also writes it to local storage
     * under "requestAuthority".
     */
    public static boolean requestAuthority = false;
    public static boolean isNative = false;

    public static boolean isSDKInit = false;

    public static boolean isInitADSDK = false;

    public void setActivity(Activity activity) {
        _activity = activity;

        _vivoLogin = new ViVoLoginManager();
        _vivoLogin.setActivity(_activity);

        _banner = new ADBannerManager();
        _banner.setActivity(_activity);

        _interstitial = new ADInterstialManager();
        _interstitial.setActivity(_activity);


        _rewardvideo = new ADRewardVideoManager();
        _rewardvideo.setActivity(_activity);

        __applist = new APPListManager();
        __applist.setActivity(_activity);

        _nativeExpress = new ADNativeExpressManager();
        _nativeExpress.setActivity(_activity);

        _nativeIcon = new ADNativeIconManager();
        _nativeIcon.setActivity(_activity);

        // The three Zfcm views are created only on the first setActivity call, while the ad
        // managers are replaced on every call. ChangeLanguage_en and ChangeLanguage_cn create the
        // views the same way if they are still null.
        if (_zfcmjisuan == null) {
            _zfcmjisuan = new ZfcmJiSuanView();
            _zfcmjisuan.setActivity(_activity);

            _zfcmxiuxi = new ZfcmXiuXiView();
            _zfcmxiuxi.setActivity(_activity);

            _zfcmjiazhang = new ZfcmJiaZhangView();
            _zfcmjiazhang.setActivity(_activity);
        }
    }


    public static String getSDPictures() {
        // Builds a path in the app's external files directory from the package name. For example,
        // package a.b gives that directory followed by /a.b.png. The result is also kept in
        // _pic_url.
        _pic_url = _activity.getExternalFilesDir(null) + "/" + _activity.getPackageName() + ".png";
        Log.i("java_", "getSDPictures---" + _pic_url);
        return _pic_url;
    }

    /**
     * Shared by getSDPictures, savePrintScreen and sendEmailPrintScreen. After savePrintScreen it
     * holds the media store result, or null when the file was not found.
     */
    static String _pic_url;

    /**
     * Inserts the file into the media store and keeps the returned string in _pic_url. On
     * FileNotFoundException, _pic_url is cleared and no success dialog is shown.
     */
    public static void savePrintScreen(String fileName) {
        Log.i("java_", "savePrintScreen---" + fileName);
        try {
            // The image is inserted with the package name as its title and "save" as its
            // description.
            _pic_url = MediaStore.Images.Media.insertImage(_activity.getContentResolver(), fileName, _activity.getPackageName(), "save");
        } catch (FileNotFoundException e) {
            _pic_url = null;
            return;
        }

        // The dialog is posted to the UI thread because dialogs can only be shown there.
        _activity.runOnUiThread(new Runnable() {
            //这里处理UI事件
            @Override
            public void run() {
                new AlertDialog.Builder(_activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("Success！").setMessage("The picture has been saved to your Photo Album!").setPositiveButton("Yes", null).show();
            }
        });
    }

    public static void sendEmailPrintScreen(String fileName) {
        // Saving first puts the media store string in _pic_url for use as the attachment. If
        // saving failed, _pic_url is null and the mail goes out with no attachment.
        savePrintScreen(fileName);
        //1 实例化一个Intent  并指定action为 ACTION_SEND
        Intent intent = new Intent(Intent.ACTION_SEND);
        //2  设置邮件主题
        intent.putExtra(Intent.EXTRA_SUBJECT, "E-mail");
        //3 设置邮件内容
        intent.putExtra(Intent.EXTRA_TEXT, "Here is the best app for you!");
        //4  指定邮件附件 Uri
        if (_pic_url != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(_pic_url));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        //5 调用系统邮件系统

        _activity.startActivity(Intent.createChooser(intent, "E-mail"));
    }

    public static void onCommon() {
        Log.i("java_", "onCommon");
        try {
            //判断是否安装了市场APP
            Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            _activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Log.i("common", "store no found!");
        }
    }

    public static void showBanner() {
        Log.i("java_", "showBanner");
        // setVisible changes the banner view, so it must run on the UI thread. The banner manager
        // also keeps the flag, so a banner that is still loading picks it up.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _banner.setVisible(true);
            }
        });
    }

    public static void hideBanner() {
        Log.i("java_", "hideBanner");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _banner.setVisible(false);
            }
        });
    }

    public static int getBannerHeight() {
        int bannerHeight = _banner.getBannerHeight();
        Log.i("java_", "getBannerHeight---" + bannerHeight);
        return bannerHeight;
    }

    /**
     * showAdmobInterstitial and showATInterstitial do the same thing. Each shows the ready
     * interstitial, or does nothing if none has loaded.
     */
    public static void showAdmobInterstitial() {
        Log.i("inter_ads", "showInterstitial");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("inter_ads", "showInterstitial onRun");
                _interstitial.showInterstial();
            }
        });

    }

    public static void showATInterstitial() {
        Log.i("inter_ads", "showInterstitial");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("inter_ads", "showInterstitial onRun");
                _interstitial.showInterstial();
            }
        });
    }

    public static void showRewardVideo() {
        Log.i("java_", "showRewardVideo");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _rewardvideo.showRewardVideo();
            }
        });
    }

    public static void addRewardVideo() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _rewardvideo.loadRewardVideo();
            }
        });
    }

    public static void showOpen() {
        // Initialises the SDK first, then waits 500 ms on a Timer thread before starting
        // ADSplashActivity on the UI thread.
        initADSDK();

        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("splash_ads", "showSplash");
                        _activity.startActivity(new Intent(_activity, ADSplashActivity.class));
                    }
                });
                // Cancelling inside the task ends the timer's background thread after its single
                // run.
                t.cancel();
            }
        }, 500);
    }

    public static void showCommon() {
        Log.i("java_", "showCommon");
        _activity.runOnUiThread(new Runnable() {
            //这里处理UI事件
            @Override
            public void run() {
                new AlertDialog.Builder(_activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("Rate this APP").setMessage("Please rate our app if you like it !").setPositiveButton("Rate it now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        onCommon();
                    }
                }).setNegativeButton("No now", null).show();
            }
        });
    }

    /**
     * Debounce flag shared by both privacy methods. The first call sets it and a timer clears it
     * 500 ms later, so repeated calls within that window open only one page.
     */
    static boolean isDuration = false;

    public static void onYinSiZhengCe() {
        if (isDuration) return;
        isDuration = true;
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                isDuration = false;
                t.cancel();
            }
        }, 500);

        // The URL stays empty when ADS_KEYS.company_name matches neither constant, and the empty
        // string is still passed on.
        String url = "";
        if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_TONGSHUO) {
            url = "http://www.policy-portal.example/port/api/protocal?p_type=1";
        } else if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_BULUDAER) {
            url = "http://www.policy-portal.example/port/api/protocal?p_plat=studio-b.example&p_type=1";
        }


        YinSiZhengCeActivity.ShowActivity(_activity, url);
    }

    public static void onYinSiZhengCeErTong() {
        if (isDuration) return;
        isDuration = true;
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                isDuration = false;
                t.cancel();
            }
        }, 500);

        // Uses the same selection as onYinSiZhengCe; only the query values differ.
        String url = "";
        if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_TONGSHUO) {
            url = "http://www.policy-portal.example/port/api/protocal?p_type=2";
        } else if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_BULUDAER) {
            url = "http://www.policy-portal.example/port/api/protocal?p_plat=studio-b&p_type=2";
        }

        YinSiZhengCeActivity.ShowActivity(_activity, url);
    }


    public static String getCountry() {
        // The country is the default locale's region code, for example "US". It is an empty string
        // when the locale has no region.
        String country = Locale.getDefault().getCountry();
        Log.i("java_", "getCountry---" + country);
        return country;
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        Log.i("java_", "getLanguage---" + language);
        return language;
    }

    public static void onOpenOther(String packagename) {
        Log.i("java_", "onOpenOther---" + packagename);
        try {
            // The argument is parsed as a URI, so the caller must pass a full URI rather than a
            // bare package name. If no app handles it, the exception is only logged.
            Uri uri = Uri.parse(packagename);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            _activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Log.i("common", "store no found!");
        }
    }

    public static void showAuthority() {
        requestAuthority = true;
        Cocos2dxLocalStorage.setItem("requestAuthority", "true");
        ((AppActivity) _activity).showAuthority();
    }

    public static void getAppList() {
        requestAuthority = true;
        __applist.getAppList();
    }

    public static void onAllInit() {
        // initADSDK runs on the calling thread before the loads are posted, so the SDK is set up
        // before any load starts.
        initADSDK();
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                _banner.initBanner();
                _rewardvideo.loadRewardVideo();
                _interstitial.initInterstial();
                _nativeExpress.initNative();
                _nativeIcon.initIcon();
            }
        });
    }

    public static void initADSDK() {
        // This guard makes repeat calls from showOpen and onAllInit do nothing. The flag is set
        // before init, so a failed init is not tried again.
        if (isSDKInit) {
            return;
        }

        isSDKInit = true;
        String videoId = "";
        // The custom controller supplies no IMEI and no location, but permits location, phone
        // state, Wi-Fi state and external writes.
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(videoId)
                .setDebug(true)
                .setCustomController(new VCustomController() {
                    @Override
                    public String getImei() {
                        return null;
                    }

                    public boolean isCanUseLocation() {
                        return true;
                    }

                    public VLocation getLocation() {
                        return null;
                    }

                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                }).build();
        // Initialised with the application context. The result is only logged, and onAllInit posts
        // its ad loads without waiting for it.
        VivoAdManager.getInstance().init(_activity.getApplication(), config, new VInitCallback() {
            @Override
            public void suceess() {
                Log.i("SDKInit", "suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                Log.i("SDKInit", "failed: " + error.toString());
            }
        });
    }

    public static void onLogin() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _vivoLogin.onVivoLogin();
            }
        });
    }

    public static void onExit() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _vivoLogin.onBackPressed();
            }
        });
    }

    /**
     * alignIndex is passed unchanged to the native express manager.
     */
    public static void showNative(final int alignIndex) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _nativeExpress.showNative(alignIndex);
            }
        });
    }

    public static void closeNative() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The native ad is closed through the native express manager's removeInterstial.
                _nativeExpress.removeInterstial();
            }
        });
    }

    /**
     * x and y go unchanged to showNativeIcon. The two logs show the call and the posted run
     * separately.
     */
    public static void showIcon(final int x, final int y) {
        Log.i("native_icon_ads", "showIcon " + x + "," + y);
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("native_icon_ads", "showIcon_2 " + x + "," + y);
                _nativeIcon.showNativeIcon(x, y);
            }
        });
    }

    public static void showIconAutoHide(final int x, final int y) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _nativeIcon.showNativeIconAutoHide(x, y);
            }
        });
    }

    public static void closeIcon() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _nativeIcon.removeNativeIcon();
            }
        });
    }

    /**
     * Each Zfcm show, hide or text method checks for null inside the posted run, so it does
     * nothing until the views exist.
     */
    public static void ShowZfcmJiaZhang()
    {
        Log.i("Zfcm", "ShowZfcmJiaZhang");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_zfcmjiazhang!=null) {
                    _zfcmjiazhang.show();
                }
            }
        });
    }


    public static void ShowZfcmJiSuan()
    {
        Log.i("Zfcm", "ShowZfcmJiSuan");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_zfcmjisuan!=null) {
                    _zfcmjisuan.show();
                }
            }
        });
    }

    public static void ShowZfcmXiuXi() {
        Log.i("Zfcm", "ShowZfcmXiuXi");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_zfcmxiuxi!=null) {
                    _zfcmxiuxi.show();
                }
            }
        });
    }

    public static void HideZfcmJiSuan() {
        Log.i("Zfcm", "HideZfcmJiSuan");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_zfcmjisuan!=null) {
                    _zfcmjisuan.hide();
                }
            }
        });
    }

    public static void HideZfcmXiuXi() {
        Log.i("Zfcm", "HideZfcmXiuXi");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_zfcmxiuxi!=null) {
                    _zfcmxiuxi.hide();
                }
            }
        });
    }

    public static void TextZfcmXiuXi(final String pStr) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_zfcmxiuxi!=null) {
                    _zfcmxiuxi.Text_set(pStr);
                }
            }
        });
    }

    /**
     * Forwards to daojishi2 on the JiaZhang view held in _zfcmjiazhang.
     */
    public static void DaoJiShiZfcmXiuXi() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_zfcmjiazhang!=null) {
                    _zfcmjiazhang.daojishi2();
                }
            }
        });
    }

    public static void ChangeLanguage_en()
    {
        Log.i("Zfcm_Language", "ChangeLanguage_en");
        // Creates the three Zfcm views if setActivity has not yet done so, so a language change
        // can come before setActivity. Only the JiaZhang view receives the language code.
        if (_zfcmjisuan == null) {
            _zfcmjisuan = new ZfcmJiSuanView();
            _zfcmjisuan.setActivity(_activity);

            _zfcmxiuxi = new ZfcmXiuXiView();
            _zfcmxiuxi.setActivity(_activity);

            _zfcmjiazhang = new ZfcmJiaZhangView();
            _zfcmjiazhang.setActivity(_activity);
        }

        if (_zfcmjiazhang != null) {
            _zfcmjiazhang.changeLanguage("en");
        }
    }

    public static void ChangeLanguage_cn()
    {
        Log.i("Zfcm_Language", "ChangeLanguage_cn");
        // Same steps as ChangeLanguage_en, but passes "cn".
        if (_zfcmjisuan == null) {
            _zfcmjisuan = new ZfcmJiSuanView();
            _zfcmjisuan.setActivity(_activity);

            _zfcmxiuxi = new ZfcmXiuXiView();
            _zfcmxiuxi.setActivity(_activity);

            _zfcmjiazhang = new ZfcmJiaZhangView();
            _zfcmjiazhang.setActivity(_activity);
        }

        if (_zfcmjiazhang != null) {
            _zfcmjiazhang.changeLanguage("cn");
        }
    }
}
