/*
 * Hosts a WebView page for setting up the user's domain, loaded from the API base URL. Navigations
 * whose URL starts with "url:" are read as JSON commands decoded into UrlCommand. The action
 * "closeUserDomainWindow" finishes the activity. The action "setupUserDomain" sends the command's
 * params to the service wrapper, but only while the shown page has the API base's scheme, host and
 * port. A successful SetupUserDomainMark result opens the main screen when a user id exists and
 * finishes this page 300 ms later. Every other URL is loaded in the same WebView.
 */
package com.fendaren.fendaren.ui.activity.personalCustom;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.SetupUserDomainMark;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

//用户域名
public class PersonalCustom2Activity extends BaseActivity implements ActionCallback {

    @BindView(R.id.webview)
    WebView webview;

    private BusinessModule businessModule;
    private UserPrefs accountManager;
    /**
     * Set by getCallback to this activity just before it is handed to the service.
     */
    private ActionCallback callback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_custom2);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        businessModule = application.getBusinessModule();
        accountManager = application.getUserPrefs();
        initWebView();
        // The path is appended directly to the base URL, so any separating slash has to come from
        // the base.
        webview.loadUrl(accountManager.getApiBaseUrl() + "app/client/user/domain/view/0");
    }

    private void initWebView() {
        webview.getSettings().setJavaScriptEnabled(true);//支持js
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        webview.getSettings().setBuiltInZoomControls(false);//关闭内置缩放控件
        webview.requestFocusFromTouch();// 支持获取手势焦点
        webview.setWebViewClient(new DomainWebViewClient());
    }

    class DomainWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // "url:"开头的是页面发来的JSON指令
            if (url.startsWith("url:")) {
                // Example: "url:{\"a\":\"closeUserDomainWindow\"}" leaves the JSON object, whose
                // keys a and b map to UrlCommand's action and params.
                String src = url.substring("url:".length(), url.length());
                UrlCommand command = new Gson().fromJson(src, UrlCommand.class);
                // An action other than the two checked here is ignored. Every "url:" URL returns
                // true, so the WebView itself never navigates to it.
                if (command.getAction().equals("closeUserDomainWindow")) {
                    finish();
                } else if (command.getAction().equals("setupUserDomain") && isFromApiPage(view.getUrl())) {
                    SetupUserDomainMark levy = businessModule.getTaskMarkPool().getSetupUserDomainMark();
                    // The command's params go to the request unchanged. The result comes back to
                    // onActionResult as a SetupUserDomainMark.
                    businessModule.getServiceWrapper().setUserDomain(getCallback(), levy, accountManager.getUserId(), command.getParams());
                }
                return true;
            } else {
                // The URL is loaded in this same view, and returning true stops the WebView's own
                // handling of it.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书错误时不继续加载
        }
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extraInfo) {
        // Only a successful SetupUserDomainMark result leaves this page. A failure keeps the page open.
        if (result instanceof SetupUserDomainMark) {
            if (result.getTaskStatus() == 0) {
                navigateToMain();
            }
        }
    }

    /**
     * A failure while clearing the cache is printed and ignored, so navigation still goes on. The
     * page finishes after 300 ms even when there is no user id, and in that case nothing else is
     * started.
     */
    private void navigateToMain() {
        if (accountManager.getUserId() != null) {
            try {
                application.getBusinessModule().getCacheManager().getHomeNewsCache().clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(PersonalCustom2Activity.this, MainActivity.class);
            startActivity(intent);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PersonalCustom2Activity.this.finish();
            }
        }, 300);
    }

    private boolean isFromApiPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(accountManager.getApiBaseUrl());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getPort() == base.getPort();
    }

    public ActionCallback getCallback() {
        callback = this;
        return callback;
    }
}
