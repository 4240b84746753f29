package com.fendaren.fendaren;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.pangu.AMApplication;

/**
 * The application: owns the one UserPrefs (also the framework's preferences) and the one
 * BusinessModule the screens reach the server through.
 */
public class MainApplication extends AMApplication {

    private UserPrefs userPrefs;

    private BusinessModule businessModule;

    @Override
    public void onCreate() {
        super.onCreate();
        userPrefs = new UserPrefs(this);
        businessModule = new BusinessModule(this);
    }

    @Override
    public UserPrefs getPreferences() {
        return userPrefs;
    }

    public UserPrefs getUserPrefs() {
        return userPrefs;
    }

    public BusinessModule getBusinessModule() {
        return businessModule;
    }
}
