/*
 * Shows short centered toasts and picks the theme and colors by the stored user's role: role 1
 * gets one style, hex color or resource, and any other role gets the alternative.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.dorbevo.talk.android.phone.App;
import me.dorbevo.talk.android.phone.R;

public class ToastUtil {

    public static void show(Object object) {
        // The application context lets this run without an activity, and "" + object turns null
        // into the text "null".
        Toast toast = Toast.makeText(App.getApplication(), "" + object, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void setTheme(Context context) {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            // Must run before the context's content view is inflated, since a theme set afterwards
            // does not restyle views that already exist.
            context.setTheme(R.style.AppTheme);
        } else {
            context.setTheme(R.style.AppTheme1);
        }
    }

    public static void setTitleColor(View view) {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            view.setBackgroundColor(Color.parseColor("#3bade5"));
        } else {
            view.setBackgroundColor(Color.parseColor("#9ed04b"));
        }
    }

    public static void setTextColor(TextView view) {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            view.setTextColor(Color.parseColor("#3bade5"));
        } else {
            view.setTextColor(Color.parseColor("#9ed04b"));
        }
    }

    /**
     * Callers pass both resource ids; the first is used for role 1 and the second for every other
     * role.
     */
    public static void setViewColor(View view, int backgroundTeacher, int backgroundStuden) {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            view.setBackgroundResource(backgroundTeacher);
        } else {
            view.setBackgroundResource(backgroundStuden);
        }
    }

}
