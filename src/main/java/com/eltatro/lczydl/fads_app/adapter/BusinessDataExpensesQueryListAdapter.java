/*
 * Backs a RecyclerView whose rows each show one BusinessDataModel's project name,
 * diaoChuAccountName, amount and date, with a jiantou glyph drawn in an icon font. Row views are
 * inflated and looked up once in onCreateViewHolder; building the ViewHolder loads the font asset
 * into the adapter's typeface field, which onBindViewHolder then sets on jiantou. Binding hides
 * the date header for any row whose date equals the row above it, so a date-ordered list reads as
 * one header per date. Taps are reported to a QueryExpensesBigActivity.OnItemClickListener if one
 * was set before binding.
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
import com.eltatro.lczydl.fads_app.activity.query.QueryExpensesBigActivity;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 支出查询结果列表适配器（大额）
 */

public class BusinessDataExpensesQueryListAdapter extends RecyclerView.Adapter<BusinessDataExpensesQueryListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    public Typeface typeface = null;

    /**
     * Replaced in the constructor by the caller's own list; no copy is made, so the adapter
     * reflects that list's current size and contents.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<>();
    private QueryExpensesBigActivity.OnItemClickListener mOnItemClickListener;

    public BusinessDataExpensesQueryListAdapter(Context context, List<BusinessDataModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }
    public void setOnItemClickListener(QueryExpensesBigActivity.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener=mOnItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout params come from the
        // RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_data_expenses_query_list_item, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.projectName = (TextView) view.findViewById(R.id.projectName_tv);
        viewHolder.diaoChuAccountName = (TextView) view.findViewById(R.id.diaoChuAccountName_tv);
        viewHolder.amount = (TextView) view.findViewById(R.id.amount_tv);
        viewHolder.timeLl=(LinearLayout)view.findViewById(R.id.time_ll);
        viewHolder.time = (TextView) view.findViewById(R.id.time_tv);
        viewHolder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Position 0 has no previous row to compare with, so its header is always shown.
        if (position == 0) {
            holder.jiantou.setTypeface(typeface);
            BusinessDataModel businessDataModel = dataSource.get(position);
            holder.projectName.setText(businessDataModel.getProjectName());
            holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
            holder.amount.setText(businessDataModel.getAmount());
            holder.time.setText(businessDataModel.getDate());
            holder.jiantou.setVisibility(View.VISIBLE);
            holder.timeLl.setVisibility(View.VISIBLE);
        }  else {
            // Trace for dates D1, D2, D2: position 1 compares D2 with D1 and shows the header;
            // position 2 compares D2 with D2 and hides it. Equality is tested by equals on the
            // current item's date, which therefore must not be null.
            if (dataSource.get(position).getDate().equals(dataSource.get(position - 1).getDate())) {
                holder.jiantou.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.projectName.setText(businessDataModel.getProjectName());
                holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());
                holder.jiantou.setVisibility(View.VISIBLE);
                // Set explicitly in both branches because a recycled holder would otherwise keep
                // the visibility from its previous row.
                holder.timeLl.setVisibility(View.GONE);
            } else {
                holder.jiantou.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.projectName.setText(businessDataModel.getProjectName());
                holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());
                holder.jiantou.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.VISIBLE);

            }
        }
        // Checked at bind time, so a listener set later reaches only rows bound after that.
        if (mOnItemClickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is looked up when tapped, so the index stays right even
                    // if rows moved after this binding.
                    int pos=holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView projectName;
        public TextView diaoChuAccountName;
        public TextView amount;
        public LinearLayout timeLl;
        public TextView time;
        public TextView jiantou;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every new holder reloads the font and overwrites the shared field; createFromAsset
            // needs the named file in the app's assets.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

}
