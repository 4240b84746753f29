/*
 * Builds the my tab. Its header follows the login state in UserPrefs and is filled first from the
 * user held by BusinessDataCache, then again when message 10014 arrives after the getUserInfo
 * request this fragment sends; the request's own callback does nothing. A four-row menu list and
 * the header's buttons open the user's screens, and the rows that need an account pass through
 * LoginGuard, which sends a logged-out user to the login screen instead.
 */
package com.fendaren.fendaren.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.LoginGuard;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.UserInfo;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.SetActivity;
import com.fendaren.fendaren.ui.activity.my.collect.CollectActivity;
import com.fendaren.fendaren.ui.activity.my.feedback.FeedBackActivity;
import com.fendaren.fendaren.ui.activity.my.message.MessageActivity;
import com.fendaren.fendaren.ui.activity.my.mydata.MyDataActivity;
import com.fendaren.fendaren.ui.activity.my.post.MyPostActivity;
import com.fendaren.fendaren.ui.activity.user.LoginActivity;
import com.fendaren.fendaren.ui.activity.user.LoginThreeActivity;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.util.ImageLoader;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

/**
 * The my tab: the logged-out header with the login buttons, or the logged-in header with the
 * user's name, title, avatar and counts; the menu of the user's screens; the settings button.
 */
public class NewUserFragment extends BaseFragment implements ActionCallback {

    /**
     * Menu rows in order: my posts, collections, messages, feedback.
     */
    private static final int[] MENU_TITLES = {R.string.user_menu_post, R.string.collection, R.string.my_message, R.string.my_feedback};

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.loginLayout)
    RelativeLayout mUserLoginLayout;
    @BindView(R.id.notLoginLayout)
    RelativeLayout mUserNotLoginLayout;
    @BindView(R.id.collection_text)
    TextView mCollectionTxt;
    @BindView(R.id.follow_text)
    TextView mFollowTxt;
    @BindView(R.id.history_text)
    TextView mHistoryTxt;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.image_set)
    ImageView image_set;
    @BindView(R.id.user_menu_list)
    RecyclerView mUserMenuList;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userTitle)
    TextView userTitle;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * Set in onCreateContentView, which runs before initViews, so loadData can read it.
     */
    private UserPrefs userPrefs;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application's single UserPrefs, taken here before loadData first needs it.
        userPrefs = app.getUserPrefs();
        return inflater.inflate(R.layout.fragment_new_user, container, false);
    }

    @Override
    protected void initViews(View view) {
        mUserMenuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A row's position is its index in MENU_TITLES and onMenuClick switches on that index, so
        // the array and the switch have to change together.
        mUserMenuList.setAdapter(new UserMenuAdapter(MENU_TITLES, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onMenuClick(position);
            }
        }));
        // First fill of the header, once the views are bound.
        loadData();
    }

    /**
     * Shows the header of the current login state. A logged-in user's info is asked from the
     * server; it is shown when the handler reports it cached (10014).
     */
    @Override
    public void loadData() {
        boolean login = userPrefs.isLogin();
        // The two headers are exclusive: after each call exactly one of them is visible.
        mUserLoginLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        mUserNotLoginLayout.setVisibility(login ? View.GONE : View.VISIBLE);
        if (login) {
            // The cached user is shown at once so the header isn't blank while the request runs;
            // with nothing cached the header keeps what it showed before.
            showUserInfo();
            // The mark comes from the shared pool and the token from UserPrefs; the fresh data
            // reaches the screen through onHandleMessage, not onActionResult.
            businessModule.getServiceWrapper().getUserInfo(this, businessModule.getTaskMarkPool().getUserInfoMark(), userPrefs.getToken());
        }
    }

    private void showUserInfo() {
        UserInfo user = businessModule.getCacheManager().getUser();
        // Nothing cached yet: the header stays as it is until 10014 arrives.
        if (user == null) {
            return;
        }
        userName.setText(user.getUbiNickName());
        userTitle.setText(user.getUbiIntro());
        mCollectionTxt.setText(user.getCollectNum());
        mFollowTxt.setText(user.getFollowNum());
        mHistoryTxt.setText(user.getHistoryNum());
        // Drawn as a circle from the cached avatar URL.
        ImageLoader.getInstance().loadCircleImage(getActivity(), user.getUbiHeadSculpture(), userImage);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // 10014: the user's info is cached; shown only while logged in.
        if (msg.what == 10014 && userPrefs.isLogin()) {
            showUserInfo();
        }
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extraInfo) {
        // The header is filled on 10014, which the handler sends once the user is cached.
    }

    @OnClick({R.id.loginLayout, R.id.notLoginLayout, R.id.userImage, R.id.app_login_img, R.id.wx_login_img, R.id.qq_login_img})
    public void onViewClicked(View view) {
        // The logged-in header and the avatar open the profile, the logged-out header and the app
        // icon open password login, and the wx and qq icons open LoginThreeActivity with the
        // matching type.
        switch (view.getId()) {
            case R.id.loginLayout:
            case R.id.userImage:
                MyDataActivity.start(getActivity());
                break;
            case R.id.notLoginLayout:
            case R.id.app_login_img:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.wx_login_img:
                LoginThreeActivity.start(getActivity(), LoginThreeActivity.WX_TYPE);
                break;
            case R.id.qq_login_img:
                LoginThreeActivity.start(getActivity(), LoginThreeActivity.QQ_TYPE);
                break;
        }
    }

    /**
     * The settings button. The result (SetActivity.REQUEST_CODE) arrives at the activity.
     */
    @OnClick(R.id.image_set)
    public void onViewClicked() {
        SetActivity.start(getActivity());
    }

    private void onMenuClick(int position) {
        switch (position) {
            case 0:
                // LoginGuard itself opens the login screen when nobody is logged in, so nothing
                // more is done here on false.
                if (LoginGuard.checkLoginOrRedirect(getActivity())) {
                    MyPostActivity.start(getActivity());
                }
                break;
            case 1:
                if (LoginGuard.checkLoginOrRedirect(getActivity())) {
                    CollectActivity.start(getActivity());
                }
                break;
            case 2:
                if (LoginGuard.checkLoginOrRedirect(getActivity())) {
                    MessageActivity.start(getActivity());
                }
                break;
            // Feedback is the one menu row that opens without a login check.
            case 3:
                FeedBackActivity.start(getActivity());
                break;
        }
    }
}
