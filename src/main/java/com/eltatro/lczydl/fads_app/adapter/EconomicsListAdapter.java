/*
 * Shows the titles of a list of ArticleModel items in a RecyclerView, one row per element of the
 * list given to the constructor. Each row also has a second text view, jiantou, drawn in a font
 * loaded from the app assets. onCreateViewHolder inflates a row and finds both text views, and the
 * ViewHolder constructor loads the font into the shared typeface field. onBindViewHolder then
 * fills the row and passes clicks to the listener given through setOnItemClickListener. The list
 * is held by reference, so changes made to it are read on the next bind.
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
import com.eltatro.lczydl.fads_app.activity.mine.MinEconomicPolicyDatabaseActivity;
import com.eltatro.lczydl.fads_app.model.ArticleModel;

import java.util.ArrayList;
import java.util.List;

public class EconomicsListAdapter extends RecyclerView.Adapter<EconomicsListAdapter.ViewHolder> {
    private List<ArticleModel> dataSource = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private MinEconomicPolicyDatabaseActivity.OnItemClickListener mOnItemClickListener;
    private Context context;
    public Typeface typeface = null;

    public EconomicsListAdapter(Context context, List<ArticleModel> dataSource) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, in place of the default empty list; a null
        // list makes getItemCount throw.
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * 设置条目点击事件
     *
     * @param onClickListener
     */
    public void setOnItemClickListener(MinEconomicPolicyDatabaseActivity.OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    @Override
    public EconomicsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_list_item, parent, false);
        EconomicsListAdapter.ViewHolder viewHolder = new EconomicsListAdapter.ViewHolder(view);
        viewHolder.account = (TextView) view.findViewById(R.id.account_tv);
        viewHolder.jiantou = (TextView) view.findViewById(R.id.jiantou);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final EconomicsListAdapter.ViewHolder holder, final int position) {
        // Rows get a click handler only if a listener was set when they were bound. Rows bound
        // before setOnItemClickListener stay without one until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position is read when the click happens rather than taken from the bind.
                    // A row that has moved since binding therefore reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);

                }
            });
        }

        // typeface is assigned in the ViewHolder constructor, which has run by the time any holder
        // is bound, so it already holds the loaded font here.
        holder.jiantou.setTypeface(typeface);
        // A null element in the list throws at getTitle.
        final ArticleModel articleModel = dataSource.get(position);

        holder.account.setText(articleModel.getTitle());
        holder.jiantou.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView account, jiantou;

        public ViewHolder(View itemView) {

            super(itemView);

            // Each new holder reloads the font from assets and overwrites the adapter-wide field.
            // Every bound row then uses the most recently loaded copy.
            EconomicsListAdapter.this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }
}
