package com.fendaren.fendaren.business;

import android.os.Message;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.cache.BusinessDataCache;
import com.fendaren.fendaren.business.community.CommunityApi;
import com.fendaren.fendaren.business.community.ModelRegistry;
import com.fendaren.fendaren.business.service.impl.AppApiService;
import com.fendaren.fendaren.business.service.impl.BLocalService;
import com.fendaren.fendaren.business.service.impl.ServiceRequestFactory;
import com.pangu.service.EntryMode;

/**
 * Joins the business layer: the service wrapper the screens call (CommunityApi), the pool of marks
 * (ModelRegistry), the cache the tasks fill (BusinessDataCache), and the business service
 * (BLocalService over AppApiService) that runs the wrapper's entries.
 */
public class BusinessModule {

    private final MainApplication application;

    private final ModelRegistry taskMarkPool;

    private final BusinessDataCache cacheManager;

    private final CommunityApi serviceWrapper;

    /**
     * The pool and the cache come first: CommunityApi takes the pool from this module while it is
     * built.
     */
    public BusinessModule(MainApplication application) {
        this.application = application;
        taskMarkPool = new ModelRegistry();
        cacheManager = new BusinessDataCache();
        AppApiService api = new AppApiService(application, new ServiceRequestFactory());
        serviceWrapper = new CommunityApi(this, new EntryMode(new BLocalService(api, this)));
    }

    public CommunityApi getServiceWrapper() {
        return serviceWrapper;
    }

    public ModelRegistry getTaskMarkPool() {
        return taskMarkPool;
    }

    public BusinessDataCache getCacheManager() {
        return cacheManager;
    }

    public MainApplication getAMApplication() {
        return application;
    }

    public UserPrefs getPreferences() {
        return application.getUserPrefs();
    }

    /**
     * Posts the message to every handler registered with the application.
     */
    public void sendMessage(Message message) {
        application.sendMessage(message);
    }

    public void sendEmptyMessage(int what) {
        application.sendEmptyMessage(what);
    }
}
