package com.dorbevo.fragment.factory;

import android.support.v4.app.Fragment;

/**
 * Creates the fragment of a pager position from its class. The pager asks only for positions it
 * does not hold, so each call makes a new fragment.
 */
public class FragmentFactory {

	public static Fragment create(int position, Class<? extends Fragment> cls) {
		try {
			return cls.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("cannot create fragment " + cls + " for position " + position, e);
		}
	}
}
