/*
 * Shows the create-group screen. onCreate makes the status bar translucent, sets the layout and
 * calls initViews, which uses the @BindView fields to hide the right toolbar area, set the title
 * and size the content area to the display. The back area finishes the activity. Action results
 * are accepted but ignored.
 */
package com.fendaren.fendaren.ui.activity.circle.group;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;
import com.fendaren.fendaren.ui.view.LockableScrollView;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

public class CreateGroupAcivity extends BaseActivity implements ActionCallback {

    @BindView(R.id.toolbar)
    ViewGroup mToolbar;
    @BindView(R.id.centerText)
    TextView mCenterText;
    @BindView(R.id.rightLayout)
    RelativeLayout mRightLayout;
    @BindView(R.id.lockableScrollView)
    LockableScrollView mScrollView;
    @BindView(R.id.createGroupContent)
    RelativeLayout mCreateGroupContent;

    /**
     * Points to this activity; initViews uses it to read string resources.
     */
    private Context activity;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the translucent status bar applies to the layout as it
        // is first laid out.
        StatusBarUtils.setTranslucent(this, true);
        setContentView(R.layout.activity_create_group);
        this.activity = this;
        initViews();
    }

    private void initViews() {
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mRightLayout.setVisibility(View.GONE);
        mCenterText.setText(activity.getString(R.string.create_group));

        // The cast requires the content's parent to use RelativeLayout params; the content is then
        // sized to the default display's full pixel height and width.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCreateGroupContent.getLayoutParams();
        params.height = getWindowManager().getDefaultDisplay().getHeight();
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        mCreateGroupContent.setLayoutParams(params);
    }

    @OnClick(R.id.backImgLayout)
    public void onBackImgClick() {
        finish();
    }

    /**
     * Satisfies ActionCallback; results delivered here are dropped.
     */
    @Override
    public void onActionResult(ActionResult result, ActionException e, Object data) {
    }
}
