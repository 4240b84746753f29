/*
 * Custom header view that inflates its layout into itself and binds ButterKnife fields against it;
 * the constructor runs initView and then initData, which does nothing.
 */
package com.fendaren.fendaren.ui.activity.user.personalCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.pangu.action.ActionCallback;

public class UserHeadDetailView extends RelativeLayout {
    private Context context;
    private View rootView;
    private BusinessModule businessModule;
    private UserPrefs userController;
    private ActionCallback callback;
    private LayoutInflater inflater;
    private int index;

    public UserHeadDetailView(Context context) {
        super(context);
        // context has to be set before initView, which inflates with it.
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        // With this as root, inflate attaches the layout and returns this, so rootView is the view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_user_home_page_head_detail, this);
        ButterKnife.bind(this, rootView);
    }

    private void initData() {
    }


}
