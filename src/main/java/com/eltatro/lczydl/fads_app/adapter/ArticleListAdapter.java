/*
 * Shows article titles, one row per ArticleModel. Each row has an arrow glyph drawn in a font
 * loaded from assets and an optional click listener that reports the row's current position.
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
import com.eltatro.lczydl.fads_app.activity.mine.MinPlatformBaseActivity;
import com.eltatro.lczydl.fads_app.model.ArticleModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<ArticleModel> dataSource = new ArrayList<ArticleModel>();
    private MinPlatformBaseActivity.OnItemClickListener mOnItemClickListener;
    /**
     * Set by each ViewHolder constructor from the font asset, so it is non-null once a holder
     * exists and binding can apply it.
     */
    public Typeface typeface = null;
    public ArticleListAdapter(Context context, List<ArticleModel> dataSource) {
        super();
        this.context   = context;
        this.dataSource = dataSource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(MinPlatformBaseActivity.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ArticleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_list_item,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The views are looked up here, after the holder is built, not in the holder's
        // constructor.
        viewHolder.account = (TextView) view.findViewById(R.id.account_tv);
        viewHolder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView account;
        public TextView jiantou;
        public ViewHolder(View itemView) {
            super(itemView);
            // The holder is an inner class so it can reach the adapter's context and typeface.
            // Each new holder reloads the font into the shared field.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener is attached only if one was set before this bind. The position is read at
        // click time, so a row that moved after binding reports where it is now.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // The arrow glyph needs the asset font to render as a symbol rather than as plain text.
        holder.jiantou.setTypeface(typeface);
        final ArticleModel articleModel = dataSource.get(position);
        holder.account.setText(articleModel.getTitle());
        holder.jiantou.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

}
