/*
 * Shows a user's home page: onCreate makes the status bar translucent and sets the layout. It then
 * adds a UserPersonalCenterListView into the content layout and starts loading it with the task
 * mark the pool holds for the USER_ID extra. The back layout finishes the activity, and
 * onActionResult does nothing.
 */
package com.fendaren.fendaren.ui.activity.user.personalCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

/*
* 用户主页
*/
public class UserPersonalCenterActivity extends BaseActivity implements ActionCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerText)
    TextView mCenterText;
    @BindView(R.id.rightImage)
    ImageView mRightImage;
    /**
     * addHeadView adds the list to this layout, so it must be bound by the time onCreate calls it.
     */
    @BindView(R.id.content)
    LinearLayout mCircleDetailContent;
    private UserPersonalCenterListView listView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this, true);
        setContentView(R.layout.activity_user_home_page);
        // context is set before addHeadView, which builds the list view with it.
        context = this;
        addHeadView();
    }

    private void addHeadView(){
        // The header is built with the activity as its context, so it inflates with the activity's
        // theme.
        // The list puts the UserHeadDetailView above the posts of the user the extra names.
        listView = new UserPersonalCenterListView(context);
        mCircleDetailContent.addView(listView);
        // Without a USER_ID extra, getStringExtra returns null and that null is the key handed to
        // getOrAddNameItem.
        listView.startLoading(application.getBusinessModule().getTaskMarkPool().getOrAddNameItem(getIntent().getStringExtra("USER_ID")));
    }

    @OnClick(R.id.backImgLayout)
    public void onBackImgClick() {
        finish();
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object tag) {

    }

}
