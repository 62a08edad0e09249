/*
 * Loads and shows a native express ad as a centred interstitial. initAd starts a load, and
 * InterstitialAdListener stores the ready view in adView. showInterstial attaches that view to the
 * activity content. removeInterstial detaches it and clears adView, so the next ready view takes
 * its place. The static callbacks pass ready and closed events to the JavaScript SDKManager on the
 * GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADInterstialManager {

	String TAG =  "inter_ads";

	/**
	 * Static so that the static dp2px can read display metrics from it. It is null until
	 * setActivity has run.
	 */
	private static Activity _activity;

	private FrameLayout.LayoutParams __layoutParams;
	private AdParams adParams = null;
	private UnifiedVivoNativeExpressAd nativeExpressAd = null;
	private UnifiedVivoNativeExpressAdListener expressAdListener = null;
	VivoNativeExpressView adView = null;
	
	public void setActivity(Activity activity)
	{
		_activity = activity;

		__layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// WRAP_CONTENT with CENTER keeps the ad view at its own size in the middle of the content
		// area.
		__layoutParams.gravity = Gravity.CENTER;
	}

	public void removeInterstial()
	{
		// The parent check makes this do nothing to the layout when the view was never shown.
		// adView is cleared in every case, so showInterstial cannot reattach a closed ad.
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adView = null;
	}

	public void initInterstial()
	{
		initAd();
	}

	/**
	 * Starts loading a new ad; the listener keeps it in adView when it is ready.
	 */
	public void initAd()
	{
		adParams = new AdParams.Builder("").build();
		expressAdListener = new InterstitialAdListener(this);
		nativeExpressAd = new UnifiedVivoNativeExpressAd(_activity, adParams, expressAdListener);
		nativeExpressAd.loadAd();
	}

	/**
	 * Shows the ready ad in the centre. Nothing happens while none is ready or it is already shown.
	 */
	public void showInterstial()
	{
		if (adView != null && adView.getParent() == null) {
			_activity.addContentView(adView, __layoutParams);
		}
	}

	public static int dp2px(float dp) {
		// Multiplies by the display density. For example, 50 dp at density 3.0 gives 150 px, and
		// the int cast drops any fraction.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, _activity.getResources().getDisplayMetrics());
	}

	public static void onInterstitialCloseComplete()
	{
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onInterstitialCloseComplete()");
			}
		});
	}

	public static void onInterstitialSuccess()
	{
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onInterstitialSuccess()");
			}
		});
	}
}
