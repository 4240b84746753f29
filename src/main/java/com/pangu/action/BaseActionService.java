package com.pangu.action;

import com.pangu.AMApplication;
import com.pangu.service.EntryMode;
import com.pangu.service.action.ActionResult;
import com.pangu.task.BaseTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Base of the services the screens call. Each call pairs a task with a mark and runs a business
 * service entry on the shared executor.
 */
public abstract class BaseActionService {

    private static final ExecutorService SHARED_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "action-request");
            thread.setDaemon(true);
            return thread;
        }
    });

    protected final AMApplication application;
    protected final Executor executor = SHARED_EXECUTOR;
    private final EntryMode entryMode;

    public BaseActionService(AMApplication application, EntryMode entryMode) {
        this.application = application;
        this.entryMode = entryMode;
    }

    /**
     * A request, not yet executed, that runs the entry through the task for the mark.
     */
    protected ActionRequest createRequest(BaseTask task, ActionResult mark, String entryName, Object extra) {
        return new ActionRequest(task, mark, entryName, entryMode.getService(), extra);
    }

    /**
     * Joins the callback to the request running for the mark and returns that request, or null
     * when none runs.
     */
    protected ActionRequest attachCallback(ActionCallback callback, ActionResult mark) {
        return ActionRequest.attach(callback, mark);
    }
}
