/*
 * Shows a full-screen overlay in which the user picks circles and forwards one article to them.
 * The constructor inflates the layout, binds its views and fills the list with an
 * ArticleForwardToCircleAdapter. Each toggle in that adapter updates a comma-separated string of
 * chosen circle ids. show adds the overlay to the WindowManager, and tapping the background
 * removes it and notifies the dismiss listener. The forward button sends the id string, the
 * article id and the user id through the business module, with this object as the callback.
 * onActionResult then closes the overlay and shows the outcome.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.MyCircleInfo;
import com.fendaren.fendaren.business.request.AddArticleToCircleMark;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import java.util.List;

public class ArticleForwardToCircleView implements ActionCallback {
    @BindView(R.id.viewPopBg)
    RelativeLayout mViewPopBg;
    @BindView(R.id.contentRecyclerView)
    RecyclerView mContentRecycleView;
    @BindView(R.id.forwardBtn)
    TextView mForwardBtn;

    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    private UserPrefs userSession;
    private BusinessModule businessModule;
    private ArticleForwardToCircleAdapter adapter;
    private List<HomeNewsInfo> newsList;
    private List<MyCircleInfo> circleList;
    private EditModeListener dismissListener;

    private String newsId;
    /**
     * Holds the chosen circle ids, each followed by a comma, or null when none is chosen. Because
     * it is static, every instance shares it; setupList resets it to null so each new overlay
     * starts with nothing chosen.
     */
    private static String selectedCircleIds;

    public ArticleForwardToCircleView(Context context, List<HomeNewsInfo> newsList, List<MyCircleInfo> circleList, String newsId) {
        this.context = context;
        this.circleList = circleList;
        this.newsList = newsList;
        this.newsId = newsId;
        userSession = ((MainApplication) MainApplication.getInstance()).getUserPrefs();
        businessModule = ((MainApplication) MainApplication.getInstance()).getBusinessModule();
        // Inflated with no parent, because show adds this view straight to the WindowManager.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_artcile_forward, null);
        // Binding must happen before setupList, which uses mContentRecycleView.
        ButterKnife.bind(this, rootView);
        initLayoutParams();
        setupList();
    }

    private void setupList() {
        selectedCircleIds = null;
        mContentRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mContentRecycleView.setNestedScrollingEnabled(false);
        adapter = new ArticleForwardToCircleAdapter(context, newsList, circleList);
        adapter.setForwardListener(new ArticleForwardToCircleAdapter.ForwardListener() {
            @Override
            public void onForwardChanged(boolean isChecked, String forwardTo) {
                toggleCircle(isChecked, forwardTo);
            }
        });
        mContentRecycleView.setAdapter(adapter);
    }

    /**
     * Each id is appended with a trailing comma. For example, choosing a then b gives "a,b,".
     */
    private void appendCircleId(String forwardTo) {
        if (selectedCircleIds == null) {
            selectedCircleIds = forwardTo + ",";
        } else {
            selectedCircleIds += forwardTo + ",";
        }
    }

    private void toggleCircle(boolean isChecked, String forwardTo) {
        if (isChecked) {
            appendCircleId(forwardTo);
        } else {
            if (selectedCircleIds != null) {
                // Rebuilds the string without the unchecked id. Splitting "a,b," gives [a, b],
                // because Java's split drops the trailing empty entry. The string is reset, and
                // every id other than forwardTo is appended again, so unchecking a leaves "b,".
                // When the last id is removed, the string stays null.
                String[] ids = selectedCircleIds.split(",");
                selectedCircleIds = null;
                for (int i = 0; i < ids.length; i++) {
                    if (forwardTo.equals(ids[i])) {
                        continue;
                    }
                    appendCircleId(ids[i]);
                }
            }
        }
    }

    @OnClick(R.id.forwardBtn)
    public void onForwardBtnClick() {
        // A null value means no circle is chosen, so a toast is shown and no request is sent.
        if (selectedCircleIds == null) {
            ToastUtil.showToast("您还未选中任何社群！");
        } else {
            businessModule.getServiceWrapper().addArticleToCircle(this, selectedCircleIds, newsId, userSession.getUserId());
        }
    }

    @OnClick(R.id.viewPopBg)
    public void onViewBgListeners() {
        // show must run first: windowManager is assigned there, and the view has to be attached
        // before it can be removed.
        windowManager.removeViewImmediate(rootView);
        if (dismissListener != null) {
            // Passing false tells the listener that the overlay is gone. PostArticleAdapter uses
            // this to accept row clicks again.
            dismissListener.onEditModeChanged(false);
        }
    }

    /**
     * The window fills the screen, is anchored at the top left and uses a 32-bit RGBA pixel
     * format.
     */
    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    }

    public void show() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootView, layoutParams);
        // The overlay is made focusable and requests focus, so key and touch focus go to it rather
        // than to the window beneath.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.requestFocusFromTouch();
    }

    private void postMessage(String code, String url) {
        Message msg = new Message();
        msg.obj = url;
        MainApplication.getInstance().sendMessage(msg);
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException e, Object extra) {
        // The overlay closes on every result, success or failure, before the outcome is handled,
        // unless the user has already closed it.
        if (rootView.getParent() != null) {
            onViewBgListeners();
        }
        // A success message is shown only for a AddArticleToCircleMark result with code 0.
        if (actionResult.getTaskStatus() == 0) {
            if (actionResult instanceof AddArticleToCircleMark) {
                // After a successful forward, the chosen ids are cleared only when circleList is
                // non-empty. The failure branch below always clears them.
                if (circleList != null && circleList.size() > 0) {
                    selectedCircleIds = null;
                }
                ToastUtil.showToast("文章转发成功！");
            }
        } else {
            selectedCircleIds = null;
            // On failure, the message shown is taken from e.
            ToastUtil.showToast(e.getExMessage());
        }
    }

    /**
     * The listener is called whenever the overlay closes, whether from a background tap or after a
     * result.
     */
    public void setDismissListener(EditModeListener listener) {
        this.dismissListener = listener;
    }
}
