/*
 * Holds seven views of a list row: a user image and text views for the title, time, account and
 * like, comment and share values. ViewFollowNewsPublicHolder_ViewBinding fills them from a row
 * view by id.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fendaren.fendaren.R;

public class ViewFollowNewsPublicHolder {
    @BindView(R.id.userImage)
    ImageView userFollowImage;
    @BindView(R.id.followTitle)
    TextView followTitle;
    @BindView(R.id.followTime)
    TextView followTime;
    @BindView(R.id.followAccount)
    TextView followAccount;
    @BindView(R.id.likeValue)
    TextView likeValue;
    @BindView(R.id.commentValue)
    TextView commentValue;
    @BindView(R.id.shareValue)
    TextView shareValue;
}
