/*
 * Binds the enterprise introduction text view to the activity's mTextView field, failing with the
 * quoted field name if the layout lacks it. The field is nulled after the base unbind.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinEnterpriseIntroductionActivity$$ViewBinder<T extends MinEnterpriseIntroductionActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.EnterpriseIntroduction_TextView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.EnterpriseIntroduction_TextView, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextView = null;
  }
}
