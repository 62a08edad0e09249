package org.cocos2dx.javascript;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one icon ad: a native express ad shown small at a point of the screen.
 */
public class ADNativeIconManager extends ADNativeExpressManager {

	/** How long an auto-hide icon stays. */
	static final long AUTO_HIDE_MILLIS = 5000;

	ADNativeIconManager()
	{
		// Sets the tag the shared listener logs under, so icon events are told apart from native
		// ones.
		TAG = "native_icon_ads";
	}

	public void initIcon()
	{
		initNative();
	}

	/**
	 * x and y are pixels from the top left of the content to the icon's top left.
	 */
	public void showNativeIcon(int x, int y)
	{
		// A square box, both sides dp2px(70). The margins from the top left place it.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ADInterstialManager.dp2px(70), ADInterstialManager.dp2px(70), Gravity.TOP | Gravity.LEFT);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		show(layoutParams);
	}

	/**
	 * Shows the icon, then takes that same icon away by itself.
	 */
	public void showNativeIconAutoHide(int x, int y)
	{
		showNativeIcon(x, y);
		// Keeps the view shown now. If a close and reload bring in a new view before the delay
		// ends, the check in run leaves the new one alone.
		final View shown = adView;
		if (shown == null) {
			return;
		}
		// Posted on the view, so the removal runs on the main thread.
		shown.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adView == shown) {
					removeNativeIcon();
				}
			}
		}, AUTO_HIDE_MILLIS);
	}

	public void removeNativeIcon()
	{
		removeInterstial();
	}
}
