/*
 * Fills BaseAppCompatActivity's four annotated view fields from the source. Each lookup is
 * optional, so a layout without the id leaves that field null instead of failing, and castView
 * gives the toolbar and title views their field types. unbind sets all four back to null so the
 * activity stops holding the views.
 */
package com.eltatro.lczydl.fads_app.base;

import android.view.View;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;

@SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
public class BaseAppCompatActivity$$ViewBinder<T extends BaseAppCompatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.base_view_contain, null);
    target.baseViewContain = view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.title_tv, null);
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findOptionalView(source, R.id.line_v, null);
    target.lineV = view;
  }

  @Override public void unbind(T target) {
    target.baseViewContain = null;
    target.toolbar = null;
    target.titleTv = null;
    target.lineV = null;
  }
}
