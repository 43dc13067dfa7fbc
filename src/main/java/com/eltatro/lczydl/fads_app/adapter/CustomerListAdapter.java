/*
 * Lists CustomerModel names in a RecyclerView, one row per customer, with no grouping. Creating a
 * ViewHolder loads the fontawesome-webfont.ttf asset into the shared typeface field, which each
 * bind applies to the jiantou TextView before filling in the name. Clicks report the row's layout
 * position to the MinCustomerSupplierManagementActivity listener set through
 * setOnItemClickListener.
 */
package com.eltatro.lczydl.fads_app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.mine.MinCustomerSupplierManagementActivity;
import com.eltatro.lczydl.fads_app.model.CustomerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Null until the first ViewHolder is constructed, then replaced with a newly loaded font by
     * every later constructor.
     */
    public Typeface typeface = null;

    public CustomerListAdapter(Context context, List<CustomerModel> dataSource) {
        this.context = context;
        // The list is held by reference, and an empty one produces no rows.
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    private MinCustomerSupplierManagementActivity.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MinCustomerSupplierManagementActivity.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private List<CustomerModel> dataSource = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView customer;
        public TextView jiantou;

        public ViewHolder(View itemView) {
            super(itemView);
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_customer_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.customer = (TextView) view.findViewById(R.id.customer_tv);
        holder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 增加点击事件的处理
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens, so it stays correct even
                    // if the row moved after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        holder.jiantou.setTypeface(typeface);
        // The position comes from RecyclerView and lies within getItemCount, so this get stays in
        // range while the list is not changed without notifying the adapter.
        CustomerModel customerModel = dataSource.get(position);
        holder.customer.setText(customerModel.getName());
        holder.jiantou.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}
