/*
 * Binds a list of BusinessDataModel transfer records to RecyclerView rows showing two account
 * names, an amount and a date. onCreateViewHolder inflates each row and caches its views, and the
 * ViewHolder constructor loads the fontawesome-webfont.ttf asset into the adapter's shared
 * typeface field. onBindViewHolder applies that typeface to the three arrow TextViews. It shows
 * the date header only for the first item and for any item whose date differs from the item
 * before, so same-date items group only when they are adjacent. A click hands the row's current
 * layout position to the listener given to setOnItemClickListener.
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
import com.eltatro.lczydl.fads_app.view.TransferOfFundsLayout;

import java.util.ArrayList;
import java.util.List;

public class BusinessDataTransferOfListAdapter extends RecyclerView.Adapter<BusinessDataTransferOfListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Every row shares this field. It is null until the first ViewHolder is built, and each later
     * ViewHolder constructor overwrites it with a newly loaded font, so a value assigned from
     * outside lasts only until the next row is created.
     */
    public Typeface typeface = null;

    public BusinessDataTransferOfListAdapter(Context context, List<BusinessDataModel> dataSource) {
        this.context = context;
        // The caller's list is held by reference and replaces the empty ArrayList from the field
        // initializer. Edits to it appear once the RecyclerView is notified, and a null list makes
        // getItemCount throw.
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * onClick reads this field when the row is clicked, not when it is bound. Rows bound while it
     * was null get no click handler until they are rebound.
     */
    private TransferOfFundsLayout.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(TransferOfFundsLayout.OnItemClickListener onItemClickListener) {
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
            // This runs once per created holder, not per bind. A holder is always constructed
            // before it is bound, so the typeface is set before onBindViewHolder reads it.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_data_transfer_list_item, parent, false);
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
        // Header rule, worked through for dates [d1, d1, d2]: the header shows at 0, is GONE at 1
        // because it matches position 0, and shows again at 2.
        if (position == 0) {
            holder.jiantou.setTypeface(typeface);
            holder.left.setTypeface(typeface);
            holder.right.setTypeface(typeface);
            BusinessDataModel businessDataModel = dataSource.get(position);
            holder.diaoRuAccountName.setText(businessDataModel.getDiaoRuAccountName());
            holder.diaoChuAccountName.setText(businessDataModel.getDiaoChuAccountName());
            holder.amount.setText(businessDataModel.getAmount());
            holder.time.setText(businessDataModel.getDate());

            // Visibility is set again on every bind because a recycled holder keeps whatever an
            // earlier bind left, such as a header hidden for another row.
            holder.jiantou.setVisibility(View.VISIBLE);
            holder.left.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
            holder.timeLl.setVisibility(View.VISIBLE);
        } else {
            // Only the item directly before is compared. equals is called on the current item's
            // date, so that date must be non-null past position 0.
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
                    // The position is read at click time rather than taken from the bind argument,
                    // so the reported index follows moves made after binding.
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
