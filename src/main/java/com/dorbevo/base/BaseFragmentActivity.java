/*
 * Empty abstract base for activities; it adds no members to FragmentActivity.
 */
package com.dorbevo.base;

import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {

}
