/*
 * Shows a list of articles as rows, each holding the article title and an icon glyph, and passes
 * row taps to a listener that the activity supplies. The activity hands over its list and, if it
 * wants taps, a listener. The RecyclerView then calls onCreateViewHolder, whose holder constructor
 * loads the icon font into the shared typeface field. Next it calls onBindViewHolder, which
 * applies that font and sets the title. A holder is always created before it is bound, so typeface
 * is already set when any bind reads it.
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
import com.eltatro.lczydl.fads_app.activity.mine.MinIndustryInformationActivity;
import com.eltatro.lczydl.fads_app.model.ArticleModel;

import java.util.ArrayList;
import java.util.List;

public class IndustryInformationListAdapter extends RecyclerView.Adapter<IndustryInformationListAdapter.ViewHolder> {
    /**
     * Starts null and is filled by each ViewHolder constructor from the app's font asset;
     * onBindViewHolder reads it for the icon view.
     */
    public Typeface typeface = null;
    private List<ArticleModel> dataSource = new ArrayList<ArticleModel>();
    private Context context;
    private LayoutInflater layoutInflater;
    private MinIndustryInformationActivity.OnItemClickListener mOnItemClickListener;
    // get data source
    public IndustryInformationListAdapter(Context context, List<ArticleModel> dataSource) {
        this.context = context;
        // Keeps a reference to the caller's own list, so later changes to it show up after the
        // caller notifies the adapter.
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(MinIndustryInformationActivity.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public IndustryInformationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_list_item, parent, false);
        IndustryInformationListAdapter.ViewHolder vh = new IndustryInformationListAdapter.ViewHolder(v);
        vh.account = (TextView) v.findViewById(R.id.account_tv);
        vh.jiantou = (TextView) v.findViewById(R.id.jiantou);
        return vh;
    }

    @Override
    public void onBindViewHolder(final IndustryInformationListAdapter.ViewHolder holder, final int position) {
        //设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than capturing the bound one, so a tap
                    // reports the row's current place after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        //设置字体
        holder.jiantou.setTypeface(typeface);
        ArticleModel articleModel = dataSource.get(position);
        holder.account.setText(articleModel.getTitle());
        holder.jiantou.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView account;
        public TextView jiantou;

        public ViewHolder(View itemView) {
            super(itemView);
            // ViewHolder is an inner class, so this writes the outer adapter's field, and each new
            // holder loads the same asset again.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }
}
