package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 课本目录: 每行一个单元名称
 */
public class TextBookDirectoryAdapter extends PopupChooseAdapter<String> {

    public TextBookDirectoryAdapter(Activity context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    protected String label(String item) {
        return item;
    }
}
