package com.fendaren.fendaren.ui.fragment.emotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the emotion fragments: they are made by createFragment and read their arguments from
 * args.
 */
public class BaseFragment extends Fragment {

    /**
     * The Bundle passed to createFragment, read back in onCreate.
     */
    protected Bundle args;

    /**
     * Creates an instance of the given class with the Bundle as its arguments.
     */
    public static Fragment createFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        try {
            Fragment fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
    }
}
