/*
 * Hosts a comment and reply bar with an emotion picker, driven by the mode string in the argument
 * bundle under BIND_FROM_WHICH. onCreateView binds the views and builds the EmotionKeyboard around
 * the edit text, emotion button, emotion layout and the anchor view. It then builds a one-page
 * emotion pager with its tab strip, picks the starting layout for the mode, and attaches the text
 * watcher. The host supplies the target object, reply mode, listener and views through public
 * setters; the post, favor and repost buttons call the business service wrapper. Task results
 * return through onActionResult, and keyboard show and hide callbacks switch between the comment
 * bar (count, favor, repost) and the post layout.
 */
package com.fendaren.fendaren.ui.fragment.emotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.LoginGuard;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.CirclePostAddCommentMark;
import com.fendaren.fendaren.business.request.RecordCollectionMark;
import com.fendaren.fendaren.business.request.RecordCircleCollectionMark;
import com.fendaren.fendaren.business.request.SendPostCommentMark;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.business.bean.CircleBeautyBarCommentInfo;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.activity.presenter.ActionPresenter;
import com.fendaren.fendaren.ui.activity.presenter.ActionView;
import com.fendaren.fendaren.ui.emotion.EmotiomComplateFragment;
import com.fendaren.fendaren.ui.emotion.EmotionFragmentFactory;
import com.fendaren.fendaren.ui.emotion.adapter.EmotionPagerAdapter;
import com.fendaren.fendaren.ui.emotion.adapter.EmotionTabAdapter;
import com.fendaren.fendaren.ui.emotion.model.EmotionItem;
import com.fendaren.fendaren.ui.emotion.util.EmotionPrefs;
import com.fendaren.fendaren.ui.emotion.common.EmojiInputHelper;
import com.fendaren.fendaren.ui.emotion.common.EmotionKeyboard;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.fendaren.fendaren.util.ShareUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ActionView for its ActionPresenter, as the keyboard StateListener for its
 * EmotionKeyboard, and as the ActionCallback passed to every service call it makes.
 */
public class EmotionMainFragment extends BaseFragment implements ActionView, EmotionKeyboard.StateListener,
        ActionCallback {

    //当前显示的Fragment的位置标志
    private static final String CURRENT_POSITION_KEY = "CURRENT_POSITION_FLAG";

    /**
     * Argument keys and mode values. onPostBtnClick and onActionFavorClick compare bindFrom
     * against string literals equal to these values, so changing a value here also means changing
     * those literals.
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    /**
     * Key under which the host stores one of the BIND_FROM_* values; initEmotionPanel reads it
     * into bindFrom.
     */
    public static final String BIND_FROM_WHICH = "bind_from_which";
    public static final String BIND_FROM_HOME = "bind_from_home";
    public static final String BIND_FROM_CIRCLE_POST = "bind_from_circle_post";
    public static final String BIND_FROM_REPLY = "bind_from_reply";
    public static final String BIND_FROM_SHE_QUN = "bind_from_she_qun";
    /**
     * Key whose value initEmotionPanel reads into recipientsId.
     */
    public static final String BIND_RECIPIENTS_ID = "bing_recipients_id";
    public static final String HIDE_BAR_EDIT_AND_BTN = "hide bar's editText and btn";
    /**
     * 栏目viewpager 有id
     */
    @BindView(R.id.vpEmotionviewLayout)
    ViewPager mViewPage;
    /**
     * 栏目切换recycleview 有id
     */
    @BindView(R.id.recyclerviewHorizontal)
    RecyclerView mRecyclerviewHorizontal;

    /**
     * 发送layout 评论icon 收藏icon 转发icon 有id
     */
    @BindView(R.id.actionCommontLayout)
    FrameLayout mCommentFrameLayout;
    @BindView(R.id.postLayout)//有id
    RelativeLayout mPostLayout;
    @BindView(R.id.commentCount)
    TextView mCommentCount;//有id
    @BindView(R.id.actionFavor)
    ImageView mActionFavor;//有id
    @BindView(R.id.actionRepost)
    ImageView mActionRepost;//有id
    @BindView(R.id.postBtn)
    TextView mPostBtn;
    @BindView(R.id.viewCommentLayout)
    FrameLayout mViewCommentLayout;//有id
    /**
     * 有id
     */
    @BindView(R.id.llEemotionLayout)
    LinearLayout mLlEemotionLayout;//有id
    @BindView(R.id.writeCommentEdt)
    EditText mWriteCommentEdt;
    @BindView(R.id.emotionBtn)
    ImageView mEmotionBtn;

    @BindView(R.id.editViewLayout)
    RelativeLayout mEditViewLayout;

    @BindView(R.id.writelinearLayout)
    LinearLayout mReplyCommentLayout;


    private boolean flagEnabled = false;

    /**
     * 标识是从哪个页面进入的发表框
     */
    private String bindFrom = BIND_FROM_HOME;

    private BusinessModule businessModule;


    /**
     * Passed to EmotionFragmentFactory.createFragment when the single emotion page is built.
     */
    private static final int PHOTO_LIST = 1;
    private EmotionTabAdapter emotionAdapter;
    /**
     * Pages of the emotion pager; setupEmotionBar creates one tab per entry. setupEmotionPager
     * clears the list and adds one fragment, so exactly one tab is created.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Mirrors the selected tab index, which is also stored in EmotionPrefs under
     * CURRENT_POSITION_KEY; the tab click handler reads the previous index back from the prefs,
     * not from this field.
     */
    private int currentPosition = 0;

    public EmotionKeyboard emotionPanel;
    private LoadingDialog loadingDialog;


    /**
     * Supplies the login token, the persisted collection (favor) state and the API base URL used
     * for share links.
     */
    private UserPrefs favorManager;

    /**
     * Created in initEmotionPanel; addTextWatcher later registers this fragment as its view, so
     * that order matters.
     */
    public ActionPresenter actionHandler;
    /**
     * Filled by setTargetInfo from a CirclePostDetailInfo; used for circle post comments and
     * circle favors.
     */
    private String postId;
    private boolean isFavored;
    /**
     * Filled by setTargetInfo with a news id, or with the parent article or post id when the
     * target is a comment.
     */
    private String newsId;
    private String commentId;
    /**
     * Must be set through setAnchorView before onCreateView. initEmotionPanel hands its value at
     * that moment to the keyboard's setContentView, and a later call does not reach the panel.
     */
    private View anchorView;
    private View emotionTargetView;

    /**
     * Set by the text watcher when the trimmed text is non-empty and cleared by the delayed reset
     * in onPostBtnClick; updateHint reads it.
     */
    private boolean hasInputText = false;
    private Activity activity;
    private EmotionListener actionListener;
    /**
     * Used only in reply mode: 0 sends addCirclePostComment and 1 sends sendPostComment. Any other
     * value sends nothing, but the input is still cleared after the delay.
     */
    private int replyMode = 0;
/**
 * 当前点击的item信息
 */
    private Object currentTarget = null;


    /**
     * Toasts the share outcome. On error it first checks whether the needed client app is
     * installed (WeChat for WeChat and moments, QQ for QQ and QZone) and shows the not-installed
     * message instead of the generic failure.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA arg0) {

            ToastUtil.showToast("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable arg1) {
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.showToast(getActivity().getString(R.string.share_not_wx_message));
                    return;
                }
            } else if ((media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE)) {
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    ToastUtil.showToast(getActivity().getString(R.string.share_not_qq_message));
                    return;
                }
            }
            // Reached for other platforms, or when the app is installed but sharing still failed;
            // the throwable's message is appended.
            ToastUtil.showToast("分享失败" + arg1.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            ToastUtil.showToast("取消分享");

        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {


        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_emotion, container, false);

        // Binding must come before initEmotionPanel, which reads every @BindView field.
        ButterKnife.bind(this, rootView);

        // Cached before initEmotionPanel, whose LoadingDialog and text resources use it.
        activity = getActivity();

        initEmotionPanel();
        // Runs after initEmotionPanel because it calls actionHandler.setView, and actionHandler
        // only exists once initEmotionPanel has created it.
        addTextWatcher();

        return rootView;

    }


    private void initEmotionPanel() {
        loadingDialog = new LoadingDialog(activity);
        favorManager = ((MainApplication) getActivity().getApplication()).getUserPrefs();

        businessModule = ((MainApplication) getActivity().getApplication()).getBusinessModule();

        // A missing key leaves bindFrom null, and the later equals calls would then throw.
        bindFrom = args.getString(BIND_FROM_WHICH);

        recipientsId = args.getString(BIND_RECIPIENTS_ID);

        actionHandler = new ActionPresenter();


        // The panel is wired to the emotion layout, the anchor view set earlier, the comment edit
        // text and the emotion toggle button; bindFrom is passed so the panel can act per mode.
        emotionPanel = EmotionKeyboard.create(getActivity(), bindFrom)
                .setEmotionLayout(mLlEemotionLayout)//表情盘layout 即 llEmotionview
                .setContentView(anchorView)
                .bindEditText(mWriteCommentEdt)
                .bindEmotionButton(mEmotionBtn)
                .init();

        // After this call, keyboard visibility changes arrive in onKeyboardShown and
        // onKeyboardHidden.
        emotionPanel.setStateListener(this);

        initEmotionViews();

        // Registers mWriteCommentEdt with the shared EmojiInputHelper instance.
        bindEditText();

    }//完成对recyclerview的初始化


    private void initEmotionViews() {

        setupEmotionBar();
        setupCommentInput();
    }


    private String recipientsId;


    private void setupCommentInput() {
        mWriteCommentEdt.setText("");
        mPostBtn.setText(activity.getString(R.string.posted));
        Drawable draw = activity.getResources().getDrawable(R.drawable.lg_reply_write);
        // Compound drawables need explicit bounds; without setBounds the icon would have zero size
        // and not appear.
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        mWriteCommentEdt.setCompoundDrawables(draw, null, null, null);
        // Reply mode starts in the post layout with the write icon. She qun mode starts in the
        // post layout with no icon and, through showPostLayout, without the post button. Every
        // other mode starts in the comment bar.
        if (bindFrom.equals(BIND_FROM_REPLY)) {
            showPostLayout();
        } else if (bindFrom.equals(BIND_FROM_SHE_QUN)) {
            mWriteCommentEdt.setCompoundDrawables(null, null, null, null);
            showPostLayout();
        } else {
            showCommentPanel(true);
        }
    }


    private void updatePostButtonVisibility() {
        // Trims before measuring, so text of only spaces, such as "  ", counts as empty and hides
        // the button.
        if (mWriteCommentEdt.getText().toString().trim().length() == 0) {
            mPostBtn.setVisibility(View.GONE);
        } else {
            mPostBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showPostLayout() {
        // Acts only while the post layout is hidden, so repeated calls do not touch the post
        // button's visibility again.
        if (mPostLayout.getVisibility() != View.VISIBLE) {

            mViewCommentLayout.setVisibility(View.GONE);
            mActionFavor.setVisibility(View.GONE);
            mActionRepost.setVisibility(View.GONE);

            // She qun mode leaves the post button as it is; its text watcher shows or hides the
            // button based on the input.
            if (!bindFrom.equals(BIND_FROM_SHE_QUN)) {
                mPostBtn.setVisibility(View.VISIBLE);
            }

            mPostLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置目标对象Obj
     * @param object
     */
    public void setTargetInfo(Object object) {
        // Only the four listed bean types are recognised. For the two comment types, commentId is
        // the comment and newsId is its parent article or post, which is the pair that reply-mode
        // posting sends. Any other object only replaces currentTarget.
        if (object instanceof CirclePostDetailInfo) {
            postId = ((CirclePostDetailInfo) object).getId();
        } else if (object instanceof HomeNewsInfo) {
            newsId = ((HomeNewsInfo) object).getId();
        } else if (object instanceof ArticleCommentInfo) {
            commentId = ((ArticleCommentInfo) object).getId();

            newsId = ((ArticleCommentInfo) object).getAarArticleId();

        } else if (object instanceof CircleBeautyBarCommentInfo) {
            commentId = ((CircleBeautyBarCommentInfo) object).getId();

            newsId = ((CircleBeautyBarCommentInfo) object).getCprPostId();

        }

        currentTarget = object;

    }


    public void bindEditText() {
        EmojiInputHelper.getInstance(activity).setEditText(mWriteCommentEdt);

    }

    private void addTextWatcher() {
        actionHandler.setView(this);
        mWriteCommentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty editable skips both branches, so after deleting all text the button
                // keeps its last colour and hasInputText keeps its last value until
                // onPostBtnClick's delayed reset.
                if (s.length() != 0) {
                    // Non-blank text turns the button blue and sets hasInputText. In she qun mode
                    // it also shows the button with the send label.
                    if (mWriteCommentEdt.getText().toString().trim().length() > 0) {
                        if (bindFrom.equals(BIND_FROM_SHE_QUN)) {

                            mPostBtn.setVisibility(View.VISIBLE);
                            mPostBtn.setText(activity.getString(R.string.send_message));
                        } else {
                            mPostBtn.setText(activity.getString(R.string.posted));
                        }
                        hasInputText = true;
                        mPostBtn.setTextColor(activity.getResources().getColor(R.color.common_blue_color));

                    } else {
                        // Whitespace-only text hides the button in she qun mode, keeps the posted
                        // label in other modes, and resets the colour.
                        if (bindFrom.equals(BIND_FROM_SHE_QUN)) {
                            mPostBtn.setVisibility(View.GONE);
                        } else {
                            mPostBtn.setText(activity.getString(R.string.posted));
                        }

                        hasInputText = false;
                        mPostBtn.setTextColor(activity.getResources().getColor(R.color.common_text_font));
                    }
                }


            }
        });
    }


    /**
     * 初始化表情栏目切换条
     */
    private void setupEmotionBar() {
        setupEmotionPager();

        List<EmotionItem> listEmotionCategory = new ArrayList<>();
        // With the single page built above, this loop runs once and produces only the selected
        // first tab.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                EmotionItem item = new EmotionItem();
                item.icon = getResources().getDrawable(R.drawable.ic_emotion);//默认设置
                item.label = "经典笑脸";
                item.selected = true;
                listEmotionCategory.add(item);
            } else {
                EmotionItem item = new EmotionItem();
                item.icon = getResources().getDrawable(R.drawable.ic_plus);
                item.label = "其他笑脸" + i;
                item.selected = false;
                listEmotionCategory.add(item);
            }

        }

        // Resets the stored selection to match the first tab marked selected, so the first click
        // deselects the correct item.
        currentPosition = 0;
        EmotionPrefs.saveInt(getActivity(), CURRENT_POSITION_KEY, currentPosition);

        emotionAdapter = new EmotionTabAdapter(getActivity(), listEmotionCategory);

        mRecyclerviewHorizontal.setHasFixedSize(true);
        mRecyclerviewHorizontal.setAdapter(emotionAdapter);
        mRecyclerviewHorizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        emotionAdapter.setOnTabClickListener(new EmotionTabAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position, List<EmotionItem> datas) {
                EmotionItem item;
                // The previous selection comes from EmotionPrefs. If the same tab is clicked
                // again, old and new are equal, so the item is deselected and then selected again
                // and stays selected.
                int oldPosition = EmotionPrefs.getInt(getActivity(), CURRENT_POSITION_KEY, 0);//获取选中的position

                item = datas.get(oldPosition);
                item.selected = false;

                currentPosition = position;

                item = datas.get(currentPosition);
                item.selected = true;

                EmotionPrefs.saveInt(getActivity(), CURRENT_POSITION_KEY, currentPosition);

                // Both rows are refreshed so the old tab redraws unselected and the new one
                // selected.
                emotionAdapter.notifyItemChanged(oldPosition);
                emotionAdapter.notifyItemChanged(currentPosition);

                // Switches pages without the scroll animation.
                mViewPage.setCurrentItem(position, false);

            }

            @Override
            public void onTabLongClick(View view, int position, List<EmotionItem> datas) {

            }
        });
    }

    /**
     * 设置表情pager
     */
    private void setupEmotionPager() {

        EmotionFragmentFactory factory = EmotionFragmentFactory.getInstance();

        EmotiomComplateFragment fragment = (EmotiomComplateFragment) factory.createFragment(PHOTO_LIST);

        fragments.clear();
        fragments.add(fragment);

        // Pages are managed by this fragment's child fragment manager.
        EmotionPagerAdapter mAdapter = new EmotionPagerAdapter(getChildFragmentManager(), fragments);
        mViewPage.setAdapter(mAdapter);

    }


    public void setAnchorView(View view) {
        anchorView = view;

    }

    public void setEmotionTargetView(View view) {
        // Only the first non-null view is kept and passed to the panel as its overlay view; later
        // calls are ignored. emotionPanel must already exist, so this is called after
        // onCreateView.
        if (emotionTargetView == null) {
            emotionTargetView = view;
            emotionPanel.setOverlayView(view);
        }
    }


    public boolean isEmotionShown() {
        // Returns whatever emotionPanel.handleBackPressed reports.
        boolean emotionShown = emotionPanel.handleBackPressed();
        return emotionShown;
    }

    private void showCommentPanel(boolean blShow) {
        if (blShow) {
            // Acts only when the comment bar is hidden. It restores the favor and repost icons,
            // hides the post button and post layout, and resets the emotion button image.
            if (mViewCommentLayout.getVisibility() != View.VISIBLE) {
                mViewCommentLayout.setVisibility(View.VISIBLE);
                mActionFavor.setVisibility(View.VISIBLE);
                mActionRepost.setVisibility(View.VISIBLE);

                mPostBtn.setVisibility(View.GONE);
                mPostLayout.setVisibility(View.GONE);
                mEmotionBtn.setImageResource(R.drawable.lg_biaoqing);
            }
        } else {
            showPostLayout();

        }
    }

    private void updateHint() {
        if (mWriteCommentEdt != null) {
            // Hints while typing: reply mode shows the reply hint, she qun mode shows none, and
            // every other mode shows the write-comment hint.
            if (!hasInputText) {
                mWriteCommentEdt.setHint("");
            }

            if (bindFrom.equals(BIND_FROM_REPLY)) {
                mWriteCommentEdt.setHint(R.string.reply_text);
            } else if (bindFrom.equals(BIND_FROM_SHE_QUN)) {
                mWriteCommentEdt.setHint("");
            } else {
                mWriteCommentEdt.setHint(R.string.detail_write_comment);
            }
        }
    }

    private void resetHint() {
        if (mWriteCommentEdt != null) {
            // Hint at rest: she qun mode shows none, and every other mode shows the edit-post
            // hint.
            if (bindFrom.equals(BIND_FROM_SHE_QUN)) {
                mWriteCommentEdt.setHint("");
            } else {
                mWriteCommentEdt.setHint(R.string.edit_post_hint);
            }

        }
    }


    @OnClick(R.id.postBtn)
    public void onPostBtnClick() {

        // Stops here when the user is not logged in; LoginGuard handles the redirect.
        if (!LoginGuard.checkLoginOrRedirect(activity)) {
            return;
        }

        // Blank or whitespace-only input sends nothing and skips the delayed reset below.
        if (mWriteCommentEdt.getText().toString().trim().length() == 0) {
            return;
        }

        // The literal strings in this method equal BIND_FROM_SHE_QUN, BIND_FROM_CIRCLE_POST,
        // BIND_FROM_HOME and BIND_FROM_REPLY. The loading dialog is dismissed in onActionResult on
        // failure; on success it is handed to the listener.
        if (!"bind_from_she_qun".equals(bindFrom)) {
            loadingDialog.showMessage(activity.getString(R.string.loading));

        }
        String comment = mWriteCommentEdt.getText().toString().trim();

        String token = favorManager.getToken();
        // Circle posts use postId with parent "0". Home news uses newsId with no parent comment.
        // Replies use newsId as the post or article and commentId as the parent, with the call
        // chosen by replyMode.
        if ("bind_from_circle_post".equals(bindFrom)) {
            businessModule.getServiceWrapper().addCirclePostComment(this, postId, "0", comment, token);
        } else if ("bind_from_home".equals(bindFrom)) {
            SendPostCommentMark comments = businessModule.getTaskMarkPool().getSendPostCommentMark();

            businessModule.getServiceWrapper().sendPostComment(this, comments, token, newsId, null, comment);
        } else if ("bind_from_reply".equals(bindFrom)) {

            if (replyMode == 0) {
                businessModule.getServiceWrapper().addCirclePostComment(this, newsId, commentId, comment, token);
            } else if (replyMode == 1) {
                SendPostCommentMark comments = businessModule.getTaskMarkPool().getSendPostCommentMark();
                businessModule.getServiceWrapper().sendPostComment(this, comments, token, newsId, commentId, comment);
            }

        } else if ("bind_from_she_qun".equals(bindFrom)) {
        }


        // Runs 300 ms later on the thread that handled the click, whether or not a request was
        // sent. It clears the input and hasInputText, restores the comment hint, and hides the
        // panel except in she qun mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hasInputText = false;

                if (!"bind_from_she_qun".equals(bindFrom)) {

                    emotionPanel.hideAll();
                }

                mWriteCommentEdt.setText("");
                mWriteCommentEdt.setHint(R.string.detail_write_comment);
            }
        }, 300);
    }

    @OnClick(R.id.actionRepost)
    public void onActionRepost() {
        String id = null;
        String content = null;
        String title = null;
        // The URL segment defaults to "1/". Circle posts switch it to "2/", so a post with id 42
        // shares the link base URL + app/wap/content/index/2/42.
        String type = "1/";
        String picUrl = null;

        // With no target, or with a comment target, id stays null and type stays "1/"; string
        // concatenation then writes the text null into the link.
        if (currentTarget != null) {
            if (currentTarget instanceof CirclePostDetailInfo) {
                id = ((CirclePostDetailInfo) currentTarget).getId();
                title = ((CirclePostDetailInfo) currentTarget).getAcpTitle();
                content = ((CirclePostDetailInfo) currentTarget).getAcpContent();
                if (((CirclePostDetailInfo) currentTarget).getAcpPic() != null && ((CirclePostDetailInfo) currentTarget).getAcpPic().length() != 0) {
                    // Only the first comma-separated picture is shared, so "a.jpg,b.jpg" shares
                    // "a.jpg".
                    if (((CirclePostDetailInfo) currentTarget).getAcpPic().split(",").length != 0) {

                        picUrl = ((CirclePostDetailInfo) currentTarget).getAcpPic().split(",")[0];
                    }

                }
                type = "2/";


            } else if (currentTarget instanceof HomeNewsInfo) {
                id = ((HomeNewsInfo) currentTarget).getId();
                title = ((HomeNewsInfo) currentTarget).getLaaTittle();

                // An empty summary falls back to the title, a summary longer than 48 characters is
                // cut to its first 48, and a shorter one is used as it is.
                if ("".equals(((HomeNewsInfo) currentTarget).getLaaTabloid())) {
                    content = ((HomeNewsInfo) currentTarget).getLaaTittle();
                } else if(((HomeNewsInfo) currentTarget).getLaaTabloid().length() > 48){
                    content = ((HomeNewsInfo) currentTarget).getLaaTabloid().substring(0, 48);
                } else {
                    content =  ((HomeNewsInfo) currentTarget).getLaaTabloid();
                }


                if (((HomeNewsInfo) currentTarget).getLaaFacePic()!=null && ((HomeNewsInfo) currentTarget).getLaaFacePic().length() != 0) {
                    if (((HomeNewsInfo) currentTarget).getLaaFacePic().split(",").length != 0) {

                        picUrl = ((HomeNewsInfo) currentTarget).getLaaFacePic().split(",")[0];
                    }

                }
                type = "1/";

            }

        }


        ShareUtil.shareWebPageWithBoard(activity, favorManager.getApiBaseUrl() + "app/wap/content/index/" + type + id, title,
                content, getString(R.string.app_share_title), picUrl, shareListener);


    }

    @OnClick(R.id.actionCommontLayout)
    public void onActionCommontLayoutClick() {
        // Forwarded only in home and circle post modes and only when a listener is set; other
        // modes ignore the tap.
        if ((bindFrom.equals(BIND_FROM_HOME) ||
                bindFrom.equals(BIND_FROM_CIRCLE_POST)) && actionListener != null) {
            actionListener.onCommentClick();
        }

    }

    @OnClick(R.id.actionFavor)
    public void onActionFavorClick() {
        if ("bind_from_circle_post".equals(bindFrom)) {
            // Sends the current persisted favor state so the service can apply the opposite
            // action. The stored state is flipped only when the result succeeds in onActionResult.
            boolean isCollected = favorManager.isCollectionStates();

            RecordCircleCollectionMark process = businessModule.getTaskMarkPool().getRecordCircleCollectionMark();
            businessModule.getServiceWrapper().recordCircleCollection(this, process, postId, favorManager.getToken(), isCollected);
        } else if ("bind_from_home".equals(bindFrom)) {
            boolean isCollected = favorManager.isCollectionStates();
            RecordCollectionMark journal = businessModule.getTaskMarkPool().getRecordCollectionMark();
            businessModule.getServiceWrapper().recordCollection(this, journal, newsId, favorManager.getToken(), isCollected);
        }


    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException actionException, Object o) {

        // A task status of 0 is handled as success. actionResult is dereferenced at once, so it
        // must not be null.
        if (actionResult.getTaskStatus() == 0) {
            // Successful comment tasks go to the listener together with the loading dialog, so on
            // success the listener dismisses it.
            if (actionResult instanceof CirclePostAddCommentMark) {

                if (actionListener != null) {
                    actionListener.onTaskResult(actionResult, loadingDialog);
                }
            } else if (actionResult instanceof SendPostCommentMark ) {
                if (actionListener != null) {
                    actionListener.onTaskResult(actionResult, loadingDialog);
                }
            } else if (actionResult instanceof RecordCircleCollectionMark) {
                // A successful favor call flips the persisted state; for example true becomes
                // false, showing the un-collected icon and toast.
                updateFavorState(!favorManager.isCollectionStates());
            } else if (actionResult instanceof RecordCollectionMark) {

                updateFavorState(!favorManager.isCollectionStates());
            }

        } else {
            // On failure the dialog is dismissed here, then a reply-failed or collect-failed toast
            // is shown according to the task type.
            loadingDialog.dismiss();
            if (actionResult instanceof CirclePostAddCommentMark || actionResult instanceof SendPostCommentMark ) {//错误
                ToastUtil.showToast(activity.getString(R.string.reply_fail));

            } else if (actionResult instanceof RecordCircleCollectionMark || actionResult instanceof RecordCollectionMark) {
                ToastUtil.showToast(activity.getString(R.string.collect_failed));
            }


        }

    }


    /**
     * Updates the toast, the icon and the persisted state together, so later onActionFavorClick
     * calls start from the new state.
     */
    private void updateFavorState(boolean isFavored) {

        if (isFavored) {
            ToastUtil.showToast(activity.getString(R.string.collect_suc));

            mActionFavor.setImageResource(R.drawable.lg_reply_collection_press);
        } else {
            ToastUtil.showToast(activity.getString(R.string.collect_cancel_suc));
            mActionFavor.setImageResource(R.drawable.lg_reply_collection);
        }
        favorManager.setCollectionStates(isFavored);

    }

    /**
     * Expects 0 or 1, as read by the reply branch of onPostBtnClick.
     */
    public void setReplyMode(int error) {
        replyMode = error;
    }

    public void setReplyTarget(Object object) {

        mWriteCommentEdt.setHint("");
        if (object instanceof ArticleCommentInfo) {
            // The hint becomes the reply prefix, the commented user's id, a space and any text
            // already typed.
            mWriteCommentEdt.setHint(activity.getString(R.string.reply_text) + ((ArticleCommentInfo) object).getAarUserId() + " " + mWriteCommentEdt.getText().toString());
        } else if (object instanceof CircleBeautyBarCommentInfo) {
            mWriteCommentEdt.setHint(activity.getString(R.string.reply_text) + ((CircleBeautyBarCommentInfo) object).getCprUserId() + " " + mWriteCommentEdt.getText().toString());

        }
        // Places the cursor at the end of the current text before focus is requested and the
        // keyboard is opened through the panel.
        mWriteCommentEdt.setSelection(mWriteCommentEdt.getText().toString().length());

        mWriteCommentEdt.setFocusable(true);
        mWriteCommentEdt.setFocusableInTouchMode(true);
        mWriteCommentEdt.requestFocus();
        emotionPanel.showKeyboard();


    }

    public void setActionListener(EmotionListener listener) {

        actionListener = listener;
    }

    public void increaseCommentCount() {
        mCommentCount.setVisibility(View.VISIBLE);
        String count = mCommentCount.getText().toString();
        int commentCount = 0;
        // Empty text counts as 0, so the first increase shows 1 and "9" becomes "10". Text that is
        // not numeric would make Integer.valueOf throw.
        if (count != null && count.length() != 0) {
            commentCount = Integer.valueOf(count);

        }
        commentCount += 1;
        mCommentCount.setText(commentCount + "");

        // The new count is posted to the application in a message with what 10003.
        Message message = new Message();
        message.obj = commentCount;
        message.what = 10003;

        MainApplication application = (MainApplication) getActivity().getApplication();
        application.sendMessage(message);

    }

    @Override
    public void onKeyboardShown() {
        // Home and circle posts show the post layout while typing, and so does BIND_FROM_SHE_QUN;
        // reply mode keeps its layout.
        if (bindFrom.equals(BIND_FROM_HOME) || bindFrom.equals(BIND_FROM_CIRCLE_POST)) {
            showCommentPanel(false);
        } else if (bindFrom.equals(BIND_FROM_SHE_QUN)) {
            showCommentPanel(false);
        }

        // Switches the hint to its typing form for the current mode.
        updateHint();
    }

    @Override
    public void onKeyboardHidden() {
        // When the keyboard hides, home and circle posts go back to the comment bar and
        // BIND_FROM_SHE_QUN keeps the post layout; reply mode keeps its layout.
        if (bindFrom.equals(BIND_FROM_HOME) || bindFrom.equals(BIND_FROM_CIRCLE_POST)) {
            showCommentPanel(true);
        } else if (bindFrom.equals(BIND_FROM_SHE_QUN)) {
            showCommentPanel(false);
        }
        // Restores the resting hint for the current mode.
        resetHint();

    }


    public void resetEmotionPanel() {

        // Stops the panel's monitoring and releases the loading dialog.
        emotionPanel.stopMonitoring();
        loadingDialog.release();
    }

    @Override
    public void updateProgress(int progress) {
        favorManager.setCollectionStates(false);
        // Progress 0 means not collected and any other value means collected; the icon is updated
        // and the result persisted for onActionFavorClick.
        if (progress == 0) {
            isFavored = false;

            mActionFavor.setImageResource(R.drawable.lg_reply_collection);

        } else {
            isFavored = true;


            mActionFavor.setImageResource(R.drawable.lg_reply_collection_press);

        }
        favorManager.setCollectionStates(isFavored);
    }

    @Override
    public void showMessage(String number) {
        // A null, zero or negative count hides the label and clears it, so its text stays empty or
        // a positive number for increaseCommentCount to parse. Text that is not numeric would make
        // Integer.valueOf throw.
        if (number != null && Integer.valueOf(number) > 0) {
            mCommentCount.setVisibility(View.VISIBLE);
            mCommentCount.setText(number);
        } else {
            mCommentCount.setVisibility(View.GONE);
            mCommentCount.setText("");
        }

    }

    @Override
    public void onCancel2() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 评论/回复任务结果及评论按钮点击的回调
     */
    public interface EmotionListener {
        /**
         * Receives successful comment and reply results along with the loading dialog shown by
         * onPostBtnClick, which the fragment does not dismiss on success.
         */
        void onTaskResult(ActionResult actionResult, LoadingDialog loadingDialog);

        /**
         * Called when the comment icon is tapped in home or circle post mode.
         */
        void onCommentClick();
    }

}
