/*
 * Lets the user pick one of five amount thresholds and returns it to the calling screen. Clicking
 * a row makes that row's marker TextView visible and hides the other four, so marker visibility is
 * the only selection state. When the confirm menu item fires doOperation, the first visible
 * marker, checked from one to five, picks the matching string constant. That string goes back as
 * the data URI of a result Intent with result code 6, and the activity finishes. If no marker is
 * visible, doOperation returns nothing and the screen stays open.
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

public class QueryMoneyActivity extends BaseAppCompatActivity {

    /**
     * Clickable rows; each listener in initView selects its own marker.
     */
    @Bind(R.id.one_ll)
    public LinearLayout oneLl;
    @Bind(R.id.two_ll)
    public LinearLayout twoLl;
    @Bind(R.id.three_ll)
    public LinearLayout threeLl;
    @Bind(R.id.four_ll)
    public LinearLayout fourLl;
    @Bind(R.id.five_ll)
    public LinearLayout fiveLl;

    /**
     * Selection markers whose VISIBLE or GONE state records which row is chosen.
     */
    @Bind(R.id.one)
    public TextView one;
    @Bind(R.id.two)
    public TextView two;
    @Bind(R.id.three)
    public TextView three;
    @Bind(R.id.four)
    public TextView four;
    @Bind(R.id.five)
    public TextView five;

    /**
     * Result strings for rows one to five; QueryReceivableActivity compares them literally, so
     * changing any of them needs a matching change in its case 6 branch.
     */
    private static final String ONE = "";
    /**
     * Holds the last value sent back, set just before the result is returned.
     */
    public String money;
    private static final String TWO = "1000";
    private static final String THREE = "10000";
    private static final String FOUR = "100000";
    private static final String FIVE = "1000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound view fields, so the layout has to be in place before it runs.
        setContentView(R.layout.layout_query_money_activity);
        initView();
        initData();
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // Builds a text-drawn check icon from the fa_check string and puts it on the menu item
        // whose selection leads to doOperation.
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this,R.string.fa_check);
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID,textDrawable);
    }

    /**
     * Example: after tapping threeLl only three is VISIBLE, so money becomes "10000", the Intent
     * carries the URI "10000" with result code 6, and the caller shows it as 万元以上.
     */
    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        if (one.getVisibility()==View.VISIBLE){
            money = ONE;
            // Uri.parse keeps the given text, so the caller's uri.toString() gets back exactly the
            // constant chosen here.
            Uri uri = Uri.parse(money);
            // The Intent has no action; it only carries the chosen value as its data.
            Intent intent = new Intent(null,uri);
            // The caller's onActivityResult switches on this result code, so 6 must stay equal to
            // its money case.
            setResult(6,intent);
            finish();
        }else if (two.getVisibility()==View.VISIBLE){
            money = TWO;
            Uri uri = Uri.parse(money);
            Intent intent = new Intent(null,uri);
            setResult(6,intent);
            finish();
        }else if (three.getVisibility()==View.VISIBLE){
            money = THREE;
            Uri uri = Uri.parse(money);
            Intent intent = new Intent(null,uri);
            setResult(6,intent);
            finish();
        }else if (four.getVisibility()==View.VISIBLE){
            money = FOUR;
            Uri uri = Uri.parse(money);
            Intent intent = new Intent(null,uri);
            setResult(6,intent);
            finish();
        }else if (five.getVisibility()==View.VISIBLE){
            money = FIVE;
            Uri uri = Uri.parse(money);
            Intent intent = new Intent(null,uri);
            setResult(6,intent);
            finish();
        }
    }

    @Override
    public void initView() {
        setTitle(R.string.voucher);

        // typeface is inherited from BaseAppCompatActivity and applied to all five markers.
        one.setTypeface(typeface);
        two.setTypeface(typeface);
        three.setTypeface(typeface);
        four.setTypeface(typeface);
        five.setTypeface(typeface);

        // Each of the five listeners sets every marker explicitly, so after any click exactly one
        // marker is visible and doOperation's first-match order cannot see two selections.
        oneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
                four.setVisibility(View.GONE);
                five.setVisibility(View.GONE);
            }
        });

        twoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                three.setVisibility(View.GONE);
                four.setVisibility(View.GONE);
                five.setVisibility(View.GONE);
            }
        });

        threeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.VISIBLE);
                four.setVisibility(View.GONE);
                five.setVisibility(View.GONE);
            }
        });

        fourLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
                four.setVisibility(View.VISIBLE);
                five.setVisibility(View.GONE);
            }
        });

        fiveLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
                four.setVisibility(View.GONE);
                five.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Nothing to load; the choices are fixed constants.
     */
    @Override
    public void initData() {
    }
}
