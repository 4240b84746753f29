/*
 * Screen that shows the user agreement: after binding its views it sets the toolbar title and
 * loads an agreement page into a WebView, and the back area closes the screen.
 */
package com.fendaren.fendaren.ui.activity.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rlCommonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setupStatusBar();
        // Binding must come before loadAgreement, which uses toobarTitle and webview.
        ButterKnife.bind(this);
        loadAgreement();
    }

    private void loadAgreement() {
        toobarTitle.setText(R.string.agreement_context);
        // The page address is the configured API base URL with app/userAgreement.html appended
        // directly, with no separator added between them.
        String url = application.getUserPrefs().getApiBaseUrl() + "app/userAgreement.html";
        webview.loadUrl(url);
    }


    @OnClick(R.id.rl_commonBackImg)
    public void onViewClicked() {
        finish();
    }
}
