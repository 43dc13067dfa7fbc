/*
 * Fills RecyclerView rows from BusinessDataModel transfer records using the query list item
 * layout: two account names, an amount, a date and three arrow TextViews. Creating a ViewHolder
 * reloads the fontawesome-webfont.ttf asset into the adapter-wide typeface field, and every bind
 * then applies that field to the arrows. A row's date header is visible at position 0 and wherever
 * the date changes from the previous row, so records must arrive ordered by date for headers to
 * group them. A click forwards the row view and its layout position to the
 * QueryTransferOfBigActivity listener set through setOnItemClickListener.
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
import com.eltatro.lczydl.fads_app.activity.query.QueryTransferOfBigActivity;
import com.eltatro.lczydl.fads_app.model.BusinessDataModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessDataTransferOfQueryListAdapter extends RecyclerView.Adapter<BusinessDataTransferOfQueryListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Written by each ViewHolder constructor and read by onBindViewHolder. It stays null before
     * the first holder exists, and outside assignments are lost when the next holder is made.
     */
    public Typeface typeface = null;

    public BusinessDataTransferOfQueryListAdapter(Context context, List<BusinessDataModel> dataSource) {
        this.context = context;
        // The list is assigned, not copied, so later changes by the caller become visible once the
        // adapter is notified.
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The click handler looks this field up at click time. Replacing it affects rows that already
     * have a handler, while rows bound when it was null have none.
     */
    private QueryTransferOfBigActivity.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(QueryTransferOfBigActivity.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private List<BusinessDataModel> dataSource = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView diaoRuAccountName;
        public TextView diaoChuAccountName;
        public TextView amount;
        public TextView jiantou;
        public TextView time;
        public TextView left;
        public TextView right;
        public LinearLayout timeLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // ViewHolder is a non-static inner class, which is what lets it reach the adapter's
            // context for assets and write the shared typeface.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_data_transfer_query_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.diaoRuAccountName = (TextView) view.findViewById(R.id.diaoRuAccountName_tv);
        holder.diaoChuAccountName = (TextView) view.findViewById(R.id.diaoChuAccountName_tv);
        holder.amount = (TextView) view.findViewById(R.id.amount_tv);
        holder.timeLl = (LinearLayout) view.findViewById(R.id.time_ll);
        holder.time = (TextView) view.findViewById(R.id.time_tv);
        holder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        holder.left = (TextView) view.findViewById(R.id.fa_long_arrow_left);
        holder.right = (TextView) view.findViewById(R.id.fa_long_arrow_right);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With dates [x, y, y, z], the header is visible at 0, 1 and 3 and GONE at 2, where the
        // date equals position 1.
        if (position == 0) {
            holder.jiantou.setTypeface(typeface);
            holder.left.setTypeface(typeface);
            holder.right.setTypeface(typeface);
            BusinessDataModel businessDataModel = dataSource.get(position);
            holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
            holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
            holder.amount.setText(businessDataModel.getAmount());
            holder.time.setText(businessDataModel.getDate());

            // All four views get an explicit visibility in each branch because recycled holders
            // carry state from their previous item.
            holder.jiantou.setVisibility(View.VISIBLE);
            holder.left.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
            holder.timeLl.setVisibility(View.VISIBLE);
        } else {
            // position - 1 is valid here because position 0 is handled above. The current item's
            // getDate result must not be null, since equals is called on it.
            if (dataSource.get(position).getDate().equals(dataSource.get(position - 1).getDate())) {
                holder.jiantou.setTypeface(typeface);
                holder.left.setTypeface(typeface);
                holder.right.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
                holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());

                holder.jiantou.setVisibility(View.VISIBLE);
                holder.left.setVisibility(View.VISIBLE);
                holder.right.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.GONE);
            } else {
                holder.jiantou.setTypeface(typeface);
                holder.left.setTypeface(typeface);
                holder.right.setTypeface(typeface);
                BusinessDataModel businessDataModel = dataSource.get(position);
                holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
                holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
                holder.amount.setText(businessDataModel.getAmount());
                holder.time.setText(businessDataModel.getDate());

                holder.jiantou.setVisibility(View.VISIBLE);
                holder.left.setVisibility(View.VISIBLE);
                holder.right.setVisibility(View.VISIBLE);
                holder.timeLl.setVisibility(View.VISIBLE);
            }

        }

        // 增加点击事件的处理
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is taken when the click happens, so it reflects where the
                    // row currently sits even if items moved after the bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so the binds above, which index dataSource directly, are
        // never reached.
        return dataSource.size();
    }
}
