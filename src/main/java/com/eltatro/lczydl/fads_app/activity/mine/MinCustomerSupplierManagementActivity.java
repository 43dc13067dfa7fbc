/*
 * Shows a paged list of customers that the user can refresh, extend by loading more, tap to edit,
 * swipe away to delete, or add to through the menu. Each fetch runs as a BaseTask with
 * LocaleTaskListener. It posts pageNumber to the list endpoint, keeps the returned page in
 * customerList and saves it to the local database, and on success updateView appends it to
 * dataSource. pageNumber is shared by fetching, deleting and the database save: onRefresh resets
 * it to 1, onLoadMore raises it, and a failed or cancelled load-more lowers it again. A swiped row
 * leaves dataSource at once and comes back only if its DelListener request fails.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.eltatro.lczydl.fads_app.FADSApplication;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.adapter.CustomerListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.CustomerModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.CustomerModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.eltatro.lczydl.fads_app.util.TextDrawableUtil;
import com.eltatro.lczydl.fads_app.view.PullToLoadView.SwipeableRecyclerViewTouchListener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinCustomerSupplierManagementActivity extends BaseAppCompatActivity {
    /**
     * Ids of the row last tapped, sent as extras to the update screen.
     */
    private String customerId;
    private String customerNo;
    private String searchName;
    /**
     * Holds the page last fetched by LocaleTaskListener or DelListener.
     */
    private List<CustomerModel> customerList;

    /**
     * Rows the adapter shows. The adapter is built on this same list, so each change here is
     * followed by a notify call.
     */
    private List<CustomerModel> dataSource = new ArrayList<>();
    private CustomerListAdapter adapter;
    private int currentPage=1;
    @Bind(R.id.customer_supplier_view)
    public  PullLoadMoreRecyclerView myRecyclerView;
    /**
     * Read once, when the activity object is built, and sent with every request this class makes.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Page to request next. A value of 1 also tells createOrUpdateCustomerList to empty the stored
     * table before saving.
     */
    private  int pageNumber=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_customer_supplier_management_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.customer_supplier_management);
        // The inner RecyclerView is kept because the swipe listener below attaches to it, not to
        // the pull-to-load wrapper.
        RecyclerView mRecyclerView = myRecyclerView.getRecyclerView();
        /**数据适配器**/
        adapter = new CustomerListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        /**下拉刷新,上拉加载的监听接口，详细的在PullLoadMoreListener类中**/
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();

//        点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used as an index into dataSource, the list the adapter was built on.
                customerId=dataSource.get(position).getCustomerId();
                customerNo=dataSource.get(position).getCustomerNo();
                Intent intent = new Intent(MinCustomerSupplierManagementActivity.this, MinCustomerSupplierManagementUpdateActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerNo", customerNo);
                startActivity(intent);
            }
        });
        /**
         * 左滑或右滑删除客户
         */
        SwipeableRecyclerViewTouchListener swipeTouchListener =
                new SwipeableRecyclerViewTouchListener(mRecyclerView,
                        new SwipeableRecyclerViewTouchListener.SwipeListener() {
                            @Override
                            public boolean canSwipe(int position) {
                                return true;
                            }

                            @Override
                            public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                // Positions come highest first, so removing one does not shift the
                                // index of the next one still to be removed. Each delete task is
                                // given its own row; a failed delete puts it back.
                                for (int position : reverseSortedPositions) {
//                                  点击删除时删除的用户编号
                                    DelListener delListener=new DelListener(true, position, dataSource.get(position));
                                    BaseTask delTask=new BaseTask(delListener,MinCustomerSupplierManagementActivity.this);
                                    delTask.execute();
//                                    从列表中移除
                                    dataSource.remove(position);
                                    adapter.notifyItemRemoved(position);
                                }
                                // Redraws the whole list after the per-row removal notices.
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                // Handled the same way as a left swipe: one delete request per
                                // row, and the row is removed at once.
                                for (int position : reverseSortedPositions) {
                                    DelListener delListener=new DelListener(true, position, dataSource.get(position));
                                    BaseTask delTask=new BaseTask(delListener,MinCustomerSupplierManagementActivity.this);
                                    delTask.execute();
//                                    从列表中移除
                                    dataSource.remove(position);
                                    adapter.notifyItemRemoved(position);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
        mRecyclerView.addOnItemTouchListener(swipeTouchListener);
    }

    @Override
    public void initData() {
//加载资源
        LocaleTaskListener localeTaskListener=new LocaleTaskListener(true);
        BaseTask localeTask=new BaseTask(localeTaskListener,this);
        localeTask.execute();
    }

    /**
     *更新界面
     */
    public void updateView(){
        // Adds the page just fetched after the shown rows; onRefresh has already emptied them.
        assert dataSource != null;
            dataSource.addAll(customerList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this, R.string.fa_plus);
        // doOperation opens the add screen whatever id it receives.
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        Intent intent = new Intent(MinCustomerSupplierManagementActivity.this, MinCustomerSupplierManagementAddActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * description ：插入或更新客户列表
     */
    private void createOrUpdateCustomerList(List<CustomerModel> customerList)
    {
        // Saves a fetched page to the local CustomerModel table. For page 1 the table is emptied
        // first, so after a refresh it holds only the newest rows. Later pages go through
        // createOrUpdate, so a customer whose id is already stored is updated rather than added
        // twice. Auto-commit is turned off on the connection wrapper, and commit runs after the
        // loop. An SQLException is printed and swallowed, so the calling task still returns OK and
        // the list still updates.
        try {
            Dao customerModelDao = CustomerModelDao.getInstance(FADSApplication.getContext());
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(FADSApplication.getContext());
            AndroidDatabaseConnection db = new AndroidDatabaseConnection(dataBaseHelper.getWritableDatabase(), true);
            db.setAutoCommit(false);
//            清空表格
            if (pageNumber == 1) {
                TableUtils.clearTable(dataBaseHelper.getConnectionSource(), CustomerModel.class);
            }
            for (CustomerModel cm : customerList) {
                customerModelDao.createOrUpdate(cm);
            }
            db.commit(null);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }
    /**
     * Fetches one page of customers for the current pageNumber. On success the page is appended to
     * the rows shown. On failure or cancellation it only stops the indicator and steps pageNumber
     * back.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        String[] array;
        boolean isLoading;
        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Uses the activity as the context and the flag given to the constructor, not the
            // arguments passed in.
            super.doOnPreExecute(MinCustomerSupplierManagementActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result;
            try {
//           获取参数
                Map<String, String> argsMap = new HashMap<>();

                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber",""+pageNumber);
                argsMap.put("searchName",searchName);
//                url
                String url = "biz/customer/findALLCustomer.do";
                array = HttpNet.doPost(MinCustomerSupplierManagementActivity.this, url, argsMap);
                // checkhead judges the reply. array[1] is read as the JSON body only when the
                // reply passes.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The page sits at list.onePage in the body and is read into CustomerModel
                    // objects.
                    String listNode = ju.readTree(array[1], "list");
                    String onePageNode = ju.readTree(listNode, "onePage");
                    // Kept in the shared field because updateView reads it after the task
                    // completes.
                    MinCustomerSupplierManagementActivity.this.customerList = ju.readValue(onePageNode, List.class, CustomerModel.class);
//                    持久化数据
                    createOrUpdateCustomerList(customerList);
                    result = FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }
        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            updateView();
            // Stops the refresh or load-more indicator once the new rows are in.
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }
    //删除客户
    private class DelListener extends BaseTaskListener {
        /**
         * Holds the raw reply of the delete request. The listener posts the swiped customer's
         * number to the delete endpoint. Success only stops the indicator, and failure puts the
         * row back.
         */
        String[] array;
        boolean isLoading;
        /** The swiped row and where it stood, put back if the delete fails. */
        private final int position;
        private final CustomerModel customer;
        public DelListener(boolean isLoading, int position, CustomerModel customer) {
            this.isLoading = isLoading;
            this.position = position;
            this.customer = customer;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(MinCustomerSupplierManagementActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... params) {
            FADSConstant.TaskResult result;
            try {
//           获取参数
                Map<String, String> argsMap = new HashMap<>();

                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber",""+pageNumber);
                argsMap.put("searchName",searchName);
                // The customer is picked by the customerNo of the row captured at swipe time, not
                // by its current position in dataSource.
                argsMap.put("customerNo",customer.getCustomerNo());
//                url
                String url = "biz/customer/delCustomer.do";
                array = HttpNet.doPost(MinCustomerSupplierManagementActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String listNode = ju.readTree(array[1], "list");
                    String onePageNode = ju.readTree(listNode, "onePage");
                    MinCustomerSupplierManagementActivity.this.customerList = ju.readValue(onePageNode, List.class, CustomerModel.class);
                    result = FADSConstant.TaskResult.OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }
            return result;
        }
        @Override
        public void doOnPostExecuteOK(Object... obj) {
            super.doOnPostExecuteOK();
            // A successful delete keeps the row removed, so only the indicator needs stopping.
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
            myRecyclerView.setPullLoadMoreCompleted();
            // Example: with five rows, swiping rows 4 and 1 leaves three. If the delete of old row
            // 4 fails, min(4, 3) = 3 puts it back at the end instead of making ArrayList.add throw
            // IndexOutOfBoundsException.
            dataSource.add(Math.min(position, dataSource.size()), customer);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
            // A cancelled delete leaves the row removed from the list.
            myRecyclerView.setPullLoadMoreCompleted();
        }
    }
    /**
     * 接口回调实现类
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Empties the rows shown first, so updateView's append starts from an empty list.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            // Back to page 1, which also makes the next save clear the stored table.
            pageNumber=1;
            // Turns loading more back on for the fresh list.
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener localeTaskListener=new LocaleTaskListener(true);
            BaseTask localeTask=new BaseTask(localeTaskListener,MinCustomerSupplierManagementActivity.this);
            localeTask.execute();

        }

        @Override
        public void onLoadMore() {
            // Raised before the request so the task sends the next page. For example, from 2 it
            // asks for 3, and if that fails the error handler sets it back to 2.
            pageNumber++;
            LocaleTaskListener localeTaskListener=new LocaleTaskListener(true);
            BaseTask localeTask=new BaseTask(localeTaskListener,MinCustomerSupplierManagementActivity.this);
            localeTask.execute();
            // The toast appears as soon as the task is started, before its result arrives.
            ActivityHelper.addToast("加载完成");
        }
    }

    /**
     * 实现点击事件的接口
     */
    public interface OnItemClickListener {
        /**
         * Click callback type that initView hands to the adapter. The position it receives is used
         * as an index into dataSource.
         */
        void onItemClick(View view, int position);
    }
}
