package me.dorbevo.talk.android.phone.adapter;

import android.widget.BaseAdapter;

import me.dorbevo.talk.android.phone.holder.BaseHolderView;

/**
 * 做作业列表的基类: 录音过程中的音频数据、录音结束和条目状态变化由子类处理
 */
public abstract class DoWorkListBaseAdapter extends BaseAdapter {

    /**
     * 录音中的音频数据, total 为本次数据的长度
     */
    public abstract void onRecordingBuffer(byte[] bytes, int total);

    /**
     * 录音结束
     */
    public abstract void onRecordStop();

    /**
     * 条目状态改变 (flag 为 WORK_NOTDONE 等状态)
     */
    protected abstract void changeItemState(int flag, BaseHolderView holder);
}
