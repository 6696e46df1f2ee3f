package com.valritra.mr_app.app.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.orange.android.app.R;

/**
 * 描述：获取验证码按钮，发送后倒计时
 */
public class TimeRunTextView extends AppCompatTextView {
    private static final long COUNT_MILLIS = 60 * 1000;

    private CharSequence originalText;
    private CountDownTimer timer;
    private EditText phoneEditText;

    /**
     * Editing the phone number during the countdown ends it, so a code can be asked for the new
     * number at once.
     */
    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            stopTimeCount();
        }
    };

    public TimeRunTextView(Context context) {
        super(context);
    }

    public TimeRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeRunTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts 60 seconds down in this view's text, disabled meanwhile, for the code sent to the
     * number in phoneEditText; then the view shows its own text again and can be clicked.
     */
    public void startTimeCount(EditText phoneEditText) {
        stopTimeCount();
        originalText = getText();
        this.phoneEditText = phoneEditText;
        setEnabled(false);
        timer = new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 60 and the last 1.
                setText(getResources().getString(R.string.timerun_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                stopTimeCount();
            }
        };
        timer.start();
        if (phoneEditText != null) {
            phoneEditText.addTextChangedListener(phoneWatcher);
        }
    }

    private void stopTimeCount() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        if (phoneEditText != null) {
            phoneEditText.removeTextChangedListener(phoneWatcher);
            phoneEditText = null;
        }
        setText(originalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimeCount();
        super.onDetachedFromWindow();
    }
}
