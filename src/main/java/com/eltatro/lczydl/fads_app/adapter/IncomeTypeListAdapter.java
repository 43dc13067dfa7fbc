/*
 * Shows ProjectVoModel.ListProjectBean items in a RecyclerView, where elements flagged by isTitle
 * are shown as headers and the rest as selectable names. The row whose position equals
 * selectedPosition, set through setSelectedPosition, shows the incomeHook text view, drawn in a
 * font loaded from the app assets. onBindViewHolder switches each row between its title and name
 * views. Clicks pass the row's current position to the listener from setOnItemClickListener. A
 * changed selection shows only after the rows are rebound.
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
import com.eltatro.lczydl.fads_app.activity.income.IncomeTypeActivity;
import com.eltatro.lczydl.fads_app.model.ProjectVoModel;

import java.util.ArrayList;
import java.util.List;

public class IncomeTypeListAdapter extends RecyclerView.Adapter<IncomeTypeListAdapter.ViewHolder> {
    private List<ProjectVoModel.ListProjectBean> dataSource = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private IncomeTypeActivity.OnItemClickListener mOnItemClickListener;
    private Context context;
    private IncomeTypeActivity meIncomeTypeActivity;

    public Typeface typeface = null;

    /**
     * -1 matches no position, so no row shows incomeHook until a selection is stored.
     */
    private int selectedPosition = -1;

    public IncomeTypeListAdapter(Context context, List<ProjectVoModel.ListProjectBean> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 收款类型界面
     *
     * @param incomeTypeActivity
     */
    public void setIncomeTypeActivity(IncomeTypeActivity incomeTypeActivity) {
        meIncomeTypeActivity = incomeTypeActivity;
    }

    /**
     * 设置条目点击事件
     *
     * @param onClickListener
     */
    public void setOnItemClickListener(IncomeTypeActivity.OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    /**
     * 设置选择项
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index, so rows already on screen keep their mark until rebound.
        // Out-of-range values mark nothing.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_income_type_item, parent, false);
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
                    // Reads the position when clicked, so a row moved after binding reports its
                    // current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // typeface was loaded by the ViewHolder constructor, which runs before any bind.
        holder.incomeHook.setTypeface(typeface);
        final ProjectVoModel.ListProjectBean projectModel = dataSource.get(position);
        // Each branch sets visibility because a holder can be recycled from the marked row. This
        // check does not look at isTitle, so a header at selectedPosition also shows the mark.
        if (selectedPosition == position) {
            holder.incomeHook.setVisibility(View.VISIBLE);
            holder.itemView.isEnabled();
        } else {
            holder.incomeHook.setVisibility(View.GONE);
        }
        // A null element leaves the title, the name and their visibility as the holder had them
        // from an earlier use.
        if(projectModel != null){
            // Both views are set in each branch because a recycled holder may have served the
            // other kind of row. Example: a holder moving from a header to a plain item must hide
            // title and show name again.
            if(projectModel.isTitle()){
                holder.title.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.GONE);
                holder.title.setText(projectModel.getProjectName());
            }else{
                holder.title.setVisibility(View.GONE);
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(projectModel.getProjectName());
            }
        }

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, incomeHook, title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each new holder reloads the font from assets and overwrites the shared typeface used
            // in onBindViewHolder.
            IncomeTypeListAdapter.this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            // title is looked up here, while name and incomeHook are assigned by
            // onCreateViewHolder after this constructor returns.
            title = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
