package me.dorbevo.talk.android.phone.cclive.controller;

import android.view.View;

/**
 * The player's bottom bar (play, progress, full screen).
 */
public class BottomController implements Controller {

    private final View view;

    public BottomController(View view) {
        this.view = view;
    }

    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }
}
