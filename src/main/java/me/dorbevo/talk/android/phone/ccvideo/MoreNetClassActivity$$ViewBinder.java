/*
 * Binds the views and click handlers that MoreNetClassActivity declares, after its base class's
 * binder has bound the inherited ones. Three grids, the title text and the ll_tui_wei layout are
 * looked up by id and cast to their field types; a missing id fails with an exception naming the
 * quoted field. The ll_tui_all and ll_xilit_all layouts get click listeners that pass the clicked
 * view to onViewClicked, which tells them apart by id.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder;
import me.dorbevo.talk.android.phone.view.MyGridView;

public class MoreNetClassActivity$$ViewBinder<T extends MoreNetClassActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gv_netclass_lan, "field 'gvLanMu'");
    target.gvLanMu = finder.castView(view, R.id.gv_netclass_lan, "field 'gvLanMu'");
    view = finder.findRequiredView(source, R.id.gv_netclass, "field 'gvTuiClass'");
    target.gvTuiClass = finder.castView(view, R.id.gv_netclass, "field 'gvTuiClass'");
    view = finder.findRequiredView(source, R.id.gv_netclass_wei, "field 'gvTuiWeiClass'");
    target.gvTuiWeiClass = finder.castView(view, R.id.gv_netclass_wei, "field 'gvTuiWeiClass'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ll_tui_wei, "field 'll_tui_wei'");
    target.ll_tui_wei = finder.castView(view, R.id.ll_tui_wei, "field 'll_tui_wei'");
    // These two layouts are not kept in fields, so unbind has nothing of theirs to clear.
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls through.
    view = finder.findRequiredView(source, R.id.ll_tui_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xilit_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These are cleared after the base class's fields, so the activity stops holding the views.
    target.gvLanMu = null;
    target.gvTuiClass = null;
    target.gvTuiWeiClass = null;
    target.titleTv = null;
    target.ll_tui_wei = null;
  }
}
