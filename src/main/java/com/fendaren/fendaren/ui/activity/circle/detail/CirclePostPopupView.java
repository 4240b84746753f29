/*
 * Shows a full-screen, focusable popup on the post page, with two text actions over a tappable
 * background. The constructor inflates the layout, binds it and sets the window options.
 * calculatePopupPosition measures the content against an anchor, and showAsDropDown limits the
 * height on newer platforms before showing. Tapping text2 posts a LoginEvent and dismisses after a
 * delay. Tapping the background dismisses at once.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖子内容页右上角Popup弹出对话框
 */
public class CirclePostPopupView extends PopupWindow
{
	private Context context;

	@BindView(R.id.text1)
	TextView mText1;
	@BindView(R.id.text2)
	TextView mText2;
	@BindView(R.id.line1)
	View mLine;
	@BindView(R.id.contentLayout)
	RelativeLayout mContentLayout;
	@BindView(R.id.viewRightPopBg)
	RelativeLayout mViewRightPopBg;

	private View contentView;

	public CirclePostPopupView(Context context)
	{
		super(context);

		this.context = context;

		setHeight(LayoutParams.MATCH_PARENT);
		setWidth(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setFocusable(true);
		// The background is fully transparent, so only the inflated content is visible. Together
		// with setOutsideTouchable, a non-null background lets an outside touch dismiss the
		// window.
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		contentView = LayoutInflater.from(context).inflate(R.layout.view_share_and_quit_app, null, false);
		setContentView(contentView);

		ButterKnife.bind(this, contentView);
		setupWindow();
	}

	private void setupWindow()
	{
	}

	public void updateQuitText(boolean isAdded)
	{
		// When isAdded is true, text2 reads as the quit-group string, otherwise as the add-group
		// string. The tap handler posts the same event either way.
		if (isAdded)
		{
			mText2.setText(context.getString(R.string.quit_group));
		} else
		{
			mText2.setText(context.getString(R.string.add_group));
		}
	}

	/**
	 * 分享
	 */
	@OnClick(R.id.text1)
	public void onShareTextClick()
	{

	}

	@OnClick(R.id.text2)
	public void onQuitTextClick()
	{
		EventBus.getDefault().post(new LoginEvent("", 6009));

		// new Handler() binds to the calling thread's looper, which is the main thread for a
		// click, so dismiss runs there 500 ms later.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				dismiss();
			}
		}, 500);
	}

	@OnClick(R.id.viewRightPopBg)
	public void onOtherViewBgClick()
	{
		dismiss();
	}

	/**
	 * 设置窗口显示的位置
	 */
	public int[] calculatePopupPosition(View anchorView)
	{
		int[] location = new int[2];
		int[] anchorLoc = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		// 获取锚点View的高
		int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		int screenHeight = ScreenUtil.getScreenHeight(anchorView.getContext());
		int screenWidth = ScreenUtil.getScreenWidth(anchorView.getContext());
		// 测量popup布局view的高宽
		contentView.measure(0, 0);   
		int contentViewHeight = contentView.getMeasuredHeight();
		int contentViewWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentViewHeight);
		if (isNeedShowUp)
		{
			location[0] = screenWidth - contentViewWidth;
			location[1] = anchorLoc[1] - contentViewHeight;
		} else
		{
			location[0] = screenWidth - contentViewWidth;
			location[1] = anchorLoc[1] + anchorHeight;
		}
		return location;
	}

	@Override
	public void showAsDropDown(View anchor)
	{
		// 适配 android 7.0
		if (Build.VERSION.SDK_INT >= 24)
		{
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			// 设置PopupWindow的显示高度：屏幕高度减去锚点底部坐标
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}
}
