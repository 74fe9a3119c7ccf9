/*
 * Shows a mm:ss countdown that runs while the view is attached to a window and posts a SignalEvent
 * on the default EventBus when it ends. setCountDownTime only stores the duration. Each attach
 * starts a fresh timer for the full duration, and detaching cancels it, so a view detached early
 * never posts the event. A static inner timer reaches the view through a soft reference and
 * updates the text once a second.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pelratia.ttc.bean.event.SignalEvent;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class CountDownTextView extends android.support.v7.widget.AppCompatTextView {

    private long countDownTime;

    private ViewCountDownTimer timer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时时间
     * @param time 倒计时时间
     */
    public void setCountDownTime(long time){
        // A duration set after the view is attached takes effect only on the next attach.
        countDownTime = time;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A zero or negative duration starts no timer.
        if(countDownTime<=0){
            return;
        }
        // Cancels any earlier timer so two timers never write to the same view.
        if(timer!=null) {
            timer.cancel();
        }
        timer = new ViewCountDownTimer(this,countDownTime);
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(timer!=null) {
            timer.cancel();
        }
    }

    private static class ViewCountDownTimer extends CountDownTimer {
        /**
         * The soft reference lets the view be collected while the timer still runs; ticks after
         * that change nothing.
         */
        private SoftReference<CountDownTextView> viewRef;
        private SimpleDateFormat formatter;

        public ViewCountDownTimer(CountDownTextView view, long millisInFuture) {
            //第一个参数为总时长，第二个参数为隔多久回调一次
            super(millisInFuture, 1000);
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CountDownTextView view = viewRef.get();
            if(view!=null) {
                if(formatter == null) {
                    formatter = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    // UTC keeps the local offset out of the formatted duration, so 125000 ms shows
                    // 02:05; only minutes and seconds are formatted.
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                view.setText(formatter.format(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // Posts even when the view has been collected, since the event does not depend on it.
            EventBus.getDefault().post(new SignalEvent());
        }
    }
}
