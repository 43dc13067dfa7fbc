/*
 * Lists products in a pull-to-refresh recycler view, loading one page at a time from the server.
 * Tapping a row opens MinGoodsManagementUpdateActivity, and swiping a row in either direction
 * deletes it. Every network call runs through a BaseTask whose listener builds the request in
 * doInBackground and updates the view in the post-execute callbacks. Both listeners read the
 * shared sessionId, pageNumber and searchName fields and write the shared productList field, and
 * the page listener also mirrors each fetched page into the local ProductsModel table. A refresh
 * resets to page 1 and empties the list, while a load-more advances the page and appends to it.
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
import com.eltatro.lczydl.fads_app.adapter.GoodsManagementListAdapter;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.ProductsModelDao;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;
import com.eltatro.lczydl.fads_app.helper.DataBaseHelper;
import com.eltatro.lczydl.fads_app.model.ProductsModel;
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

/**
 * 商品管理
 */
public class MinGoodsManagementActivity extends BaseAppCompatActivity {
    @Bind(R.id.mine_goods_management_view)
    public PullLoadMoreRecyclerView myRecyclerView;       //商品管理

    /**
     * The adapter is given this same list object, so every add or remove here must be followed by
     * a notify call on the adapter.
     */
    private List<ProductsModel> dataSource = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Read once when the activity is constructed and sent with every request from this screen.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Last page parsed by a background task, replaced whole on each response.
     */
    private List<ProductsModel> productList;
    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it before the request, and
     * a failed or cancelled load lowers it back, never below 1.
     */
    private int pageNumber = 1;                               //第几页
    private String searchName;                                //查询名字
    private String productsId;                                //商品id
    private String productsNo;                                //商品编号
    public String list;
    private GoodsManagementListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_goods_management_activity);
        // initView must run before initData so the adapter exists when the first page arrives.
        initView();
        initData();
    }


    @Override
    public void initView() {
        isRootView = false;
        setTitle(R.string.goods_management);
        // The swipe listener attaches to this inner RecyclerView, not to the pull-to-load wrapper.
        RecyclerView mRecyclerView = myRecyclerView.getRecyclerView();
        adapter = new GoodsManagementListAdapter(this, dataSource);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        myRecyclerView.setLinearLayout();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes dataSource directly; both identifiers are kept in fields
                // and passed to the update screen as extras.
                productsId = dataSource.get(position).getProductsId();
                productsNo = dataSource.get(position).getProductsNo();
                Intent intent = new Intent(MinGoodsManagementActivity.this, MinGoodsManagementUpdateActivity.class);
                intent.putExtra("productsId", productsId);
                intent.putExtra("productsNo", productsNo);
                startActivity(intent);
            }
        });
        SwipeableRecyclerViewTouchListener swipeTouchListener = new SwipeableRecyclerViewTouchListener(
                mRecyclerView,
                new SwipeableRecyclerViewTouchListener.SwipeListener() {
                    @Override
                    public boolean canSwipe(int position) {
                        // Every row can be swiped.
                        return true;
                    }

                    @Override
                    public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {
                        // Each row leaves dataSource as soon as its delete task starts, before the
                        // server answers. If positions arrive highest first, removing them in that
                        // order keeps the lower indices pointing at the same rows: swiping rows 4
                        // and 1 removes index 4, then index 1.
                        for (int position : reverseSortedPositions) {
                            // Each DelListener is given its own row, so a later loop pass cannot
                            // change the product an earlier task deletes.
                            DelListener listener = new DelListener(true, position, dataSource.get(position));
                            BaseTask task = new BaseTask(listener, MinGoodsManagementActivity.this);
                            task.execute();
                            dataSource.remove(position);
                            adapter.notifyItemRemoved(position);
                        }

                        // A full rebind after the single removals brings the adapter's positions
                        // back in line with dataSource.
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {
                        for (int position : reverseSortedPositions) {
                            // Same handling as a left swipe, so both directions delete the row.
                            DelListener listener = new DelListener(true, position, dataSource.get(position));
                            BaseTask task = new BaseTask(listener, MinGoodsManagementActivity.this);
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
        // Loads the first page with the loading flag on; pageNumber is still 1 here.
        GoodsManagementTaskListener listener = new GoodsManagementTaskListener(true);
        BaseTask task = new BaseTask(listener, this);
        task.execute();

    }

    @Override
    public void initMenu() {
        super.initMenu();
        TextDrawableUtil textDrawable = ActivityHelper.makeMenuItemDrawable(this,
                R.string.fa_plus);
        // doOperation receives this id when the plus icon is tapped.
        setMenuItemDrawable(FADSConstant.MENU_ITEM_ID, textDrawable);
    }

    @Override
    public void doOperation(int itemID) {
        // itemID is not checked, so any menu item routed here opens the add screen.
        super.doOperation(itemID);
        Intent intent = new Intent(this, MinGoodsManagementAddActivity.class);
        startActivityForResult(intent, 1);

    }

    /**
     * Callback type passed to the adapter's setOnItemClickListener; position is an index into
     * dataSource.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // The rows are emptied before the request, so a failed refresh leaves the list empty
            // until the next pull.
            dataSource.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;                                   //下拉刷新，把页数设为1
            // Re-enables pull-up loading for the new run of pages.
            myRecyclerView.setPushRefreshEnable(true);
            GoodsManagementTaskListener listener = new GoodsManagementTaskListener(true);
            BaseTask task = new BaseTask(listener, MinGoodsManagementActivity.this);
            task.execute();
        }

        @Override
        public void onLoadMore() {
            // Raised before the request is sent; if it fails, the error callback lowers it again,
            // so 3 returns to 2.
            pageNumber += 1;
            GoodsManagementTaskListener listener = new GoodsManagementTaskListener(true);
            BaseTask task = new BaseTask(listener, MinGoodsManagementActivity.this);
            task.execute();
            ActivityHelper.addToast("加载完成");

        }
    }


    /**
     * Fetches the page numbered pageNumber and stores it in productList and in the database inside
     * doInBackground, then appends it to the shown rows in doOnPostExecuteOK.
     */
    public class GoodsManagementTaskListener extends BaseTaskListener {
        String array[];
        boolean isLoading;

        /**
         * The parameter is a boxed Boolean, so passing null throws NullPointerException on
         * unboxing.
         */
        public GoodsManagementTaskListener(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            // Ignores the context and flag it receives and passes the activity and the
            // constructor's flag instead.
            super.doOnPreExecute(MinGoodsManagementActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                // Sent as text, so page 2 becomes "2".
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("searchName", searchName);
                String url = "biz/products/findALLProducts.do";
                array = HttpNet.doPost(MinGoodsManagementActivity.this, url, argsMap);
                // A failed header check ends the task with ERROR before the body is parsed.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil ju = JacksonUtil.getInstance();
                // array[1] is read as JSON, and the page of products is the onePage array inside
                // productList.
                String productListNode = ju.readTree(array[1], "productList");
                String onePageNode = ju.readTree(productListNode, "onePage");
                productList = ju.readValue(onePageNode, List.class, ProductsModel.class);
                // Runs with this request's pageNumber, so a page-1 response clears the table
                // first. An SQLException there is caught inside the method, so it does not turn
                // the result into ERROR.
                createOrUpdateProductList(productList);
                result = FADSConstant.TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }

            return result;
        }


        @Override
        public void doOnPostExecuteOK(Object... values) {
            super.doOnPostExecuteOK();
            // Appends productList to the shown rows, then stops the refresh or load-more
            // indicator.
            updateView();
            myRecyclerView.setPullLoadMoreCompleted();

        }

        @Override
        public void doOnPostExecuteError(Object... values) {

            super.doOnPostExecuteError(values);
            // Stops the indicator even though no rows were added.
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }

        }

        @Override
        public void doOnCancelled(Object... values) {
            super.doOnCancelled(values);
            myRecyclerView.setPullLoadMoreCompleted();
            // A failed load-more asks for the same page again next time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }


    /**
     * Adds the last page fetched after the shown rows; onRefresh has already emptied them.
     */
    public void updateView() {
        assert dataSource != null;
        // Rows are appended after the ones already shown, in the order the server returned them.
        dataSource.addAll(productList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the given page into the ProductsModel table, emptied first for page 1, so the table
     * holds every page loaded since the last refresh.
     */
    private void createOrUpdateProductList(List<ProductsModel> productList) {
        try {
            Dao dao = ProductsModelDao.getInstance(FADSApplication.getContext());
            DataBaseHelper helper = DataBaseHelper.getInstance(FADSApplication.getContext());
            // Wraps the helper's writable database so the writes below run in one transaction.
            AndroidDatabaseConnection sqlitedb = new AndroidDatabaseConnection(
                    helper.getWritableDatabase(), true);
            // With auto-commit off, nothing below is saved until commit runs.
            sqlitedb.setAutoCommit(false);
            if (pageNumber == 1) {
                // Page 1 begins a new refresh, so rows left from earlier pages are dropped first.
                TableUtils.clearTable(helper.getConnectionSource(), ProductsModel.class);
            }
            for (ProductsModel pm : productList) {
                // createOrUpdate inserts new products and overwrites stored ones with the same id,
                // so loading a page twice does not duplicate rows.
                dao.createOrUpdate(pm);
            }
            sqlitedb.commit(null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除商品
     */
    private class DelListener extends BaseTaskListener {

        String array[];
        boolean isLoading;
        /** The swiped row and where it stood, put back if the delete fails. */
        private final int position;
        private final ProductsModel product;

        /**
         * Captures the row at swipe time, because the activity removes it from dataSource right
         * after starting the task.
         */
        public DelListener(boolean isLoading, int position, ProductsModel product) {
            this.isLoading = isLoading;
            this.position = position;
            this.product = product;
        }

        @Override
        public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
            super.doOnPreExecute(MinGoodsManagementActivity.this, this.isLoading, obj);
        }

        @Override
        public FADSConstant.TaskResult doInBackground(Object... obj) {
            FADSConstant.TaskResult result;
            try {
                Map<String, String> argsMap = new HashMap<String, String>();
                argsMap.put("sessionId", sessionId);
                // pageNumber and searchName are sent with their values at the moment the request
                // is built.
                argsMap.put("pageNumber", "" + pageNumber);
                argsMap.put("searchName", searchName);
                // The product to delete, this listener's own row.
                argsMap.put("productsNo", product.getProductsNo());
                String url = "biz/products/delProducts.do";
                array = HttpNet.doPost(MinGoodsManagementActivity.this, url, argsMap);
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }
                JacksonUtil ju = JacksonUtil.getInstance();
                String productListNode = ju.readTree(array[1], "productList");
                String onePageNode = ju.readTree(productListNode, "onePage");
                // This also replaces the activity's productList with the page in the delete
                // response; dataSource is not changed here.
                productList = ju.readValue(onePageNode, List.class, ProductsModel.class);
                result = FADSConstant.TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                result = FADSConstant.TaskResult.ERROR;
            }

            return result;
        }


        @Override
        public void doOnPostExecuteOK(Object... values) {
            super.doOnPostExecuteOK();
            // The row was already removed when it was swiped, so a success only stops the
            // indicator.
            myRecyclerView.setPullLoadMoreCompleted();

        }

        @Override
        public void doOnPostExecuteError(Object... values) {
            super.doOnPostExecuteError(values);
            myRecyclerView.setPullLoadMoreCompleted();
            // Math.min keeps the index in range when other rows were removed in the meantime:
            // position 5 with 3 rows left reinserts the row at index 3, the end.
            dataSource.add(Math.min(position, dataSource.size()), product);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void doOnCancelled(Object... values) {
            super.doOnCancelled(values);
            // A cancelled delete does not put the row back.
            myRecyclerView.setPullLoadMoreCompleted();
        }
    }


}
