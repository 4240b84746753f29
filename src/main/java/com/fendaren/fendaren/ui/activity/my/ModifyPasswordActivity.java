/*
 * Shows a code-entry screen: the keyboard view types into the code view, and the background swaps
 * whenever the keyboard shows or hides. onCreate inflates the layout, binds the fields, then calls
 * initViews. That order matters because every view field is null until ButterKnife.bind runs. The
 * launching intent can set the code view's display type and length. start() sends neither extra,
 * so the defaults 2 and 6 apply.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.codeView.CodeView;
import com.fendaren.fendaren.ui.view.codeView.KeyboardView;

public class ModifyPasswordActivity extends BaseActivity {
   @BindView(R.id.imagelayout)
    RelativeLayout rlCommonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.toobarRightTitle)
    TextView toobarRightTitle;
    @BindView(R.id.password_view)
    CodeView codeView;
    @BindView(R.id.password_input)
    KeyboardView keyboardView;

    @BindView(R.id.image_bg)  TextView imageBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        toobarTitle.setText(getString(R.string.my_pay_password));
        toobarRightTitle.setText(R.string.choose_reason_sure);
        // getIntExtra returns its second argument when the extra is absent, so a plain start()
        // call gives showType 2 and length 6.
        codeView.setShowType(getIntent().getIntExtra("showType", 2));
        codeView.setLength(getIntent().getIntExtra("length", 6));
        // Links the keyboard to the code view so key presses reach it. A tap on the code view
        // reopens the keyboard if it was hidden.
        keyboardView.setCodeView(codeView);
        codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.show();
            }
        });
        codeView.setListener(new CodeView.CodeListener() {
            @Override
            public void onValueChanged(String str) {
            }

            @Override
            public void onComplete(String str) {

            }
        });
        // Swaps imageBg between two drawables each time the keyboard reports a change in
        // visibility.
        keyboardView.setOnStateKeyboardView(new KeyboardView.OnStateListener() {
            @Override
            public void onStateChanged(boolean visibility) {
                if(visibility){
                    imageBg.setBackgroundResource(R.drawable.lg_my_password_bg);
                }else{
                    imageBg.setBackgroundResource(R.drawable.lg_my_password_not_bg);
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    private void stub() {

    }

    /**
     * The back area closes the screen; the binding class wires this click through a debouncing
     * listener.
     */
    @OnClick(R.id.imagelayout)
         public void onFinishClicked(){
         finish();
    }
}
