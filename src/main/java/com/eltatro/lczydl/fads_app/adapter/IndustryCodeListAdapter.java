/*
 * Shows IndustryAverageModel industry names as a single-choice list in a RecyclerView. The chosen
 * row is marked by showing its duihao text view, drawn in a font loaded from the app assets.
 * During binding, each row's position is compared with selectedPosition, which setSelectedPosition
 * changes. Clicks go to the listener from setOnItemClickListener along with the row's current
 * position. The mark moves only after a new position is stored and the rows are bound again.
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
import com.eltatro.lczydl.fads_app.activity.mine.MinIndustryCodeActivity;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;

import java.util.ArrayList;
import java.util.List;

public class IndustryCodeListAdapter extends RecyclerView.Adapter<IndustryCodeListAdapter.ViewHolder> {
    private List<IndustryAverageModel> dataSource = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private MinIndustryCodeActivity.OnItemClickListener mOnItemClickListener;
    private Context context;
    private MinIndustryCodeActivity meMinIndustryCodeActivity;
    public Typeface typeface = null;
    /**
     * Starts at 0, so the first row is marked before any choice is made.
     */
    private int selectedPosition = 0;

    public IndustryCodeListAdapter(Context context, List<IndustryAverageModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 业态码界面
     *
     * @param minIndustryCodeActivity
     */
    public void setMinIndustryCodeActivity(MinIndustryCodeActivity minIndustryCodeActivity) {
        meMinIndustryCodeActivity = minIndustryCodeActivity;
    }

    /**
     * 设置条目点击事件
     *
     * @param onClickListener
     */
    public void setOnItemClickListener(MinIndustryCodeActivity.OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    /**
     * 设置选择项
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows already bound keep their mark until rebound. A value such as
        // -1 or one past the end marks no row.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_industry_code_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.name = (TextView) view.findViewById(R.id.name_tv);
        viewHolder.duihao = (TextView) view.findViewById(R.id.duihao);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the position at click time, so a row that moved after binding reports
                    // where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // The font is already loaded, since the ViewHolder constructor runs before any holder is
        // bound.
        holder.duihao.setTypeface(typeface);
        final IndustryAverageModel industryAverageModel = dataSource.get(position);
        // Both branches set visibility because holders are recycled. For example, with
        // selectedPosition 0, a holder reused from row 0 for row 9 has its duihao hidden here.
        if (selectedPosition == position) {
            holder.duihao.setVisibility(View.VISIBLE);
            holder.itemView.isEnabled();
        } else {
            holder.duihao.setVisibility(View.GONE);
        }
        // A null element still gets a mark if it is selected, but its name keeps the text from the
        // holder's earlier use.
        if(industryAverageModel != null){
            holder.name.setText(industryAverageModel.getIndustryName());
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, duihao;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every new holder reloads the font from assets and replaces the adapter-wide typeface
            // applied to duihao.
            IndustryCodeListAdapter.this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }
}
