/*
 * Lets the user choose between two company types and returns the choice to the screen that opened
 * it. Tapping a row shows that row's check label and hides the other's. The menu action reads
 * which label is visible and finishes with result code 1 and a data URI of "1" or "2".
 * MinBusinessManagementActivity reads that URI in onActivityResult.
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

public class MinBusinessTypeActivity extends BaseAppCompatActivity {
    public String companyType;
    @Bind(R.id.small_tv)
    public LinearLayout smallLin;
    @Bind(R.id.commonly_tv)
    public LinearLayout commonlyLin;
    @Bind(R.id.one)
    public TextView one;
    @Bind(R.id.two)
    public TextView two;
    /**
     * Codes sent back to the caller, which shows "1" and "2" as the two type labels.
     */
    private static final String ONE = "1";
    private static final String TWO = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_business_type_information);
        initView();
        initData();
    }

    /**
     * 初始化菜单
     */
    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    /**
     * 进行相应的操作
     */
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        // Label visibility is the only selection state. If both labels are visible, "1" is
        // returned; if neither is, nothing is returned and the screen stays open.
        if (one.getVisibility() == View.VISIBLE) {
            companyType = ONE;
            Uri uriData = Uri.parse(companyType);
            // The code travels as the Intent's data URI rather than as an extra; the caller reads
            // it back with getData().toString().
            Intent data = new Intent(null, uriData);
            setResult(1, data);
            finish();
        } else if (two.getVisibility() == View.VISIBLE) {
            companyType = TWO;
            Uri uriData = Uri.parse(companyType);
            Intent data = new Intent(null, uriData);
            setResult(1, data);
            finish();
        }
    }

    @Override
    public void initView() {
        setTitle(R.string.business_types);
        one.setTypeface(typeface);
        two.setTypeface(typeface);
        // Each row's click keeps exactly one check label visible, and that label is what
        // doOperation later reads.
        smallLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
            }
        });
        commonlyLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {

    }
}
