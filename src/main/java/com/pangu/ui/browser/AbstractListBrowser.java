package com.pangu.ui.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pangu.AMApplication;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionRequest;
import com.pangu.bean.PageInfo;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;
import com.pangu.service.action.BaseAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A paged list over a ListView in a pull-to-refresh layout, bound to one mark. The ListView is made
 * when loading first starts, so the header hooks can read what was set after construction. Rows
 * come from the adapter, which reads the cache of the bound mark; the subclass fetches in loadData
 * and passes itself as the callback, and every result rebinds the rows.
 */
public abstract class AbstractListBrowser<A extends AMApplication> extends FrameLayout implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener,
        ActionCallback {

    protected A application;

    /** The mark the list shows. */
    protected ActionResult taskMark;

    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private BaseAdapter adapter;
    private View emptyView;
    private ProgressBar progressView;
    private BrowserScrollHelper.ScrollListener scrollListener;
    private boolean paused;

    public AbstractListBrowser(Context context) {
        super(context);
        init();
    }

    public AbstractListBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("unchecked")
    private void init() {
        application = (A) getContext().getApplicationContext();
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract View createEmptyView();

    /**
     * Fetches the mark's data, with this list as the callback.
     */
    protected abstract void loadData(ActionResult mark);

    protected void setListViewParameters(ListView listView) {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(this);
    }

    /**
     * Adds the list's headers; the base adds the header view with the loading indicator.
     */
    protected void addListHeaders(ListView listView) {
        listView.addHeaderView(createHeaderView(getContext()), null, false);
    }

    /**
     * The top header: a RelativeLayout holding the loading indicator.
     */
    protected View createHeaderView(Context context) {
        RelativeLayout header = new RelativeLayout(context);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(progressView, params);
        return header;
    }

    private void ensureListView() {
        if (listView != null) {
            return;
        }
        listView = new ListView(getContext());
        setListViewParameters(listView);
        addListHeaders(listView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        refreshLayout = new SmartRefreshLayout(getContext());
        refreshLayout.addView(listView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                onRefreshRequest();
                // Ends the pull at once when no request runs; otherwise the answer ends it.
                reload();
            }
        });
        addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = createEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefreshRequest();
                }
            });
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A pull on the list or a tap on the empty view fetches again.
     */
    void onRefreshRequest() {
        startLoading();
    }

    public AbsListView getAdapterView() {
        ensureListView();
        return listView;
    }

    /**
     * Binds the mark and fetches it when it needs loading (reset or failed) or joins its running
     * request; otherwise shows what is cached.
     */
    public void startLoading(ActionResult mark) {
        taskMark = mark;
        ensureListView();
        if (mark == null) {
            reload();
            return;
        }
        int status = mark.getTaskStatus();
        if (ActionRequest.isLoading(mark) || status == ActionResult.STATUS_RESET
                || status == ActionResult.STATUS_FAILED) {
            fetch();
        } else {
            reload();
        }
    }

    /**
     * Fetches the bound mark again from its first page (joining its request when one runs).
     */
    public void startLoading() {
        if (taskMark != null) {
            ensureListView();
            taskMark.reset();
            fetch();
        }
    }

    private void fetch() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        loadData(taskMark);
    }

    /**
     * Hides the loading indicator and ends a pull.
     */
    public void stopLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Loads the next page of the bound mark, unless it is loading, the list is paused or its page
     * info says everything is loaded.
     */
    protected void loadMore(boolean append, int offset) {
        if (taskMark == null || paused || ActionRequest.isLoading(taskMark)) {
            return;
        }
        if (taskMark instanceof BaseAction) {
            PageInfo pageInfo = ((BaseAction) taskMark).getPageInfo();
            if (pageInfo != null && pageInfo.getTotalCount() > 0
                    && pageInfo.getLoadedCount() >= pageInfo.getTotalCount()) {
                return;
            }
        }
        fetch();
    }

    public boolean isRefreshing() {
        return taskMark != null && ActionRequest.isLoading(taskMark);
    }

    /**
     * Rebinds the rows; the empty view shows while the adapter has none.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows the list again from the cache.
     */
    public void reload() {
        if (!isRefreshing()) {
            stopLoading();
        }
        refresh();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        refresh();
    }

    public void setScrollListener(BrowserScrollHelper.ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Called on the main thread for every request this list started or joined.
     */
    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extra) {
        reload();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        BrowserScrollHelper.dispatch(scrollListener, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
