/*
 * Lays a clickable full-screen backdrop and a centered panel over the host activity, and shows
 * countdown text handed in through Text_set. show adds the views and then calls
 * ADManager.DaoJiShiZfcmXiuXi. The panel language follows the object held in
 * ADManager._zfcmjiazhang. Pressing the button removes the views and calls
 * ADManager.ShowZfcmJiaZhang.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigruby.VintageCarCleanUpCare.vivo.R;

/**
 * Extends Activity but draws into the host activity passed to setActivity, which is kept in a
 * static field shared by every instance.
 */
public class ZfcmXiuXiView extends Activity {

    private static Activity _activity;

    private View view;
    private View splash_bg_view;
    private String TAG = "ZfcmXiuXiView";

    private int __width;
    private int __height;
    private FrameLayout.LayoutParams __layoutParams;
    private boolean isTouchable = true;
    private boolean __isShow = false;

    private TextView text;


    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void showView() {
        // 获取屏幕大小;
        Point size = new Point();
        _activity.getWindowManager().getDefaultDisplay().getSize(size);

        // 需要添加的参数;
        this.__layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        this.__layoutParams.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // 添加背景视图;
        this.splash_bg_view = View.inflate(_activity, R.layout.zfcm_bg, null);
        _activity.addContentView(this.splash_bg_view, layoutParams);
        this.splash_bg_view.setVisibility(View.VISIBLE);
        this.splash_bg_view.setClickable(true);

        // 添加视图;
        if(ADManager._zfcmjiazhang.language.equals("cn"))
            this.view = View.inflate(_activity, R.layout.zfcm_xiuxi, null);
        else
            this.view = View.inflate(_activity, R.layout.zfcm_xiuxi_en, null);
        _activity.addContentView(this.view, this.__layoutParams);

        this.view.setVisibility(View.VISIBLE);
        this.view.setClickable(true);

        text=view.findViewById(R.id.textView9);

        ImageView Button_OK = view.findViewById(R.id.button1);
        Button_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide runs first, so the hide inside success returns early because __isShow is
                // already false.
                hide();
                success();
            }
        });

    }

    public void show() {
        if (this.__isShow) {
            return;
        }

        this.__isShow = true;
        this.showView();
        init();
    }

    /**
     * Called only from show, after showView has looked up the text view.
     */
    void init(){
        ADManager.DaoJiShiZfcmXiuXi();
    }

    // 隐藏视图;
    public void hide() {
        if (!this.__isShow) {
            return;
        }

        // 设置显示状态为false;
        this.__isShow = false;

        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.removeView(splash_bg_view);
    }
    private void success() {
        hide();
        ADManager.ShowZfcmJiaZhang();
    }



    public void Text_set(String str) {
        // Text is dropped while hidden; before the first show, text is still null and this guard
        // keeps it from being used.
        if (__isShow)
            text.setText(str);
    }

}
