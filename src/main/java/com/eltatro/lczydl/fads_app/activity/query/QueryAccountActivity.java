/*
 * Lets the user pick one of three rows and returns the choice to the calling activity when the
 * menu check item is used. Each row's click listener shows its own marker text and hides the other
 * two, so after any click exactly one marker is visible. doOperation then reads which marker is
 * visible, sends back the matching constant as the result Intent's data and finishes. The markers
 * use the typeface from the base class, and the menu item gets a text drawable built from a string
 * resource.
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

public class QueryAccountActivity extends BaseAppCompatActivity {

    @Bind(R.id.one)
    public  TextView one;

    @Bind(R.id.two)
    public  TextView two;

    @Bind(R.id.three)
    public  TextView three;

    @Bind(R.id.one_ll)
    public LinearLayout oneLl;

    @Bind(R.id.two_ll)
    public LinearLayout twoLl;

    @Bind(R.id.three_ll)
    public LinearLayout threeLl;

    /**
     * Values returned to the caller as the result Intent's data string, one per row in row order.
     */
    private static final String ONE = "-1";

    private static final String TWO = "0";

    private static final String THREE = "1";
    /**
     * Set only in doOperation, just before the result is sent.
     */
    public  String account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_account_activity);
        initView();
        initData();
    }

    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    /**
     * Ignores itemID beyond the base call and checks the markers in order first, second, third, so
     * the first visible one wins. Choosing the second row, for example, gives the caller result
     * code 5 with data "0". If no marker is visible, nothing is returned and the activity stays
     * open.
     */
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        if (one.getVisibility()==View.VISIBLE){
            account=ONE;
            Uri data = Uri.parse(account);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        }else if (two.getVisibility()==View.VISIBLE){
            account=TWO;
            Uri data = Uri.parse(account);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        }else if (three.getVisibility()==View.VISIBLE){
            account=THREE;
            Uri data = Uri.parse(account);
            Intent result = new Intent(null, data);
            setResult(5, result);
            finish();
        }

    }

    @Override
    public void initView() {
        setTitle(R.string.voucher);
        one.setTypeface(typeface);
        two.setTypeface(typeface);
        three.setTypeface(typeface);

        // Each listener sets all three visibilities, not just its own, so switching rows never
        // leaves two markers shown.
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

    @Override
    public void initData() {

    }
}
