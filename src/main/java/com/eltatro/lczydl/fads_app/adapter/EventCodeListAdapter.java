/*
 * Shows ProjectModel names as a single-choice list in a RecyclerView, marking the chosen row with
 * its duihao text view drawn in a font from the app assets. In onBindViewHolder, each row's
 * position is compared with selectedPosition, which is set through setSelectedPosition. Clicks go
 * to the listener from setOnItemClickListener along with the row's current position. The mark
 * moves only when a new position is stored and the rows are bound again.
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
import com.eltatro.lczydl.fads_app.activity.query.QueryEventCodeActivity;
import com.eltatro.lczydl.fads_app.model.ProjectModel;

import java.util.ArrayList;
import java.util.List;

public class EventCodeListAdapter extends RecyclerView.Adapter<EventCodeListAdapter.ViewHolder> {
    private List<ProjectModel> dataSource = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private QueryEventCodeActivity.OnItemClickListener mOnItemClickListener;
    private Context context;
    private QueryEventCodeActivity meQueryEventCodeActivity;
    public Typeface typeface = null;
    /**
     * Starts at 0, so the first row is marked before any choice is made.
     */
    private int selectedPosition = 0;

    public EventCodeListAdapter(Context context, List<ProjectModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 业态码界面
     *
     * @param queryEventCodeActivity
     */
    public void setQueryEventCodeActivity(QueryEventCodeActivity queryEventCodeActivity) {
        meQueryEventCodeActivity = queryEventCodeActivity;
    }

    /**
     * 设置条目点击事件
     *
     * @param onClickListener
     */
    public void setOnItemClickListener(QueryEventCodeActivity.OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    /**
     * 设置选择项
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index, so rows already on screen keep their old mark until they are
        // rebound. A value outside 0 to getItemCount() - 1, such as -1, leaves every row unmarked.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_code_item, parent, false);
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
                    // Uses the position at click time, so a row that has shifted since it was
                    // bound reports its present place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // typeface is already loaded here, since the ViewHolder constructor runs before any bind.
        holder.duihao.setTypeface(typeface);
        final ProjectModel projectModel = dataSource.get(position);
        // Both branches set visibility because holders are recycled: without the GONE branch, a
        // holder reused from the selected row would keep its mark. For example, with
        // selectedPosition 2, only the row at position 2 shows duihao.
        if (selectedPosition == position) {
            holder.duihao.setVisibility(View.VISIBLE);
            holder.itemView.isEnabled();
        } else {
            holder.duihao.setVisibility(View.GONE);
        }
        // For a null element the row is still shown and marked, but its name keeps whatever text
        // the holder had from an earlier use.
        if (projectModel != null) {
            holder.name.setText(projectModel.getProjectName());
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
            // Every new holder reloads the font from assets and overwrites the shared typeface,
            // which onBindViewHolder then applies to duihao.
            EventCodeListAdapter.this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }
}
