/*
 * Binds MinSetUpActivity's two setting labels and attaches click handlers, so the modify-password
 * row calls modifyPassword and the logout button calls logout. unbind clears only the two label
 * fields; the listeners stay on their views.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

public class MinSetUpActivity$$ViewBinder<T extends MinSetUpActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mine_set_up_message_setting_intent_tv, "field 'messageSettingIntent'");
    target.messageSettingIntent = finder.castView(view, R.id.mine_set_up_message_setting_intent_tv, "field 'messageSettingIntent'");
    view = finder.findRequiredView(source, R.id.mine_set_up_about_intent_tv, "field 'aboutIntent'");
    target.aboutIntent = finder.castView(view, R.id.mine_set_up_about_intent_tv, "field 'aboutIntent'");
    view = finder.findRequiredView(source, R.id.layout_mine_modify_password_ll, "method 'modifyPassword'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // modifyPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.login_out_button, "method 'logout'");
    // The logout button gets the same debouncing, so one tap starts one logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.messageSettingIntent = null;
    target.aboutIntent = null;
  }
}
