/*
 * Builds on the pangu BaseListView. loadData sends the member request for circleId, and the inner
 * adapter reads row count and rows from the member detail cache under taskMark. Binding the last
 * row asks for the next page. Tapping a row opens MemberSetManagerView, and a reported change
 * clears the cache and restarts paging from page 1. setIds must run before the first load, since
 * circleId stays null until then.
 */
package com.fendaren.fendaren.ui.activity.user.member;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.MemberDetailInfo;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.browser.BaseListView;
import com.pangu.ui.content.ListHost;

import java.text.ParseException;

/**
 * 成员列表: the circle's members page by page. An administrator taps a member to set or cancel
 * administrator.
 */
public class MemberRecyclerView extends BaseListView<MainApplication> {

    private BusinessModule businessModule;
    private String circleId;

    public MemberRecyclerView(Context context, ListHost host) {
        super(context, host);
        // application comes from BaseListView and is already set by the super constructor, so the
        // module can be taken here.
        businessModule = application.getBusinessModule();
    }

    /**
     * Only the circle id decides which members are listed.
     */
    public void setIds(String circleId, String groupId) {
        this.circleId = circleId;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MemberAdapter();
    }

    @Override
    protected View createEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);
    }

    @Override
    protected void loadData(ActionResult mark) {
        // The mark argument is not passed on; the request is built from circleId alone, with this
        // view receiving the result.
        businessModule.getServiceWrapper().getMemberRequests(this, circleId);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MemberDetailInfo member = (MemberDetailInfo) adapterView.getAdapter().getItem(position);
        if (member == null) {
            return;
        }
        // -1 和 0 表示没有管理权限
        int role = application.getUserPrefs().getUserRole();
        // The check uses the signed-in user's stored role, not the tapped member's. Any other
        // value, such as 1 or 2, may open the dialog.
        if (role == -1 || role == 0) {
            ToastUtil.showToast(getContext().getString(R.string.no_administrator));
            return;
        }
        MemberSetManagerView setManagerView = new MemberSetManagerView(getContext(), circleId, member);
        setManagerView.setDismissListener(new MemberSetManagerView.DismissListener() {
            @Override
            public void onDismiss(boolean changed) {
                if (changed) {
                    // The dialog passes true only after a successful server change, so a cancelled
                    // or failed attempt keeps the current pages.
                    reloadMembers();
                }
            }
        });
        setManagerView.show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return false;
    }

    /**
     * Loads the list again from the first page.
     */
    private void reloadMembers() {
        // Clearing the cache first drops getCount to 0, so old rows are not mixed with the new
        // first page. The reset and page index 1 make startLoading fetch from the start.
        businessModule.getCacheManager().getMemberDetailCache().clear();
        taskMark.reset();
        taskMark.setPageIndex(1);
        startLoading(taskMark);
    }

    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before the first load taskMark is null, so the list shows no rows instead of
            // querying the cache.
            return taskMark == null ? 0 : businessModule.getCacheManager().getMemberDetailCache().getCount(taskMark);
        }

        @Override
        public MemberDetailInfo getItem(int position) {
            return businessModule.getCacheManager().getMemberDetailCache().getItem(taskMark, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Loading is triggered by binding the last row: with 20 rows cached, drawing row 19
            // asks for more.
            if (position == getCount() - 1) {
                loadMore(true, 0);
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_member_item, parent, false);
            }
            MemberDetailInfo member = getItem(position);
            // The nickname in the circle when set, else the user's own.
            String name = !TextUtils.isEmpty(member.getCuNickName()) ? member.getCuNickName() : member.getUbi_nick_name();
            ((TextView) convertView.findViewById(R.id.userName)).setText(name);
            TextView roleText = (TextView) convertView.findViewById(R.id.memberRole);
            // Role 2 is shown as owner and 1 as manager. The empty text for other roles is needed
            // because recycled rows keep their old label otherwise.
            if (member.getRole() == 2) {
                roleText.setText(R.string.member_role_owner);
            } else if (member.getRole() == 1) {
                roleText.setText(R.string.member_role_manager);
            } else {
                roleText.setText("");
            }
            TextView joinTime = (TextView) convertView.findViewById(R.id.joinTime);
            try {
                // The create time is a numeric string parsed with Long.valueOf. A null time or a
                // ParseException from the formatter leaves the field blank.
                joinTime.setText(member.getAcuCreateTime() == null ? "" : DateUtil.format(Long.valueOf(member.getAcuCreateTime()), "yyyy-MM-dd"));
            } catch (ParseException e) {
                joinTime.setText("");
            }
            ImageLoader.getInstance().loadImageWithPlaceholderAlt(getContext(), (ImageView) convertView.findViewById(R.id.userImage), member.getUbi_head_sculpture());
            return convertView;
        }
    }
}
