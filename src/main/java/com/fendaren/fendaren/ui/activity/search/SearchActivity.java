/*
 * Runs the search screen. On start it shows the stored search history and the cached hot and hint
 * keywords, then requests fresh keywords. It searches when the user submits the input or taps a
 * history or hot keyword. Each search moves the keyword to the front of the comma-separated
 * history in UserPrefs, resets the result list and page, and requests page one; load-more requests
 * the next page with the same keyword. Requests go through the business module's service wrapper
 * with this activity as callback, and onActionResult reads their data back from the cache manager.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.SearchByKeywordMark;
import com.fendaren.fendaren.business.request.SearchHotKeysMark;
import com.fendaren.fendaren.business.request.SearchKeywordMark;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.SearchInfo;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.DividerDecoration;
import com.fendaren.fendaren.ui.view.SpaceItemDecoration;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.fendaren.fendaren.util.FlowLayoutManager;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Search screen that shows history and hot keywords and runs paged searches. All request results
 * arrive through onActionResult.
 */
public class SearchActivity extends BaseActivity implements ActionCallback {


    private SearchAdapter searchAdapter;
    private LoadingDialog loadingDialog;
    @BindView(R.id.activity_search_data)
    RelativeLayout activity_search_data;
    private SearchGridViewAdapter historyAdapter;
    private SearchHotKeyAdapter hotKeyAdapter;//搜索热键适配器
    /**
     * The history entries on screen. setTranslucentStatusFlag clears and refills it in place, and
     * the delete listener edits it, so the instance given to historyAdapter stays the same.
     */
    private List<String> historyKeywords;
    private List<String> hotKeywords = new ArrayList<>();
    private List<HomeNewsInfo> newsList = new ArrayList<>();
    /**
     * Next page to request. search resets it to 1, and onActionResult advances it only when a
     * result added items.
     */
    private int page = 1;
    /**
     * Keyword of the current search, reused by load-more.
     */
    private String keyword = "";
    private UserPrefs userSettings;
    private BusinessModule businessModule;
    /**
     * One map per tab, with its label under "title", read by TabAdapter.
     */
    private List<Map<String, Object>> tabs = new ArrayList<>();


    @BindView(R.id.searchInput)
    AppCompatEditText mSearchInput;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.cancelSearch)
    TextView mCancelSearch;

    @BindView(R.id.clearSearch)
    ImageView clearSearch;

    @BindView(R.id.searchHistoryLayout)
    RelativeLayout searchHistoryLayout;

    @BindView(R.id.searchHistoryList)
    RecyclerView mSearchHisList;

    @BindView(R.id.clearHistoryButton)
    ImageView mCleanHistoryImg;

    @BindView(R.id.searchHotKeyLayout)
    RelativeLayout searchHotKeyLayout;

    @BindView(R.id.hotKeysList)
    RecyclerView mHotKeysList;

    @BindView(R.id.rl_HotKeyAll)
    LinearLayout rl_HotKeyAll;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.rl_clearAll)
    RelativeLayout rlClearAll;

    @BindView(R.id.stateChangeButton)
    ImageView mStateChangeImg;


    @BindView(R.id.fragment_tabmain_indicator)
    ScrollIndicatorView scrollIndicatorView;


    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;

    @BindView(R.id.imagelayout)
    RelativeLayout imagelayout;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        setupStatusBar();
        // Binding must follow setContentView and come before initViews, which uses the bound
        // views.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        userSettings = application.getUserPrefs();
        businessModule = application.getBusinessModule();
        // Old results are dropped here because onActionResult compares the shown list against this
        // cached list.
        if (businessModule.getCacheManager().getHotNews() != null) {
            businessModule.getCacheManager().getHotNews().clear();
        }
        initTabs();
        loadingDialog = new LoadingDialog(this);
        historyKeywords = new ArrayList<>();

        historyAdapter = new SearchGridViewAdapter(this, historyKeywords, 0);
        mSearchHisList.setLayoutManager(new FlowLayoutManager());
        mSearchHisList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(6.0F)));
        mSearchHisList.setAdapter(historyAdapter);
        // Needs historyKeywords and historyAdapter from above. It fills at most four history
        // entries or hides the history section.
        setTranslucentStatusFlag(false);


        hotKeyAdapter = new SearchHotKeyAdapter(this, hotKeywords, 0);
        mHotKeysList.setLayoutManager(new FlowLayoutManager());
        mHotKeysList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(6.0F)));
        mHotKeysList.setAdapter(hotKeyAdapter);

        searchAdapter = new SearchAdapter(this, newsList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration());

        mRecyclerView.setAdapter(searchAdapter);

        // Listeners are attached only after all three adapters exist, because setListeners
        // registers on them.
        setListeners();

        loadKeywords();

    }




    private void initTabs() {
        // The tab bar is built below but kept hidden.
        rlBar.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("title", "综合");
        tabs.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "资讯");
        tabs.add(map1);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("title", "社群");
        tabs.add(map2);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("title", "用户");
        tabs.add(map3);

        scrollIndicatorView.setAdapter(new TabAdapter());
        ColorBar colorBar = new ColorBar(this,  getResources().getColor(R.color.deep_blue), 5);
        colorBar.setWidth(80);
        scrollIndicatorView.setScrollBar(colorBar);
        int selectColor = getResources().getColor(R.color.deep_blue);
        int unSelectColor = getResources().getColor(R.color.my_tab_not_text_color);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
                .setSize(14.0F, 14.0F));
        scrollIndicatorView.setCurrentItem(4, true);
    }

    private void loadSearchResults(int page, String keyword) {
        // Only the first page shows the loading dialog. Later pages come from load-more, which
        // onActionResult finishes.
        if (page == 1) {
            loadingDialog.showMessage(getString(R.string.search_pross));
        }
        searchAdapter.setKeyword(keyword);
        // The mark comes from the shared task mark pool. Its class is how onActionResult
        // recognises the reply.
        SearchByKeywordMark request = businessModule.getTaskMarkPool().getSearchByKeywordMark();
        // The page number is sent as a string. The result comes back to onActionResult as a
        // SearchByKeywordMark.
        businessModule.getServiceWrapper().searchByKeyword(SearchActivity.this, request, userSettings.getUserId(), keyword, "" + page);

    }

    private void loadKeywords() {
        // Cached hints and hot keywords are shown at once, then both are requested again. The
        // fresh values replace them in onActionResult.
        if (businessModule.getCacheManager().getSearchInfo() != null) {
            loadHintKeywords();
        }
        if (businessModule.getCacheManager().getHotSearchInfo() != null) {
            loadHotKeywords();
        }

        SearchHotKeysMark request = businessModule.getTaskMarkPool().getSearchHotKeysMark();
        businessModule.getServiceWrapper().searchHotKeys(SearchActivity.this, request, userSettings.getUserId());

        SearchKeywordMark refreshSearch = businessModule.getTaskMarkPool().getSearchKeywordMark();
        businessModule.getServiceWrapper().getSearchKeyword(SearchActivity.this, refreshSearch, userSettings.getUserId());
    }


    @OnTextChanged(R.id.searchInput)
    public void onTextChanged(CharSequence s){
        // Input of only whitespace counts as blank, so the clear button stays hidden for it.
        if(StringUtils.isNotBlank(mSearchInput.getText())){
            clearSearch.setVisibility(View.VISIBLE);
        }else {
            clearSearch.setVisibility(View.GONE);
        }
    }


    //设置点击事件
    private void setListeners() {
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its actionId, is consumed. A key event starts a
                // search only on key-down.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                performSearch();
                return true;
            }
        });

        searchAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, HomeNewDetailActivity.class);
                // Hands the tapped result object itself to the detail screen under
                // "LAA_NEWS_INFO".
                intent.putExtra("LAA_NEWS_INFO", searchAdapter.getItems().get(position));
                startActivity(intent);

            }
        });

        historyAdapter.setItemClickListener(new com.fendaren.fendaren.ui.activity.my.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a history or hot entry runs a full search, which also moves that entry
                // to the front of the history.
                search(historyKeywords.get(position));
            }
        });

        hotKeyAdapter.setClickListener(new com.fendaren.fendaren.ui.activity.my.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                search(hotKeywords.get(position));
            }
        });


        historyAdapter.setDeleteListener(new SearchGridViewAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Removes the entry from the shown list, then rewrites the stored history from
                // that list with a comma after each entry. For example, [a, b, c] minus b is saved
                // as "a,c,". Both loop branches build the same string.
                historyKeywords.remove(position);
                String keywords = "";
                for (int i = 0; i < historyKeywords.size(); i++) {
                    if ("".equals(keywords)) {
                        keywords = historyKeywords.get(i) + ",";
                    } else {
                        keywords = keywords + historyKeywords.get(i) + ",";
                    }
                }
                userSettings.setSearchHistory(keywords);
                historyAdapter.notifyDataSetChanged();
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Reads the page and keyword fields, so it continues the last search. The previous
                // successful result already advanced page.
                loadSearchResults(page, keyword);
            }
        });

    }


    private void performSearch() {
        // Only an input that is exactly empty is rejected with a toast. Spaces are searched as
        // typed.
        if("".equals(mSearchInput.getText().toString())){
            ToastUtil.showToast("请先输入搜索内容");
        }else {
            search(mSearchInput.getText().toString());
        }
    }


    //搜索
    private void search(String text) {
        // Set before the history update and the request, so load-more reuses it.
        keyword = text;

        //保存搜索记录
        String keywords = userSettings.getSearchHistory();
        // With no stored history, the keyword becomes the only entry, for example "a,".
        if (keywords == null) {
            userSettings.setSearchHistory(keyword + ",");
        } else {
            // Drops the exact entry only, so "ab," stays when "b" is searched again.
            String newHis = ("," + keywords).replace("," + text + ",", ",").substring(1);
            userSettings.setSearchHistory(newHis);
            userSettings.setSearchHistory(keyword + "," + userSettings.getSearchHistory());
        }
        //清空上次的搜索结果
        if (businessModule.getCacheManager().getHotNews() != null) {
            businessModule.getCacheManager().getHotNews().clear();
        }
        // With both the cache and the adapter list empty, onActionResult starts this search from
        // zero items. setNoMoreData(false) reopens load-more if an earlier search closed it.
        searchAdapter.getItems().clear();
        searchAdapter.notifyDataSetChanged();
        mRefreshLayout.setNoMoreData(false);
        // Writes the keyword back into the input, for example after a history tap, and puts the
        // cursor at its end.
        mSearchInput.setText(keyword);
        mSearchInput.setSelection(keyword.length());
        page = 1;
        loadSearchResults(page, text);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.clearHistoryButton)
    public void onClearHistoryBtnClick() {

        // Does nothing when no history is shown. Entering edit mode reloads the full history and
        // shows the clear-all row. Leaving it cuts the list back to four entries.
        if (historyKeywords.size() != 0) {
            if (historyAdapter.isEditable()) {
                historyAdapter.setEditable(false);
                rlClearAll.setVisibility(View.GONE);
                setTranslucentStatusFlag(false);
            } else {
                setTranslucentStatusFlag(true);
                historyAdapter.setEditable(true);
                rlClearAll.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick(R.id.stateChangeButton)
    public void onStateChangeBtnClick() {
        // Swaps the hot keyword list for the collapsed row; onRl_HotKeyAllClick swaps it back.
        searchHotKeyLayout.setVisibility(View.GONE);
        rl_HotKeyAll.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_HotKeyAll)
    public void onRl_HotKeyAllClick() {
        searchHotKeyLayout.setVisibility(View.VISIBLE);
        rl_HotKeyAll.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_clearAll)
    public void onClearAllClick() {

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.create()
                .setTitle(getString(R.string.search_clear_history))
                .setMessage(getString(R.string.search_clear_message_history))
                .setPositiveButton("确认清空", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reads the stored history afterwards. setTranslucentStatusFlag hides
                        // the history section when the stored string is null or empty.
                        userSettings.clearHistoryRecord();
                        rlClearAll.setVisibility(View.GONE);
                        setTranslucentStatusFlag(true);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    @OnClick(R.id.cancelSearch)
    public void onCancelSearchClick() {
        // The cancelSearch view submits the current input, like the keyboard action. Closing the
        // screen is done by img_cancelsearch.
        performSearch();
    }

    private void showPopupMenu(View view) {

        PopupMenu popupMenu = new PopupMenu(this, view);
        //对PopupMenu的Item点击做监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ToastUtil.showToast(String.valueOf(item.getTitle()));
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener(){

            @Override
            public void onDismiss(PopupMenu menu) {
                ToastUtil.showToast("关闭PopupMenu");
            }
        });

        popupMenu.show();
    }


    @Override
    public void onActionResult(ActionResult r, ActionException e, Object actionData) {
        // Each successful result is recognised by its mark class and task status 0. Any other
        // result, including a failure, takes the last branch.
        if (r instanceof SearchHotKeysMark &&
                r.getTaskStatus() == 0) {

            loadHotKeywords();

        } else if (r instanceof SearchByKeywordMark &&
                r.getTaskStatus() == 0) {
            loadingDialog.dismiss();
            activity_search_data.setVisibility(View.VISIBLE);
            // Compares the cached list with what is shown. Equal sizes mean the request added
            // nothing, so load-more is closed and page stays. Otherwise the adapter takes the full
            // cached list and page advances. For example, with 20 shown and 40 now cached, the
            // list is replaced and page goes from 2 to 3. A first page with no results gives 0 ==
            // 0, which closes load-more and shows the no-data toast below.
            List<HomeNewsInfo> list = businessModule.getCacheManager().getHotNews();
            if (searchAdapter.getItems().size() == list.size()) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                searchAdapter.replaceItems(list);
                page++;
            }
            if (searchAdapter.getItems().size() == 0) {
                ToastUtil.showToast(getString(R.string.search_not_data_message));
            }

        } else if (r instanceof SearchKeywordMark &&
                r.getTaskStatus() == 0) {

            loadHintKeywords();

        } else {
            loadingDialog.dismiss();
        }

        // Runs for every result type, so the dialog, the refresh and a load-more are closed even
        // after a failure.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        loadingDialog.dismiss();


    }

    private void loadHotKeywords() {
        SearchInfo mSearchInfo = businessModule.getCacheManager().getHotSearchInfo();
        // Needs non-null cached hot search info. loadKeywords checks this before calling, and the
        // result branch calls this only after success. The list is refilled in place for
        // hotKeyAdapter.
        hotKeywords.clear();
        hotKeywords.addAll(mSearchInfo.getKeywords());
        hotKeyAdapter.notifyDataSetChanged();
    }

    /**
     * 加载搜索提示
     */
    private void loadHintKeywords() {
        SearchInfo mSearchInfo = businessModule.getCacheManager().getSearchInfo();
        String keys = "";
        // Joins the first three keywords with " | ", so [x, y, z, w] gives "x | y | z". With fewer
        // than three, keys stays empty and the input hint is cleared.
        if (mSearchInfo.getKeywords().size() >= 3) {
            for (int i = 0; i < 3; i++) {
                if ("".equals(keys)) {
                    keys = mSearchInfo.getKeywords().get(i);
                } else {
                    keys = keys + " | " + mSearchInfo.getKeywords().get(i);
                }
            }
        }

        mSearchInput.setHint(keys);

    }

    @OnClick(R.id.clearSearch)
    public void onClearSearch() {
        // Hides the results, cuts the history back to four entries, and empties the input.
        // Emptying the input also hides this button through onTextChanged.
        activity_search_data.setVisibility(View.GONE);
        setTranslucentStatusFlag(false);
        mSearchInput.setText("");
        searchAdapter.getItems().clear();
        searchAdapter.notifyDataSetChanged();
    }

    //取消搜索
    @OnClick(R.id.img_cancelsearch)
    public void onViewClicked() {
        finish();
    }

    //刷新搜索历史列表，flag 为 true 时显示全部，否则最多显示 4 条
    public void setTranslucentStatusFlag(boolean flag) {
        // A null or empty stored string hides the whole history section and leaves historyKeywords
        // untouched.
        if (userSettings.getSearchHistory() == null || "".equals(userSettings.getSearchHistory())) {
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            historyKeywords.clear();
            // split drops the trailing empty piece after the last comma, so "c,a,b,d,e," gives
            // five entries. With flag false, only c, a, b and d are shown.
            String[] history = userSettings.getSearchHistory().split(",");
            if (flag) {
                for (int i = 0; i < history.length; i++) {
                    historyKeywords.add(history[i]);
                }
            } else {
                if (history.length > 4) {
                    for (int i = 0; i < 4; i++) {
                        historyKeywords.add(history[i]);
                    }
                } else {
                    for (int i = 0; i < history.length; i++) {
                        historyKeywords.add(history[i]);
                    }
                }
            }

            historyAdapter.notifyDataSetChanged();
            searchHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies the tab labels from tabs to the indicator, one tab per map.
     */
    private class TabAdapter extends Indicator.IndicatorAdapter {
        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            TextView textView;
            // Reuses a recycled tab view when one is given. The root of the tab_search_top layout
            // must be a TextView for the cast to work.
            if (convertView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.tab_search_top, container, false);
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(tabs.get(position).get("title").toString());
            return textView;
        }

    }

}
