package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Holds one native express ad. The ready view waits in adView until it is shown.
 */
public class ADNativeExpressManager {

	String TAG = "native_ads";

	/**
	 * Static, so every manager, the icon manager too, shares one activity; the last setActivity
	 * call sets it for all of them.
	 */
	static Activity _activity;

	VivoNativeExpressView adView = null;

	public void setActivity(Activity activity)
	{
		_activity = activity;
	}

	public void initNative()
	{
		// Each call makes a new ad object whose listener is bound to this manager. The view
		// arrives later through onAdReady, so adView stays null until then.
		UnifiedVivoNativeExpressAd nativeExpressAd = new UnifiedVivoNativeExpressAd(_activity, new AdParams.Builder("").build(), new NativeExpressAdListener(this));
		nativeExpressAd.loadAd();
	}

	/**
	 * alignIndex 0 puts the ad at the top, 1 in the centre, 2 at the bottom, horizontally centred.
	 */
	public void showNative(int alignIndex)
	{
		// Any value other than 0 or 1, negatives included, gives the bottom.
		int vertical = alignIndex == 0 ? Gravity.TOP : alignIndex == 1 ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
		show(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, vertical | Gravity.CENTER_HORIZONTAL));
	}

	/**
	 * Adds the ready view to the content, or moves it there when it is already shown.
	 */
	void show(FrameLayout.LayoutParams layoutParams)
	{
		// With no ready ad the call is dropped, not queued.
		if (adView == null) {
			return;
		}
		// A view can have only one parent, so a view already shown is moved by new layout params
		// rather than added again.
		if (adView.getParent() == null) {
			_activity.addContentView(adView, layoutParams);
		} else {
			adView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Takes the ad off the screen and loads the next one.
	 */
	public void removeInterstial()
	{
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		// Cleared before the reload so that show does nothing until the next onAdReady.
		adView = null;
		initNative();
	}
}
