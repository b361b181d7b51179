/*
 * Binds the cart screen's layout views into the fields of a ShoppingCartActivity and routes clicks
 * from four views to its onClick(View). bind runs the superclass binding first, then looks up each
 * required view by id, casts it to the field's type and stores it. Three of the four clickable
 * views are also stored as fields; the see-course button only gets a listener. unbind nulls each
 * field that bind assigned, after the superclass clears its own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

/**
 * The generic bound lets one binder serve ShoppingCartActivity or any subclass, and the superclass
 * binder handles the fields declared higher up.
 */
public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup here, so the inherited fields are bound first and are cleared first
    // in unbind.
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView fails on an absent id instead of returning null, and the
    // quoted text names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'shopCarTitleTv'");
    target.shopCarTitleTv = finder.castView(view, R.id.title_tv, "field 'shopCarTitleTv'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRightRl' and method 'onClick'");
    target.titleRightRl = finder.castView(view, R.id.title_right, "field 'titleRightRl'");
    // DebouncingOnClickListener drops further clicks that arrive just after one has been handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'delImgView'");
    target.delImgView = finder.castView(view, R.id.image, "field 'delImgView'");
    view = finder.findRequiredView(source, R.id.image_teach, "field 'delTeachImgView'");
    target.delTeachImgView = finder.castView(view, R.id.image_teach, "field 'delTeachImgView'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    // The field is declared as a plain View, so no cast is needed.
    target.headLayout = view;
    view = finder.findRequiredView(source, R.id.iv_shopcart_select_all, "field 'selectAllImage' and method 'onClick'");
    target.selectAllImage = finder.castView(view, R.id.iv_shopcart_select_all, "field 'selectAllImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopcart_selectall, "field 'selectAllTv'");
    target.selectAllTv = finder.castView(view, R.id.tv_shopcart_selectall, "field 'selectAllTv'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_totalprice, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.tv_shopcart_totalprice, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_discount_desc, "field 'discountDescTv'");
    target.discountDescTv = finder.castView(view, R.id.tv_shopcart_discount_desc, "field 'discountDescTv'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_submit, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = finder.castView(view, R.id.tv_shopcart_submit, "field 'mSubmitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_live_empty, "field 'mEmptyRl'");
    target.mEmptyRl = finder.castView(view, R.id.rl_live_empty, "field 'mEmptyRl'");
    view = finder.findRequiredView(source, R.id.swipe_refr_shopcart, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refr_shopcart, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyc_shopcart, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyc_shopcart, "field 'mRecyclerView'");
    // This button has only a click binding and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_shopcar_see_course, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind are left attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.shopCarTitleTv = null;
    target.titleRightRl = null;
    target.delImgView = null;
    target.delTeachImgView = null;
    target.headLayout = null;
    target.selectAllImage = null;
    target.selectAllTv = null;
    target.mTotalPriceTv = null;
    target.discountDescTv = null;
    target.mSubmitTv = null;
    target.mEmptyRl = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
