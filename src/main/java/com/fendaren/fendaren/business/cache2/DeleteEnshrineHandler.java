/*
 * Cache task registered under its simple class name; handleResult reads the task data as a
 * DefaultInfo and returns early when there is none.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.DefaultInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class DeleteEnshrineHandler extends BaseCacheTask {
    public DeleteEnshrineHandler(BusinessModule module, ActionCallback callback) {
        super(module, callback);
    }

    @Override
    public String getTaskName() {
        return DeleteEnshrineHandler.class.getSimpleName();
    }

    @Override
    public void handleResult(TaskResult cache) {
        // The cast throws ClassCastException if the task carries data of another type, while null
        // passes the cast and hits the early return.
        DefaultInfo defaultInfo = (DefaultInfo) cache.getData();
        if (null == defaultInfo) {
            return;
        }
    }
}
