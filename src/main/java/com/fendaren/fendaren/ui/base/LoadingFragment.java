/*
 * Abstract fragment that wraps subclass content in a loading layout with a content frame, an error
 * view and a progress view, and shows one of them according to the task status of the subclass's
 * load result. onCreateContentView inflates the wrapper and inserts the view from onCreateContent
 * into the frame. onResume retries when the status is 1 or 3, a click on the error view retries
 * and refreshes the views, and each action result callback refreshes them. Subclasses supply the
 * content, the current ActionResult and the retry logic.
 */
package com.fendaren.fendaren.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.pangu.service.ActionException;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;

public abstract class LoadingFragment extends BaseFragment implements ActionCallback {

    TextView errorView;
    View progressView;

    FrameLayout contentContainer;

    protected void setProgressBar(ProgressBar progressBar) {
    }
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.loading_view, container, false);
        // These ids must exist in loading_view; errorBtn is also wired for clicks when
        // BaseFragment binds the view with ButterKnife.
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content);
        errorView = (TextView) rootView.findViewById(R.id.errorBtn);
        progressView = rootView.findViewById(R.id.progress);

        View content = onCreateContent(inflater);
        contentContainer.addView(content);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionResult loadState = getLoadState();

        // A null state means nothing is retried; statuses 1 and 3 are the same ones
        // updateViewState shows as in progress.
        if (loadState != null
                && (loadState.getTaskStatus() == 3 || loadState.getTaskStatus() == 1)) {
            retryLoad();
        }
    }

    @OnClick(R.id.errorBtn)
    public void OnErrorBtnClick() {
        // Retries before refreshing, so updateViewState reads the state after retryLoad has run.
        retryLoad();
        updateViewState();
    }

    private void updateViewState() {
        ActionResult loadState = getLoadState();
        // Unlike onResume there is no null check, so getLoadState must return a result by the time
        // a click or callback arrives.
        int state = loadState.getTaskStatus();
        // Statuses 1 and 3 show only the progress view, 2 only the error view and 0 only the
        // content; any other value leaves visibility unchanged.
        if (state == 3 || state == 1) {
            contentContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            contentContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        } else if (state == 0) {
            contentContainer.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActionResult(ActionResult result, ActionException ex, Object obj) {
        // Ignores the result, exception and extra object and rereads the state from getLoadState
        // instead.
        updateViewState();
    }

    protected abstract View onCreateContent(LayoutInflater inflater);

    protected abstract ActionResult getLoadState();

    protected abstract void retryLoad();
}
