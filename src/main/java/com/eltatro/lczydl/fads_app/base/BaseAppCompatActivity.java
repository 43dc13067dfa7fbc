/*
 * Base activity that, right after any setContentView call, binds optional views, loads an icon
 * font from assets and installs the toolbar as the action bar with its own title hidden. Titles
 * then go to the titleTv text view, and the up arrow and divider line follow isRootView, which
 * subclasses must set before setContentView. The options menu is inflated from a shared resource
 * and kept in mMenu so setMenuItemTitle and setMenuItemDrawable can replace it with a single
 * action item; taps reach doOperation, while home closes the activity.
 */
package com.eltatro.lczydl.fads_app.base;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.util.LogUtil;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements BaseActivityInterface {

    private static final float TITLE_ICON_SIDE_LENGTH_BASE = 16F;
    public Menu mMenu;
    public Typeface typeface = null;
    public boolean isEditing = false;
    public boolean isSearch = false;
    /**
     * Read only in initSetContentView, so it takes effect only if set before setContentView.
     */
    public boolean isRootView = false;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Every bound view is optional, so a layout without a given id leaves that field null and the
     * null checks below skip it.
     */
    @Nullable
    @Bind(R.id.base_view_contain)
    public View baseViewContain;
    @Nullable
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Nullable
    @Bind(R.id.title_tv)
    public TextView titleTv;
    @Nullable
    @Bind(R.id.line_v)
    public View lineV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        // Goes through the delegate directly, then binds just as the resource overload does.
        getDelegate().setContentView(view);
        initSetContentView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initSetContentView();
    }

    private void initSetContentView() {
        // Binding must follow the content being set, or the lookups find nothing.
        ButterKnife.bind(this);
        // Reloaded on every setContentView call; createFromAsset throws if this font file is not
        // in assets.
        typeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The action bar's own title stays hidden because setTitle writes to titleTv instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Root screens hide both the divider line and the up arrow; other screens show both.
            if (isRootView) {
                if (lineV != null) {
                    lineV.setVisibility(View.GONE);
                }
                ActionBar ab = getSupportActionBar();
                if (ab != null) {
                    ab.setDisplayHomeAsUpEnabled(false);
                }
            } else {
                if (lineV != null) {
                    lineV.setVisibility(View.VISIBLE);
                }
                ActionBar ab = getSupportActionBar();
                if (ab != null) {
                    ab.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
    }


    @Override
    public void setTitle(CharSequence title) {
        // Without a titleTv the title is dropped, as super.setTitle is never called.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void doOperation(int itemID) {
        LogUtil.i(" ------ itemID " + itemID);
    }

    public void initMenu() {

    }

    /**
     * Clears the menu first so at most one action item remains, and a stringRes of 0 leaves it
     * empty; before onCreateOptionsMenu has stored mMenu this does nothing.
     */
    public void setMenuItemTitle(int itemId, @StringRes int stringRes) {
        if (mMenu != null) {
            mMenu.clear();
            if (stringRes != 0) {
                MenuItem menuItem = mMenu.add(FADSConstant.MENU_GROUP_ID, itemId, 0, "");//为每个选项按钮定义一个ID
                menuItem.setTitle(stringRes);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    /**
     * Same as setMenuItemTitle but with an icon; a null drawable leaves the menu empty.
     */
    public void setMenuItemDrawable(int itemId, Drawable textDrawable) {
        if (mMenu != null) {
            mMenu.clear();
            if (textDrawable != null) {
                MenuItem menuItem = mMenu.add(FADSConstant.MENU_GROUP_ID, itemId, 0, "");//为每个选项按钮定义一个ID
                menuItem.setIcon(textDrawable);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In search mode no menu is shown and mMenu is not updated.
        if (isSearch) {
            return false;
        }
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_common_normal, mMenu);
        // Runs after inflation so subclasses can change or replace the inflated items.
        initMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, any other item id goes to doOperation, and the event
        // is always reported as handled.
        if (android.R.id.home == item.getItemId()) {
            finish();
        } else {
            doOperation(item.getItemId());
        }
        return true;
    }
}
