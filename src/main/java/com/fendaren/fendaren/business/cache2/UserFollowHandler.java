/*
 * Sends message 10017 to the module after a follow or cancel-follow result, whatever the result
 * holds. The UserFollowOrCancelInfo is cast but neither cached nor attached to the message.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.UserFollowOrCancelInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class UserFollowHandler extends BaseCacheTask{

    public UserFollowHandler(BusinessModule module, ActionCallback callback) {
        
        super(module, callback);
        
    }

    @Override
    public String getTaskName() {

        return UserFollowHandler.class.getSimpleName();

    }
    
    @Override
    public void handleResult(TaskResult what) {
        
        UserFollowOrCancelInfo obj = (UserFollowOrCancelInfo) what.getData();
        
        // This is sent even when the result data is null, and the message carries no object.
        module.sendEmptyMessage(10017);

    }

}
