/*
 * Hosts the main screen: a four-button bottom tab bar, a toolbar title and one fragment per tab
 * shown in a shared container. initView styles the tab buttons and checks the home tab, then
 * builds the fragment list and shows the home fragment. The tab listener maps the checked button
 * to an index from 0 to 3, swaps the container fragment and rebuilds the options menu, whose icon
 * depends on that index. Menu actions go to the fragment of the checked tab, so the list order,
 * the listener's index mapping and the two lookup methods must agree.
 */
package com.eltatro.lczydl.fads_app.activity.welcome;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.base.BaseFragment;
import com.eltatro.lczydl.fads_app.fragment.FADSMainAccountCenterFragment;
import com.eltatro.lczydl.fads_app.fragment.FADSMainDataAnalysisFragment;
import com.eltatro.lczydl.fads_app.fragment.FADSMainHomeFragment;
import com.eltatro.lczydl.fads_app.fragment.FADSMainQueryFragment;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class FADSWelMainActivity extends BaseAppCompatActivity {

    public static boolean isForeground = false;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Bind(R.id.tab_rg)
    public RadioGroup tabbarRg;
    @Bind(R.id.home_rb)
    public RadioButton homeRb;
    @Bind(R.id.query_rb)
    public RadioButton transactionFlowRb;
    @Bind(R.id.analysis_rb)
    public RadioButton dataAnalysisRb;
    @Bind(R.id.account_center_rb)
    public RadioButton accountCenterRb;

    @Bind(R.id.title_tv)
    public TextView toolBarTitle;

    @Bind(R.id.line_v)
    public View toolBarViewLine;

    //tab list
    private List<Fragment> fragmentList = null;
    //fragment group
    private FragmentManager fragmentManager = null;

    // 用来判断加载哪个菜单栏 可以设置fragment的可见
    int tabChooseIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRootView = true;
        setContentView(R.layout.layout_fads_wel_main_activity);
        initView();
        initData();
    }

    @Override
    public void setTitle(int titleId) {
        // Writes to the custom toolbar TextView rather than the default title, so every title set
        // by the tab listener shows up there.
        toolBarTitle.setText(titleId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolBarViewLine.setVisibility(RadioGroup.INVISIBLE);
        // initTabBar checks the home tab before fragmentList exists. If the listener fires then,
        // current is 0, equal to the starting tabChooseIndex, so it only sets the title and never
        // reads the still-null list. initFragmentList then shows the home fragment itself.
        initTabBar();
        initFragmentList();
    }

    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil menuItemDrawable = null;
        // Tab 0 shows a bell and tab 2 a pencil; for tabs 1 and 3 a null drawable is passed to the
        // menu item.
        switch (tabChooseIndex) {
            case 0:
                menuItemDrawable = makeMenuItemDrawable(R.string.fa_bell);
                break;
            case 2:
                menuItemDrawable = makeMenuItemDrawable(R.string.fa_pencil_square_o);
                break;
            default:
                break;
        }
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, menuItemDrawable);
    }

    /**
     * Text size for the menu glyph; setRbResource uses its own local value of the same size.
     */
    int textSize = 20;
    private TextDrawableUtil makeMenuItemDrawable(@StringRes int resid) {
        TextDrawableUtil drawable = new TextDrawableUtil(this);
        drawable.setTypeface(typeface);
        drawable.setTextColor(R.color.main_white);
        drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawable.setText(resid);
        drawable.setTextSize(textSize);

        // This ColorStateList is the last text color applied, white for both the checked and the
        // enabled state.
        int[] colors = {getResources().getColor(R.color.main_white), getResources().getColor(R.color.main_white)};

        int[][] states = {
                {android.R.attr.state_checked},
                {android.R.attr.state_enabled}
        };
        ColorStateList list = new ColorStateList(states, colors);

        drawable.setTextColor(list);

        return drawable;
    }

    private void initTabBar() {
        // A ColorStateList uses the first state set that matches, so a checked button gets
        // main_tone and any other enabled button gets tab_icon_nomal.
        int[] colors = {getResources().getColor(R.color.main_tone), getResources().getColor(R.color.tab_icon_nomal)};

        int[][] states = {
                {android.R.attr.state_checked},
                {android.R.attr.state_enabled}
        };
        ColorStateList list = new ColorStateList(states, colors);

        // add icon into radiobutton
        setRbResource(homeRb, list, R.string.fa_home);
        setRbResource(transactionFlowRb, list, R.string.fa_pencil_square_o);
        setRbResource(dataAnalysisRb, list, R.string.fa_line_chart);
        setRbResource(accountCenterRb, list, R.string.fa_user);

        // An id outside the four buttons leaves current at 0. getCurrentFragmentIndex is logged
        // only for tabs 0 and 1.
        tabbarRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int current = 0;
                switch (checkedId) {
                    case R.id.home_rb:
                        current = 0;
                        setTitle(R.string.home);
                        LogUtil.d("" + getCurrentFragmentIndex());
                        break;
                    case R.id.query_rb:
                        current = 1;
                        setTitle(R.string.query);
                        LogUtil.d("" + getCurrentFragmentIndex());
                        break;
                    case R.id.analysis_rb:
                        current = 2;
                        setTitle(R.string.collect_pay_analysis);
                        break;
                    case R.id.account_center_rb:
                        current = 3;
                        setTitle(R.string.account_center);
                        break;
                }

                // Reselecting the current tab does nothing. A real change replaces the container
                // fragment with the list entry at the new index; for example, tapping analysis
                // sets index 2 and shows the data analysis fragment. invalidateOptionsMenu then
                // rebuilds the menu for the new tab.
                if (tabChooseIndex != current) {
                    tabChooseIndex = current;
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tab_container_ll, fragmentList.get(tabChooseIndex));
                    fragmentTransaction.commit();

                    invalidateOptionsMenu();
                }
            }


        });
        // Selects home as the starting tab, which also sets its title through the listener.
        tabbarRg.check(R.id.home_rb);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and clears the session id, and the event still goes on to the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityHelper.cleanSessionId();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void doOperation(int itemId) {
        super.doOperation(itemId);

        // Forwards the menu action to the fragment of the checked tab.
        BaseFragment fragment = getCurrentFragment();
        fragment.doOperation(itemId);

    }

    private void initFragmentList() {
        // List order fixes the tab index: 0 home, 1 query, 2 data analysis, 3 account center. This
        // matches the listener and both lookup methods.
        fragmentManager = getFragmentManager();

        fragmentList = new ArrayList<Fragment>();
        FADSMainHomeFragment fadsMainHomeFragment = new FADSMainHomeFragment();
        FADSMainQueryFragment fadsMainQueryFragment = new FADSMainQueryFragment();
        FADSMainDataAnalysisFragment fadsMainDataAnalysisFragment = new FADSMainDataAnalysisFragment();
        FADSMainAccountCenterFragment fadsMainAccountCenteFragment = new FADSMainAccountCenterFragment();

        fragmentList.add(fadsMainHomeFragment);
        fragmentList.add(fadsMainQueryFragment);
        fragmentList.add(fadsMainDataAnalysisFragment);
        fragmentList.add(fadsMainAccountCenteFragment);

        // Shows the home fragment directly, since the initial home check ran before this list
        // existed.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tab_container_ll, fragmentList.get(0));
        fragmentTransaction.commit();
    }

    /**
     * Builds two glyph drawables with the same color list and text and puts them in a
     * StateListDrawable, with the checked state first. The button text uses the same list, so
     * label and icon change color together.
     */
    private void setRbResource(RadioButton rb, ColorStateList list, @StringRes int resId) {
        int textSize = 20;
        TextDrawableUtil drawableNomal = new TextDrawableUtil(this);
        drawableNomal.isTabDrawable = true; // 区分不同图标的大小
        drawableNomal.setTypeface(typeface);
        drawableNomal.setTextColor(list);
        drawableNomal.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawableNomal.setText(resId);
        drawableNomal.setTextSize(textSize);

        TextDrawableUtil drawableTone = new TextDrawableUtil(this);
        drawableTone.isTabDrawable = true; // 区分不同图标的大小
        drawableTone.setTypeface(typeface);
        drawableTone.setTextColor(list);
        drawableTone.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawableTone.setText(resId);
        drawableTone.setTextSize(textSize);

        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_checked}, drawableTone);
        sd.addState(new int[]{android.R.attr.state_enabled}, drawableNomal);
        // The second argument is the top position, so the glyph sits above the label.
        rb.setCompoundDrawablesRelative(null, sd, null, null);
        rb.setTextColor(list);
    }

    /**
     * Checks run in tab order, and a later match overrides an earlier one; with no button checked
     * the result is 0.
     */
    public int getCurrentFragmentIndex() {
        int currentFramgntInt = 0;
        if (homeRb.isChecked()) {
            currentFramgntInt = 0;
        }
        if (transactionFlowRb.isChecked()) {
            currentFramgntInt = 1;
        }

        if (dataAnalysisRb.isChecked()) {
            currentFramgntInt = 2;
        }
        if (accountCenterRb.isChecked()) {
            currentFramgntInt = 3;
        }
        return currentFramgntInt;
    }

    /**
     * Picks from fragmentList by the checked button, the same way getCurrentFragmentIndex does.
     * The result is null when no button is checked or the fragment is not a BaseFragment.
     */
    public BaseFragment getCurrentFragment() {
        BaseFragment baseFragment = null;
        Fragment fragment = null;
        if (homeRb.isChecked()) {
            fragment = fragmentList.get(0);
        }
        if (transactionFlowRb.isChecked()) {
            fragment = fragmentList.get(1);
        }

        if (dataAnalysisRb.isChecked()) {
            fragment = fragmentList.get(2);
        }
        if (accountCenterRb.isChecked()) {
            fragment = fragmentList.get(3);
        }
        if (fragment instanceof BaseFragment) {
            baseFragment = (BaseFragment) fragment;
        }
        return baseFragment;
    }

}
