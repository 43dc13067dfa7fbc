/*
 * Lists account names as tappable rows, each with an arrow label drawn in an icon font loaded from
 * the app's assets. Taps go to a listener that the hosting screen registers through
 * setOnItemClickListener. The listener receives the row view and its position at the moment of the
 * tap.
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
import com.eltatro.lczydl.fads_app.activity.mine.MinAccountManagementActivity;
import com.eltatro.lczydl.fads_app.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

    private List<AccountModel> dataSource = new ArrayList<AccountModel>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Shared by all rows: each new ViewHolder replaces it with a freshly loaded font, and binding
     * applies whichever one is current.
     */
    public Typeface typeface = null;
    //OnitemClick需要的变量
    private MinAccountManagementActivity.OnItemClickListener mOnItemClickListener;//声明接口


    public AccountListAdapter(Context context, List<AccountModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Rows bound before this call get no click handler, since the handler is only attached during
     * binding.
     */
    public void setOnItemClickListener(MinAccountManagementActivity.OnItemClickListener mOnItemClickListener){

        this.mOnItemClickListener = mOnItemClickListener;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_list_item, parent, false);
        AccountListAdapter.ViewHolder vh = new AccountListAdapter.ViewHolder(v);
        vh.account = (TextView) v.findViewById(R.id.account_tv);
        vh.jiantou = (TextView) v.findViewById(R.id.jiantou);


        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows items that moved after the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                }
            });
        }

        holder.jiantou.setTypeface(typeface);
        AccountModel accountModel = dataSource.get(position);
        holder.account.setText(accountModel.getAccountName());
        // Made visible on every bind, whatever state the recycled row had.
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
            // Loads the font from assets through the adapter's context each time a holder is
            // created.
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
    }



}
