/*
 * Hosts a MemberListPresenter view inside the memberContent frame. The circle and group ids from
 * the intent extras are set on it before loadData, because the load uses them.
 */
package com.fendaren.fendaren.ui.activity.user.member;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseActivity;

/**
 * 圈子成员: the member list of the circle given by MEMBER_CIRCLE_ID.
 */
public class MemberActivity extends BaseActivity {

    private MemberListPresenter memberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ((TextView) findViewById(R.id.toobarTitle)).setText(R.string.member_title);
        findViewById(R.id.rl_commonBackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        memberView = new MemberListPresenter(this);
        // An absent extra is passed on as null.
        memberView.setUserParams(getIntent().getStringExtra("MEMBER_CIRCLE_ID"), getIntent().getStringExtra("MEMBER_GROUP_ID"));
        ((FrameLayout) findViewById(R.id.memberContent)).addView(memberView);
        memberView.loadData();
    }
}
