package me.dorbevo.talk.android.phone.cclive.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and hides the player's bars together. Once working, shown bars hide by themselves after
 * a few seconds; switchState() (a tap on the player) shows hidden bars or hides shown ones.
 */
public class ControllerManager {

    private static final long AUTO_HIDE_MS = 5000;

    private final List<Controller> controllers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hideAll();
        }
    };

    public ControllerManager addController(Controller controller) {
        controllers.add(controller);
        return this;
    }

    /** Shows the bars and starts the auto-hide. */
    public void startWorking() {
        showAll();
    }

    public void switchState() {
        if (showing) {
            hideAll();
        } else {
            showAll();
        }
    }

    private void showAll() {
        for (Controller controller : controllers) {
            controller.show();
        }
        showing = true;
        handler.removeCallbacks(autoHide);
        handler.postDelayed(autoHide, AUTO_HIDE_MS);
    }

    private void hideAll() {
        handler.removeCallbacks(autoHide);
        for (Controller controller : controllers) {
            controller.hide();
        }
        showing = false;
    }
}
