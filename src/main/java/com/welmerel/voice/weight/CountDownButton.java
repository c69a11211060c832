/*
 * A text view used as a resend button. startTimer notifies the callback, then counts down from
 * count milliseconds in one-second ticks, disabling itself and showing the seconds left. When the
 * countdown ends or is cancelled, it re-enables itself, calls the callback and shows resend text.
 * setCountDoneCall must be called before startTimer, since startTimer calls the callback straight
 * away.
 */
package com.welmerel.voice.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownButton extends TextView {
    private DownTimer mDownTimer;
    private CountDoneCall countDoneCall;
    /**
     * Countdown length in milliseconds; the default of 60000 gives a 60-second wait.
     */
    private long count = 60000l;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setCountDoneCall(CountDoneCall tCall) {
        this.countDoneCall = tCall;
    }

    public void startTimer(){
        countDoneCall.countStart();
        mDownTimer = new DownTimer(count, 1000);
        mDownTimer.start();
    }

    public void cancelTimer(){
        if (mDownTimer != null) {
            mDownTimer.cancel();
            // cancel stops the ticks without firing onFinish, so onFinish is called here to
            // re-enable the button and notify the callback.
            mDownTimer.onFinish();
        }
    }

    public interface CountDoneCall{
        void countStart();
        void countDoneCallBack();
    }

    public class DownTimer extends CountDownTimer {

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setEnabled(false);
            // Integer division drops the remainder, so 59400 ms left shows 59.
            setText(millisUntilFinished / 1000 + "S 后重发");
        }

        @Override
        public void onFinish() {
            setEnabled(true);
            countDoneCall.countDoneCallBack();
            setText("重新发送");
        }
    }
}
