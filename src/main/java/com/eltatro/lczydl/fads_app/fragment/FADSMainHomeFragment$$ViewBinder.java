/*
 * Fills the home fragment's nine annotated view fields from the inflated layout and clears them
 * again in unbind. In both methods the base binder runs first, so the inherited fields are handled
 * before this class's own. Each field is looked up by its id and then cast to the field's type.
 */
package com.eltatro.lczydl.fads_app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseFragment$$ViewBinder;
import com.eltatro.lczydl.fads_app.view.SegmentControl.SegmentControl;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FADSMainHomeFragment$$ViewBinder<T extends FADSMainHomeFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each view is found in source by id with findRequiredView and then cast with castView. A
   * missing id fails the whole bind, and the quoted field name is what the resulting error message
   * reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first so that the inherited bound fields are set before these ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fa_sign_in_tv, "field 'signInIntent'");
    target.signInIntent = finder.castView(view, R.id.fa_sign_in_tv, "field 'signInIntent'");
    view = finder.findRequiredView(source, R.id.fa_sign_out_tv, "field 'signOutIntent'");
    target.signOutIntent = finder.castView(view, R.id.fa_sign_out_tv, "field 'signOutIntent'");
    view = finder.findRequiredView(source, R.id.fa_exchange_tv, "field 'exchangeIntent'");
    target.exchangeIntent = finder.castView(view, R.id.fa_exchange_tv, "field 'exchangeIntent'");
    // The pull-to-refresh frame is bound here; initPullToRefresh configures it later, so it must
    // already be set by then.
    view = finder.findRequiredView(source, R.id.rotate_header_grid_view_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.rotate_header_grid_view_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.shouru_ll, "field 'shouruLl'");
    target.shouruLl = finder.castView(view, R.id.shouru_ll, "field 'shouruLl'");
    view = finder.findRequiredView(source, R.id.zhichu_ll, "field 'zhichuLl'");
    target.zhichuLl = finder.castView(view, R.id.zhichu_ll, "field 'zhichuLl'");
    view = finder.findRequiredView(source, R.id.zhuankuan_ll, "field 'zhuankuanLl'");
    target.zhuankuanLl = finder.castView(view, R.id.zhuankuan_ll, "field 'zhuankuanLl'");
    view = finder.findRequiredView(source, R.id.segment_control2, "field 'mSegmentControl2'");
    target.mSegmentControl2 = finder.castView(view, R.id.segment_control2, "field 'mSegmentControl2'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  /**
   * Nulls exactly the nine fields that bind assigned, so that the fragment holds no views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.signInIntent = null;
    target.signOutIntent = null;
    target.exchangeIntent = null;
    target.mPtrFrame = null;
    target.shouruLl = null;
    target.zhichuLl = null;
    target.zhuankuanLl = null;
    target.mSegmentControl2 = null;
    target.mViewPager = null;
  }
}
