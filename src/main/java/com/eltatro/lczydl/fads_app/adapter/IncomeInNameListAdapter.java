/*
 * Shows AccountModel names as a single-choice list in a RecyclerView. The chosen row is marked by
 * showing its incomeHook text view, drawn in a font from the app assets. onBindViewHolder compares
 * each row's position with selectedPosition, which is set by setSelectedPosition. Clicks report
 * the row's current position to the listener from setOnItemClickListener. The mark moves only
 * after a new position is stored and the rows are rebound.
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
import com.eltatro.lczydl.fads_app.activity.income.IncomeInNameActivity;
import com.eltatro.lczydl.fads_app.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

public class IncomeInNameListAdapter extends RecyclerView.Adapter<IncomeInNameListAdapter.ViewHolder> {
    private List<AccountModel> dataSource = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private IncomeInNameActivity.OnItemClickListener mOnItemClickListener;
    private Context context;
    private IncomeInNameActivity meIncomeInNameActivity;

    public Typeface typeface = null;

    /**
     * Starts at -1, which matches no position, so no row shows incomeHook until a selection is
     * stored.
     */
    private int selectedPosition = -1;

    public IncomeInNameListAdapter(Context context, List<AccountModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 收款人界面
     *
     * @param incomeInNameActivity
     */
    public void setIncomeInNameActivity(IncomeInNameActivity incomeInNameActivity) {
        meIncomeInNameActivity = incomeInNameActivity;
    }

    /**
     * 设置条目点击事件
     *
     * @param onClickListener
     */
    public void setOnItemClickListener(IncomeInNameActivity.OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    /**
     * 设置选择项
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows already drawn keep their old mark until rebound. Any value
        // outside the list range leaves every row unmarked.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_income_in_name_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.name = (TextView) view.findViewById(R.id.name_tv);
        viewHolder.incomeHook = (TextView) view.findViewById(R.id.income_hook_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, so a row shifted after binding reports
                    // where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // typeface is non-null here because the ViewHolder constructor loaded it before any bind.
        holder.incomeHook.setTypeface(typeface);
        final AccountModel accountVoModel = dataSource.get(position);
        // Each branch sets visibility because a recycled holder may come from the marked row. For
        // example, with selectedPosition 0 and five rows, only the first shows incomeHook and the
        // other four hide it.
        if (selectedPosition == position) {
            holder.incomeHook.setVisibility(View.VISIBLE);
            holder.itemView.isEnabled();
        } else {
            holder.incomeHook.setVisibility(View.GONE);
        }
        // A null element throws at getAccountName.
        holder.name.setText(accountVoModel.getAccountName());
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, incomeHook, title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every new holder reloads the font from assets and overwrites the adapter-wide field
            // used in onBindViewHolder.
            IncomeInNameListAdapter.this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            // title is looked up here, while name and incomeHook are assigned in
            // onCreateViewHolder after this constructor returns.
            title = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
