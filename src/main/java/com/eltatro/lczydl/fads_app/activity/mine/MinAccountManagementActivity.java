/*
 * Shows the user's accounts as a paged, pull-to-refresh list that is fetched from the server and
 * copied into the local database, with tap-to-edit, swipe-to-delete and an add menu item. onCreate
 * builds the views, and initData then starts the first page load; later loads come from
 * PullLoadMoreListener. Each load is a BaseTask driven by LocaleTaskListener: its background step
 * posts the request, parses the page into accountList and saves it, and its post-execute step
 * appends the page to dataSource. The activity and its inner listeners share pageNumber,
 * sessionId, searchName and accountList. Each swiped row starts its own DelListener task.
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
import com.eltatro.lczydl.fads_app.adapter.AccountListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.AccountModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.AccountModel;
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

public class MinAccountManagementActivity extends BaseAppCompatActivity {

    @Bind(R.id.account_management_view)
    public PullLoadMoreRecyclerView myRecyclerView;
    /**
     * Backing list handed to the adapter in initView. It is changed in place (clear, addAll, add,
     * remove) and never replaced, so the adapter keeps seeing the same instance.
     */
    private List<AccountModel> dataSource = new ArrayList<>();
    private AccountListAdapter adapter;
    private int currentPage = 1;
    /**
     * Read once, when the activity object is constructed, so every request from this instance
     * sends that value even if the stored session changes later.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Page the next request asks for, starting at 1. onRefresh resets it to 1, onLoadMore raises
     * it and failed loads lower it again. The value 1 also makes createOrUpdateAccountList clear
     * the local table.
     */
    private int pageNumber = 1;
    /**
     * Last page parsed by a task; LocaleTaskListener.updateView reads it after a successful load.
     */
    private List<AccountModel> accountList;
    /**
     * Fields shared with the background tasks; each DelListener is given its own row instead.
     */
    private String searchName, accountNo, accountId, accountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_main_account_management_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        isRootView = false;

        //设置标题
        setTitle(R.string.account_management);

        // The swipe listener is attached to this inner RecyclerView, not to the pull-to-load
        // wrapper.
        RecyclerView mRecyclerView = myRecyclerView.getRecyclerView();

        // The adapter shares dataSource, so later changes to that list appear only after a notify
        // call.
        adapter = new AccountListAdapter(MinAccountManagementActivity.this,dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's id, number and type are copied into the activity fields and
                // sent to the update screen as extras under these same keys.
                accountId = dataSource.get(position).getAccountId();
                accountNo = dataSource.get(position).getAccountNo();
                accountType = dataSource.get(position).getAccountType();
                Intent intent = new Intent(MinAccountManagementActivity.this,MinAccountManagementUpdateActivity.class);
                intent.putExtra("accountId", accountId);
                intent.putExtra("accountNo", accountNo);
                intent.putExtra("accountType",accountType);
                startActivity(intent);
            }
        });

        SwipeableRecyclerViewTouchListener swipeTouchListener =
                new SwipeableRecyclerViewTouchListener(mRecyclerView,
                        new SwipeableRecyclerViewTouchListener.SwipeListener() {
                            @Override
                            public boolean canSwipe(int position) {
                                // Every row may be swiped.
                                return true;
                            }

                            @Override
                            public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                // Each delete task is given its own row, so a later loop pass
                                // cannot change the account an earlier task deletes.
                                for (int position : reverseSortedPositions) {
                                    DelListener listener = new DelListener(true, position, dataSource.get(position));
                                    BaseTask task = new BaseTask(listener, MinAccountManagementActivity.this);
                                    task.execute();
                                    // The row leaves the list at once; a failed delete puts it back.
                                    dataSource.remove(position);
                                    // Removing rows in the given order keeps each later index
                                    // valid only if positions come highest first. For [5, 2],
                                    // removing 5 first leaves the row at 2 where it was.
                                    adapter.notifyItemRemoved(position);
                                }
                                // After the per-row notifications, a full refresh rebinds every
                                // remaining row, because their positions may have shifted.
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                // Handled the same way as a left swipe: one delete task per row,
                                // and each row is removed at once.
                                for (int position : reverseSortedPositions) {
                                    DelListener listener = new DelListener(true, position, dataSource.get(position));
                                    BaseTask task = new BaseTask(listener, MinAccountManagementActivity.this);
                                    task.execute();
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
        // The first load uses pageNumber 1, so it also clears the local account table before
        // saving.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener,this);
        task.execute();
    }

    @Override
    public void initMenu() {
        super.initMenu();

        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(MinAccountManagementActivity.this, R.string.fa_plus);
        // doOperation opens the add screen for whatever id it receives.
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID,textDrawable);
    }

    @Override
    public void doOperation(int itemID) {
        super.doOperation(itemID);
        Intent intent = new Intent(MinAccountManagementActivity.this, MinAccountManagementAddActivity.class);
        // Request code 1 marks the result that comes back from the add screen.
        startActivityForResult(intent, 1);
    }

    //存入本地数据库
    private void createOrUpdateAccountList(List<AccountModel> accountList) {
        // Autocommit is switched off on a connection over the writable database, and commit is
        // called after the writes. A SQLException is only printed, so the calling task still
        // reports OK.
        try {
            Dao<AccountModel, String> accountModelDao = AccountModelDao.getInstance(FADSApplication.getContext());
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(FADSApplication.getContext());
            AndroidDatabaseConnection db = new AndroidDatabaseConnection(dataBaseHelper.getWritableDatabase(), true);
            db.setAutoCommit(false);
            // Page 1 means a fresh list, so the table is emptied first. Later pages, such as page
            // 2, only add rows or update existing ones by id.
            if (pageNumber == 1) {
                TableUtils.clearTable(dataBaseHelper.getConnectionSource(), AccountModel.class);
            }
            for (AccountModel am : accountList) {
                accountModelDao.createOrUpdate(am);
            }
            db.commit(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{

        //刷新
        @Override
        public void onRefresh() {
            // The shown rows and the page counter are reset before the request, so the page-1
            // result replaces the list instead of being appended to it.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            // Pushing to load more is switched on again for the new list.
            myRecyclerView.setPushRefreshEnable(true);
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener,MinAccountManagementActivity.this);
            task.execute();
        }

        //加载
        @Override
        public void onLoadMore() {
            // The page number advances before the request; a failed load steps it back.
            pageNumber++;
            // Uses the raised pageNumber, for example 2 after the first page.
            LocaleTaskListener listener = new LocaleTaskListener(true);
            BaseTask task = new BaseTask(listener,MinAccountManagementActivity.this);
            task.execute();
            ActivityHelper.addToast("加载完成");
        }
    }

    /**
     * Loads one page of accounts for the first load, for refresh and for load-more; the result
     * travels through accountList to updateView.
     */
    private class LocaleTaskListener extends BaseTaskListener {
    String[] array;
    boolean isLoading;

        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // The activity and this listener's own flag replace the context and flag that are
            // passed in.
            super.doOnPreExecute(MinAccountManagementActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<>();
                // The request carries the session, the current page and searchName, with the page
                // sent as a decimal string such as "2".
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("searchName", searchName);
                String url = "biz/account/findAllAccount.do";
                array = HttpNet.doPost(MinAccountManagementActivity.this, url, argsMap);

                // An ERROR from the header check skips parsing. Otherwise array[1] is read as
                // JSON, and the list is taken from account.onePage.
                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String accountNode = ju.readTree(array[1], "account");
                    String onePageNode = ju.readTree(accountNode, "onePage");
                    accountList = ju.readValue(onePageNode, List.class, AccountModel.class);

                    // Rows are saved locally before updateView adds them to dataSource.
                    createOrUpdateAccountList(accountList);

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
            // Stops the refresh or load-more indicator; the error and cancel handlers do the same.
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            // Example: a load-more from page 2 to page 3 that fails leaves pageNumber at 2. Page 1
            // is never lowered, so a failed refresh stays at 1.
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

        /**
         * Adds the fetched page after the shown rows; onRefresh has already emptied them for page 1.
         */
        public void updateView() {
            assert dataSource != null;
            dataSource.addAll(accountList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a delete request for its own account along with the paging fields.
     */
    private class DelListener extends BaseTaskListener{
        String[] array;
        boolean isLoading;
        /** The swiped row and where it stood, put back if the delete fails. */
        private final int position;
        private final AccountModel account;

        public DelListener(boolean isLoading, int position, AccountModel account) {
            this.isLoading = isLoading;
            this.position = position;
            this.account = account;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(MinAccountManagementActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("sessionId", sessionId);
                argsMap.put("pageNumber", pageNumber + "");
                argsMap.put("searchName", searchName);
                // The account to delete is identified by its number, taken from the row captured
                // at swipe time and not from the current list.
                argsMap.put("accountNo", account.getAccountNo());
                String url = "biz/account/delAccount.do";
                array = HttpNet.doPost(MinAccountManagementActivity.this, url, argsMap);

                if (this.checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    result = FADSConstant.TaskResult.ERROR;
                } else {
                    JacksonUtil ju = JacksonUtil.getInstance();
                    String accountNode = ju.readTree(array[1], "account");
                    String onePageNode = ju.readTree(accountNode, "onePage");
                    // The page in the response is stored in the shared accountList field, but this
                    // listener neither saves it locally nor adds it to dataSource.
                    accountList = ju.readValue(onePageNode, List.class, AccountModel.class);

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
            // A successful delete changes nothing more in the list, because the row was already
            // removed at swipe time.
            myRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            super.doOnPostExecuteError(obj);
            myRecyclerView.setPullLoadMoreCompleted();
            // The row goes back at its old index, limited to the current size. If it stood at 4
            // but the list now holds 2 rows, it is appended at index 2.
            dataSource.add(Math.min(position, dataSource.size()), account);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
            // A cancelled delete only stops the indicator; the row stays out of the list.
            myRecyclerView.setPullLoadMoreCompleted();
        }
    }

    /**
     * Callback type that initView implements and hands to adapter.setOnItemClickListener; the
     * position it receives is an index into dataSource.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
