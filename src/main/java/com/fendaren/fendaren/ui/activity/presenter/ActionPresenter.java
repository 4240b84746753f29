/*
 * Forwards progress values and messages to an attached ActionView and drops them while no view is
 * set.
 */
package com.fendaren.fendaren.ui.activity.presenter;

public class ActionPresenter {

    private ActionView view;

    public void setView(ActionView view) {
        this.view = view;
    }

    public void updateProgress(int progress) {
        if (view != null)
            view.updateProgress(progress);
    }

    public void showMessage(String msg){
        if (view != null)
            view.showMessage(msg);
    }
}
