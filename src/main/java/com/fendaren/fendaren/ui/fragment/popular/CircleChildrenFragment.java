/*
 * Hosts the circle list for a single tab. The factory stores the tab type in the arguments, and
 * the content view builds a CircleListFragment bound to that type and the circle titles. The
 * refresh and toolbar methods forward to that list once it exists.
 */
package com.fendaren.fendaren.ui.fragment.popular;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.pangu.ui.browser.BrowserScrollHelper;

public class CircleChildrenFragment extends BaseFragment {

    private String [] titles = null;

    private CircleListFragment listFragment;

    public static CircleChildrenFragment newInstance(int type){
        CircleChildrenFragment circleChildrenFragment = new CircleChildrenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        circleChildrenFragment.setArguments(bundle);
        return circleChildrenFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing argument falls back to type 0.
        int type = getArguments().getInt("type",0);
        listFragment = new CircleListFragment(getActivity());
        // Titles are read from resources only when none are set yet, so a rebuilt view keeps an
        // existing array.
        if(titles == null || titles.length == 0){
            titles = getResources().getStringArray(R.array.circle_title);
        }
        listFragment.bindTab(type,titles);
        // Pass scroll events on to the parent when it listens for them
        if (getParentFragment() instanceof BrowserScrollHelper.ScrollListener) {
            listFragment.setScrollListener((BrowserScrollHelper.ScrollListener) getParentFragment());
        }
        // The list object itself becomes this fragment's content view, so listFragment stays null
        // until this method has run. The forwarding methods below check for that.
        return listFragment;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    public void loadData() {

    }

    public void refreshFollow(int type){
        if (listFragment != null){
            listFragment.refreshFollow(type);
        }
    }

    public void refreshList(){
        if (listFragment != null){
            listFragment.refreshList();
        }
    }

    public void setToolBarType(int type){
        if (listFragment != null){
            listFragment.setToolBarType(type);
        }
    }

    public void refreshView(){
        listFragment.refreshView();
    }

}
