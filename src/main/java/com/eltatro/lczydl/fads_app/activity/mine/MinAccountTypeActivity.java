/*
 * Lets the user choose cash or bank as an account type and returns the choice to the caller.
 * Tapping the cash row shows the first check mark and hides the second, tapping the bank row does
 * the opposite, so the marks' visibility is the selection state. The check menu item's doOperation
 * turns that state into the string "1" or "2", wraps it as the result Intent's data Uri, sets
 * result code 1 and finishes.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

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

public class MinAccountTypeActivity extends BaseAppCompatActivity {

    /**
     * ONE and TWO are the only values doOperation ever stores in accountType.
     */
    private static final String ONE = "1";
    public String accountType;

    private static final String TWO = "2";

    @Bind(R.id.one)
    public TextView one;

    @Bind(R.id.two)
    public TextView two;


    @Bind(R.id.cash_account_ll)
    public LinearLayout cashLin;

    @Bind(R.id.bank_account_ll)
    public LinearLayout bankLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_account_type_information);
        initView();
        initData();
    }

    @Override
    public void initMenu() {
        super.initMenu();

        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(MinAccountTypeActivity.this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // The first mark is tested first, so it wins if both are visible; if neither is visible,
        // nothing is returned and the screen stays open.
        if (one.getVisibility() == View.VISIBLE) {
            accountType = ONE;
            //返回到来源界面
            Uri data = Uri.parse(accountType);
            // The caller reads the choice through getData; for example, tapping the bank row and
            // then the menu item yields Uri "2".
            Intent result = new Intent(null, data);
            setResult(1, result);
            finish();
        } else if (two.getVisibility() == View.VISIBLE) {
            accountType = TWO;

            //返回到来源界面
            Uri data = Uri.parse(accountType);
            Intent result = new Intent(null, data);
            setResult(1, result);
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle(R.string.account_type);
        one.setTypeface(typeface);
        two.setTypeface(typeface);

        cashLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
            }
        });

        bankLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);

            }
        });

    }
}
