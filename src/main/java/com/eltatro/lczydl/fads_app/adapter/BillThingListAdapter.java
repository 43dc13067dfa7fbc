/*
 * Lists project entries for a single choice, showing each entry's project class name and a check
 * glyph on the row whose position equals selectedPosition. The check glyph uses a font that each
 * ViewHolder loads from assets into the shared typeface field. Clicks go to the activity's
 * listener with the row's layout position read at click time. Changing the selection does not
 * redraw rows by itself.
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
import com.eltatro.lczydl.fads_app.activity.analysis.AnalysisBillThingActivity;
import com.eltatro.lczydl.fads_app.model.ProjectModel;

import java.util.ArrayList;
import java.util.List;

public class BillThingListAdapter extends RecyclerView.Adapter<BillThingListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<ProjectModel> dataSource = new ArrayList<ProjectModel>();
    public Typeface typeface = null;
    /**
     * Starts at 0, so the first row is checked until it is changed. setSelectedPosition does not
     * refresh the list, so a notify call must follow for the check to move.
     */
    private int selectedPosition = 0;//选中的位置
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private AnalysisBillThingActivity meAnalysisBillThingActivity;
    public void setBillThingActivity(AnalysisBillThingActivity billThingActivity) {
        this.meAnalysisBillThingActivity = billThingActivity;
    }

    private AnalysisBillThingActivity.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AnalysisBillThingActivity.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public BillThingListAdapter(Context context, List<ProjectModel> dataSource) {
        super();
        this.context   = context;
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BillThingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_code_item,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.name = (TextView) view.findViewById(R.id.name_tv);
        viewHolder.duihao = (TextView) view.findViewById(R.id.duihao);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener is attached only if one was set before this bind. getLayoutPosition is read
        // on click, so the reported position matches the row's current place.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // The check glyph renders through the asset font loaded by the holder constructor.
        holder.duihao.setTypeface(typeface);
        ProjectModel projectModel = dataSource.get(position);
        // Both branches set visibility because a recycled holder may still show the check from
        // another position.
        if(selectedPosition == position){
            holder.duihao.setVisibility(View.VISIBLE);
            holder.itemView.isEnabled();
        }else{
            holder.duihao.setVisibility(View.GONE);
        }
        // When the entry is null, the name view keeps the text from whatever position the holder
        // showed last.
        if(projectModel != null) {
            holder.name.setText(projectModel.getProjectClassName());
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView duihao;
        public ViewHolder(View itemView) {
            super(itemView);
            // Every new holder reloads the font from assets into the adapter's shared typeface
            // field.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

}
