/*
 * Displays BusinessDataModel records in a RecyclerView, one row per record with project name,
 * diaoRuAccountName, amount, date and a jiantou label rendered in an icon font. The ViewHolder
 * constructor loads that font into the adapter's public typeface field, and onBindViewHolder reads
 * it back for every row it fills; this works because RecyclerView always creates a holder before
 * binding it. A date header appears on the first row and on each row whose date differs from its
 * predecessor's, so consecutive rows with the same date share one header. Clicks are forwarded to
 * an IncomeLayout.OnItemClickListener when one is registered.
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
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;
import com.eltatro.lczydl.fads_app.view.IncomeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  收入查询结果列表适配器
 */

public class BusinessDataIncomeListAdapter extends RecyclerView.Adapter<BusinessDataIncomeListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    public Typeface typeface = null;
    /**
     * The initial empty list is overwritten by the constructor's argument, which is kept by
     * reference.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<>();
    private IncomeLayout.OnItemClickListener mOnItemClickListener;

    public BusinessDataIncomeListAdapter(Context context, List<BusinessDataModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Registering after rows are bound leaves those rows without a click handler until they are
     * bound again.
     */
    public void setOnItemClickListener(IncomeLayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_data_income_list_item, parent, false);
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
            // Only adjacent items are compared: for dates D1, D1, D2, D1, headers show at
            // positions 0, 2 and 3 and are hidden at 1. The current item's date is the receiver of
            // equals, so it must be non-null.
            if (dataSource.get(position).getDate().equals(dataSource.get(position - 1).getDate())) {
                holder.jiantou.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.projectName.setText(businessDataModel.getProjectName());
                holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());
                holder.jiantou.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.GONE);
            } else {
                holder.jiantou.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.projectName.setText(businessDataModel.getProjectName());
                holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());
                holder.jiantou.setVisibility(View.VISIBLE);
                // Restoring VISIBLE matters when this holder was last bound to a same-date row
                // that left the header GONE.
                holder.timeLl.setVisibility(View.VISIBLE);

            }
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken at click time, so the index matches the row's present place rather
                    // than where it was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Inner class, so its constructor can use the adapter's context to reach the assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView projectName;
        public TextView diaoRuAccountName;
        public TextView amount;
        public LinearLayout timeLl;
        public TextView time;
        public TextView jiantou;

        public ViewHolder(View itemView) {
            super(itemView);
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

}
