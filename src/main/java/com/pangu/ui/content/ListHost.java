package com.pangu.ui.content;

/**
 * The view that hosts a list and answers for it.
 */
public interface ListHost {

    /**
     * The list asks its host to refresh it (a pull on the list or a tap on the empty view).
     */
    void onRefresh(ListHost host);

    /**
     * Shows the list again from what is cached.
     */
    void refreshState();

    /**
     * Starts the list's load over.
     */
    void reset();
}
