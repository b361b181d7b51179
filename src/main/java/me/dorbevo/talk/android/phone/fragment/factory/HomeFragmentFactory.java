/*
 * Caches one fragment per tab position in a static map. createFragment returns the cached
 * instance, or builds the matching one and stores it; positions outside 0 to 4 return null.
 * Because the map is static, the instances outlive any single activity.
 */
package me.dorbevo.talk.android.phone.fragment.factory;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.fragment.DorbeVoDoctorFragment;
import me.dorbevo.talk.android.phone.fragment.LiveFragment;
import me.dorbevo.talk.android.phone.fragment.StudentExerciseFragment;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.fragment.TeacherInfoFragment;

/**
 * Makes the home screens' tab fragments and keeps each one, so switching tabs shows the same
 * page again. cleanFragment() drops them all (at logout, and when a home screen starts).
 */
public class HomeFragmentFactory {

    public static final int TAB_EXERCISE = 0;
    public static final int TAB_WORK = 1;
    public static final int TAB_DOCTOR = 2;
    public static final int TAB_LIVE = 3;
    public static final int TAB_MY = 4;

    /**
     * Keyed by tab position and shared by every caller for as long as the class is loaded.
     */
    private static Map<Integer, Fragment> fragments = new HashMap<>();

    public static Fragment createFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case TAB_EXERCISE:
                    fragment = new StudentExerciseFragment();
                    break;
                case TAB_WORK:
                    fragment = new StudentWorkFragment();
                    break;
                case TAB_DOCTOR:
                    fragment = new DorbeVoDoctorFragment();
                    break;
                case TAB_LIVE:
                    fragment = new LiveFragment();
                    break;
                case TAB_MY:
                    fragment = new TeacherInfoFragment();
                    break;
                default:
                    // Returning here skips the put, so an unknown position never leaves an entry
                    // in the map.
                    return null;
            }
            // From here on, createFragment(1) returns this same StudentWorkFragment until the map
            // is cleared.
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public static void cleanFragment() {
        // After this, the next createFragment call for each tab builds a new fragment.
        fragments.clear();
    }
}
