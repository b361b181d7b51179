package me.dorbevo.talk.android.phone.contest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BDGameActivity;
import me.dorbevo.talk.android.phone.activity.SkipWebView;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.view.MegagameView;
import testsupport.Screens;

/** D10 from the home: the BD doctor tab's contest list -> the applied contest's page -> its details. */
@RunWith(RobolectricTestRunner.class)
public class ContestHomeTest {

    @Test
    public void homeContestRowOpensTheContestPageAndItsDetails() {
        Contest.student();
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class,
                new Intent().putExtra("flag", "6")).setup().get();
        // Robolectric's windows never report "shown" (window visibility stays GONE): deliver what the system
        // sends when the home's window shows, which makes the contest list load.
        home.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        Screens.until(() -> megagame(home.getWindow().getDecorView()) != null
                && megagame(home.getWindow().getDecorView()).getChildCount() > 1);
        MegagameView contests = megagame(home.getWindow().getDecorView());
        View row = contests.getChildAt(0);
        assertEquals("口语大赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("当前阶段：初赛", ((TextView) row.findViewById(R.id.tv_curent)).getText().toString());

        // The student has applied to it: the row opens the contest's page for the application.
        Contest.click(row);
        BDGameActivity game = Contest.next(home, BDGameActivity.class);
        Intent opened = game.getIntent();
        assertEquals("71", opened.getStringExtra("cp_id"));
        assertEquals("72", opened.getStringExtra("gp_id"));
        Screens.until(() -> ((android.widget.ListView) game.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        Contest.click(game, R.id.more);
        Intent details = shadowOf(game).getNextStartedActivity();
        assertEquals(SkipWebView.class.getName(), details.getComponent().getClassName());
        assertEquals("http://share.app.example/spoken/detail71", details.getStringExtra("url"));
        assertEquals("大赛详情", details.getStringExtra("title"));
    }

    private static MegagameView megagame(View v) {
        if (v instanceof MegagameView) return (MegagameView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MegagameView found = megagame(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
