/*
 * Binds the talent detail screen's five edit fields and its web view to the activity's fields, and
 * each lookup fails with the quoted field name if its view is missing. On unbind, all six fields
 * are nulled after the base unbind has run.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinFinancialTalentPoolDetailActivity$$ViewBinder<T extends MinFinancialTalentPoolDetailActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.name_edt, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_edt, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.sex_edt, "field 'sexEt'");
    target.sexEt = finder.castView(view, R.id.sex_edt, "field 'sexEt'");
    // The birthday field is bound to the view whose id is data_edt.
    view = finder.findRequiredView(source, R.id.data_edt, "field 'birthdayEt'");
    target.birthdayEt = finder.castView(view, R.id.data_edt, "field 'birthdayEt'");
    view = finder.findRequiredView(source, R.id.number_edt, "field 'numberEt'");
    target.numberEt = finder.castView(view, R.id.number_edt, "field 'numberEt'");
    view = finder.findRequiredView(source, R.id.email_edt, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.email_edt, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.content_wv, "field 'contentWv'");
    target.contentWv = finder.castView(view, R.id.content_wv, "field 'contentWv'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, then this screen's six fields, in the same order they
    // were bound.
    super.unbind(target);

    target.nameEt = null;
    target.sexEt = null;
    target.birthdayEt = null;
    target.numberEt = null;
    target.emailEt = null;
    target.contentWv = null;
  }
}
