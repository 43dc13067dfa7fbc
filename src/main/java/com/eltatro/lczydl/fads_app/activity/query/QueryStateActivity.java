/*
 * Lets the user pick one of three states and returns it to the caller. Tapping a row shows only
 * that row's marker text view. The menu check item runs doOperation, which takes the first visible
 * marker, maps it to a state code, returns that code as the result Intent's data URI with result
 * code 5, and finishes. The selection is held only in view visibility, and state is set just
 * before returning.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;

/**
 * 类名称：QueryStateActivity
 */
public class QueryStateActivity extends BaseAppCompatActivity {
    @Bind(R.id.one)
    public TextView one;
    @Bind(R.id.two)
    public TextView two;
    @Bind(R.id.three)
    public TextView three;

    @Bind(R.id.one_ll)
    public LinearLayout oneLl;
    @Bind(R.id.two_ll)
    public LinearLayout twoLl;
    @Bind(R.id.three_ll)
    public LinearLayout threeLl;

    /**
     * State codes by row: the first row yields an empty string, the second "0" and the third "1".
     */
    private static final String ONE = "";
    private static final String TWO = "0";
    private static final String THREE = "1";

    public String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_state_activity);
        initView();
        initData();
    }

    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // Checks run in row order, so if several markers are visible the first one wins; if none
        // is visible, nothing is returned and the screen stays open.
        if (one.getVisibility() == View.VISIBLE) {
            state = ONE;
            // The caller reads the code back from the result Intent's data URI, not from an extra.
            Uri data = Uri.parse(state);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        } else if (two.getVisibility() == View.VISIBLE) {
            state = TWO;
            Uri data = Uri.parse(state);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        } else if (three.getVisibility() == View.VISIBLE) {
            state = THREE;
            Uri data = Uri.parse(state);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        }
    }

    @Override
    public void initView() {
        setTitle(R.string.state);
        // typeface comes from the base activity and is applied to all three markers.
        one.setTypeface(typeface);
        two.setTypeface(typeface);
        three.setTypeface(typeface);
        // Each row click shows its own marker and hides the other two, so after any click exactly
        // one marker is visible.
        oneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
            }
        });
        twoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                three.setVisibility(View.GONE);
            }
        });
        threeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void initData() {

    }
}
