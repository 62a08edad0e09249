/*
 * Manages one banner ad fixed at the bottom centre of the screen. setActivity sizes the banner to
 * the screen width and builds the request parameters and a BannerAdListener. refreshBanner starts
 * a load, and that listener adds the returned view to the activity with the stored visibility. The
 * static _activity and _is_visible are shared with the listener, so a show or hide request made
 * before the banner arrives still takes effect.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADBannerManager{

	String TAG = "banner_ads";
	private int __width;
	private int __height;

	static Activity _activity;
	UnifiedVivoBannerAd mUnifiedVivoBannerAd = null;
	/**
	 * Static, so the listener can read it as ADBannerManager._is_visible. It starts false, so a
	 * banner that arrives before any show request is set to GONE.
	 */
	static boolean _is_visible;

	FrameLayout.LayoutParams __layoutParams;

	View bannerView = null;
	private AdParams.Builder builder = null;
	private UnifiedVivoBannerAdListener listener = null;

	/**
	 * Call this before anything else here, since _activity, the size, __layoutParams, the builder
	 * and the listener are only set in this method.
	 */
	public void setActivity(Activity activity)
	{
		_activity = activity;

		Point point = new Point();

		_activity.getWindowManager().getDefaultDisplay().getSize(point);
		int screenWidth = point.x;


		__width = screenWidth;
		// Height is the width divided by 6.4 and rounded. For example, a screen 1080 px wide gives
		// 168.75, which rounds to 169 px.
		__height = Math.round(__width / 6.4f);


		__layoutParams = new FrameLayout.LayoutParams(__width, __height);
		__layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		builder = new AdParams.Builder("");
		listener = new BannerAdListener(this);
	}

	public void refreshBanner()
	{
		Log.i(TAG,"refreshBanner");

		// Each call builds a new ad object from the same builder and listener and replaces the
		// previous reference. Its view is added only when the listener's onAdReady fires.
		mUnifiedVivoBannerAd = new UnifiedVivoBannerAd(_activity, builder.build(), listener);
		mUnifiedVivoBannerAd.loadAd();
	}

	public void initBanner()
	{
		refreshBanner();
	}

    /**
     * Keeps the request in _is_visible, so a banner that is not loaded yet takes it on arrival.
     */
    public void setVisible(boolean b)
    {
    	_is_visible = b;
    	if (bannerView != null) {
    		bannerView.setVisibility(b ? View.VISIBLE : View.GONE);
    	}
    }
    
    public int getBannerHeight()
    {
    	return __height;
    }
    
	public int getBannerWidth()
    {
    	return __width;
    }

	public static void onBannerSuccess()
	{
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// JavaScript is evaluated on the GL thread, so the call is posted there instead of
				// running on the SDK callback's thread.
				Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onBannerSuccess()");
			}
		});	
	}


	public static void onBannerClose()
	{
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].closeBanner()");
			}
		});	
	}
}
