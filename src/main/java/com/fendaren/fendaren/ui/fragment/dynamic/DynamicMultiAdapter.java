/*
 * Binds a mixed list of DynamicItem rows, choosing a layout for each of five numeric item types.
 * Type 2 is a post row with text, likes, time and up to three pictures. Type 4 hosts a horizontal
 * list of suggested users, built by DynamicFollowAdapter over the list given to bindData. A tap on
 * a suggested user sends a follow or unfollow request through the BusinessModule service wrapper,
 * and remembers the row and the status it asked for. updateFollowStatus and the request callback
 * then write that status into the row, sharing clickedPosition, pendingFollowStatus and
 * followPending. Other taps go to the point, share and more listeners with the row's layout
 * position.
 */
package com.fendaren.fendaren.ui.fragment.dynamic;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.FollowUserMark;
import com.fendaren.fendaren.business.bean.DynamicListInfo.AuthorDynamicBean;
import com.fendaren.fendaren.ui.view.CircleImageView2;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import java.text.ParseException;
import java.util.List;

/**
 * 动态 
 */
public class DynamicMultiAdapter extends BaseMultiItemQuickAdapter<DynamicItem, BaseViewHolder> {

	/**
	 * Called with the post row's layout position when its like area is tapped.
	 */
	private DynamicItemClickListener pointClickListener;
	/**
	 * Shared by the "more" link on type-2 rows where getI() is 101 and by the title of type-5
	 * rows.
	 */
	private DynamicItemClickListener moreClickListener;
	private DynamicItemClickListener shareClickListener;
	//关注用户数据
	private List<AuthorDynamicBean> followUsers;
	/**
	 * Replaced by a new instance each time a type-4 row is bound, so later updates act on the most
	 * recently bound list.
	 */
	private DynamicFollowAdapter followAdapter;

	private BusinessModule businessModule;
	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	/**
	 * Index in followAdapter's data of the last tapped user; -1 means no tap yet, and
	 * updateFollowStatus then does nothing.
	 */
	private int clickedPosition = -1;
	private String pendingFollowStatus = null;
	private boolean followPending = false;

	/**
	 * Each number registered here is an item type, and convert switches on the same numbers to
	 * fill the matching layout.
	 */
	public DynamicMultiAdapter(List data) {
		super(data);
		addItemType(1,R.layout.item_dynamic_title);
		addItemType(3,R.layout.item_dynamic_divider);
		addItemType(2,R.layout.view_dynamic_item);
		addItemType(4,R.layout.item_dynamic_follows);
		addItemType(5,R.layout.item_dynamic_btn);
	}

	/**
	 * Writes the status chosen at the last tap into that user's row and redraws the list. Setting
	 * followPending lets the request callback also apply its status when it arrives.
	 */
	public void updateFollowStatus(){
		if(followAdapter != null && clickedPosition != -1){
			followPending = true;
			followAdapter.getData().get(clickedPosition).setIsFollow(pendingFollowStatus);
			followAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void convert(final BaseViewHolder helper, DynamicItem item) {

		switch (helper.getItemViewType()) {
			case 1:

				helper.setText(R.id.title,item.getTitle()+"");
				break;

			case 2:

				if(item.getTitle()!=null && !"".equals(item.getTitle())){

					helper.getView(R.id.postedTitle).setVisibility(View.VISIBLE);
				}else{

					helper.getView(R.id.postedTitle).setVisibility(View.GONE);
				}
				helper.setText(R.id.postedTitle, item.getTitle());
				// Length is measured with spaces removed, but the cut is taken from the original
				// text. For example, 150 non-space characters show the first 110, then "...", then
				// the chk_more text in a colored font tag. The cut text is HTML-escaped so
				// Html.fromHtml treats it as plain text and only the font tag is parsed as markup.
				if(item.getContent().replace(" " ,"").length() >= 110){

					TextView textView = (TextView) helper.getView(R.id.postedContent);
					String unfold=mContext.getString(R.string.chk_more);
					unfold="<font color=\"#499ae2\">"+unfold+"</font>";
					unfold = TextUtils.htmlEncode(item.getContent().substring(0, 110))+"..."+unfold;
					textView.setText(Html.fromHtml(unfold));
				}else {

					TextView textView = (TextView) helper.getView(R.id.postedContent);
					textView.setText(item.getContent());
				}
				helper.setText(R.id.recommendName, item.getUserNickName());
				helper.setText(R.id.pointCount, item.getLaud() + "");
				helper.getView(R.id.followStatus).setVisibility(View.GONE);

				Drawable wawa = null;
				// An isLaud of 0 shows the plain praise icon; any other value shows the pressed
				// one.
				if (item.getIsLaud()==0) {

					wawa = mContext.getResources().getDrawable(R.drawable.lg_praise);
				}else{

					wawa = mContext.getResources().getDrawable(R.drawable.lg_praise_p);
				}
				// setCompoundDrawables draws using the drawable's own bounds, so they are set to
				// its minimum size first or the icon would have no size.
				wawa.setBounds(0, 0, wawa.getMinimumWidth(), wawa.getMinimumHeight());
				((TextView) helper.getView(R.id.pointCount)).setCompoundDrawables(wawa, null, null, null);


				helper.setText(R.id.replyPostBarCount, ""+item.getRemark());

				try {
					// createTime is parsed as a long and formatted as month-day hour:minute. On
					// ParseException the time view's text is left unchanged.
					helper.setText(R.id.recommendTime,DateUtil.format(Long.valueOf(item.getCreateTime()).longValue(), "MM-dd HH:mm"));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// With one or two pictures the unused slots are INVISIBLE, so they keep their
				// space. With null or an empty array all three are GONE.
				if(item.getPics()!=null && item.getPics().length>0){

					if(item.getPics().length==1){

						((ImageView) helper.getView(R.id.recommendImage1)).setVisibility(View.VISIBLE);
						loadImage((ImageView) helper.getView(R.id.recommendImage1),item.getPics()[0]);
						((ImageView) helper.getView(R.id.recommendImage2)).setVisibility(View.INVISIBLE);
						((ImageView) helper.getView(R.id.recommendImage3)).setVisibility(View.INVISIBLE);

					}else if(item.getPics().length==2){

						((ImageView) helper.getView(R.id.recommendImage1)).setVisibility(View.VISIBLE);
						loadImage((ImageView) helper.getView(R.id.recommendImage1),item.getPics()[0]);
						((ImageView) helper.getView(R.id.recommendImage2)).setVisibility(View.VISIBLE);
						loadImage((ImageView) helper.getView(R.id.recommendImage2),item.getPics()[1]);
						((ImageView) helper.getView(R.id.recommendImage3)).setVisibility(View.INVISIBLE);
					}else if(item.getPics().length>=3){

						((ImageView) helper.getView(R.id.recommendImage1)).setVisibility(View.VISIBLE);
						loadImage((ImageView) helper.getView(R.id.recommendImage1),item.getPics()[0]);
						((ImageView) helper.getView(R.id.recommendImage2)).setVisibility(View.VISIBLE);
						loadImage((ImageView) helper.getView(R.id.recommendImage2),item.getPics()[1]);
						((ImageView) helper.getView(R.id.recommendImage3)).setVisibility(View.VISIBLE);
						loadImage((ImageView) helper.getView(R.id.recommendImage3),item.getPics()[2]);
					}
				}else{

					((ImageView) helper.getView(R.id.recommendImage1)).setVisibility(View.GONE);
					((ImageView) helper.getView(R.id.recommendImage2)).setVisibility(View.GONE);
					((ImageView) helper.getView(R.id.recommendImage3)).setVisibility(View.GONE);
				}

				((ImageView) helper.getView(R.id.imageCream)).setVisibility(View.GONE);

				ImageLoader.getInstance().loadImageWithPlaceholderAlt(mContext,(CircleImageView2) helper.getView(R.id.userImage), item.getUserHeadSculpture() + "");

				helper.getView(R.id.pointLayout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						pointClickListener.onItemClick(v, helper.getLayoutPosition());
					}
				});
				helper.getView(R.id.shareLayout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						shareClickListener.onItemClick(v, helper.getLayoutPosition());
					}
				});

				// getI() picks the header variant. 10 hides the title bar and separator. 11 shows
				// the title bar. 101 shows the divider and a "more" link. 12 hides only the title
				// bar and separator. Any other value hides all four parts.
				if(item.getI()==10){
					helper.getView(R.id.ll_title).setVisibility(View.GONE);
					((TextView) helper.getView(R.id.title)).setText("最新动态");
					helper.getView(R.id.view).setVisibility(View.GONE);
					helper.getView(R.id.line02).setVisibility(View.GONE);
					helper.getView(R.id.more_title).setVisibility(View.GONE);
				}
				else if(item.getI()==11){
					helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
					((TextView) helper.getView(R.id.title)).setText("热门动态");
					helper.getView(R.id.view).setVisibility(View.VISIBLE);
					helper.getView(R.id.line02).setVisibility(View.GONE);
					helper.getView(R.id.more_title).setVisibility(View.GONE);
				}
				else if(item.getI()==101){
					helper.getView(R.id.ll_title).setVisibility(View.GONE);
					helper.getView(R.id.view).setVisibility(View.GONE);
					helper.getView(R.id.line02).setVisibility(View.VISIBLE);
					helper.getView(R.id.more_title).setVisibility(View.VISIBLE);
					helper.getView(R.id.more_title).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(android.view.View v) {

							moreClickListener.onItemClick(v,helper.getLayoutPosition());
						}
					});
				}
				else if(item.getI()==12){
					helper.getView(R.id.ll_title).setVisibility(View.GONE);
					((TextView) helper.getView(R.id.title)).setText("历史动态");
					helper.getView(R.id.view).setVisibility(View.GONE);

				}
				else{
					helper.getView(R.id.ll_title).setVisibility(View.GONE);
					helper.getView(R.id.view).setVisibility(View.GONE);
					helper.getView(R.id.line02).setVisibility(View.GONE);
					helper.getView(R.id.more_title).setVisibility(View.GONE);
				}
				break;
				case 4:
					// A new horizontal layout manager and DynamicFollowAdapter are built on every
					// bind, both over followUsers, so bindData must have been called before this
					// row is bound.
					recyclerView = (RecyclerView)helper.getView(R.id.recyclerView);
					layoutManager = new LinearLayoutManager(mContext);
					layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
					((TextView)helper.getView(R.id.title)).setText("为你推荐");
					followAdapter = new DynamicFollowAdapter(R.layout.item_dynamic_follow_item,followUsers);
					followAdapter.setClickListener(new DynamicItemClickListener() {
						@Override
						public void onItemClick(View v, int position) {

							// Clears followPending so a callback is applied only if
							// updateFollowStatus runs after this tap.
							followPending = false;
							clickedPosition = position;
							FollowUserMark margin = businessModule.getTaskMarkPool().getFollowUserMark();
							String newStatus = null;
							// toggle the follow state of the clicked user
							if("0".equals(followAdapter.getData().get(position).getIsFollow())){
								newStatus = "1";
								pendingFollowStatus = "1";
							}else {
								newStatus = "0";
								pendingFollowStatus = "0";
							}
							// A final copy is needed because newStatus is assigned more than once
							// and the callback below must capture it.
							final String tempNewStatus = newStatus;
							businessModule.getServiceWrapper().followOrCancelUser(new ActionCallback() {
								@Override
								public void onActionResult(ActionResult result, ActionException exception, Object tag) {
									// The row is updated only when the result is a FollowUserMark and
									// updateFollowStatus has run since the click.
									if(result instanceof FollowUserMark&&followPending){
										// Uses the position captured at the tap, not the row's
										// current position.
										followAdapter.getData().get(position).setIsFollow(tempNewStatus);
										followAdapter.notifyDataSetChanged();
									}
								}
							},margin,followAdapter.getData().get(position).getSid(),"1",newStatus);
						}
					});
					recyclerView.setLayoutManager(layoutManager);
					recyclerView.setAdapter(followAdapter);
					break;
			case 5:
				// The type-5 title sends the row's layout position to moreClickListener.
				helper.getView(R.id.title).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						moreClickListener.onItemClick(v,helper.getLayoutPosition());
					}
				});
		}
	}

	/**
	 * Loads the URL with Glide, showing the default avatar while it loads and skipping the
	 * fade-in.
	 */
	private void loadAvatar(CircleImageView2 circleImageView, String url) {

		Glide.with(mContext).load(url).placeholder(R.drawable.lg_my_avatar).dontAnimate().into(circleImageView);
	}

	/**
	 * Post pictures go through ImageLoader's cached load.
	 */
	private void loadImage(ImageView imageView, String url) {

		ImageLoader.getInstance().loadImageCached(mContext,url,imageView);
	}

	public void setPointClickListener(DynamicItemClickListener listener){
		this.pointClickListener = listener;
	}

	public void setShareClickListener(DynamicItemClickListener listener){
		this.shareClickListener = listener;
	}

	public void setMoreClickListener(DynamicItemClickListener listener){
		this.moreClickListener = listener;
	}

	public List<AuthorDynamicBean> getFollowUsers() {
		return followUsers;
	}

	/**
	 * Supplies the suggested-user list and the business module used by type-4 rows and their
	 * follow requests; call it before those rows are bound.
	 */
	public void bindData(List<AuthorDynamicBean> followUsers,BusinessModule businessModule){
		this.followUsers = followUsers;
		this.businessModule = businessModule;
	}

	public DynamicFollowAdapter getFollowAdapter() {
		return followAdapter;
	}

	/**
	 * Any adapter set here is replaced when a type-4 row is next bound.
	 */
	public void setFollowAdapter(DynamicFollowAdapter followAdapter) {
		this.followAdapter = followAdapter;
	}
}
