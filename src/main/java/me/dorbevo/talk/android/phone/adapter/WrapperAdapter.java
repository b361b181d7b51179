package me.dorbevo.talk.android.phone.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * An object that wraps a {@link android.support.v7.widget.RecyclerView.Adapter}.
 */
public interface WrapperAdapter {

  /**
   * @return the adapter wrapped by this instance
   */
  RecyclerView.Adapter getWrappedAdapter();

}
