/*
 * Fills a RecyclerView from a list of BusinessDataModel records, one row each showing project
 * name, diaoChuAccountName, amount and date beside an icon-font glyph. onCreateViewHolder inflates
 * a row into a ViewHolder, whose constructor also loads the font into the adapter's shared
 * typeface field, and onBindViewHolder then fills the row and applies that font. A row shows the
 * date header only when it is first or its date differs from the previous row's, so rows group by
 * date only if the list is ordered by date. Row taps go to an optional listener.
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
import com.eltatro.lczydl.fads_app.view.ExpensesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 支出查询结果列表适配器
 */

public class BusinessDataExpensesListAdapter extends RecyclerView.Adapter<BusinessDataExpensesListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Shared by every row and null until the first ViewHolder is built; a holder is always created
     * before it is bound, so the field is set by the time binding applies it.
     */
    public Typeface typeface = null;

    /**
     * Holds the caller's list reference rather than a copy, so the caller's later changes show in
     * getItemCount and binding once the adapter is notified.
     */
    private List<BusinessDataModel> dataSource = new ArrayList<>();
    private ExpensesLayout.OnItemClickListener mOnItemClickListener;

    public BusinessDataExpensesListAdapter(Context context, List<BusinessDataModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }
    /**
     * Only rows bound after this call get a click handler, since the handler is attached during
     * onBindViewHolder.
     */
    public void setOnItemClickListener(ExpensesLayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener=mOnItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_data_expenses_list_item, parent,false);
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

        // Example with dates D1, D1, D2: position 0 shows its header, position 1 hides it because
        // it matches position 0, and position 2 shows it because D2 differs. Every branch sets
        // visibility explicitly because a recycled holder keeps the state of its last binding.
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
            // Only the immediately preceding item is compared, so a date split by another date
            // gets a header in each run; the current item's date must be non-null since equals is
            // called on it.
            if (dataSource.get(position).getDate().equals(dataSource.get(position - 1).getDate())) {
                holder.jiantou.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.projectName.setText(businessDataModel.getProjectName());
                holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());
                holder.jiantou.setVisibility(View.VISIBLE);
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
        if (mOnItemClickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time instead of capturing position, so the reported index
                    // follows the row's current place after inserts or moves.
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
            // Runs once per created holder, not per bind, and replaces the shared typeface each
            // time.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

}
