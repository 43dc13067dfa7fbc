/*
 * Lets the user pick one of four voucher options and returns the choice to the activity that
 * started this one. Tapping one of the four rows shows that row's TextView and hides the other
 * three, so visibility serves as the selection state. When the menu action runs, doOperation reads
 * which TextView is visible, puts the matching code string into the result Intent's data Uri and
 * finishes.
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

public class QueryVoucherActivity extends BaseAppCompatActivity {
    @Bind(R.id.one)
    public TextView one;
    @Bind(R.id.two)
    public TextView two;
    @Bind(R.id.three)
    public TextView three;
    @Bind(R.id.four)
    public TextView four;
    @Bind(R.id.one_ll)
    public LinearLayout oneLl;
    @Bind(R.id.two_ll)
    public LinearLayout twoLl;
    @Bind(R.id.three_ll)
    public LinearLayout threeLl;
    @Bind(R.id.four_ll)
    public LinearLayout fourLl;
    /**
     * Code of the last confirmed choice; set only in doOperation, just before the result is sent.
     */
    public String voucher;
    /**
     * Codes sent as the result data for rows one to four, in that order.
     */
    private static final String ONE = "-1";
    private static final String TWO = "0";
    private static final String THREE = "1";
    private static final String FOUR = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_voucher_activity);
        // initView works on the bound views, so it runs only after the layout has been set.
        initView();
        initData();
    }

    @Override
    public void initMenu() {
        super.initMenu();

        // The confirm button shows the fa_check glyph on the shared menu item id.
        TextDrawableUtil doneDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, doneDrawable);
    }

    /**
     * itemID is not checked, so any call confirms the current selection. The branches are tested
     * in row order and the first visible TextView wins; if none is visible, no result is set and
     * the activity stays open.
     */
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        if (one.getVisibility() == View.VISIBLE) {


            voucher = ONE;
            // The code becomes the Intent data, so picking row one gives a Uri of "-1"; every
            // branch uses result code 4 and no action.
            Uri data = Uri.parse(voucher);
            Intent intent = new Intent(null, data);
            setResult(4, intent);
            finish();
        } else if (two.getVisibility() == View.VISIBLE) {


            voucher = TWO;
            Uri data = Uri.parse(voucher);
            Intent intent = new Intent(null, data);
            setResult(4, intent);
            finish();
        } else if (three.getVisibility() == View.VISIBLE) {

            voucher = THREE;
            Uri data = Uri.parse(voucher);
            Intent intent = new Intent(null, data);
            setResult(4, intent);
            finish();
        } else if (four.getVisibility() == View.VISIBLE) {


            voucher = FOUR;
            Uri data = Uri.parse(voucher);
            Intent intent = new Intent(null, data);
            setResult(4, intent);
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle(R.string.voucher);
        // All four TextViews use the typeface provided by the base activity.
        one.setTypeface(typeface);
        two.setTypeface(typeface);
        three.setTypeface(typeface);
        four.setTypeface(typeface);

        // Each row's listener makes only its own TextView visible, so after any tap at most one is
        // visible, which is the state doOperation reads.
        oneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
                four.setVisibility(View.GONE);
            }
        });
        twoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                three.setVisibility(View.GONE);
                four.setVisibility(View.GONE);
            }
        });
        threeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.VISIBLE);
                four.setVisibility(View.GONE);
            }
        });
        fourLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
                four.setVisibility(View.VISIBLE);
            }
        });

    }

}
