/*
 * Runs the query built by QueryCopeWithActivity and shows the results page by page. initView
 * copies the filters from the launching intent, attaches the adapter over dataSource and starts
 * the first BaseTask. Pull-to-refresh and load-more start further tasks through
 * PullLoadMoreListener. Each LocaleTaskListener posts the filters with the current pageNumber and
 * parses the reply into arapList and count; updateView then merges arapList into dataSource.
 * pageNumber, count and arapList are shared by every task, so each request depends on how the
 * previous one ended.
 */
package com.eltatro.lczydl.fads_app.activity.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.CopeWithBigListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.model.ArapModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应收应付查询
 */
public class QueryCopeWithBigActivity extends BaseAppCompatActivity {


	@Bind(R.id.cope_with__view)
	public PullLoadMoreRecyclerView myRecyclerView;
	private List<ArapModel> dataSource = new ArrayList<ArapModel>();
	/**
	 * Read once, when the activity object is created; a session id stored later is not seen by
	 * this screen.
	 */
	public String sessionId = SharePreferencesDao.getInstance().getSessionId();
	private int pageNumber = 1;
	/**
	 * Holds only the last page parsed. updateView copies it into dataSource, the list the adapter
	 * actually shows.
	 */
	private List<ArapModel> arapList;
	private CopeWithBigListAdapter adapter;
	/**
	 * Total record count reported by the server. Paging stops when the loaded size reaches it.
	 */
	private int count;
	/**
	 * Sent as arapFlag on every request and never changed in this class.
	 */
	private String arapFlag = "1";
	private String record;

    private String supplier;

    private String things;

    private String remarks;

	private String money;
	private String state;

    public String starttime;
    public String endtime;
    public String incomeStartTime;
    public String incomeEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_query_cope_with_big_activity);
		initView();
		initData();
	}

	@Override
	public void initView() {
        // The filters must be read before the first task starts, because doInBackground sends
        // these fields. Any extra the form left unset arrives here as null.
        Intent intent=getIntent();
        starttime=intent.getStringExtra("starttime");
        endtime=intent.getStringExtra("endtime");
        incomeStartTime=intent.getStringExtra("incomeStartTime");
        incomeEndTime=intent.getStringExtra("incomeEndTime");
        state=intent.getStringExtra("state");
        money=intent.getStringExtra("money");
        record=intent.getStringExtra("record");
        supplier=intent.getStringExtra("supplier");
        things=intent.getStringExtra("things");
        remarks=intent.getStringExtra("remarks");
		setTitle(R.string.cope_with_query);
		adapter = new CopeWithBigListAdapter(this, dataSource);
		myRecyclerView.setAdapter(adapter);
		myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
		myRecyclerView.setLinearLayout();
		LocaleTaskListener taskListener = new LocaleTaskListener(true);
		BaseTask task = new BaseTask(taskListener, this);
		task.execute();
	}

	@Override
	public void initData() {

	}

	class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{

		@Override
		public void onRefresh() {
			// Clearing and notifying before the request empties the list at once.
			// setPushRefreshEnable(true) undoes the disable applied when a previous load-more
			// reached count.
			dataSource.clear();
			adapter.notifyDataSetChanged();
			pageNumber = 1;
			myRecyclerView.setPushRefreshEnable(true);
			LocaleTaskListener taskListener = new LocaleTaskListener(true);
			BaseTask task = new BaseTask(taskListener, QueryCopeWithBigActivity.this);
			task.execute();
		}

		@Override
		public void onLoadMore() {
			// Stops once the loaded size reaches the server count, even if the two drift apart.
			if (dataSource.size() >= count){
				myRecyclerView.setPullLoadMoreCompleted();
				myRecyclerView.setPushRefreshEnable(false);
				ActivityHelper.addToast("加载完成");
			}else {
				// The page number is increased before the request. If that request fails, the
				// number is taken back and the failed page is asked for again on the next load.
				pageNumber++;
				LocaleTaskListener taskListener = new LocaleTaskListener(true);
				BaseTask task = new BaseTask(taskListener, QueryCopeWithBigActivity.this);
				task.execute();
			}
		}
	}

    private class LocaleTaskListener extends BaseTaskListener {

		/**
		 * This class always passes true. doOnPreExecute forwards this value and ignores the
		 * isLoading argument it receives.
		 */
		boolean isLoading;

		public LocaleTaskListener(boolean isLoading) {
			this.isLoading = isLoading;
		}

		public void doOnPreExecute(Context context, boolean isLoading,
				Object... params) {
			super.doOnPreExecute(QueryCopeWithBigActivity.this, this.isLoading, params);
		}

		@Override
		public FADSConstant.TaskResult doInBackground(Object... params) {
			try {
				// 初始化 Result
				FADSConstant.TaskResult result = null;

				// http地址
				String url = "biz/queryArap/loadArap.do";
				// 查询参数
				Map<String, String> args = new HashMap<String, String>();
				args.put("sessionId", sessionId);
				// pageNumber is read when the request is built, so onRefresh or onLoadMore must
				// set it before execute.
				args.put("pageNumber", pageNumber + "");
				// Filters that are null go into the map as null values, which HashMap allows.
				args.put("arapNo", record);
				args.put("arapFlag", arapFlag);
				args.put("searchCustomerName", supplier);
				args.put("searchProductsName", things);
				args.put("searchStatus", state);
				args.put("searchAAmount", money);
				args.put("searchRemark", remarks);
				args.put("searchUpdTimeStart", starttime);
				args.put("searchUpdTimeEnd", endtime);
				args.put("searchStartDate", incomeStartTime);
				args.put("searchEndDate", incomeEndTime);
				// 返回结果
				String[] resultArray = HttpNet.doPost(
						QueryCopeWithBigActivity.this, url, args);
				// 如果返回的码不正确
				if (checkhead(resultArray).equals(FADSConstant.TaskResult.ERROR)) {
					result = FADSConstant.TaskResult.ERROR;
				} else {

					JacksonUtil ju = JacksonUtil.getInstance();

					// 解释返回消息
					String listAAVo = ju.readTree(resultArray[1], "listAAVo");

					String onePage = ju.readTree(listAAVo, "onePage");

					String page = ju.readTree(listAAVo, "page");

					// count comes from listAAVo.page.count. A missing or non-numeric value makes
					// parseInt throw, and the catch below turns that into ERROR.
					count = Integer.parseInt(ju.readTree(page, "count"));

					// onePage is read as a list of ArapModel into the shared arapList, which
					// updateView reads after the task finishes.
					arapList = ju.readValue(onePage, List.class,
							ArapModel.class);

					result = FADSConstant.TaskResult.OK;
				}
				return result;
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.e(e.toString());
				return FADSConstant.TaskResult.ERROR;
			}
		}

		@Override
		public void doOnPostExecuteOK(Object... params) {
			super.doOnPostExecuteOK();
			updateView();
			myRecyclerView.setPullLoadMoreCompleted();

		}

		@Override
		public void doOnPostExecuteError(Object... params) {
			super.doOnPostExecuteError(params);
			myRecyclerView.setPullLoadMoreCompleted();
			// A failed load-more asks for the same page again next time.
			if (pageNumber > 1) {
				pageNumber--;
			}
		}

		@Override
		public void doOnCancelled(Object... params) {
			super.doOnCancelled(params);
			myRecyclerView.setPullLoadMoreCompleted();
			// A failed load-more asks for the same page again next time.
			if (pageNumber > 1) {
				pageNumber--;
			}
		}

		/**
		 * 更新数据到View
		 */
		public void updateView() {

			// On page 1 the old rows are dropped, so a first load or a refresh replaces the list,
			// while later pages append. For example, with 20 rows shown, a page-1 result of 10
			// leaves 10 rows, and a page-2 result of 10 then makes 20.
			if (pageNumber == 1) {
				if (dataSource != null && dataSource.size() > 0) {
					dataSource.clear();
				}
			}
			// An empty or null page adds nothing, but the adapter is still notified, so an empty
			// page-1 result shows an empty list.
			if (arapList != null && arapList.size() > 0) {
				dataSource.addAll(arapList);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Click callback carrying the clicked item's view and its position in the list.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
