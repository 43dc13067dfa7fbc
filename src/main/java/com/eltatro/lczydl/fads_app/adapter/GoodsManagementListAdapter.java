/*
 * Lists ProductsModel names in a RecyclerView, one row per element of the list given to the
 * constructor. Each row has a jiantou text view drawn in a font from the app assets.
 * onCreateViewHolder inflates a row and finds its two text views, and the ViewHolder constructor
 * loads the font into the shared typeface field. onBindViewHolder then fills each row and routes
 * clicks to the listener set through setOnItemClickListener. The list is held by reference, so
 * changes to it are seen on the next bind.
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
import com.eltatro.lczydl.fads_app.activity.mine.MinGoodsManagementActivity;
import com.eltatro.lczydl.fads_app.model.ProductsModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagementListAdapter extends RecyclerView.Adapter<GoodsManagementListAdapter.ViewHolder> {
    private List<ProductsModel> dataSource = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private MinGoodsManagementActivity.OnItemClickListener mOnItemClickListener;
    private Context context;

    public Typeface typeface = null;

    public GoodsManagementListAdapter(Context context, List<ProductsModel> dataSource) {
        this.context = context;
        // Stores the caller's list itself rather than a copy; passing null makes getItemCount
        // throw.
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * 设置条目点击事件
     *
     * @param onClickListener
     */
    public void setOnItemClickListener(MinGoodsManagementActivity.OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    @Override
    public GoodsManagementListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_products_list_item, parent, false);
        GoodsManagementListAdapter.ViewHolder viewHolder = new GoodsManagementListAdapter.ViewHolder(view);
        viewHolder.products = (TextView) view.findViewById(R.id.product_tv);
        viewHolder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GoodsManagementListAdapter.ViewHolder holder, final int position) {
        // A click handler is attached only when a listener already exists at bind time. Rows bound
        // before setOnItemClickListener get one only when they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Takes the position when the click happens, so a row that has moved after
                    // binding reports its current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);

                }
            });
        }

        // The font was loaded by the ViewHolder constructor, which always runs before a holder
        // reaches this method.
        holder.jiantou.setTypeface(typeface);
        // A null element throws at getProductsName.
        final ProductsModel productsModel = dataSource.get(position);
        holder.products.setText(productsModel.getProductsName());
        holder.jiantou.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView products, jiantou;

        public ViewHolder(View itemView) {

            super(itemView);

            // Creating any holder reloads the font from assets and replaces the shared field, so
            // all rows use the latest copy.
            GoodsManagementListAdapter.this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }
}
