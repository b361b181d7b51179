/*
 * Flips a registered score container in two 300 ms halves. It turns the container edge-on, swaps
 * which child is visible while nothing can be seen, then turns it back. Views are registered as
 * triples of container, image and text in a list held by one lazily created instance, and
 * imageStart and textStart act on the last triple added. Callers register with setView before
 * flipping; with an empty list both calls do nothing, and clearList drops every triple.
 */
package me.dorbevo.talk.android.phone.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩的 3D 翻转: 容器绕 Y 轴转到 90 度时换面 (分数图片 / 分数文字), 再转回 0 度.
 * setView 登记一组视图, 翻转作用于最后登记的一组; clearList 清空登记.
 */
public class Animation3DUtil {
    private static final long HALF_DURATION = 300;
    private static Animation3DUtil instance;
    /**
     * Each entry is {container, image, text}. Entries are only appended, so earlier triples stay
     * referenced until clearList.
     */
    private List<View[]> list = new ArrayList<View[]>();

    private Animation3DUtil() {
    }

    public static synchronized Animation3DUtil getInstance() {
        if (instance == null) {
            instance = new Animation3DUtil();
        }
        return instance;
    }

    public void setView(RelativeLayout layout, ImageView imageView, TextView textView) {
        list.add(new View[]{layout, imageView, textView});
    }

    public void clearList() {
        list.clear();
    }

    /**
     * 图片一面翻过去, 显示分数文字
     */
    public void imageStart() {
        if (list.isEmpty()) {
            return;
        }
        View[] views = list.get(list.size() - 1);
        flip(views[0], views[1], views[2]);
    }

    /**
     * 文字一面翻过去, 显示分数图片
     */
    public void textStart() {
        if (list.isEmpty()) {
            return;
        }
        View[] views = list.get(list.size() - 1);
        // Uses the same triple as imageStart with the hide and show roles swapped, so the image
        // comes back and the text goes.
        flip(views[0], views[2], views[1]);
    }

    private void flip(final View layout, final View hide, final View show) {
        // At 90 degrees the container is edge-on, so the visibility swap in the end listener is
        // not seen.
        ObjectAnimator out = ObjectAnimator.ofFloat(layout, "rotationY", 0f, 90f);
        out.setDuration(HALF_DURATION);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
                // Starting the second half at -90 rather than 90 keeps the turn going the same
                // way, so the new face looks like the back of the card. A full flip takes 600 ms.
                ObjectAnimator in = ObjectAnimator.ofFloat(layout, "rotationY", -90f, 0f);
                in.setDuration(HALF_DURATION);
                in.start();
            }
        });
        out.start();
    }
}
