/*
 * Lists grade entries in a popup chooser, showing each entry's title through PopupChooseAdapter's
 * shared row layout.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.bean.VipMessageBean;

/**
 * VIP 体验选择年级的弹窗列表: 每行显示年级的 title, 点击后调用方取 getItem 的 content
 */
public class LevelChooseAdapter extends PopupChooseAdapter<VipMessageBean.ListEntity.gradeEntity> {

    public LevelChooseAdapter(Context context, ArrayList<VipMessageBean.ListEntity.gradeEntity> list) {
        super(context, list);
    }

    /**
     * This runs on every row bind, and a null entry in the list throws here because getTitle is
     * called on it.
     */
    @Override
    protected String label(VipMessageBean.ListEntity.gradeEntity item) {
        return item.getTitle();
    }
}
