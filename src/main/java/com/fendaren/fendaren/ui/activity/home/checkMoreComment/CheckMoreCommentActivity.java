/*
 * Screen that shows every comment for one article. onCreate sets the layout, binds the views,
 * styles the toolbar and adds a CheckMoreCommentView that is given this activity. The article id
 * comes from the ARTICLE_ID intent extra. Because initViews runs in onCreate, onResume's load is
 * also the first load. It repeats each time the screen comes back. refreshComments runs the same
 * load and is called by the list after a like succeeds.
 */
package com.fendaren.fendaren.ui.activity.home.checkMoreComment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseActivity;

public class CheckMoreCommentActivity extends BaseActivity {
    @BindView(R.id.commonBackImg) ImageView commonBackBtn;
    @BindView(R.id.toolbar) View mToolBar;
    @BindView(R.id.toobarTitle) TextView mToolbarTitle;
    @BindView(R.id.content) LinearLayout mLayoutContent;
    private CheckMoreCommentView commentView;
    private String articleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_more_comment);
        // bindViews must run before initViews, because initViews uses the @BindView fields right
        // away.
        bindViews();
        initViews();
    }
    private void initViews() {
        mToolbarTitle.setText(getString(R.string.total_comment));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.default_black));
        mToolBar.setBackgroundResource(R.color.white);
        commonBackBtn.setBackgroundResource(0);
        commonBackBtn.setBackgroundResource(R.drawable.lg_back);

        // If the extra is missing this is null, and it is still passed on to every loadComments
        // call.
        articleId = getIntent().getStringExtra("ARTICLE_ID");
        // The view is created only here, so both the onResume load and refreshComments check it
        // for null first.
        commentView = new CheckMoreCommentView(this);
        commentView.setActivity(this);
        mLayoutContent.addView(commentView);
    }

    public void refreshComments () {
        if (commentView != null){
            commentView.loadComments(articleId);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }
    @OnClick(R.id.rl_commonBackImg)
    public void onCommonBackBtnClick() {
        finish();
    }

    @Override
    protected void onResume() {
        // The load is started before super.onResume and repeats on every resume, so comments from
        // other screens show up when the user returns.
        if (commentView != null) {
            commentView.loadComments(articleId);
        }
        super.onResume();
    }
}
