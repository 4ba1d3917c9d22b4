/*
 * Stand-in for SnapUpCountDownTimerView (com.aesion, not served): shows HH:MM:SS and counts down
 * once a second from the time given to setTime until it reaches 00:00:00.
 */
package com.aesion.snapupdowntimerview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class SnapUpCountDownTimerView extends AppCompatTextView {
    private long remainMs;
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endAt - SystemClock.uptimeMillis());
            show(left);
            if (left > 0) {
                postDelayed(this, (left - 1) % 1000 + 1);
            } else {
                running = false;
            }
        }
    };

    public SnapUpCountDownTimerView(Context context) {
        this(context, null);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    public void setTime(int hour, int min, int sec) {
        removeCallbacks(tick);
        running = false;
        remainMs = ((hour * 60L + min) * 60L + sec) * 1000L;
        show(remainMs);
    }

    public void start() {
        removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + remainMs;
        running = true;
        post(tick);
    }

    private void show(long ms) {
        long s = (ms + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
