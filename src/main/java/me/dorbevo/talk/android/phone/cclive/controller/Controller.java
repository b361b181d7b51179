package me.dorbevo.talk.android.phone.cclive.controller;

/**
 * 直播控制层接口
 * 
 */
public interface Controller {
    /**
     * 显示
     */
    public void show();

    /**
     * 隐藏
     */
    public void hide();
}
