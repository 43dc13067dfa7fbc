/*
 * Binds the account input, the password input and the login button into a LoginActivity after the
 * base binder runs, and sets them to null on unbind.
 */
package com.eltatro.lczydl.fads_app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Each id must exist in the layout, or findRequiredView fails naming the field; the found view
   * is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_login_number_et, "field 'userLoginNameEt'");
    target.userLoginNameEt = finder.castView(view, R.id.user_login_number_et, "field 'userLoginNameEt'");
    view = finder.findRequiredView(source, R.id.user_login_password_et, "field 'userLoginPasswardEt'");
    target.userLoginPasswardEt = finder.castView(view, R.id.user_login_password_et, "field 'userLoginPasswardEt'");
    view = finder.findRequiredView(source, R.id.login_enter_btn, "field 'loginEnterBtn'");
    target.loginEnterBtn = finder.castView(view, R.id.login_enter_btn, "field 'loginEnterBtn'");
  }

  /**
   * Base references are released before these three fields are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.userLoginNameEt = null;
    target.userLoginPasswardEt = null;
    target.loginEnterBtn = null;
  }
}
