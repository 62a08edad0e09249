/*
 * Shows an addition quiz overlay: a full-screen background that takes touches, and a centered
 * keypad panel in a Chinese or English layout chosen by ADManager._zfcmjiazhang.language. show
 * inflates the views and calls init for a question, and the digit buttons feed addNum, which
 * checks the typed answer once it has as many digits as the sum. A wrong answer shows a cross
 * through redX and, after 350 ms, a new question. A right answer hides the overlay through success
 * and calls ADManager.ShowZfcmJiaZhang. isClickable blocks input during those delays, and
 * isShowing keeps show and hide from running twice.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigruby.VintageCarCleanUpCare.vivo.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ZfcmJiSuanView {
    private int firstNumber;
    private int secondNumber;
    private View view;
    private View splash_bg_view;
    private TextView questionText;
    private TextView answerText;
    private ImageView cha;
    private String TAG = "ZfcmJiSuanView";
    private boolean isTouchable = true;
    private boolean isShowing = false;
    /**
     * The expected answer. init keeps it between 20 and 80, so it always has two digits.
     */
    private int sum;
    /**
     * Static and shared by every instance; it must be set before show.
     */
    private static Activity _activity = null;
    /**
     * False during the 350 ms after a wrong or right answer; every button listener checks it.
     */
    private boolean isClickable = true;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void showView() {
        Point point = new Point();
        _activity.getWindowManager().getDefaultDisplay().getSize(point);

        // Stored in the layoutParams field: the panel keeps its own size and is centered by the
        // gravity below.
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,//宽度
                FrameLayout.LayoutParams.WRAP_CONTENT//高度
        );

        //把控件放到最中心
        layoutParams.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams splashLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,//宽度
                FrameLayout.LayoutParams.MATCH_PARENT//高度
        );
        // The background is added before the panel, so the panel draws above it.
        splash_bg_view = View.inflate(_activity, R.layout.zfcm_bg, null);
        _activity.addContentView(splash_bg_view, splashLayoutParams);
        splash_bg_view.setVisibility(View.VISIBLE);
        // A clickable view consumes taps, so views beneath the overlay get no touches while the
        // quiz is up.
        splash_bg_view.setClickable(true);

        if (ADManager._zfcmjiazhang.language.equals("cn")) {
            view = View.inflate(_activity, R.layout.zfcm_jisuan, null);
        } else {
            view = View.inflate(_activity, R.layout.zfcm_jisuan_en, null);
        }
        _activity.addContentView(view, layoutParams);
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);

        questionText = view.findViewById(R.id.textView8);
        answerText = view.findViewById(R.id.textView9);
        cha = view.findViewById(R.id.imageView10);

        isClickable = true;

        ImageView button = view.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the overlay without an answer, so ADManager.ShowZfcmJiaZhang is not
                // called.
                if (isClickable) {
                    hide();
                }
            }
        });

        ImageView button0 = view.findViewById(R.id.button0);
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(0);
                }
            }
        });

        ImageView button1 = view.findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(1);
                }
            }
        });

        ImageView button2 = view.findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(2);
                }
            }
        });

        ImageView button3 = view.findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(3);
                }
            }
        });

        ImageView button4 = view.findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(4);
                }
            }
        });

        ImageView button5 = view.findViewById(R.id.button5);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(5);
                }
            }
        });

        ImageView button6 = view.findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(6);
                }
            }
        });

        ImageView button7 = view.findViewById(R.id.button7);
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(7);
                }
            }
        });

        ImageView button8 = view.findViewById(R.id.button8);
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(8);
                }
            }
        });

        ImageView button9 = view.findViewById(R.id.button9);
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    addNum(9);
                }
            }
        });

        // Draws a new question and clears the answer.
        ImageView buttonNewSum = view.findViewById(R.id.button10);
        buttonNewSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    init();
                }
            }
        });

        ImageView buttonDelete = view.findViewById(R.id.button11);

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole answer, not just the last digit.
                if (isClickable) {
                    answerText.setText("");
                }
            }
        });
    }

    /**
     * showView must run before init, because init writes to questionText and answerText, which
     * showView looks up.
     */
    public void show() {
        if (!isShowing) {
            isShowing = true;
            showView();
            init();
        }
    }

    public void hide() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        // Both views were added with addContentView on the same activity, so one ViewGroup removes
        // both.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.removeView(view);
        viewGroup.removeView(splash_bg_view);
    }

    public void init() {

        Random random = new Random();

        // nextInt(69) gives 0 to 68, and % 60 folds 60 to 68 onto 0 to 8, so firstNumber is 10 to
        // 69.
        firstNumber = (random.nextInt(69)) % 60 + 10;

        // surplus is 11 to 70, the room left under 80.
        int surplus = 80 - firstNumber;

        // nextInt(surplus) % (surplus - 9) spans 0 to surplus - 10, so secondNumber is 10 to
        // surplus and the sum is at most 80. Example: firstNumber 30 gives surplus 50; a draw of
        // 45 gives 45 % 41 = 4, so secondNumber is 14 and the sum is 44.
        secondNumber = random.nextInt(surplus) % (surplus - 10 + 1) + 10;

        sum = firstNumber + secondNumber;

        questionText.setText(firstNumber + "+" + secondNumber + "=");
        answerText.setText("");

    }

    public void addNum(int num) {
        String theNum = String.valueOf(sum);
        // A first digit of 0 is rejected at once, since no sum starts with 0.
        if ("".equals(answerText.getText().toString())) {
            if (num == 0) {
                redX();
            } else {
                answerText.setText(String.valueOf(num));
            }

        } else {
            String answer = answerText.getText() + String.valueOf(num);
            Log.i("Zfcm", "--" + answer + "-----" + theNum + "--");
            // The answer is judged only when it reaches the sum's digit count. With sum 44, typing
            // 4 then 4 succeeds, while 4 then 3 calls redX.
            if (answer.length() == theNum.length()) {
                if (theNum.equals(answer)) {
                    answerText.setText(answer);
                    success();
                } else {
                    redX();
                }

            } else {
                answerText.setText(answer);
            }

        }


    }

    public void redX() {
        // Full alpha shows the cross; the delayed task hides it again.
        cha.setAlpha(1.0f);
        answerText.setText("");
        isClickable = false;
        Timer timer = new Timer();
        // The TimerTask runs on the timer's background thread, so the view changes are posted to
        // the UI thread through answerText.post.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                answerText.post(new Runnable() {
                    @Override
                    public void run() {
                        cha.setAlpha(0.0f);
                        // A wrong answer always brings a new question, not another try at the same
                        // one.
                        init();
                        isClickable = true;
                    }
                });
            }
        }, 350);
    }

    /**
     * Set by showView for the centered panel.
     */
    private FrameLayout.LayoutParams layoutParams;//VIEW 布局样式


    private int height;
    private int width;


    private void success() {
        // Input stays blocked through the 350 ms pause until hide and ADManager.ShowZfcmJiaZhang
        // have run.
        isClickable = false;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                answerText.post(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                        ADManager.ShowZfcmJiaZhang();
                        isClickable = true;
                    }
                });
            }
        }, 350);
    }

}
