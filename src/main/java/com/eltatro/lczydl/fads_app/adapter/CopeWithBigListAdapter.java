/*
 * Shows ArapModel records in a RecyclerView: project name, total amount, arrearage amount and
 * update time. The ViewHolder constructor loads fontawesome-webfont.ttf into the shared typeface
 * field, and onBindViewHolder applies it to the jiantou TextView. The update-time header appears
 * at position 0 and wherever the update time differs from the previous record; it is GONE where
 * the two match, so equal times must be adjacent. Clicks report the row's layout position to the
 * QueryCopeWithBigActivity listener.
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
import com.eltatro.lczydl.fads_app.activity.query.QueryCopeWithBigActivity;
import com.eltatro.lczydl.fads_app.model.ArapModel;

import java.util.ArrayList;
import java.util.List;

public class CopeWithBigListAdapter extends RecyclerView.Adapter<CopeWithBigListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * This field is reassigned with a newly loaded font whenever a ViewHolder is constructed, and
     * it is null until the first one is.
     */
    public Typeface typeface = null;

    public CopeWithBigListAdapter(Context context, List<ArapModel> dataSource) {
        this.context = context;
        // The list is kept by reference in place of the initializer's empty ArrayList, and a null
        // argument would fail in getItemCount.
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The click handler reads this at click time, and only rows bound while it was non-null get a
     * handler.
     */
    private QueryCopeWithBigActivity.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(QueryCopeWithBigActivity.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private List<ArapModel> dataSource = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView projectName;
        public TextView totalAmount;
        public TextView arrearageAmount;
        public TextView jiantou;
        public TextView time;
        public LinearLayout timeLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // This runs per created holder. Holders are always built before binding, so
            // onBindViewHolder never sees the field before the first load.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cope_with_big_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.projectName = (TextView) view.findViewById(R.id.projectName_tv);
        holder.totalAmount = (TextView) view.findViewById(R.id.totalAmount_tv);
        holder.arrearageAmount = (TextView) view.findViewById(R.id.arrearageAmount_tv);
        holder.timeLl = (LinearLayout) view.findViewById(R.id.time_ll);
        holder.time = (TextView) view.findViewById(R.id.time_tv);
        holder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Update times [t1, t1, t2] give a visible header at 0, GONE at 1 and visible at 2.
        if (position == 0) {
            holder.jiantou.setTypeface(typeface);
            ArapModel arapModel = dataSource.get(position);
            holder.projectName.setText(arapModel.getProjectName());
            holder.totalAmount.setText(arapModel.getTotalAmount());
            holder.arrearageAmount.setText(arapModel.getArrearageAmount());
            holder.time.setText(arapModel.getUpdateTime());

            holder.jiantou.setVisibility(View.VISIBLE);
            holder.timeLl.setVisibility(View.VISIBLE);
        } else {
            // Only the directly preceding record is compared, and the current record's update time
            // must be non-null because equals is called on it.
            if (dataSource.get(position).getUpdateTime().equals(dataSource.get(position - 1).getUpdateTime())) {
                holder.jiantou.setTypeface(typeface);
                ArapModel arapModel = dataSource.get(position);
                holder.projectName.setText(arapModel.getProjectName());
                holder.totalAmount.setText(arapModel.getTotalAmount());
                holder.arrearageAmount.setText(arapModel.getArrearageAmount());
                holder.time.setText(arapModel.getUpdateTime());

                holder.jiantou.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.GONE);
            } else {
                holder.jiantou.setTypeface(typeface);
                ArapModel arapModel = dataSource.get(position);
                holder.projectName.setText(arapModel.getProjectName());
                holder.totalAmount.setText(arapModel.getTotalAmount());
                holder.arrearageAmount.setText(arapModel.getArrearageAmount());
                holder.time.setText(arapModel.getUpdateTime());

                // Visibility is set on every path since a recycled holder may carry a GONE header
                // from an earlier item.
                holder.jiantou.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.VISIBLE);
            }

        }

        // 增加点击事件的处理
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click occurs, so it tracks the row's
                    // current place rather than the position it was bound at.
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
}
