/*
 * Keeps two alternating timed periods, a game period and a xiuxi period, whose lengths the user
 * picks by dragging two knobs across five slots each. The chosen slot indexes and each period's
 * start timestamp are kept as strings in the "data" SharedPreferences, and an empty string means
 * unset. setActivity loads the indexes and starts a once-a-second Timer. Each tick switches
 * periods when one runs out, or pushes the xiuxi countdown text to ADManager. show lays the panel
 * over the activity, and its OK button restarts the game period with the chosen lengths and
 * removes the panel.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bigruby.VintageCarCleanUpCare.vivo.R;

import java.util.Timer;
import java.util.TimerTask;

public class ZfcmJiaZhangView {

    /**
     * Static, so every instance shares the host activity from the latest setActivity call, and all
     * storage helpers need it set first.
     */
    private static Activity _activity;

    private View view;
    private View splash_bg_view;
    private String TAG = "ZfcmJiaZhangView";
    public String language = "cn";

    private int __x;
    private int __y;
    private int __z;
    private int __width;
    private int __height;
    private FrameLayout.LayoutParams __layoutParams;
    private boolean isTouchable = true;
    private boolean __isShow = false;

    private ImageView _game;
    private ImageView _xiuxi;
    public int _gameIndex;
    public int _xiuxiIndex;
    private ImageView[] _games;
    private ImageView[] _xiuxis;
    /**
     * Period lengths in seconds, indexed by _gameIndex and _xiuxiIndex; index 2 gives 40*60 = 2400
     * s of game and 15*60 = 900 s of xiuxi.
     */
    public int[] gameTimes = {20*60, 30*60, 40*60, 50*60, 60*60};
    public int[] xiuxiTimes={ 5*60, 10*60, 15*60, 20*60, 30*60};
    /**
     * Progress bar value for each slot index, shared by both knobs.
     */
    public int[] Pars={5, 25, 50, 75, 100};

    private ProgressBar _gamePar;
    private ProgressBar _xiuxiPar;

    /**
     * 0 means no knob is held, 1 means the _game knob and 2 means the _xiuxi knob; change_pos and
     * Touch_Move branch on it.
     */
    public int draggedKnob;

    public void changeLanguage(String mode) {
        language = mode;
    }

    /**
     * Must run before anything that reads storage; init_time runs before scheduling so the indexes
     * are loaded before the first tick, which has delay 0.
     */
    public void setActivity(Activity activity) {
        _activity = activity;

        init_time();

        // 每秒检查游戏/休息计时
        Timer timer = new Timer();
        // The task runs on the Timer's own background thread, not the UI thread, and rereads
        // storage on every tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int xiuxitime=time_get("saveXiuXiTime");
                int gametime=time_get("saveGameTime");
                // First branch: no game stamp and the xiuxi period has reached its limit, so a
                // game period starts. Second branch: no xiuxi stamp and the game limit is reached,
                // so a xiuxi period starts. Third branch: no game stamp and xiuxi still running,
                // so the countdown is pushed. With both stamps empty, time_get returns 0 for both,
                // so only the third branch fires and it shows the full xiuxi length.
                if("".equals(save_get("saveGameTime"))&&xiuxitime>=xiuxiTimes[_xiuxiIndex]){
                    time_clear("saveXiuXiTime");
                    ADManager.HideZfcmXiuXi();
                    addGameDate();
                }else if("".equals(save_get("saveXiuXiTime"))&&gametime>=gameTimes[_gameIndex]){
                    time_clear("saveGameTime");
                    ADManager.HideZfcmJiSuan();
                    ADManager.ShowZfcmXiuXi();
                    addXiuXiDate();
                }else if("".equals(save_get("saveGameTime"))&&xiuxitime<xiuxiTimes[_xiuxiIndex]){
                    daojishi(xiuxitime);
                }
            }
        }, 0, 1000);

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
        // The background fills the content area and is clickable so it takes touches meant for
        // what lies below it; it is added first so the panel draws above it.
        _activity.addContentView(this.splash_bg_view, layoutParams);
        this.splash_bg_view.setVisibility(View.VISIBLE);
        this.splash_bg_view.setClickable(true);

        // 添加视图;
        if(language.equals("cn"))
            this.view = View.inflate(_activity, R.layout.zfcm_jiazhang, null);
        else
            this.view = View.inflate(_activity, R.layout.zfcm_jiazhang_en, null);
        _activity.addContentView(this.view , this.__layoutParams);

        this.view.setVisibility(View.VISIBLE);
        this.view.setClickable(true);


        _xiuxiPar=view.findViewById(R.id.progressBar2);
        _gamePar=view.findViewById(R.id.progressBar1);

        _xiuxi =view.findViewById(R.id.imageView0);
        _game =view.findViewById(R.id.imageView1);

        _xiuxis=new ImageView[5];
        _xiuxis[0]=view.findViewById(R.id.imageView21);
        _xiuxis[1]=view.findViewById(R.id.imageView22);
        _xiuxis[2]=view.findViewById(R.id.imageView23);
        _xiuxis[3]=view.findViewById(R.id.imageView24);
        _xiuxis[4]=view.findViewById(R.id.imageView25);
        _games=new ImageView[5];
        _games[0]=view.findViewById(R.id.imageView11);
        _games[1]=view.findViewById(R.id.imageView12);
        _games[2]=view.findViewById(R.id.imageView13);
        _games[3]=view.findViewById(R.id.imageView14);
        _games[4]=view.findViewById(R.id.imageView15);


        ImageView Button_OK = view.findViewById(R.id.button);
        // success restarts the game period and reloads the indexes, then hide removes both views.
        Button_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                success();
                hide();

            }
        });

        // Returning true for every action, ACTION_DOWN included, is what lets this view receive
        // the later ACTION_MOVE events.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) { // 触摸
                    case MotionEvent.ACTION_MOVE: {
                        if(draggedKnob>0)
                            Touch_Move(event);
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        draggedKnob=0;
                        // _xiuxi is tested after _game, so a touch inside both circles selects the
                        // xiuxi knob; a touch outside both leaves draggedKnob at 0 and moves are
                        // ignored.
                        if(TouchClickRange(_game,event)){
                            draggedKnob=1;
                            Log.i("Zfcm", "点击_game");
                        }
                        if(TouchClickRange(_xiuxi,event)){
                            draggedKnob=2;
                            Log.i("Zfcm", "点击_xiuxi");
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                }

                return true;
            }
        });

    }

    // 显示组件;
    public void show() {
        // Guard so a second show does not add a second pair of views.
        if (this.__isShow) {
            return;
        }
        this.__isShow = true;
        this.showView();

        // init must follow showView because change_pos uses the knobs and bars found there.
        init();
    }

    // 隐藏组件;
    private void hide() {
        if (!this.__isShow) {
            return;
        }

        this.__isShow = false;

        // Both views were added with addContentView on the same activity, so they share this
        // parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.removeView(splash_bg_view);
    }





    /**
     * Turns remaining xiuxi seconds into mm:ss. With a 600 s limit and 125 s elapsed, num is 475,
     * fen 7 and miao 55, giving "07:55". Values of 10 or more print as they are, so 1800 s left
     * gives "30:00".
     */
    public void daojishi(int saveXiuXiTime) {
        int num=xiuxiTimes[_xiuxiIndex]-saveXiuXiTime;
        int fen=num/60;
        int miao=num-fen*60;
        Log.i("Zfcm",fen+"时间num"+miao);
        String str="";
        String str2="";

        if(fen<10)
            str="0"+fen;
        else if(fen<1)
            str="00";
        else
            str=String.valueOf(fen);
        if(miao<10)
            str2="0"+miao;
        else if(miao<1)
            str2="00";
        else
            str2=String.valueOf(miao);

        Log.i("Zfcm",str+"时间str"+str2);
        ADManager.TextZfcmXiuXi(str+":"+str2);

    }

    /**
     * Same formatting as daojishi, but reads the elapsed xiuxi time from storage itself.
     */
    public void daojishi2() {
        int saveXiuXiTime=time_get("saveXiuXiTime");
        int num=xiuxiTimes[_xiuxiIndex]-saveXiuXiTime;
        int fen=num/60;
        int miao=num-fen*60;
        Log.i("Zfcm",fen+"时间num"+miao);
        String str="";
        String str2="";

        if(fen<10)
            str="0"+fen;
        else if(fen<1)
            str="00";
        else
            str=String.valueOf(fen);
        if(miao<10)
            str2="0"+miao;
        else if(miao<1)
            str2="00";
        else
            str2=String.valueOf(miao);

        Log.i("Zfcm",str+"时间str"+str2);
        ADManager.TextZfcmXiuXi(str+":"+str2);

    }

    /**
     * Sets draggedKnob before each change_pos call because change_pos picks the play or rest knob
     * from it. A stored index must be 0 to 4, or the array lookups throw.
     */
    public void init(){
        // An empty key means nothing is saved yet, so the current index is stored as the default
        // and no knob is moved.
        if("".equals(save_get("xiuxiIndex"))){
            save_set("xiuxiIndex",String.valueOf(_xiuxiIndex));
        }else{
            _xiuxiIndex=Integer.parseInt(save_get("xiuxiIndex"));
            draggedKnob=2;
            change_pos(_xiuxis[_xiuxiIndex],_xiuxiIndex);
        }
        if("".equals(save_get("gameIndex"))){
            save_set("gameIndex",String.valueOf(_gameIndex));
        }else{
            _gameIndex=Integer.parseInt(save_get("gameIndex"));
            draggedKnob=1;
            change_pos(_games[_gameIndex],_gameIndex);
        }

        // With both stamps cleared while the panel is open, neither period can reach its limit
        // until the OK button sets a new game stamp.
        time_clear("saveXiuXiTime");
        time_clear("saveGameTime");
    }

    /**
     * Reloads both indexes, using 0 when unsaved, and resumes the period state. Both stamps empty
     * starts a game period. An unfinished xiuxi period with no game stamp calls
     * ADManager.ShowZfcmXiuXi again. A finished one is cleared and a game period starts. When a
     * game stamp is set, nothing else changes.
     */
    void init_time(){
        if("".equals(save_get("xiuxiIndex"))){
            _xiuxiIndex=0;
        }else{
            _xiuxiIndex=Integer.parseInt(save_get("xiuxiIndex"));
        }
        if("".equals(save_get("gameIndex"))){
            _gameIndex=0;
        }else{
            _gameIndex=Integer.parseInt(save_get("gameIndex"));
        }

        if("".equals(save_get("saveXiuXiTime"))&&"".equals(save_get("saveGameTime"))){
            addGameDate();
        }else if("".equals(save_get("saveGameTime"))&&time_get("saveXiuXiTime")<xiuxiTimes[_xiuxiIndex]){
            ADManager.ShowZfcmXiuXi();
        }else if("".equals(save_get("saveGameTime"))&&time_get("saveXiuXiTime")>=xiuxiTimes[_xiuxiIndex]){
            time_clear("saveXiuXiTime");
            addGameDate();
        }

    }

    private void addXiuXiDate() {
        time_set("saveXiuXiTime");
    }
    private void addGameDate() {
        time_set("saveGameTime");
    }


    /**
     * After addGameDate the game stamp is set, so init_time only reloads the indexes that
     * change_pos saved.
     */
    private void success() {
        addGameDate();
        init_time();
    }

    //判断点击是否在圆形范围内
    public boolean TouchClickRange(ImageView p, MotionEvent event) {
        // Treats the view as a circle whose radius is half its width and whose center is its
        // screen position plus that radius on both axes, then measures against the raw screen
        // touch. For example, a view at (100,200) with width 80 has r 40 and center (140,240), and
        // a touch at (150,260) is 22 px away, so it counts as inside.
        boolean isright;
        // 获取当前触摸的坐标
        float currentX = event.getRawX();
        float currentY = event.getRawY();

        int[] location = new int[2];
        int puX = 0;
        int puY = 0;
        int r = 0;

        // 实际位置上的坐标
        p.getLocationOnScreen(location);
        // 视觉上的中心坐标
        puX = location[0];
        puY = location[1];
        r = (p.getRight() - p.getLeft()) / 2;
        int dx = Math.abs(puX + r - (int) currentX);
        int dy = Math.abs(puY + r - (int) currentY);
        double length = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));

        // 判断是否在中心内
        if ((int) length <= r) {//在圆内
            isright = true;
        } else {
            isright = false;
        }

        return isright;
    }
    //拖动
    public void Touch_Move(MotionEvent event) {
        // The touch x is relative to the panel and is compared with each slot's getX. The loop
        // keeps the last slot whose x minus 10 is below the touch. With slots at 0, 100, 200, 300
        // and 400 and a touch at 150, slots 0 and 1 pass, so px is 1. Left of every slot, px stays
        // 0.
        int x=(int)event.getX();
        int px=0;
        if(draggedKnob==1){
            for(int i=0;i<_games.length;i++){
                int slotX=(int)_games[i].getX();
                if(x>slotX-10)
                    px=i;
            }
            change_pos(_games[px],px);
            Log.i("Zfcm",  "游戏点"+px);

        }else if(draggedKnob==2){
            for(int i=0;i<_xiuxis.length;i++){
                int slotX=(int)_xiuxis[i].getX();
                if(x>slotX-10)
                    px=i;
            }
            change_pos(_xiuxis[px],px);
            Log.i("Zfcm",  "休息点"+px);
        }
    }

    /**
     * Saves the index right away and copies the slot's translation onto the knob. With draggedKnob
     * 0 it does nothing.
     */
    public void change_pos(ImageView p,int index) {
        if(draggedKnob==1){
            _gameIndex=index;

            save_set("gameIndex",String.valueOf(index));

            _game.setTranslationX(p.getTranslationX());
            // For example, index 2 sets the bar to Pars[2] = 50.
            _gamePar.setProgress(Pars[_gameIndex]);

        }else if(draggedKnob==2){
            _xiuxiIndex=index;

            save_set("xiuxiIndex",String.valueOf(index));

            _xiuxi.setTranslationX(p.getTranslationX());
            _xiuxiPar.setProgress(Pars[_xiuxiIndex]);
        }
    }

    void save_set(String key,String value){
        // 用来存储数据;
        SharedPreferences.Editor editor = _activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        // 轻量级的存储方式, 其就是一个xml文件的存储方式;
        editor.putString(key,value);
        // apply updates the in-memory preferences at once and writes to disk later, so a save_get
        // right after sees the new value.
        editor.apply();
    }
    /**
     * Returns "" for a missing key, and every caller treats "" as unset.
     */
    String save_get(String str){
        // 用来存储数据;
        SharedPreferences sp = _activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // 轻量级的存储方式, 其就是一个xml文件的存储方式;

        return sp.getString(str, "");
    }

    void time_set(String str){
        // Stores milliseconds since the epoch; time_get works in milliseconds to match.
        long timestampMillis = System.currentTimeMillis() ;
        save_set(str,String.valueOf(timestampMillis));
        Log.i("Zfcm",str+"时间"+timestampMillis);
    }

    /**
     * Returns whole seconds since the stamp saved under the key, or 0 when the key is empty, since
     * setTime then equals now. A non-numeric stored value makes parseLong throw.
     */
    int time_get(String str){
// 获取当前时间（毫秒）
        long currentTime = System.currentTimeMillis();
        long setTime=0;
        if(!"".equals(save_get(str))){
            setTime=Long.parseLong(save_get(str));
        }else{
            setTime=currentTime;
        }

// 计算经过的时间
        long elapsedTime = currentTime - setTime;

// 将经过的时间转换为秒
        int elapsedTimeSeconds = (int) (elapsedTime /1000);

// 输出经过的时间（秒）
        Log.i("Zfcm",str+"时间已过"+elapsedTimeSeconds);

        return elapsedTimeSeconds;
    }

    /**
     * Stores "" rather than removing the key; save_get returns "" either way.
     */
    void time_clear(String str){
        save_set(str,"");
    }


}
