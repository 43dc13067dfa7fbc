/*
 * Shows receivable records as rows of project name, total amount, arrears amount and update time.
 * Each row has a time header that appears only where the update time differs from the row above.
 * The activity passes in its list and, if it wants taps, a listener. onCreateViewHolder inflates a
 * row and finds its views, and the holder constructor loads the icon font into the shared typeface
 * field. onBindViewHolder fills the row and chooses the header's visibility by comparing with the
 * previous entry. Grouping only looks at adjacent rows, so the list must be ordered by update time
 * for each time to get a single header.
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
import com.eltatro.lczydl.fads_app.activity.query.QueryReceivableBigActivity;
import com.eltatro.lczydl.fads_app.model.ArapModel;

import java.util.ArrayList;
import java.util.List;

public class ReceivableBigListAdapter extends RecyclerView.Adapter<ReceivableBigListAdapter.ViewHolder> {
    public Typeface typeface = null;
    private List<ArapModel> dataSource = new ArrayList<ArapModel>();
    private Context context;
    private LayoutInflater layoutInflater;
    private QueryReceivableBigActivity.OnItemClickListener mOnItemClickListener;
    // get data source
    public ReceivableBigListAdapter(Context context, List<ArapModel> dataSource) {
        this.context = context;
        // Keeps the caller's own list, so changes to it reach the rows once the caller notifies
        // the adapter.
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(QueryReceivableBigActivity.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ReceivableBigListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_receivable_big_list_item, parent, false);
        ReceivableBigListAdapter.ViewHolder vh = new ReceivableBigListAdapter.ViewHolder(v);
        vh.projectName = (TextView) v.findViewById(R.id.projectName_tv);
        vh.totalAmount = (TextView) v.findViewById(R.id.totalAmount_tv);
        vh.arrearageAmount = (TextView) v.findViewById(R.id.arrearageAmount_tv);
        vh.timeLl = (LinearLayout) v.findViewById(R.id.time_ll);
        vh.time = (TextView) v.findViewById(R.id.time_tv);
        vh.jiantou = (TextView) v.findViewById(R.id.jiantou);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ReceivableBigListAdapter.ViewHolder holder, final int position) {
        // The first row has no row above to compare with, so it always shows its time header.
        if (position == 0) {
            //设置字体
            holder.jiantou.setTypeface(typeface);
            ArapModel arapModel = dataSource.get(position);
            holder.projectName.setText(arapModel.getProjectName());
            holder.totalAmount.setText(arapModel.getTotalAmount());
            holder.arrearageAmount.setText(arapModel.getArrearageAmount());
            holder.time.setText(arapModel.getUpdateTime());
            holder.jiantou.setVisibility(View.VISIBLE);
            holder.timeLl.setVisibility(View.VISIBLE);
        } else {
            // Compares this row's update time with the previous entry's. With times A, A, B, the
            // header shows at rows 0 and 2 and is hidden at row 1. This row's update time must not
            // be null, since equals is called on it.
            if (dataSource.get(position).getUpdateTime().equals(dataSource.get(position - 1).getUpdateTime())) {
                //设置字体
                holder.jiantou.setTypeface(typeface);
                ArapModel arapModel = dataSource.get(position);
                holder.projectName.setText(arapModel.getProjectName());
                holder.totalAmount.setText(arapModel.getTotalAmount());
                holder.arrearageAmount.setText(arapModel.getArrearageAmount());
                holder.time.setText(arapModel.getUpdateTime());
                holder.jiantou.setVisibility(View.VISIBLE);
                // Visibility is set on every bind because holders are recycled, and a holder that
                // hid its header may be rebound to a row that starts a new time group.
                holder.timeLl.setVisibility(View.GONE);
            } else {
                //设置字体
                holder.jiantou.setTypeface(typeface);
                ArapModel arapModel = dataSource.get(position);
                holder.projectName.setText(arapModel.getProjectName());
                holder.totalAmount.setText(arapModel.getTotalAmount());
                holder.arrearageAmount.setText(arapModel.getArrearageAmount());
                holder.time.setText(arapModel.getUpdateTime());
                holder.jiantou.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.VISIBLE);
            }
        }

        //设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the reported position tracks the row's current place in
                    // the list.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView projectName;
        public TextView totalAmount;
        public TextView arrearageAmount;
        public TextView time;
        public TextView jiantou;
        public LinearLayout timeLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // ViewHolder is an inner class, so this sets the outer adapter's typeface, which
            // onBindViewHolder applies to the icon view.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }
}
