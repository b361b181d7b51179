/*
 * Lists school entries in a popup chooser, showing each entry's name through PopupChooseAdapter's
 * shared row layout.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;

import java.util.List;

import me.dorbevo.talk.android.phone.bean.SchoolBean;

/**
 * 注册时选择学校的弹窗列表: 每行显示学校名称
 */
public class SchoolChooseAdapter extends PopupChooseAdapter<SchoolBean.DataEntity.ListEntity> {

    public SchoolChooseAdapter(Activity context, List<SchoolBean.DataEntity.ListEntity> list) {
        super(context, list);
    }

    /**
     * This runs on every row bind, and a null entry in the list throws here.
     */
    @Override
    protected String label(SchoolBean.DataEntity.ListEntity item) {
        return item.getName();
    }
}
