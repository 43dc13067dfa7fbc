/*
 * Feeds a RecyclerView with a month-by-month profit table that has a header slot and a summary row
 * before the months. Position 0 is kept for the header view. Position 1 scans every month in
 * profitList for the highest and lowest gross and net profit and writes four coloured sentences
 * into the row's value fields. Each later position shows one month's figures. getItemCount adds
 * two to the list size for the fixed rows, and onBindViewHolder and getRealPosition subtract two
 * to reach list indexes; setDataSourced swaps the list without notifying, so a refresh must follow
 * it.
 */
package com.eltatro.lczydl.fads_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.model.IndexDataModel;

import java.util.ArrayList;
import java.util.List;

public class AnalysisProfitListAdapter extends RecyclerView.Adapter<AnalysisProfitListAdapter.ViewHolder> {
    //Type
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    /**
     * Every position except 0 uses this type and the inflated row layout; position 0 uses it too
     * while no header view is set.
     */
    private static final int TYPE_NORMAL = 1;
    public int flag = 0;

    /**
     * Set through setHeaderView. While it is null, getItemViewType never reports a header, so
     * position 0 gets an ordinary inflated row that onBindViewHolder leaves unbound.
     */
    private View mHeaderView;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Each row at adapter position p shows profitList.get(p - 2), so the list and the positions
     * must stay in step.
     */
    private List<IndexDataModel> profitList = new ArrayList<IndexDataModel>();
    private List<String> xDataList = new ArrayList<String>();
    public void setDataSourced(List<IndexDataModel> profitList){
        this.profitList = profitList;
    }
    public void setxDataList(List<String> xDataList){
        this.xDataList = xDataList;
    }
    public AnalysisProfitListAdapter(Context context, List<IndexDataModel> profitList) {
        super();
        this.context   = context;
        this.profitList = profitList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public AnalysisProfitListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Both conditions are checked, so a null header view is never wrapped in a holder.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            holder = new ViewHolder(mHeaderView);
        }else{
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_analysis_profit,parent, false);
            holder = new ViewHolder(layout);
        }
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;//月份
        public TextView grossProfit;//毛利
        public TextView grossProfitTv;
        public TextView netProfit;
        public TextView netProfitTv;
        public TextView incomeProfit; //本期收入
        public TextView incomeProfitTv;
        public TextView expenditureProfit;
        public TextView expenditureProfitTv;
        public View blank;

        /**
         * The header view is wrapped by this same holder, so any field whose id the header lacks
         * stays null, because findViewById returns null for ids it doesn't find.
         */
        public ViewHolder(View itemLayout) {
            super(itemLayout);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            grossProfit = (TextView) itemView.findViewById(R.id.gross_profit_money_tv);
            grossProfitTv = (TextView) itemView.findViewById(R.id.gross_profit_tv);
            netProfit = (TextView) itemView.findViewById(R.id.net_profit_money_tv);
            netProfitTv = (TextView) itemView.findViewById(R.id.net_profit_tv);
            incomeProfit = (TextView) itemView.findViewById(R.id.income_money_tv);
            incomeProfitTv = (TextView) itemView.findViewById(R.id.income_tv);
            expenditureProfit = (TextView) itemView.findViewById(R.id.expenditure_money_tv);
            expenditureProfitTv = (TextView) itemView.findViewById(R.id.expenditure_tv);
            blank = itemView.findViewById(R.id.blank_vi);
        }
    }

    /**
     * Maps a holder to its list index. With a header set, layout position 5 gives index 3; without
     * one, the layout position is returned unchanged.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 2;
    }


    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(AnalysisProfitListAdapter.ViewHolder holder, int position) {
        // Position 0 is the header slot and is never bound.
        if(position != 0){
            // Position 1 is the summary row. When the list is empty nothing is set on it, so it
            // keeps whatever the layout or an earlier binding of the recycled holder left.
            if(position == 1){
                //分析结果
                if(profitList.size() > 0){
                    // The spacer belongs only to the first month row, so the summary hides it.
                    holder.blank.setVisibility(View.GONE);
                    // Each extreme and its month start from the first month shown.
                    Double grossProfitMax = Double.valueOf(profitList.get(0).getGrossProfit().replace(",","")),grossProfitMin = grossProfitMax,netProfitMax = Double.valueOf(profitList.get(0).getNerPofit().replace(",","")),netProfitMin = netProfitMax;
                    String grossProfitMonthMax = profitList.get(0).getMonthName(),grossProfitMonthMin = grossProfitMonthMax,netProfitMonthMax = grossProfitMonthMax,netProfitMonthMin = grossProfitMonthMax;
                    // Each value is parsed after its commas are removed, so "1,250.5" becomes
                    // 1250.5. A value that still isn't numeric makes Double.valueOf throw
                    // NumberFormatException. The maximum uses <= and the minimum uses >=, so ties
                    // go to the later month: if months 1 and 3 both top out at 800, month 3 is
                    // reported.
                    for(int i = 0 ; i < profitList.size() ; i++){
                        if(grossProfitMax <= Double.valueOf(profitList.get(i).getGrossProfit().replace(",",""))){
                            grossProfitMax = Double.valueOf(profitList.get(i).getGrossProfit().replace(",",""));
                            grossProfitMonthMax = profitList.get(i).getMonthName();
                        }
                        if(grossProfitMin >= Double.valueOf(profitList.get(i).getGrossProfit().replace(",",""))){
                            grossProfitMin = Double.valueOf(profitList.get(i).getGrossProfit().replace(",",""));
                            grossProfitMonthMin = profitList.get(i).getMonthName();
                        }
                        if(netProfitMax <= Double.valueOf(profitList.get(i).getNerPofit().replace(",",""))){
                            netProfitMax = Double.valueOf(profitList.get(i).getNerPofit().replace(",",""));
                            netProfitMonthMax = profitList.get(i).getMonthName();
                        }
                        if(netProfitMin >= Double.valueOf(profitList.get(i).getNerPofit().replace(",",""))){
                            netProfitMin = Double.valueOf(profitList.get(i).getNerPofit().replace(",",""));
                            netProfitMonthMin = profitList.get(i).getMonthName();
                        }
                    }
                    // The value is written with Double's toString, so 1250 appears as "1250.0",
                    // and that text length sets the end of the red span below.
                    String grossProfitMinInfo = "在" + grossProfitMonthMin + "月，毛利相对于其他月份的毛利已经下降达到本时间段的最低点"+ grossProfitMin +"元，";
                    String grossProfitMaxInfo = "在" + grossProfitMonthMax + "月，毛利相对于其他月份的毛利已经下降达到本时间段的最高点"+ grossProfitMax +"元，";
                    String netProfitMinInfo = "在" + netProfitMonthMin + "月，纯利相对于其他月份的毛利已经下降达到本时间段的最低点"+ netProfitMin +"元，";
                    String netProfitMaxInfo = "在" + netProfitMonthMax + "月，纯利相对于其他月份的毛利已经下降达到本时间段的最高点"+ netProfitMax +"元，";

                    SpannableStringBuilder gmMinSpanString = new SpannableStringBuilder(grossProfitMinInfo);
                    // Green covers the month name, which starts at index 1 after the single
                    // leading character; for month "12" the span is [1, 3).
                    gmMinSpanString.setSpan(new ForegroundColorSpan(Color.GREEN),1, grossProfitMonthMin.length() + 1 ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The value starts at the month length plus 29: one leading character, the
                    // month, then 28 fixed characters. For month "12" and a minimum of 1250.5 the
                    // red span is [31, 37). The offsets hold only while the sentence keeps that
                    // fixed length.
                    gmMinSpanString.setSpan(new ForegroundColorSpan(Color.RED),grossProfitMonthMin.length() + 29, grossProfitMonthMin.length() + 29 + String.valueOf(grossProfitMin).length() ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    // The other three sentences have the same 28-character middle, so the same +1
                    // and +29 offsets apply to them.
                    SpannableStringBuilder gmMaxSpanString = new SpannableStringBuilder(grossProfitMaxInfo);
                    gmMaxSpanString.setSpan(new ForegroundColorSpan(Color.GREEN),1, grossProfitMonthMax.length() + 1 ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    gmMaxSpanString.setSpan(new ForegroundColorSpan(Color.RED),grossProfitMonthMax.length() + 29, grossProfitMonthMax.length() + 29 + String.valueOf(grossProfitMax).length() ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    SpannableStringBuilder npMinSpanString = new SpannableStringBuilder(netProfitMinInfo);
                    npMinSpanString.setSpan(new ForegroundColorSpan(Color.GREEN),1, netProfitMonthMin.length() + 1 ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    npMinSpanString.setSpan(new ForegroundColorSpan(Color.RED),netProfitMonthMin.length() + 29, netProfitMonthMin.length() + 29 + String.valueOf(netProfitMin).length() ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    SpannableStringBuilder npMaxSpanString = new SpannableStringBuilder(netProfitMaxInfo);
                    npMaxSpanString.setSpan(new ForegroundColorSpan(Color.GREEN),1, netProfitMonthMax.length() + 1 ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    npMaxSpanString.setSpan(new ForegroundColorSpan(Color.RED),netProfitMonthMax.length() + 29, netProfitMonthMax.length() + 29 + String.valueOf(netProfitMax).length() ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);



                    // The summary reuses the month-row layout. The month field is hidden, the four
                    // value fields carry gross minimum, gross maximum, net minimum and net maximum
                    // in that order, and their labels are hidden.
                    holder.time.setVisibility(View.GONE);
                    holder.grossProfit.setText(gmMinSpanString);
                    holder.netProfit.setText(gmMaxSpanString);
                    holder.incomeProfit.setText(npMinSpanString);
                    holder.expenditureProfit.setText(npMaxSpanString);

                    holder.grossProfitTv.setVisibility(View.GONE);
                    holder.netProfitTv.setVisibility(View.GONE);
                    holder.incomeProfitTv.setVisibility(View.GONE);
                    holder.expenditureProfitTv.setVisibility(View.GONE);
                }
            }else{
                // Only the first month row (position 2) shows the spacer. Both branches set it
                // because holders are recycled between positions.
                if(position == 2){
                    holder.blank.setVisibility(View.VISIBLE);
                }else{
                    holder.blank.setVisibility(View.GONE);
                }
                IndexDataModel model = profitList.get(position - 2);
                // The month and labels are made visible again because a holder last bound as the
                // summary row had them hidden.
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(model.getMonthName());
                holder.grossProfit.setText(model.getGrossProfit());
                holder.netProfit.setText(model.getNerPofit());
                holder.incomeProfit.setText(model.getIncome());
                holder.expenditureProfit.setText(model.getPay());

                holder.grossProfitTv.setVisibility(View.VISIBLE);
                holder.netProfitTv.setVisibility(View.VISIBLE);
                holder.incomeProfitTv.setVisibility(View.VISIBLE);
                holder.expenditureProfitTv.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The header slot and the summary row are always counted, so an empty list still yields 2
        // items.
        return profitList.size()+2;
    }

    /************************** Header *****************************/
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * getItemCount already counts the header, so setting it changes the rows and inserts none.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

}
