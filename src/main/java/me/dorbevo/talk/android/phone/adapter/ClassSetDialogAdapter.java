/*
 * Lists group names in a popup chooser, showing each string exactly as given through
 * PopupChooseAdapter's shared row layout.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 报名页选择组别的弹窗列表, 每行一个名称
 */
public class ClassSetDialogAdapter extends PopupChooseAdapter<String> {

    public ClassSetDialogAdapter(Activity context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    protected String label(String item) {
        return item;
    }
}
