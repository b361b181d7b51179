package me.dorbevo.talk.android.phone.cclive.controller;

import android.view.View;

/**
 * The player's top bar (title, back).
 */
public class TopController implements Controller {

    private final View view;

    public TopController(View view) {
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
