/*
 * Binds ArapModel records to rows of layout_cope_with_list_item, showing project name, total
 * amount, arrearage amount and update time. Each ViewHolder built loads fontawesome-webfont.ttf
 * into the adapter's shared typeface, which every bind applies to the jiantou TextView.
 * onBindViewHolder hides the update-time header when a record's update time equals the previous
 * record's and shows it otherwise, including at position 0, so only adjacent equal times are
 * grouped. A click passes the row view and layout position to the CopeWithLayout listener.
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
import com.eltatro.lczydl.fads_app.model.ArapModel;
import com.eltatro.lczydl.fads_app.view.CopeWithLayout;

import java.util.ArrayList;
import java.util.List;

public class CopeWithListAdapter extends RecyclerView.Adapter<CopeWithListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * This is shared across rows and overwritten by each ViewHolder constructor. A value set from
     * outside survives only until the next holder is created.
     */
    public Typeface typeface = null;

    public CopeWithListAdapter(Context context, List<ArapModel> dataSource) {
        this.context = context;
        // The caller's list is used directly, so additions or removals show after the RecyclerView
        // is notified.
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The click handler reads this field when the row is clicked. Rows bound while it was null
     * stay without a handler until rebound.
     */
    private CopeWithLayout.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(CopeWithLayout.OnItemClickListener onItemClickListener) {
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
            // The font is loaded in the holder constructor, so it happens once per created row,
            // and binding, which always follows creation, finds it set.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cope_with_list_item, parent, false);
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
        // Example with update times [a, b, b]: the header is visible at 0 and 1 and GONE at 2,
        // because position 2 matches position 1.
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
            // Position 0 never reaches this comparison, so position - 1 stays in range. A null
            // update time on the current record would fail at equals.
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

                // Both visibilities are reassigned here because recycled holders keep the
                // visibility from the row they last showed.
                holder.jiantou.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.VISIBLE);
            }

        }

        // 增加点击事件的处理
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows the row if items moved
                    // after binding.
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
