/*
 * Renders analysis findings under a header slot, choosing each row's text by the model's type.
 * Type 1 rows build a coloured advice sentence from the customer name, overdue count or amount,
 * according to the analysis object and project type. Type 2 rows fill a name column and a figure
 * column, and type 3 rows estimate tax savings on spending without invoices. Row 0 is never bound;
 * each later row maps to the list through getRealPosition, and its separator follows the model's
 * show flag.
 */
package com.eltatro.lczydl.fads_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.model.AnalysisModel;

import java.util.ArrayList;
import java.util.List;

public class AnalysisListAdapter extends RecyclerView.Adapter<AnalysisListAdapter.ViewHolder> {

    private List<AnalysisModel> dataSource = new ArrayList<AnalysisModel>();
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    private Context context;
    private LayoutInflater layoutInflater;
    private View mHeaderView;
    public  int flag=0;

    public AnalysisListAdapter(Context context, List<AnalysisModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            vh = new ViewHolder(mHeaderView);

        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_analysis_bottom, parent, false);
            vh = new ViewHolder(layout);
        }
        return vh;

    }

    @Override
    public int getItemViewType(int position) {

        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            //第一个item应该加载header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {



        // Position 0 is the header slot, so binding only fills the rows after it.
        if (position > 0) {
            // With a header set, adapter position 1 becomes list index 0.
            position = getRealPosition(holder);
            int type = dataSource.get(position).getType();

                String company = "";
                String customerName = " ";
                String amount = " ";
                String overNum = " ";
                String billType = " ";
                // Shown again here, since a recycled holder may have hidden it for a type 1 row.
                holder.company.setVisibility(View.VISIBLE);
                // Types other than 1, 2 and 3 only get the visibility and separator updates.
                switch (type) {
                    case 1:

                        // Type 1 rows show only the sentence, with no money column.
                        holder.money.setVisibility(View.GONE);
                        // The fields are read first for whichever message applies. The project
                        // type number is then compared with equals, so it must be non-null
                        // whenever the analysis object is set.
                        customerName = dataSource.get(position).getCustomerName();
                        overNum = dataSource.get(position).getOverNum();
                        amount = dataSource.get(position).getAmount();
                        billType = dataSource.get(position).getBillType();
                        // A null analysis object hides the text, whatever the project type.
                        if (dataSource.get(position).getAnalyseObject() == null) {
                            holder.company.setVisibility(View.GONE);
                            break;
                        } else if ((dataSource.get(position).getAnalyseObject().equals("0") &&
                                dataSource.get(position).getProjectTypeNo().equals("10"))) {
                            company += (customerName + "客户超期" + overNum + "次，" + "在贵公司客户群中，信用度相对不高，请谨慎合作！");
                            SpannableStringBuilder style = new SpannableStringBuilder(company);
                            // Green covers the leading customer name; red starts after the name
                            // and the 4 characters 客户超期, so with a 3-character name and overNum
                            // "5" it covers index 7 to 8.
                            style.setSpan(new ForegroundColorSpan(Color.GREEN), 0, customerName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.RED), customerName.length() + 4,
                                    customerName.length() + 4 + overNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            holder.company.setText(style);
                            break;
                        } else if ((dataSource.get(position).getAnalyseObject().equals("1") &&
                                dataSource.get(position).getProjectTypeNo().equals("10"))) {
                            company += ("您在与" + customerName + "合作时有应收账款" + amount + "元，" + "请及时收取，提高公司的资金利用状况！");
                            SpannableStringBuilder style = new SpannableStringBuilder(company);
                            // The prefix 您在与 is 3 characters, so green spans the name from index
                            // 3; red skips 8 more characters to reach the amount, at 11 plus the
                            // name length.
                            style.setSpan(new ForegroundColorSpan(Color.GREEN), 3, customerName.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.RED), customerName.length() + 3 + 8,
                                    customerName.length() + 3 + 8 + amount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            holder.company.setText(style);
                            break;
                        } else if ((dataSource.get(position).getAnalyseObject().equals("0") &&
                                dataSource.get(position).getProjectTypeNo().equals("20"))) {
                            company += ("您在与" + customerName + "客户合作时超期还款次数较多，" + "次数为" + overNum + "次，" + "贵公司应及时改善自身信用度，维持好客户关系！");
                            SpannableStringBuilder style = new SpannableStringBuilder(company);
                            // Here 17 fixed characters sit between the name and the count: the 14
                            // of the clause ending in the comma and the 3 of 次数为.
                            style.setSpan(new ForegroundColorSpan(Color.GREEN), 3, customerName.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.RED), customerName.length() + 3 + 17,
                                    customerName.length() + 3 + 17 + overNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            holder.company.setText(style);
                            break;
                        } else if ((dataSource.get(position).getAnalyseObject().equals("1") &&
                                dataSource.get(position).getProjectTypeNo().equals("20"))) {
                            company += ("您在与" + customerName + "合作时有应付账款" + amount + "元，" + "请根据公司运营状况，做好还款计划，避免支付额外的违约金，滞纳金等费用！");
                            SpannableStringBuilder style = new SpannableStringBuilder(company);
                            // Same offsets as the receivable message, since 应付账款 and 应收账款 have
                            // equal length.
                            style.setSpan(new ForegroundColorSpan(Color.GREEN), 3, customerName.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.RED), customerName.length() + 3 + 8,
                                    customerName.length() + 3 + 8 + amount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            holder.company.setText(style);
                            break;
                        }
                        // Reached when the analysis object is set but its pair with the project
                        // type matches none of the four messages; the holder's previous text then
                        // stays.
                        break;
                    case 2:
                        holder.money.setVisibility(View.VISIBLE);

                        // With no analysis object the row shows the bill type and amount instead
                        // of a customer.
                        if (dataSource.get(position).getAnalyseObject() == null) {
                            holder.company.setText(dataSource.get(position).getBillType());
                            holder.money.setText(dataSource.get(position).getAmount());
                        } else if (dataSource.get(position).getAnalyseObject().equals("0")) {
                            // Count mode: the money column shows the overdue count.
                            holder.money.setText(dataSource.get(position).getOverNum());
                            holder.company.setText(dataSource.get(position).getCustomerName());
                        } else if (dataSource.get(position).getAnalyseObject().equals("1")) {
                            holder.money.setText(dataSource.get(position).getAmount());
                            holder.company.setText(dataSource.get(position).getCustomerName());
                        }
                        // An analysis object other than null, "0" or "1" leaves both texts as they
                        // were.
                        break;
                    case 3:
                        holder.money.setVisibility(View.GONE);
                        // Only project type "20" rows without an analysis object get a sentence;
                        // other type 3 rows keep whatever text the holder had, and a null project
                        // type number throws here.
                        if ((dataSource.get(position).getProjectTypeNo().equals("20") &&
                                dataSource.get(position).getAnalyseObject() == null)) {
                            String amountText = String.valueOf(dataSource.get(position).getAmount());
                            // Savings are estimated as 20% and 25% of the amount: "1000" gives
                            // "200.00" and "250.00". A non-numeric amount throws
                            // NumberFormatException.
                            double lowSaving = Double.valueOf(amountText) * 0.2;
                            double highSaving = Double.valueOf(amountText) * 0.25;
                            String lowSavingText = String.format("%.2f", lowSaving);
                            String highSavingText = String.format("%.2f", highSaving);
                            company += ("支出无发票（收据+无票）金额为" + amountText + ",如果开具正规发票可以减少缴税" + lowSavingText + "元~" + highSavingText + "元");
                            SpannableStringBuilder style = new SpannableStringBuilder(company);
                            // The fixed prefix is 15 characters; indices 5 to 11 hold the
                            // bracketed part 收据+无票 in full-width brackets, coloured green, and the
                            // amount starts at 15.
                            style.setSpan(new ForegroundColorSpan(Color.GREEN), 5, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.RED), 15, 15 + amountText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // After the amount, 15 more fixed characters put the low estimate at
                            // 30 plus the amount length, and the 2 characters 元~ put the high one
                            // 2 past its end; for amount "1000" the reds cover 34 to 40 and 42 to
                            // 48.
                            style.setSpan(new ForegroundColorSpan(Color.RED), 30 + amountText.length(), 30 + lowSavingText.length() + amountText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.RED), 32 + lowSavingText.length() + amountText.length(), 32 + lowSavingText.length() + amountText.length() + highSavingText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            holder.company.setText(style);

                        }

                    break;
                }
            // The model's show flag decides whether a blank separator appears in this row; it is
            // set on every bind, because holders are reused.
            if(dataSource.get(position).getIsShowView() == true)
            {
                holder.blank.setVisibility(View.VISIBLE);
            }else {
                holder.blank.setVisibility(View.GONE);
            }


        }




    }

    @Override
    public int getItemCount() {
        // One extra row for the header slot, counted even when no header view is set.
        return dataSource.size() + 1;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Rebinds everything, since the header changes what row 0 is created as.
        notifyDataSetChanged();
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Converts an adapter position to a list index by dropping the header row.
        return mHeaderView == null ? position : position - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView company;
        public TextView money;
        public View blank;

        public ViewHolder(View itemLayout) {
            super(itemLayout);
            company = (TextView) itemView.findViewById(R.id.company_tv);
            money = (TextView) itemView.findViewById(R.id.money_tv);
            blank = itemView.findViewById(R.id.blank_vi);
        }
    }
}
