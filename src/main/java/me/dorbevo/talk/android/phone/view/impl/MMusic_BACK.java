/*
 * Declares playback controls: init binds a SeekBar and an onMusicOver listener, and the remaining
 * methods start, pause, resume, stop, reset or release playback.
 */
package me.dorbevo.talk.android.phone.view.impl;

import android.widget.SeekBar;

public interface MMusic_BACK {

	/**
	 * 初始化播放具体属性
	 */
	void init(SeekBar skbProgress, onMusicOver l);


	/**
	 * 重置进度条
	 */
	void doRset();

	/**
	 * 开始播放
	 */
	void dostart();

	/**
	 * 暂停播放
	 */
	void dopause();

	/**
	 * 恢复播放
	 */
	void doresume();

	/**
	 * 停止播放
	 */
	void dostop();

	/**
	 * 销毁线程
	 */
	void doRevmo();

}
