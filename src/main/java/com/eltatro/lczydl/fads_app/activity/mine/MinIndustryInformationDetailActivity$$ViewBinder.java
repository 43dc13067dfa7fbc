/*
 * Connects the article detail screen's title TextView and content WebView to the activity's fields
 * after the parent binder has done its own binding, and sets both fields back to null on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinIndustryInformationDetailActivity$$ViewBinder<T extends MinIndustryInformationDetailActivity> extends BaseAppCompatActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the field in that error, so a layout change surfaces at bind time rather than as a later
    // NullPointerException.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_wv, "field 'contentWv'");
    target.contentWv = finder.castView(view, R.id.content_wv, "field 'contentWv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.titleTv = null;
    target.contentWv = null;
  }
}
