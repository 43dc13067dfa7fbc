/*
 * Feeds a RecyclerView a list of TableDataModel records laid out as one header slot, one summary
 * row and one row per record, so the count is always the list size plus two. getItemViewType marks
 * row 0 as the header type only when a header view has been set, and onCreateViewHolder then
 * reuses that view instead of inflating the row layout. onBindViewHolder maps positions to records
 * with fixed offsets: row 1 shows the first record's name with the sum of all amounts, and each
 * row n from 2 on shows record n-2.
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
import com.eltatro.lczydl.fads_app.model.TableDataModel;

import java.util.ArrayList;
import java.util.List;

public class ThingListAdapter extends RecyclerView.Adapter<ThingListAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    public int flag = 0;
    /**
     * Optional view for row 0; while it is null, row 0 is inflated from the row layout and left
     * unbound.
     */
    private View mHeaderView;
    private List<TableDataModel> dataSourcing = new ArrayList<>();
    private Context context;

    public ThingListAdapter(Context context, List<TableDataModel> dataSourcing) {
        this.context = context;
        this.dataSourcing = dataSourcing;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so a notify call must follow for rows to
     * redraw; the list must not be null because getItemCount reads its size.
     */
    public void setDataSourcing(List<TableDataModel> dataSourcing) {
        this.dataSourcing = dataSourcing;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_analysis_thing, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row 0 is the header slot and gets no data, so a header holder whose text fields are null
        // is never touched here.
        if (position == 0) {
        } else if (position == 1) {
            // With an empty list the count is 2, so no record rows exist and the summary row keeps
            // its inflated look.
            if (dataSourcing.size() > 0) {
                holder.blank.setVisibility(View.GONE);
                TableDataModel data = dataSourcing.get(position - 1);
                double amount = data.getAmount();
                String projectName = data.getProjectName();
                double amounts = 0;
                // Sums every record's amount; record 0 supplies only the name shown in front of
                // the total.
                for (int i = 0; i < dataSourcing.size(); i++) {
                    amounts += dataSourcing.get(i).getAmount();
                }
                String msg = projectName + "总计金额为" + amounts + "元;";
                SpannableStringBuilder style = new SpannableStringBuilder(msg);
                //设置起止位置
                style.setSpan(new ForegroundColorSpan(Color.GREEN), 0, projectName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The red span starts after the name plus the five characters of the fixed text
                // and runs for String.valueOf(amounts), the same text concatenation put into msg;
                // for a name "ABC" and a total of 12.5, "12.5" sits at indexes 8 to 12, which is
                // the red range.
                style.setSpan(new ForegroundColorSpan(Color.RED), projectName.length() + 5, projectName.length() + 5 + String.valueOf(amounts).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.time.setText(style);
                // Holders are recycled between rows, so the summary row hides company and money
                // here and record rows show them again below.
                holder.company.setVisibility(View.GONE);
                holder.money.setVisibility(View.GONE);
            }
        } else if (position != 0) {
            // The blank view appears only above the first record row; every other row hides it,
            // since a recycled holder keeps its old visibility.
            if (position == 2) {
                holder.blank.setVisibility(View.VISIBLE);
            } else {
                holder.blank.setVisibility(View.GONE);
            }
            // Row 2 maps to record 0, one past the summary row.
            TableDataModel data = dataSourcing.get(position - 2);
            String year = data.getYear();
            String month = data.getMonth();
            double amount = data.getAmount();
            String projectName = data.getProjectName();
            holder.time.setText(year + month);
            holder.company.setText(projectName);
            holder.money.setText(String.valueOf(amount));
            holder.company.setVisibility(View.VISIBLE);
            holder.money.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header slot and the summary row, present even when the list
        // is empty.
        return dataSourcing.size() + 2;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells the list that the rows changed (row 0 to the header type); the count itself does
        // not grow.
        notifyDataSetChanged();
    }

    /**
     * Returns the holder's layout position minus one when a header view is set, or the position
     * unchanged otherwise.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView company, money, time;
        public View blank;

        /**
         * Every holder, the header one included, runs these lookups, so a field stays null where
         * its layout lacks the id.
         */
        public ViewHolder(View itemLayout) {
            super(itemLayout);
            company = (TextView) itemView.findViewById(R.id.company_tv);
            money = (TextView) itemView.findViewById(R.id.money_tv);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            blank = itemView.findViewById(R.id.blank_vi);
        }
    }

}
