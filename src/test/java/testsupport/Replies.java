package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.BRIMELOR.base.engine.BaseActivityIF;

/** A BaseActivityIF that records the reply of a middle, and a wait for it on the main looper. */
public class Replies implements BaseActivityIF {

    public Object result;
    public int code = -1;
    public boolean failed;
    public Object[] fromMid;

    @Override
    public void onFailed(int requestCode) {
        failed = true;
        code = requestCode;
    }

    @Override
    public void onSuccess(Object obj, int requestCode) {
        result = obj;
        code = requestCode;
    }

    @Override
    public void successFromMid(Object... objects) {
        fromMid = objects;
    }

    @Override
    public void failedFrom(Object... objects) {
        failed = true;
        fromMid = objects;
    }

    /** Runs the main looper until a reply has arrived (at most 10 s). */
    public Replies await() {
        long end = System.currentTimeMillis() + 10000;
        while (result == null && !failed && fromMid == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return this;
    }
}
