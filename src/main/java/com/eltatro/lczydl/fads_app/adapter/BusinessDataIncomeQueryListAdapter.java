/*
 * Adapts a list of BusinessDataModel records to RecyclerView rows showing project name,
 * diaoRuAccountName, amount and date, plus an icon-font glyph in jiantou. onCreateViewHolder
 * inflates the query row layout and stores its views in a ViewHolder; constructing that holder
 * loads the font asset into the adapter's shared typeface field, which onBindViewHolder applies.
 * Binding compares each row's date with the previous row's and collapses the date header when they
 * match, giving one header per run of equal dates. Row taps reach a
 * QueryActivity.OnItemClickListener if one was set before the row was bound.
 */
package com.eltatro.lczydl.fads_app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.query.QueryActivity;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 收入查询结果列表适配器
 */

public class BusinessDataIncomeQueryListAdapter extends RecyclerView.Adapter<BusinessDataIncomeQueryListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    public Typeface typeface = null;
    /**
     * The constructor swaps this for the caller's list without copying it, so size and contents
     * track that list.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<>();
    /**
     * Null by default; rows bound while it is null get no click handler.
     */
    private QueryActivity.OnItemClickListener mOnItemClickListener;

    public BusinessDataIncomeQueryListAdapter(Context context, List<BusinessDataModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(QueryActivity.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_data_income_query_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.projectName = (TextView) view.findViewById(R.id.projectName_tv);
        viewHolder.diaoRuAccountName = (TextView) view.findViewById(R.id.diaoRuAccountName_tv);
        viewHolder.amount = (TextView) view.findViewById(R.id.amount_tv);
        viewHolder.timeLl = (LinearLayout) view.findViewById(R.id.time_ll);
        viewHolder.time = (TextView) view.findViewById(R.id.time_tv);
        viewHolder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Example with dates D1, D2, D2, D3: the header is shown at 0 as the first row, at 1 and 3
        // because the date changed, and hidden at 2 because it matches row 1.
        if (position == 0) {
            holder.jiantou.setTypeface(typeface);
            BusinessDataModel businessDataModel = dataSource.get(position);
            holder.projectName.setText(businessDataModel.getProjectName());
            holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
            holder.amount.setText(businessDataModel.getAmount());
            holder.time.setText(businessDataModel.getDate());
            holder.jiantou.setVisibility(View.VISIBLE);
            holder.timeLl.setVisibility(View.VISIBLE);
        } else {
            // equals is called on the current item's date, so that date must be non-null; a null
            // date on the previous item simply counts as different.
            if (dataSource.get(position).getDate().equals(dataSource.get(position - 1).getDate())) {
                holder.jiantou.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.projectName.setText(businessDataModel.getProjectName());
                holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());
                holder.jiantou.setVisibility(View.VISIBLE);
                // Every branch writes visibility because recycled holders keep whatever the last
                // bound row set.
                holder.timeLl.setVisibility(View.GONE);
            } else {
                holder.jiantou.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.projectName.setText(businessDataModel.getProjectName());
                holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());
                holder.jiantou.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.VISIBLE);

            }
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at tap time, so the reported index follows the row's current
                    // layout position after changes.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // This size bounds the positions RecyclerView passes to onBindViewHolder, keeping
        // dataSource.get(position) there within the list.
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView projectName;
        public TextView diaoRuAccountName;
        public TextView amount;
        public LinearLayout timeLl;
        public TextView time;
        public TextView jiantou;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs for each created holder, reloading the font and replacing the shared typeface
            // each time.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

}
