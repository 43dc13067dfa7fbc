/*
 * Lets the user pick one of three voucher options and returns the pick to the calling screen.
 * Tapping one of three layouts shows its matching text view and hides the other two, so the
 * visible text view marks the selection. The menu action then checks which one is visible, maps it
 * to a fixed string and finishes with result code 5, with that string as the result intent's data
 * URI.
 */
package com.eltatro.lczydl.fads_app.activity.income;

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

public class IncomeVoucherActivity extends BaseAppCompatActivity {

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
     * These are the values returned for the first, second and third option, in that order.
     */
    private static final String ONE = "2";
    private static final String TWO = "0";
    private static final String THREE = "1";
    /**
     * Holds the last returned value and stays null until the menu action finds a visible mark.
     */
    public String voucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_voucher_activity);
        // initView works on the bound views, so it runs only after the layout is set.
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
        if (one.getVisibility() == View.VISIBLE) {
            voucher = ONE;
            Uri data = Uri.parse(voucher);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        } else if (two.getVisibility() == View.VISIBLE) {
            voucher = TWO;
            Uri data = Uri.parse(voucher);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        } else if (three.getVisibility() == View.VISIBLE) {
            voucher = THREE;
            Uri data = Uri.parse(voucher);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle(R.string.voucher);
        one.setTypeface(typeface);
        two.setTypeface(typeface);
        three.setTypeface(typeface);
        // Each layout's listener leaves exactly one mark visible, which keeps the selection
        // single.
        oneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
            }
        });
        twoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
