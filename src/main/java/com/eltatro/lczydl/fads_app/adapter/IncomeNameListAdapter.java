/*
 * Shows AccountModel names in a RecyclerView as a list where one row can be marked as chosen. The
 * mark is the incomeHook text view, drawn in a font loaded from the app assets. The row whose
 * position equals selectedPosition shows the mark; the stored position changes through
 * setSelectedPosition. Clicks pass the row's current position to the listener from
 * setOnItemClickListener. A new choice only appears once the rows are bound again.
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
import com.eltatro.lczydl.fads_app.activity.income.IncomeNameActivity;
import com.eltatro.lczydl.fads_app.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

public class IncomeNameListAdapter extends RecyclerView.Adapter<IncomeNameListAdapter.ViewHolder> {
    private List<AccountModel> dataSource = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private IncomeNameActivity.OnItemClickListener mOnItemClickListener;
    private Context context;
    private IncomeNameActivity meIncomeNameActivity;

    public Typeface typeface = null;

    /**
     * -1 matches no position, so no row is marked until setSelectedPosition stores one.
     */
    private int selectedPosition = -1;

    public IncomeNameListAdapter(Context context, List<AccountModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 收款人界面
     *
     * @param incomeNameActivity
     */
    public void setIncomeNameActivity(IncomeNameActivity incomeNameActivity) {
        meIncomeNameActivity = incomeNameActivity;
    }

    /**
     * 设置条目点击事件
     *
     * @param onClickListener
     */
    public void setOnItemClickListener(IncomeNameActivity.OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    /**
     * 设置选择项
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only records the index and leaves rows already bound unchanged until they are rebound.
        // Negative or too-large values mark no row.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_income_name_item, parent, false);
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
                    // The position is taken at click time, not from the bind, so moved rows report
                    // their present place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // The font field was filled by the ViewHolder constructor, which always precedes the first
        // bind of a holder.
        holder.incomeHook.setTypeface(typeface);
        final AccountModel accountVoModel = dataSource.get(position);
        // Visibility is set in both branches because holders are reused. Example: if
        // selectedPosition is 3, a holder moved from row 3 to row 7 has its mark hidden here.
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
            // Constructing a holder reloads the font from assets and replaces the shared field, so
            // every row uses the newest copy.
            IncomeNameListAdapter.this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            // title is found here, whereas name and incomeHook are filled in by onCreateViewHolder
            // after construction.
            title = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
