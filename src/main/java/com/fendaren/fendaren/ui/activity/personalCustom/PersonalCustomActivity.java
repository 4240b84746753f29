/*
 * Shows interest tags in a three-column staggered grid and collects the tag names the adapter
 * reports as checked or unchecked. The start button saves the collected names as the interest
 * category and then leaves the screen. The skip button clears the category before leaving instead.
 * Both paths clear the home news cache and start MainActivity only when a user id exists, then
 * finish this screen 300 ms later.
 */
package com.fendaren.fendaren.ui.activity.personalCustom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.activity.personalCustom.adapter.PersonalCustomAdapter;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import java.util.ArrayList;

//用户个性化设置标签页面--关键词
public class PersonalCustomActivity extends BaseActivity implements PersonalCustomAdapter.RecommendListener, ActionCallback {

    public static final String TUTORIAL_EXTRA = "tutorial_extra";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    RelativeLayout rootLayout;
    private Context context;
    private PersonalCustomAdapter adapter;

    /**
     * Keeps tag names in the order they were checked. Checking the same name twice adds it twice,
     * and unchecking removes one copy.
     */
    private ArrayList<String> selectedTags = new ArrayList<>();

    private BusinessModule businessModule;
    private UserPrefs accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = this;

        initRecycler();
        // Runs after initRecycler, because the null check here would skip the listener if the
        // adapter did not exist yet.
        bindAdapterListener();

    }

    private void initRecycler() {
        businessModule = application.getBusinessModule();
        accountManager = application.getUserPrefs();

        // Three columns laid out vertically, so rows of different heights pack under each other.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PersonalCustomAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void bindAdapterListener() {
        if (adapter != null) {
            adapter.setListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.beginUserBtn)
    public void onBeginUserBtnClick() {
        saveTags();
        jumpToMain();
    }

    @OnClick(R.id.jumpBtn)
    public void onJumpBtnClick() {
        accountManager.setInterestCategory(null);
        jumpToMain();
    }

    /**
     * A failure while clearing the cache is printed and ignored. Without a user id nothing is
     * started, yet the screen still finishes after 300 ms.
     */
    private void jumpToMain() {
        if (accountManager.getUserId() != null) {
            try {
                application.getBusinessModule().getCacheManager().getHomeNewsCache().clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(PersonalCustomActivity.this, MainActivity.class);
            startActivity(intent);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PersonalCustomActivity.this.finish();
            }
        }, 300);
    }


    @Override
    public void onChecked(String tagName, View view) {
        selectedTags.add(tagName);
    }

    @Override
    public void onUnchecked(String tagName) {
        selectedTags.remove(tagName);
    }

    /**
     * Example: tags a and b give "[a, b]" from toString, stored as "a, b". Brackets inside a tag
     * name are removed too. With no tags checked, the stored category is left as it was, unlike
     * the skip button, which sets it to null.
     */
    private void saveTags() {
        if (selectedTags != null && selectedTags.size() > 0) {
            String tags = selectedTags.toString();
            String newString = tags.replace("[", "").replace("]","");
            accountManager.setInterestCategory(newString);
        }
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extraInfo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
