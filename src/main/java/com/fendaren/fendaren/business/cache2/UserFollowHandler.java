package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.UserFollowOrCancelInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

public class UserFollowHandler extends BaseCacheTask{

    public UserFollowHandler(BusinessModule module, ActionCallback callback) {
        
        super(module, callback);
        
    }

    @Override
    public String getTag() {

        return UserFollowHandler.class.getSimpleName();

    }
    
    @Override
    public void handleResult(ActionResponse what) {
        
        UserFollowOrCancelInfo obj = (UserFollowOrCancelInfo) what.getResult();
        
        // Message 10017 goes out for every response, null result included, and carries no payload.
        // A result of another type fails the cast first.
        module.sendEmptyMessage(10017);

    }

}
