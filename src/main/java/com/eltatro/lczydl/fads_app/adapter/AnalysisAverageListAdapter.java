/*
 * Lays out profit-rate analysis as a list. Row 0 is the header slot and row 1 is a summary
 * sentence comparing each period's rate with the industry average. Each later row shows one
 * period's key and its rate, computed as retained profits over income, or 0 when income is not
 * positive. Period rows take their keys from xDataList in order, while the map's size alone sets
 * the row count, so the list must hold at least that many keys.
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
import com.eltatro.lczydl.fads_app.model.DataSortModel;
import com.eltatro.lczydl.fads_app.model.IndustryAverageModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnalysisAverageListAdapter extends RecyclerView.Adapter<AnalysisAverageListAdapter.ViewHolder> {

    /**
     * Keyed by period; keys longer than 6 characters are written with a day in the summary text.
     */
    private Map<String, DataSortModel> dataSourced = new LinkedHashMap<>();
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    private Context context;
    private LayoutInflater layoutInflater;
    private View mHeaderView;
    public  int flag=0;
    private List<String> xDataList = new ArrayList<>();
    /**
     * When null, row 1 is bound with its separator hidden but no summary text.
     */
    private IndustryAverageModel iaverageModel;

    public AnalysisAverageListAdapter(Context context, Map<String, DataSortModel> dataSource) {
        this.context = context;
        this.dataSourced = dataSource;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDataSourced(Map<String, DataSortModel> dataSourced) {
        this.dataSourced = dataSourced;
    }

    public void setxDataList(List<String> xDataList) {
        this.xDataList = xDataList;
    }

    public void setIaverageModel(IndustryAverageModel iaverageModel) {
        this.iaverageModel = iaverageModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            vh = new ViewHolder(mHeaderView);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_analysis_average, parent, false);
            vh = new ViewHolder(layout);
        }
        return vh;

    }

    @Override
    public int getItemViewType(int position) {

        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            //第一个item应该加载header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //如果位置为0，则返回
        if(position == 0) return;
        if(position == 1){
            holder.blank.setVisibility(View.GONE);
            if(iaverageModel != null){
                String msg = "";
                String strLowDate = " ";//低
                String strHighDate = " ";//高
                String year ="";
                String month ="";
                String day = "";
                String industryName= iaverageModel.getIndustryName();
                String industryAverage=iaverageModel.getIndustryAverage();
                Double rate = 00.00;
                // Walks the map in its own iteration order, so dates appear in the summary in that
                // order; a period whose rate equals the average goes into neither string.
                for (String key:dataSourced.keySet()){
                    DataSortModel model = dataSourced.get(key);
                    year = model.getYear();
                    month = model.getMonth();
                    day = model.getDay();
                    rate = 0.0;
                    if(model.getIncome() > 0.0){
                        rate = model.getRetainedProfits()/model.getIncome();
                    }
                    // The average string is parsed on every comparison; a value that is not a
                    // number throws NumberFormatException.
                    if(rate < Double.valueOf(iaverageModel.getIndustryAverage())){
                        if(key.length() > 6){
                            strLowDate += (year+"年"+month + "月" +day + "日" + ",");
                        }else {
                            strLowDate += (year+"年"+month + "月" + ",");
                        }
                    }
                    if(rate > Double.valueOf(iaverageModel.getIndustryAverage())){
                        if(key.length() > 6){
                            strHighDate += (year+"年"+month + "月"+ day + "日"+ ",");
                        }else {
                            strHighDate += (year+"年"+month + "月" + ",");
                        }
                    }
                }

                // Both strings start with one space and every date adds a trailing comma, so
                // dropping the last character removes that comma, or, when no date was added, the
                // space itself. That leaves an empty string, which selects the second message; "
                // Y年M月," becomes " Y年M月".
                strHighDate = strHighDate.substring(0, strHighDate.length() - 1);
                strLowDate = strLowDate.substring(0,strLowDate.length()-1);
                if(!strHighDate.isEmpty()) {
                    msg += ("该行业(" + industryName + ")在" + strHighDate + "的利润总额要高于同行业平均值(" + industryAverage + ")，贵公司应该加大本公司的收入，减少支出和费用！");
                    SpannableStringBuilder style = new SpannableStringBuilder(msg);
                    // The green span runs from the opening parenthesis at index 3 through the
                    // closing one at 4 plus the name length, so the name is shown with its
                    // brackets.
                    style.setSpan(new ForegroundColorSpan(Color.GREEN), 3, 5 + industryName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The red span starts at the parenthesis before the average: 4 characters, the
                    // name, 2 more, the date text and 14 more put it at 20 + name + dates. It ends
                    // after the closing parenthesis; with name 2, dates 8 and average 4 it covers
                    // 30 to 36.
                    style.setSpan(new ForegroundColorSpan(Color.RED), 20 + industryName.length() + strHighDate.length(),
                            22 + industryName.length() + strHighDate.length() + industryAverage.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.time.setText(style);
                }else{
                    msg += ("该行业(" + industryName + ")在指定的期间段内的利润率都相对低于同行业平均利润率" + industryAverage + "，贵公司应该加大本公司的收入，减少支出和费用！");
                    SpannableStringBuilder style = new SpannableStringBuilder(msg);
                    style.setSpan(new ForegroundColorSpan(Color.GREEN), 3, 5 + industryName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The red span covers the average, which follows 30 fixed characters and the name.
                    style.setSpan(new ForegroundColorSpan(Color.RED), 30 + industryName.length(),
                            30 + industryName.length() + industryAverage.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.time.setText(style);
                }

            }
        }else{

             // Only the first period row shows the blank separator.
             if(position == 2 ){
                 holder.blank.setVisibility(View.VISIBLE);
              }else{
                 holder.blank.setVisibility(View.GONE);
             }
            // Period rows start at adapter position 2, so position 2 reads xDataList index 0.
            position = position - 2;
             String key = xDataList.get(position);
             DataSortModel model = dataSourced.get(key);
             // A key absent from the map leaves the row's texts as they were.
             if(model != null){
                 holder.time.setText(key);
                 holder.rate.setText("0.00");
                 if(model.getIncome() > 0.0){
                     // The rate is a plain fraction, not a percentage: profits 25 over income 200
                     // gives 0.125, shown as "0.13".
                     holder.rate.setText(String.format("%.2f",(model.getRetainedProfits()/model.getIncome())));
                 }
             }

        }


    }

    @Override
    public int getItemCount() {
        // Two rows are counted on top of the map, the header slot and the summary, whether or not
        // a header view is set; without one, row 0 is an inflated normal row that binding leaves
        // empty.
        return dataSourced.size()+2;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The count already includes the header row, so nothing is inserted: the rows change.
        notifyDataSetChanged();
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Subtracting 2 when a header exists matches the offset used when binding period rows.
        return mHeaderView == null ? position : position - 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView rate;
        public View blank;

        public ViewHolder(View itemLayout) {
            super(itemLayout);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            rate = (TextView) itemView.findViewById(R.id.interest_rate_tv);
            blank = itemView.findViewById(R.id.blank_vi);
        }
    }
}
