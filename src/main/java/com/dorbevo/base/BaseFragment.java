/*
 * Empty abstract base for fragments; it adds no members to Fragment.
 */
package com.dorbevo.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
