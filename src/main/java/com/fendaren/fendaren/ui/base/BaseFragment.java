/*
 * Abstract fragment that connects each instance to the application's business module and message
 * handling, and loads data when it is both created and visible. onCreateView fetches the
 * application and its BusinessModule, registers a FragmentHandler with MainApplication, then asks
 * the subclass for its content view, binds it with ButterKnife and calls initViews. onDestroyView
 * unregisters that handler. Messages that reach the handler are passed to onHandleMessage, and
 * setUserVisibleHint calls loadData once onActivityCreated has set the created flag.
 */
package com.fendaren.fendaren.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.BaseHandler;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {
    protected BusinessModule businessModule;
    protected MainApplication app;
    /**
     * Stays true once set; nothing here clears it when the view is destroyed.
     */
    private boolean created;
    private FragmentHandler fragmentHandler;

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Set only after super.onActivityCreated returns. Visibility changes that come before this
        // never load data.
        this.created = true;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        dispatchUserVisibility(visible);
    }

    /**
     * loadData runs on each visible report after creation, not only the first, so repeated
     * visibility calls reload each time.
     */
    public void dispatchUserVisibility(boolean visible) {
        if (this.created && visible) {
            loadData();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the application object is a MainApplication; any other Application class throws
        // ClassCastException here.
        app = (MainApplication) getActivity().getApplication();
        businessModule = app.getBusinessModule();
        // A new handler is registered each time the view is created, and it is removed in
        // onDestroyView().
        fragmentHandler = new FragmentHandler(this);
        MainApplication.getInstance().addHandler(fragmentHandler);

        View view = onCreateContentView(inflater, container, savedInstanceState);
        // A null content view skips binding and initViews.
        if (view != null) {
            ButterKnife.bind(this, view);
            initViews(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (fragmentHandler != null) {
            // Unregistered from the application before the base class tears down the view.
            MainApplication.getInstance().removeHandler(fragmentHandler);
        }
        super.onDestroyView();
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews(View view);

    public abstract void loadData();

    /**
     * The default ignores every message; subclasses override it to react to messages delivered to
     * their FragmentHandler.
     */
    public void onHandleMessage(Message msg) {

    }

    private static class FragmentHandler extends BaseHandler {
        /**
         * Held weakly so a handler still registered with the application does not keep a destroyed
         * fragment from being garbage-collected.
         */
        private final WeakReference<BaseFragment> fragmentRef;

        public FragmentHandler(BaseFragment fragment) {
            this.fragmentRef = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = fragmentRef.get();
            // Messages are dropped once the fragment has been collected or detached.
            if (fragment != null) {
                if (!fragment.isDetached()) {
                    int msgId = msg.what;
                    fragment.onHandleMessage(msg);
                }
            }
        }
    }
}
