/*
 * Lists industry names as rows, marks one chosen row with an icon glyph, and reports taps to a
 * listener supplied by the analysis activity. The adapter keeps the caller's list, the index of
 * the selected row and the listener. Holders made in onCreateViewHolder load the icon font into
 * the shared typeface field through their constructors. onBindViewHolder then applies that font
 * and shows the mark only on the row whose position equals the stored index.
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
import com.eltatro.lczydl.fads_app.activity.analysis.AnalysisIndustryActivity;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;

import java.util.ArrayList;
import java.util.List;

public class IndustryListAdapter extends RecyclerView.Adapter<IndustryListAdapter.ViewHolder> {
    public Typeface typeface = null;
    private AnalysisIndustryActivity meAnalysisIndustryActivity;
    private List<IndustryAverageModel> dataSource = new ArrayList<IndustryAverageModel>();

    /**
     * Only stores the index and does not notify the adapter, so the mark moves when rows are next
     * bound, for example after the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Defaults to 0, so the first row shows the mark before any selection is made.
     */
    private int selectedPosition = 0;
    private AnalysisIndustryActivity.OnItemClickListener mOnItemClickListener;
    private Context context;
    private LayoutInflater layoutInflater;

    // get data source
    public IndustryListAdapter(Context context, List<IndustryAverageModel> dataSource) {
        this.context = context;
        // The caller's list is kept by reference rather than copied into the initial empty list.
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setAnalysisIndustryActivity(AnalysisIndustryActivity meAnalysisIndustryActivity) {
        this.meAnalysisIndustryActivity = meAnalysisIndustryActivity;
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(AnalysisIndustryActivity.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public IndustryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_code_item, parent, false);
        IndustryListAdapter.ViewHolder vh = new IndustryListAdapter.ViewHolder(v);
        vh.name = (TextView) v.findViewById(R.id.name_tv);
        vh.duihao = (TextView) v.findViewById(R.id.duihao);
        return vh;
    }

    @Override
    public void onBindViewHolder(final IndustryListAdapter.ViewHolder holder, final int position) {
        //设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken at tap time, so the reported index follows the row's current place in
                    // the list.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        //设置字体
        holder.duihao.setTypeface(typeface);
        IndustryAverageModel industryAverageModel = dataSource.get(position);
        // 根据selectedPosition来设置对勾的显示
        if (selectedPosition == position) {
            holder.duihao.setVisibility(View.VISIBLE);
            if (holder.itemView.isEnabled()) {
            }
        }else{
            holder.duihao.setVisibility(View.GONE);
        }
        // A null entry skips the text update, and the holder keeps the name it showed before.
        if (industryAverageModel != null) {
            holder.name.setText(industryAverageModel.getIndustryName());
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView duihao;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // ViewHolder is an inner class, so this sets the adapter's own typeface, which
            // onBindViewHolder later applies to the mark.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }
}
