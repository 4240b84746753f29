package com.fendaren.fendaren.business;

import android.content.Context;
import android.content.Intent;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.ui.activity.user.LoginActivity;

/**
 * Gate for actions that need a logged-in user.
 */
public class LoginGuard {

    /**
     * True when a user is logged in. Otherwise the login screen is
     * opened and false is returned.
     */
    public static boolean checkLoginOrRedirect(Context context) {
        UserPrefs prefs = ((MainApplication) context.getApplicationContext()).getUserPrefs();
        if (prefs.isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }
}
