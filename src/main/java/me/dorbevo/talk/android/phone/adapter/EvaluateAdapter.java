/*
 * Shows tag strings exactly as given, one per row, through PopupChooseAdapter's shared row layout
 * and holder.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 课程/老师的标签 (FlowTagView 里的一个个标签)
 */
public class EvaluateAdapter extends PopupChooseAdapter<String> {

    public EvaluateAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    protected String label(String item) {
        return item;
    }
}
