/*
 * Builds a new PopupWindow on each call, holding one horizontal row of white text items on a
 * rounded translucent dark background. The window is sized to its content and placed so its bottom
 * centre sits at the touch point. The listener is asked first whether to open, then told of item
 * taps and of every dismissal. Nothing is kept between calls except the context and the text
 * padding.
 */
package me.dorbevo.talk.android.phone.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small dark menu of text items in a row, shown above the touched point of a long-pressed list
 * row. A tap on item i calls onPopupListClick(row, rowPosition, i) and closes the menu; closing it
 * in any way calls popupDiss().
 */
public class PopupList {

    public interface PopupListListener {
        /** Whether the menu may open for this row. */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);

        void popupDiss();
    }

    private final Context context;
    /**
     * Text padding in pixels, applied to each item built after setTextPadding.
     */
    private int paddingLeft = 20;
    private int paddingTop = 12;
    private int paddingRight = 20;
    private int paddingBottom = 12;

    public PopupList(Context context) {
        this.context = context;
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void showPopupListWindow(final View contextView, final int contextPosition, float rawX, float rawY,
                                    List<String> items, final PopupListListener listener) {
        // The row's parent, such as its list, when the row has a View parent; otherwise the row
        // itself.
        View adapterView = contextView.getParent() instanceof View ? (View) contextView.getParent() : contextView;
        // A null listener always lets the menu open; a false answer opens nothing.
        if (listener != null && !listener.showPopupList(adapterView, contextView, contextPosition)) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        layout.setBackground(background);

        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background drawable set and outside touches allowed, a tap outside closes the
        // menu; the transparent drawable leaves only the rounded layout visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(15);
            item.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() runs the OnDismissListener at once, so popupDiss() is called
                    // before onPopupListClick().
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onPopupListClick(contextView, contextPosition, position);
                    }
                }
            });
            layout.addView(item);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.popupDiss();
                }
            }
        });

        // Measures the row unconstrained to learn its natural size before it is on screen; an
        // empty item list gives a 0-by-0 row.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centres the menu over the touch and puts its bottom at it: a 300×60 row touched at (500,
        // 900) goes to (350, 840); touched at x 100, x would be −50 and is clamped to 0.
        int x = (int) rawX - layout.getMeasuredWidth() / 2;
        int y = (int) rawY - layout.getMeasuredHeight();
        popupWindow.showAtLocation(contextView, Gravity.TOP | Gravity.START, Math.max(0, x), Math.max(0, y));
    }
}
