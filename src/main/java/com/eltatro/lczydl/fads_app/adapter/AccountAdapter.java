/*
 * Shows a list of accounts, one row each with the account name, a progress bar filled from the
 * account's percentage ratio and labelled with its money, and the ratio text itself.
 * onCreateViewHolder inflates the row and looks up its three views once per holder, so
 * onBindViewHolder only refills them from the model at the bound position. The list passed to the
 * constructor is the one read by getItemCount and by binding.
 */
package com.eltatro.lczydl.fads_app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.model.AccountModel;
import com.eltatro.lczydl.fads_app.view.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {

    private List<AccountModel> dataSource = new ArrayList<AccountModel>();
    private Context context;
    private LayoutInflater layoutInflater;

    public AccountAdapter(Context context, List<AccountModel> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.accountName = (TextView) v.findViewById(R.id.accountName_tv);
        vh.cash = (CustomProgressBar) v.findViewById(R.id.cash_pg);
        vh.ratio = (TextView) v.findViewById(R.id.ratio_tv);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountModel accountModel = dataSource.get(position);
        holder.accountName.setText(accountModel.getAccountName());
        // The ratio is expected as a number with an optional percent sign, such as "12.6%";
        // anything else makes parseDouble throw NumberFormatException.
        String ratioText = accountModel.getRatio().replace("%","");//替换掉%号
        double ratio = Double.parseDouble(ratioText);
        // Adding 0.5 before the int cast rounds non-negative values half up: 12.6 becomes 13.1 and
        // then 13, while 12.4 becomes 12.9 and then 12.
        int progress = (int)(ratio + 0.5);//四舍五入保留整数
        holder.cash.setCurProgress(progress);
        holder.cash.setProgressDesc(accountModel.getAccountMoney());
        holder.ratio.setText(accountModel.getRatio());

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView accountName;
        public CustomProgressBar cash;
        public TextView ratio;

        public ViewHolder(View v) {
            super(v);
        }
    }

}
