// Stand-in for iwgang's countdown view cn.iwgang.countdownview.CountdownView: a small working
// countdown text view with the members the app calls. It shows the time left as
// [d天 ]HH:mm:ss[.SSS] with the parts chosen by customTimeShow (default hour, minute, second; a
// hidden larger unit folds into the next shown one). start(ms) counts down on the main looper and
// calls the OnCountdownEndListener at zero; updateShow(ms) only shows a value.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that shows the time left as its text, unlike iwgang's CountdownView, which extends
 * View and draws the time itself. Each tick re-posts itself at the next whole second, or every 10
 * ms when milliseconds show. It measures the time left against elapsedRealtime. For example,
 * 90061000 ms with days hidden formats as 25:01:01.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showDay, showHour = true, showMinute = true, showSecond = true, showMillisecond;
    private long endTime;
    private boolean running;
    private OnCountdownEndListener onCountdownEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                allShowZero();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            updateShow(left);
            handler.postDelayed(this, showMillisecond ? 10 : Math.min(1000, left % 1000 == 0 ? 1000 : left % 1000));
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void customTimeShow(boolean isShowDay, boolean isShowHour, boolean isShowMinute, boolean isShowSecond, boolean isShowMillisecond) {
        showDay = isShowDay;
        showHour = isShowHour;
        showMinute = isShowMinute;
        showSecond = isShowSecond;
        showMillisecond = isShowMillisecond;
    }

    /** Counts down from millisecond (nothing to count when it is 0 or less). */
    public void start(long millisecond) {
        handler.removeCallbacks(tick);
        if (millisecond <= 0) {
            running = false;
            allShowZero();
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millisecond;
        running = true;
        tick.run();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void updateShow(long ms) {
        setText(format(Math.max(0, ms)));
    }

    public void allShowZero() {
        updateShow(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        handler.removeCallbacks(tick);
    }

    private String format(long ms) {
        long rest = ms;
        StringBuilder sb = new StringBuilder();
        if (showDay) {
            sb.append(rest / 86400000L).append("天");
            rest %= 86400000L;
        }
        if (showHour) {
            append(sb, rest / 3600000L, ":");
            rest %= 3600000L;
        }
        if (showMinute) {
            append(sb, rest / 60000L, ":");
            rest %= 60000L;
        }
        if (showSecond) {
            append(sb, rest / 1000L, ":");
            rest %= 1000L;
        }
        if (showMillisecond) {
            sb.append(sb.length() > 0 ? "." : "").append(String.format(Locale.US, "%03d", rest));
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, long value, String separator) {
        if (sb.length() > 0 && !sb.toString().endsWith("天")) {
            sb.append(separator);
        }
        sb.append(String.format(Locale.US, "%02d", value));
    }
}
