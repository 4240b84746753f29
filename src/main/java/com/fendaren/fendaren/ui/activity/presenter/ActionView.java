/*
 * Callbacks for progress, messages and cancelling; ActionPresenter calls the first two.
 */
package com.fendaren.fendaren.ui.activity.presenter;

public interface ActionView {

    void updateProgress(int progress);

    void showMessage(String msg);

    void onCancel2();
}
