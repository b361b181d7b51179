/*
 * Builds and shows a bottom popup for a looked-up word. It inflates the layout, fills in the word,
 * passes the voice and add-word clicks to the caller's callback with the same bean, and returns
 * the inflated view. The singleton holds no state; each call makes a new PopupWindow, and
 * dismissal is reported only through the given listener.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.WordBean;

/**
 * 点词查询结果的底部弹窗: 显示单词, 喇叭按钮读音, "加入生词本" 按钮
 */
public class PopWordUtils {
    private static PopWordUtils instance;

    /**
     * 弹窗里的点击: btnOnClick 加入生词本, imgOnClick 播放读音
     */
    public interface PopWordViewOnClick {
        void btnOnClick(WordBean wordBean);

        void imgOnClick(WordBean wordBean);
    }

    private PopWordUtils() {
    }

    public static synchronized PopWordUtils getInstance() {
        if (instance == null) {
            instance = new PopWordUtils();
        }
        return instance;
    }

    /**
     * 在 rootView 底部弹出; 返回弹窗的内容视图 (调用方用它把 btnAddWord 改成 "已添加")
     */
    public View showWorkPop(Context context, View rootView, final WordBean wordBean,
                            final PopWordViewOnClick onClick, PopupWindow.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_word, null);
        TextView tvWord = (TextView) view.findViewById(R.id.tvWord);
        ImageView ivWordVoice = (ImageView) view.findViewById(R.id.ivWordVoice);
        Button btnAddWord = (Button) view.findViewById(R.id.btnAddWord);
        // wordBean must not be null; its query text is what the popup shows.
        tvWord.setText(wordBean.getQuery());
        ivWordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.imgOnClick(wordBean);
            }
        });
        btnAddWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.btnOnClick(wordBean);
            }
        });
        // Full width, with height wrapped to the content, so the popup is only as tall as its
        // layout.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the popup. The transparent background drawable
        // together with outside-touchable lets a tap outside close it too.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOnDismissListener(onDismissListener);
        // Anchored to the bottom of rootView's window with no offset.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        return view;
    }
}
