/*
 * Connects the three password EditTexts to the activity's fields and makes a tap on the submit
 * button call the activity's submit method. Unbind clears only the three fields; the click
 * listener stays set on the button view.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinModifyPasswordActivity$$ViewBinder<T extends MinModifyPasswordActivity> extends BaseAppCompatActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView throws if the id is absent from the layout, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.layout_password_old_login_passward_edt, "field 'passwordOldLoginPasswardEdt'");
    target.passwordOldLoginPasswardEdt = finder.castView(view, R.id.layout_password_old_login_passward_edt, "field 'passwordOldLoginPasswardEdt'");
    view = finder.findRequiredView(source, R.id.layout_password_new_login_passward_edt, "field 'passwordNewLoginPasswardEdt'");
    target.passwordNewLoginPasswardEdt = finder.castView(view, R.id.layout_password_new_login_passward_edt, "field 'passwordNewLoginPasswardEdt'");
    view = finder.findRequiredView(source, R.id.layout_password_confirm_login_passward_edt, "field 'passwordConfirmLoginPasswardEdt'");
    target.passwordConfirmLoginPasswardEdt = finder.castView(view, R.id.layout_password_confirm_login_passward_edt, "field 'passwordConfirmLoginPasswardEdt'");
    view = finder.findRequiredView(source, R.id.submit_button, "method 'submit'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, which stops a quick double tap from starting two submit tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.passwordOldLoginPasswardEdt = null;
    target.passwordNewLoginPasswardEdt = null;
    target.passwordConfirmLoginPasswardEdt = null;
  }
}
