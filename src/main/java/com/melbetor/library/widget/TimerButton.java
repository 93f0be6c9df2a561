/*
 * A button that counts down after a click. The click disables it, notifies the listener's onClick
 * and starts a CountDownTimer, which rewrites the label from timer_tempalte on each tick. When the
 * countdown ends, the button is re-enabled and its label restored, and the OnTimerListener hears
 * each tick and the finish. After setIsCanStart(false), clicks do nothing.
 */
package com.melbetor.library.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.melbetor.library.R;

/**
 *   倒计时按钮
 */
public class TimerButton extends Button implements View.OnClickListener {

    private static final int DEFAULT_TIME = 60;
    private OnTimerListener onTimerListener;
    /**
     * Countdown length in seconds, turned into milliseconds when the timer is built.
     */
    private int time = DEFAULT_TIME;
    private CountDownTimer timer;
    private String text;
    private static final int DEFAULT_INTERVAL = 1000;
    /**
     * Tick interval in milliseconds.
     */
    private int interval = DEFAULT_INTERVAL;
    /**
     * -1 means no custom label was set, so onFinish falls back to the library's default string
     * resource.
     */
    private int stringInitId = -1;
    private boolean isCanStart = true;
    private String timer_tempalte = "%1$d秒后重发";

    public TimerButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    /**
     * 设置监听器
     */
    public void setOnTimerListener(OnTimerListener l) {
        this.onTimerListener = l;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }


    public void setIsCanStart(boolean isCanStart) {
        this.isCanStart = isCanStart;
    }

    /**
     * Cancels a running countdown and runs onFinish at once. The button is re-enabled and
     * relabelled, and the listener's onFinish fires. Before the first click there is no timer, so
     * this does nothing.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void onClick(View v) {
        if (isCanStart) {
            this.setEnabled(false);
            startTimer();
            if (onTimerListener == null) {
            } else {
                onTimerListener.onClick();
            }
        }

    }

    private void startTimer() {
        // The timer is built once and then reused, so time and interval are read only on the first
        // start. Later setTime or setInterval calls do not change it.
        if (timer == null) {
            timer = new CountDownTimer(time * 1000, interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 59,999 ms shows 59.
                    int t = (int) (millisUntilFinished / 1000);
                    setText(String.format(timer_tempalte, t));
                    if (null != onTimerListener) {
                        onTimerListener.onTiming(t);
                    }
                }

                @Override
                public void onFinish() {
                    TimerButton.this.setEnabled(true);
                    if (stringInitId != -1) {
                        TimerButton.this.setText(getResources().getString(stringInitId));
                    } else {
                        TimerButton.this.setText(getResources().getString(R.string.lib_verification_code_get_again));
                    }
                    if (null != onTimerListener) {
                        onTimerListener.onFinish();
                    }
                }

            };
        }
        timer.start();
    }


    public void setNormalDisplay(int stringId) {
        this.stringInitId = stringId;

    }

    public interface OnTimerListener {
        void onClick();

        void onFinish();

        void onTiming(int time);
    }


}
