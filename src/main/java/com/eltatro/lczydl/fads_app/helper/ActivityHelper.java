/*
 * Static helpers that keep no state of their own. The toast methods use the application context,
 * so they need no activity. makeMenuItemDrawable reads the given activity's typeface and
 * resources, so it needs a created activity. cleanSessionId hands off to the SharePreferencesDao
 * singleton.
 */
package com.eltatro.lczydl.fads_app.helper;

import android.content.res.ColorStateList;
import android.support.annotation.StringRes;
import android.text.Layout;
import android.widget.Toast;

import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;

/**
 * Static helpers shared by the screens: toasts on the application context, toolbar icons, and
 * clearing the stored session.
 */
public class ActivityHelper {

    public static void addToast(String text) {
        // Both overloads show a short toast; this one takes text, the next one takes a string
        // resource id.
        Toast.makeText(FADSApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void addToast(@StringRes int resId) {
        Toast.makeText(FADSApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A white icon-font glyph for the toolbar menu, built like FADSWelMainActivity's own.
     */
    public static TextDrawableUtil makeMenuItemDrawable(BaseAppCompatActivity activity, @StringRes int resid) {
        TextDrawableUtil drawable = new TextDrawableUtil(activity);
        drawable.setTypeface(activity.typeface);
        drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawable.setText(resid);
        drawable.setTextSize(20);
        int white = activity.getResources().getColor(R.color.main_white);
        // The checked and enabled states map to the same white, so the glyph's color does not
        // change between them.
        int[][] states = {{android.R.attr.state_checked}, {android.R.attr.state_enabled}};
        drawable.setTextColor(new ColorStateList(states, new int[]{white, white}));
        return drawable;
    }

    public static void cleanSessionId() {
        SharePreferencesDao.getInstance().clearSessionId();
    }
}
