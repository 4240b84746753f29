/*
 * Turns screen-level calls for news, accounts, messages, favourites and circles into asynchronous
 * ActionRequests that run on the inherited executor. Each public method builds a cache task around
 * the caller's callback, names a server entry, and either passes its arguments to request.execute
 * by position or packs them into a NameValuePair list for the private executeRequest helper. List
 * loaders get a mark object from taskMarkPool and read the page number from that mark's PageInfo.
 * Before starting work, each path asks ActionRequest.isLoading about the target ActionResult and,
 * if it is busy, only attaches the new callback to the run already in progress. Exceptions raised
 * while creating or starting a request are printed, and the method then returns null.
 */
package com.fendaren.fendaren.business.community;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.NameValuePair;
import com.fendaren.fendaren.business.cache2.AddArticleToCircleHandler;
import com.fendaren.fendaren.business.cache2.PostFansHandler;
import com.fendaren.fendaren.business.cache2.Message10022Handler;
import com.fendaren.fendaren.business.cache2.AddFeedbackHandler;
import com.fendaren.fendaren.business.cache2.BaseCacheTask;
import com.fendaren.fendaren.business.cache2.CircleTypeHandler;
import com.fendaren.fendaren.business.cache2.PostFansDualHandler;
import com.fendaren.fendaren.business.cache2.CircleGroupInfoHandler;
import com.fendaren.fendaren.business.cache2.CircleBeautyBarHandler;
import com.fendaren.fendaren.business.cache2.CircleInfoListHandler;
import com.fendaren.fendaren.business.cache2.CircleNewsHandler;
import com.fendaren.fendaren.business.cache2.IgnoreResultHandler;
import com.fendaren.fendaren.business.cache2.CirclePostDetailCacheHandler;
import com.fendaren.fendaren.business.cache2.CircleRecordCollectionHandler;
import com.fendaren.fendaren.business.cache2.CircleUsersHandler;
import com.fendaren.fendaren.business.cache2.CommendPointHandler;
import com.fendaren.fendaren.business.cache2.DeleteCirclePostHandler;
import com.fendaren.fendaren.business.cache2.DeleteEnshrineHandler;
import com.fendaren.fendaren.business.cache2.DeleteMessageHandler;
import com.fendaren.fendaren.business.cache2.DeletePostArticleHandler;
import com.fendaren.fendaren.business.cache2.DeletePostBackHandler;
import com.fendaren.fendaren.business.cache2.DeletePostHairHandler;
import com.fendaren.fendaren.business.cache2.HistoryListAppendTask;
import com.fendaren.fendaren.business.cache2.CircleListSaveTask;
import com.fendaren.fendaren.business.cache2.DynamicListCacheTask;
import com.fendaren.fendaren.business.cache2.NewsListAppendTask;
import com.fendaren.fendaren.business.cache2.PostFansNotifyTask;
import com.fendaren.fendaren.business.cache2.HomeNewsCacheTask;
import com.fendaren.fendaren.business.cache2.HomeNewsDetailCacheTask;
import com.fendaren.fendaren.business.cache2.HomeNewsListCacheTask;
import com.fendaren.fendaren.business.cache2.KeyValueListHandler;
import com.fendaren.fendaren.business.cache2.PointLikeCacheTask;
import com.fendaren.fendaren.business.cache2.ListStoreHandler;
import com.fendaren.fendaren.business.cache2.ArticleListCacheTask;
import com.fendaren.fendaren.business.cache2.CacheListHandler;
import com.fendaren.fendaren.business.cache2.ModifyCircleNoticeHandler;
import com.fendaren.fendaren.business.cache2.ModifyNicknameHandler;
import com.fendaren.fendaren.business.cache2.MyCircleCacheTask;
import com.fendaren.fendaren.business.cache2.NoticeMessageListHandler;
import com.fendaren.fendaren.business.cache2.HomeNewsAndCircleCacheTask;
import com.fendaren.fendaren.business.cache2.ReplyListAppendTask;
import com.fendaren.fendaren.business.cache2.FollowListAppendTask;
import com.fendaren.fendaren.business.cache2.PostLikeHandler;
import com.fendaren.fendaren.business.cache2.FavoriteListAppendTask;
import com.fendaren.fendaren.business.cache2.ReadMessageHandler;
import com.fendaren.fendaren.business.cache2.ReceiveTopicPushHandler;
import com.fendaren.fendaren.business.cache2.RechargeCacheTask;
import com.fendaren.fendaren.business.cache2.RecordCollectionHandler;
import com.fendaren.fendaren.business.cache2.RedPacketTokenCacheTask;
import com.fendaren.fendaren.business.cache2.RegistHandler;
import com.fendaren.fendaren.business.cache2.ReplacePhoneHandler;
import com.fendaren.fendaren.business.cache2.ArticleCommentCacheTask;
import com.fendaren.fendaren.business.cache2.HomeNewsHandler;
import com.fendaren.fendaren.business.cache2.SearchInfoCacheTask;
import com.fendaren.fendaren.business.cache2.SearchHistoryCacheTask;
import com.fendaren.fendaren.business.cache2.SendPostCommentHandler;
import com.fendaren.fendaren.business.cache2.SetupUserDomainHandler;
import com.fendaren.fendaren.business.cache2.SimpleNotifyHandler;
import com.fendaren.fendaren.business.cache2.CirclePostDetailCheckHandler;
import com.fendaren.fendaren.business.cache2.TopicListAppendTask;
import com.fendaren.fendaren.business.cache2.PostDetailStoreHandler;
import com.fendaren.fendaren.business.cache2.TouristLoginHandler;
import com.fendaren.fendaren.business.cache2.UpGradeHandler;
import com.fendaren.fendaren.business.cache2.UserEditHandler;
import com.fendaren.fendaren.business.cache2.UserFollowHandler;
import com.fendaren.fendaren.business.cache2.SearchListAppendTask;
import com.fendaren.fendaren.business.cache2.UserMsgsHandler;
import com.fendaren.fendaren.business.cache2.UserRegisterHandler;
import com.fendaren.fendaren.business.cache2.VerCodeHandler;
import com.fendaren.fendaren.business.request.AddAdministratorMark;
import com.fendaren.fendaren.business.request.AddArticleToCircleMark;
import com.fendaren.fendaren.business.request.BeautyBarCommentMark;
import com.fendaren.fendaren.business.request.ArticleCommentsMark;
import com.fendaren.fendaren.business.request.CancelAdministratorMark;
import com.fendaren.fendaren.business.request.CirclePostAddCommentMark;
import com.fendaren.fendaren.business.request.CirclePostCommentsMark;
import com.fendaren.fendaren.business.request.CirclePostDetailMark;
import com.fendaren.fendaren.business.request.DeleteCirclePostMark;
import com.fendaren.fendaren.business.request.DeletePostArticleMark;
import com.fendaren.fendaren.business.request.CircleInformationMark;
import com.fendaren.fendaren.business.request.MemberRequestMark;
import com.fendaren.fendaren.business.request.MyCircleMark;
import com.fendaren.fendaren.business.request.Pair;
import com.fendaren.fendaren.business.request.PostArticleListMark;
import com.fendaren.fendaren.business.request.ReplyCommentMark;
import com.fendaren.fendaren.business.request.SetOrCancelTopMark;
import com.fendaren.fendaren.business.service.impl.CircleBeautyBarCommentCache;
import com.fendaren.fendaren.business.service.impl.NewsFreshService;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionRequest;
import com.pangu.action.BaseActionService;
import com.pangu.service.action.ActionResult;
import com.pangu.bean.PageInfo;
import com.pangu.service.EntryMode;
import com.pangu.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on BaseActionService, which provides the executor and application fields and the
 * createRequest and attachCallback helpers used below. This class declares none of them, so what
 * they do is defined there. The methods here choose a task, an entry name and an argument shape,
 * and then hand off to those helpers.
 */
public class CommunityApi extends BaseActionService {

	/**
	 * Passed to each cache task's constructor together with the caller's callback; nothing else in
	 * this class reads it after construction.
	 */
	private BusinessModule businessModule;
	/**
	 * Supplies the mark objects used by the NameValuePair-based methods. A mark is passed where an
	 * ActionResult is expected, so the mark is what the loading check tests. For paged lists it
	 * also supplies the PageInfo, load type and task status that set the page number.
	 */
	private ModelRegistry taskMarkPool;
	/**
	 * Typed view of the application preferences. Only getHomeInformation reads it, to check for a
	 * stored token and user id before a first-page load.
	 */
	private com.fendaren.fendaren.business.UserPrefs business;

	/**
	 * The entry mode goes to the superclass unchanged. The pool and the preferences are fetched
	 * from the module once, here, and kept in fields for the life of this service.
	 */
	public CommunityApi(BusinessModule module, EntryMode entryMode) {
		super(module.getAMApplication(), entryMode);
		businessModule = module;

		taskMarkPool = module.getTaskMarkPool();
		// The cast assumes the application's preferences object is a UserPrefs. Any other type
		// throws ClassCastException while this service is being constructed.
		business = (com.fendaren.fendaren.business.UserPrefs) module.getAMApplication().getPreferences();
	}

	/**
	 * 广场
	 * 
	 * @param callback
	 * @param mainCircleId
	 * @param circleId
	 * @param customerId
	 * @return
	 */
	public ActionRequest getCircleInformation(ActionCallback callback, String mainCircleId, String circleId, String customerId) {
		// A task is built on every call, even when executeRequest later finds the mark already
		// loading. In that case only the callback is attached, and this task is never run.
		CircleInfoListHandler fetchTask = new CircleInfoListHandler(businessModule, callback);

		// The mark is fetched by both ids. Its PageInfo supplies the paging numbers below, and
		// executeRequest tests its loading state.
		CircleInformationMark item = taskMarkPool.getOrAddValueItem(mainCircleId, circleId);
		PageInfo pageInfo = item.getPageInfo();

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new NameValuePair("lgCustomerId", customerId));

		int pageSize = pageInfo.getPageSize();
		// The next page is the number of whole pages already loaded, plus one. With pageSize 20
		// and 45 items loaded, 45 / 20 = 2, so page 3 is requested. pageInfo is used here without
		// a null check and without the load-type switch that other loaders use. A page size of 0
		// throws ArithmeticException before executeRequest's try block, so that exception reaches
		// the caller.
		int pageNum = pageInfo.getLoadedCount() / pageSize + 1;
		params.add(new NameValuePair("pageNum", "" + pageNum));
		params.add(new NameValuePair("pageSize", "" + pageSize));

		// The entry name selects the server call. The whole parameter list is passed through as
		// one argument.
		ActionRequest request = executeRequest("circleInformation", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 首页
	 * 
	 * @param callback
	 * @param pageType
	 * @param laaLabelFir
	 * @param customerId
	 * @param laaLabelFirType
	 * @return
	 */
	public ActionRequest getHomeInformation(ActionCallback callback, String pageType, String laaLabelFir, String customerId, int laaLabelFirType) {
		// The reply goes to HomeNewsListCacheTask. The pair mark fetched next is the ActionResult
		// whose loading state decides whether a second call starts anything.
		HomeNewsListCacheTask fetchTask = new HomeNewsListCacheTask(businessModule, callback);

		// Fetched by pageType and laaLabelFir together. Paging state and the in-progress check
		// both come from the mark returned for that pair.
		Pair item = taskMarkPool.getOrAddPairItem(pageType, laaLabelFir);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("lgCustomerId", customerId));
		params.add(new NameValuePair("laaLabelFir", laaLabelFir));
		params.add(new NameValuePair("laaLabelFirType", String.valueOf(laaLabelFirType)));

		// Set on a static field before the loading check runs. Whatever reads
		// NewsFreshService.cachedValue sees the label from the latest call, even when that call
		// only joins a load already in flight.
		NewsFreshService.cachedValue = laaLabelFir;

		PageInfo pageInfo = item.getPageInfo();
		// With no PageInfo on the mark, the request is sent with only the customer id and the two
		// label values; pageNum, pageSize and directionType are all left out.
		if (pageInfo != null) {
			int pageSize = pageInfo.getPageSize();
			// Uses the same integer division as the other loaders: pageSize 10 with 10 items
			// loaded gives 10 / 10 + 1 = page 2, which takes the directionType 1 branch.
			int pageNum = pageInfo.getLoadedCount() / pageSize + 1;

			// Any page after the first sends directionType 1. The first page sends 0 and also
			// rewrites the stored refresh time before the request starts.
			if (pageNum > 1) {
				params.add(new NameValuePair("directionType", "1"));
			} else {
				// 判断是否登录过和是否有token
				if (business.getToken() != null && business.getToken().length() > 0 && business.getUserId() != null
						&& business.getUserId().length() > 0) {
					// The refresh time is set to the current epoch milliseconds, as a string, only
					// when both the token and the user id are non-null and non-empty. If either is
					// missing, the refresh time is cleared to null instead.
					application.getPreferences().setRefreshTime("" + System.currentTimeMillis());
				} else {
					application.getPreferences().setRefreshTime(null);
				}

				params.add(new NameValuePair("directionType", "0"));
			}
			// The two paging pairs go after directionType, so the list order is customer id, both
			// label values, direction, page number, page size.
			params.add(new NameValuePair("pageNum", "" + pageNum));
			params.add(new NameValuePair("pageSize", "" + pageSize));
		}

		ActionRequest request = executeRequest("homeInformation", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 查询首页资讯详情
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param laaUserId
	 * @param laaId
	 * @return
	 */
	public ActionRequest getHomeNewsDetail(ActionCallback callback, ActionResult rootPaths, String laaUserId, String laaId) {
		// This method takes its ActionResult from the caller instead of the pool. Duplicate
		// detection therefore depends on the caller passing the same result object for the same
		// article.
		HomeNewsDetailCacheTask fetchTask = new HomeNewsDetailCacheTask(businessModule, callback);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("laaUserId", laaUserId));
		params.add(new NameValuePair("laaId", laaId));
		ActionRequest request = executeRequest("homeNewsDetail", callback, rootPaths, fetchTask, params);

		return request;
	}

	/**
	* 获取资讯数据
	* 
	* @param callback
	* @param rootPaths
	* @param type
	* @param userId
	* @return
	*/
	public ActionRequest fetchHomeNewsInfo(ActionCallback callback, ActionResult rootPaths, String type, String userId) {
		ActionRequest request = null;
		try {
			// Same guard as executeRequest. The type and user id are passed to execute as two
			// separate arguments rather than as a NameValuePair list, so HomeNewsCacheTask
			// receives them by position, type first.
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new HomeNewsCacheTask(businessModule, callback);

				// Every createRequest call in this class passes null as the last argument; only
				// the task, the result object and the entry name change from call to call.
				request = createRequest(task, rootPaths, "getHomeNewsInfo", null);
				request.execute(executor, type, userId);
			}
		} catch (Exception e) {
			// The catch covers both createRequest and execute. A failure at either point leaves
			// the caller with null, and the stack trace is the only report.
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * Shared path for the methods that build NameValuePair lists. If the ActionResult is already
	 * loading, the callback is attached to that run, and the given task and parameter list are
	 * left unused. Otherwise a request is created for the entry and started with the whole list as
	 * its single argument. Any exception is printed and produces a null return, so callers must
	 * handle null.
	 */
	private ActionRequest executeRequest(String entryName, ActionCallback callback, ActionResult rootPaths, BaseCacheTask task,
			List<NameValuePair> param) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				request = createRequest(task, rootPaths, entryName, null);
				request.execute(executor, param);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 用户游客登陆
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param umengDeviceToken
	 * @param deviceToken
	 * @return
	 */
	public ActionRequest touristLogin(ActionCallback callback, ActionResult rootPaths, String umengDeviceToken, String deviceToken) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Both device tokens go to TouristLoginHandler by position, umengDeviceToken first
				// and deviceToken second; userLogin passes them in the opposite order.
				BaseCacheTask task = new TouristLoginHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "touristsLogin", null);
				request.execute(executor, umengDeviceToken, deviceToken);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}

	/**
	 * 发送验证码
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param type
	 * @param phone
	 * @return
	 */
	public ActionRequest sendVerificationCode(ActionCallback callback, ActionResult rootPaths, String type, String phone) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The code type goes ahead of the phone number. The same two-string shape as
				// touristLogin, but with its own handler and entry.
				BaseCacheTask task = new VerCodeHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "sendVerCode", null);
				request.execute(executor, type, phone);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}

	/**
	 * 用户登录
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param phone
	 * @param verificationCode
	 * @param deviceToken
	 * @param umengDeviceToken
	 * @param domains
	 * @return
	 */
	public ActionRequest userLogin(ActionCallback callback, ActionResult rootPaths, String phone, String verificationCode,
			String deviceToken, String umengDeviceToken, String domains) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// RegistHandler handles the reply for both this method and thirdPartyLogin. Only
				// the entry name and the leading arguments differ; the last three arguments,
				// deviceToken, umengDeviceToken and domains, come in the same order in both.
				BaseCacheTask task = new RegistHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "userLogin", null);
				request.execute(executor, phone, verificationCode, deviceToken, umengDeviceToken, domains);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}

	/**
	 * 第三方登陆
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param openId
	 * @param platform
	 * @param nickname
	 * @param icon
	 * @param deviceToken
	 * @param umengDeviceToken
	 * @param domains
	 * @return
	 */
	public ActionRequest thirdPartyLogin(ActionCallback callback, ActionResult rootPaths, String openId, String platform,
			String nickname, String icon, String deviceToken, String umengDeviceToken, String domains) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Seven positional strings are sent: the four profile fields from the third-party
				// side, then the same device and domain tail as userLogin.
				BaseCacheTask task = new RegistHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "threeLogin", null);
				request.execute(executor, openId, platform, nickname, icon, deviceToken, umengDeviceToken, domains);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @return
	 */
	public ActionRequest getUserInfo(ActionCallback callback, ActionResult rootPaths, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The user id is the only argument, and UserRegisterHandler handles the reply for
				// the userInfo entry.
				BaseCacheTask task = new UserRegisterHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "userInfo", null);
				request.execute(executor, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 编辑用户信息
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param userName
	 * @param header
	 * @param sex
	 * @param birthday
	 * @param signature
	 * @param city
	 * @param occupation
	 * @return
	 */
	public ActionRequest editUserInfo(ActionCallback callback, ActionResult rootPaths, String userId, String userName,
			String header, String sex, String birthday, String signature, String city, String occupation) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// All eight strings are passed in parameter order, userId first. None is checked
				// here, so a null field is passed to the task as null.
				BaseCacheTask task = new UserEditHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "userEdit", null);
				request.execute(executor, userId, userName, header, sex, birthday, signature, city, occupation);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 设置用户领域
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param deviceToken
	 * @param domainIds
	 * @return
	 */
	public ActionRequest setUserDomain(ActionCallback callback, ActionResult rootPaths, String deviceToken, List<String> domainIds) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The domain id list is passed as one object after the device token. It is not
				// expanded into separate positional arguments.
				BaseCacheTask task = new SetupUserDomainHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "setupUserDomain", null);
				request.execute(executor, deviceToken, domainIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 更换手机号
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param deviceToken
	 * @param oldPhone
	 * @param newPhone
	 * @param code
	 * @return
	 */
	public ActionRequest replacePhone(ActionCallback callback, ActionResult rootPaths, String deviceToken,
			String oldPhone, String newPhone, String code) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Arguments go in parameter order: device token, old phone, new phone, then the
				// verification code.
				BaseCacheTask task = new ReplacePhoneHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "replacePhone", null);
				request.execute(executor, deviceToken, oldPhone, newPhone, code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 添加意见反馈
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param title
	 * @param content
	 * @param phone
	 * @param qq
	 * @return
	 */
	public ActionRequest addFeedback(ActionCallback callback, ActionResult rootPaths, String userId, String title, String content,
			String phone, String qq) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Five strings in parameter order. The optional contact fields, phone and qq, are
				// forwarded even when null.
				BaseCacheTask task = new AddFeedbackHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "addFeedback", null);
				request.execute(executor, userId, title, content, phone, qq);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 版本升级
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param versionsCode
	 * @param os
	 * @return
	 */
	public ActionRequest upgradeApp(ActionCallback callback, ActionResult rootPaths, String versionsCode, String os) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// versionsCode and os are passed as strings. No version comparison happens at this
				// point.
				BaseCacheTask task = new UpGradeHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "upGrade", null);
				request.execute(executor, versionsCode, os);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 消息列表查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param category
	 * @param sinceTime
	 * @param tillTime
	 * @param page
	 * @param pageSize
	 * @param keyword
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 */
	public ActionRequest queryMessageList(ActionCallback callback, ActionResult rootPaths, String userId, String category,
			String sinceTime, String tillTime, String page, String pageSize, String keyword, String sortColumn,
			String sortOrder) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Nine filter and paging strings are passed unchanged. The caller supplies page
				// and pageSize itself, unlike the pool-based loaders, which work them out from
				// PageInfo.
				BaseCacheTask task = new CacheListHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "queryMsgList", null);
				request.execute(executor, userId, category, sinceTime, tillTime, page, pageSize, keyword, sortColumn, sortOrder);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 我的消息列表查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param category
	 * @param sinceTime
	 * @param tillTime
	 * @param page
	 * @param pageSize
	 * @param keyword
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 */
	public ActionRequest queryUserMessageList(ActionCallback callback, ActionResult rootPaths, String userId, String category,
			String sinceTime, String tillTime, String page, String pageSize, String keyword, String sortColumn,
			String sortOrder) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new SearchListAppendTask(businessModule, callback);

				// Same entry as queryMessageList, handled by SearchListAppendTask instead.
				request = createRequest(task, rootPaths, "queryMsgList", null);
				// The argument list is the same as queryMessageList's, so only the task decides
				// which list gets the result.
				request.execute(executor, userId, category, sinceTime, tillTime, page, pageSize, keyword, sortColumn, sortOrder);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 消息通知列表查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param category
	 * @param sinceTime
	 * @param tillTime
	 * @param page
	 * @param pageSize
	 * @param keyword
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 */
	public ActionRequest queryNoticeMessageList(ActionCallback callback, ActionResult rootPaths, String userId, String category,
			String sinceTime, String tillTime, String page, String pageSize, String keyword, String sortColumn,
			String sortOrder) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// A third handler for the same queryMsgList entry and argument list; which list
				// the reply reaches depends only on the task chosen here.
				BaseCacheTask task = new NoticeMessageListHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "queryMsgList", null);
				request.execute(executor, userId, category, sinceTime, tillTime, page, pageSize, keyword, sortColumn, sortOrder);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 删除消息内容
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param msgId
	 * @param userId
	 * @return
	 */
	public ActionRequest deleteMessage(ActionCallback callback, ActionResult rootPaths, String msgId, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The message id comes before the user id in the execute arguments.
				BaseCacheTask task = new DeleteMessageHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "delMessage", null);
				request.execute(executor, msgId, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 修改消息阅读状态
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param msgId
	 * @param userId
	 * @return
	 */
	public ActionRequest markMessageRead(ActionCallback callback, ActionResult rootPaths, String msgId, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Same argument shape as deleteMessage; only the handler and the readMessage entry
				// name differ.
				BaseCacheTask task = new ReadMessageHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "readMessage", null);
				request.execute(executor, msgId, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 查询收藏列表
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param collectType
	 * @param pageNum
	 * @param pageSize
	 * @param keyword
	 * @param sort
	 * @return
	 */
	public ActionRequest queryEnshrineList(ActionCallback callback, ActionResult rootPaths, String userId, String collectType,
			String pageNum, String pageSize, String keyword, String sort) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// pageNum and pageSize come in from the caller as strings and are passed through
				// without any check.
				BaseCacheTask task = new NewsListAppendTask(businessModule, callback);

				request = createRequest(task, rootPaths, "queryListEnshrine", null);
				request.execute(executor, userId, collectType, pageNum, pageSize, keyword, sort);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 删除收藏
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param enshrineIds
	 * @return
	 */
	public ActionRequest deleteEnshrine(ActionCallback callback, ActionResult rootPaths, String userId, String enshrineIds) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// enshrineIds is a single string; joining several ids into it is left to the
				// caller.
				BaseCacheTask task = new DeleteEnshrineHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "delEnshrine", null);
				request.execute(executor, userId, enshrineIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 收藏删除帖子
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param postIds
	 * @return
	 */
	public ActionRequest deleteEnshrinePost(ActionCallback callback, ActionResult rootPaths, String userId, String postIds) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Uses DeleteEnshrineHandler again under the delEnshrinePost entry, so both kinds
				// of favourite deletion share the same reply handling.
				BaseCacheTask task = new DeleteEnshrineHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "delEnshrinePost", null);
				request.execute(executor, userId, postIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 添加圈子
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userID
	 * @param name
	 * @param introduction
	 * @param header
	 * @param labelFirs
	 * @param labelSecs
	 * @param joinType
	 * @return
	 */
	public ActionRequest addCircle(ActionCallback callback, ActionResult rootPaths, String userID, String name,
			String introduction, String header, String labelFirs, String labelSecs, int joinType) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// joinType is the only non-string argument. It is boxed into the execute arguments
				// after the two label strings.
				BaseCacheTask task = new PostFansHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "addCircle", null);
				request.execute(executor, userID, name, introduction, header, labelFirs, labelSecs, joinType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 添加帖子内容
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userName
	 * @param title
	 * @param article
	 * @param userId
	 * @param location
	 * @return
	 */
	public ActionRequest addDynamic(ActionCallback callback, ActionResult rootPaths, String userName, String title, String article,
			String userId, String location) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// userName is first in the argument list here and userId is fourth, which differs
				// from the methods that start with the user id.
				BaseCacheTask task = new Message10022Handler(businessModule, callback);

				request = createRequest(task, rootPaths, "addDynamic", null);
				request.execute(executor, userName, title, article, userId, location);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗圈子获取最新帖子
	 * 
	 * @param callback
	 * @param rootPaths
	 * @return
	 */
	public ActionRequest getDynamicList(ActionCallback callback, ActionResult rootPaths) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The task gets no arguments beyond the executor.
				BaseCacheTask task = new DynamicListCacheTask(businessModule, callback);

				request = createRequest(task, rootPaths, "getDynamicList", null);
				request.execute(executor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗圈子获取推荐帖子
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param pageNum
	 * @return
	 */
	public ActionRequest getDynamicHotList(ActionCallback callback, ActionResult rootPaths, String userId, String pageNum) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// pageNum is a string from the caller. No PageInfo is read, so the caller keeps
				// track of which page comes next.
				BaseCacheTask task = new CircleListSaveTask(businessModule, callback);

				request = createRequest(task, rootPaths, "getDynamicHotList", null);
				request.execute(executor, userId, pageNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}

	/**
	 * 获取历史遛狗贴
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param pageNum
	 * @return
	 */
	public ActionRequest getDynamicHistory(ActionCallback callback, ActionResult rootPaths, String userId, String pageNum) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Same two-argument shape as getDynamicHotList, with a different task and entry.
				BaseCacheTask task = new HistoryListAppendTask(businessModule, callback);

				request = createRequest(task, rootPaths, "getDynamicHistory", null);
				request.execute(executor, userId, pageNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}

	/**
	 * 遛狗帖子详情查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param dynamicId
	 * @param userId
	 * @return
	 */
	public ActionRequest getCirclePostDetailInfo(ActionCallback callback, ActionResult rootPaths, String dynamicId, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The dynamic id comes before the user id.
				BaseCacheTask task = new CirclePostDetailCacheHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "circlePostDetailInfo", null);
				request.execute(executor, dynamicId, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 关注圈子
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param circleId
	 * @return
	 */
	public ActionRequest focusCircle(ActionCallback callback, ActionResult rootPaths, String userId, String circleId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Following a circle uses PostFansNotifyTask, while unfollowing uses
				// PostFansDualHandler. Both take the user id and then the circle id.
				BaseCacheTask task = new PostFansNotifyTask(businessModule, callback);

				request = createRequest(task, rootPaths, "focusCircle", null);
				request.execute(executor, userId, circleId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 取关圈子
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param circleId
	 * @return
	 */
	public ActionRequest cancelFocusCircle(ActionCallback callback, ActionResult rootPaths, String userId, String circleId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new PostFansDualHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "cancleFocusCircle", null);
				// The entry string is used exactly as written; changing its spelling changes which
				// entry createRequest is given.
				request.execute(executor, userId, circleId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 关键词查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param keyWord
	 * @param userId
	 * @param label
	 * @return
	 */
	public ActionRequest searchByKeyword(ActionCallback callback, ActionResult rootPaths, String keyWord, String userId,
			String label) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Arguments go in the order keyword, user id, label.
				BaseCacheTask task = new HomeNewsHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "searchByKeyWord", null);
				request.execute(executor, keyWord, userId, label);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 热搜词查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param keyWord
	 * @return
	 */
	public ActionRequest searchHotKeys(ActionCallback callback, ActionResult rootPaths, String keyWord) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The keyword is the only argument.
				BaseCacheTask task = new SearchInfoCacheTask(businessModule, callback);

				request = createRequest(task, rootPaths, "searchHotKeys", null);
				request.execute(executor, keyWord);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 搜索记录
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @return
	 */
	public ActionRequest getSearchKeyword(ActionCallback callback, ActionResult rootPaths, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// The user id is the only argument; search history is fetched through its own task
				// and entry.
				BaseCacheTask task = new SearchHistoryCacheTask(businessModule, callback);

				request = createRequest(task, rootPaths, "getSearchKeyWord", null);
				request.execute(executor, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 帖子内容查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param sendUser
	 * @param page
	 * @param pageSize
	 * @param keyword
	 * @param type
	 * @param sinceTime
	 * @param tillTime
	 * @return
	 */
	public ActionRequest queryPostList(ActionCallback callback, ActionResult rootPaths, String userId, String sendUser, String page,
			String pageSize, String keyword, String type, String sinceTime, String tillTime) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// Eight strings in parameter order. The caller passes paging as page and pageSize
				// strings.
				BaseCacheTask task = new FavoriteListAppendTask(businessModule, callback);

				request = createRequest(task, rootPaths, "queryListPost", null);
				request.execute(executor, userId, sendUser, page, pageSize, keyword, type, sinceTime, tillTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗帖子列表查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param postId
	 * @param userId
	 * @param page
	 * @param pageSize
	 * @param keyword
	 * @param type
	 * @param sinceTime
	 * @param tillTime
	 * @param sortOrder
	 * @param sortColumn
	 * @param isTop
	 * @param isLoc
	 * @param goodFlag
	 * @param longitude
	 * @param latitude
	 * @param area
	 * @return
	 */
	public ActionRequest queryPostHairList(ActionCallback callback, ActionResult rootPaths, String postId, String userId,
			String page, String pageSize, String keyword, String type, String sinceTime, String tillTime,
			String sortOrder, String sortColumn, String isTop, String isLoc, String goodFlag, String longitude,
			String latitude, String area) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new FollowListAppendTask(businessModule, callback);

				request = createRequest(task, rootPaths, "queryListPostHair", null);
				// Sixteen strings are passed in parameter order. Longitude, latitude and area stay
				// strings, so any numeric formatting has to happen in the caller.
				request.execute(executor, postId, userId, page, pageSize, keyword, type, sinceTime, tillTime, sortOrder,
						sortColumn, isTop, isLoc, goodFlag, longitude, latitude, area);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗帖子精华
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param postUser
	 * @param postId
	 * @param status
	 * @return
	 */
	public ActionRequest deletePostHair(ActionCallback callback, ActionResult rootPaths, String postUser, String postId,
			String status) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new DeletePostHairHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "delPostHair", null);
				// status is passed as a string after the post owner and post id.
				request.execute(executor, postUser, postId, status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗帖子评论删除
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param postIds
	 * @return
	 */
	public ActionRequest deletePostBack(ActionCallback callback, ActionResult rootPaths, String userId, String postIds) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new DeletePostBackHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "delPostBack", null);
				request.execute(executor, userId, postIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗帖子评论查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param postId
	 * @param type
	 * @param page
	 * @param pageSize
	 * @param keyword
	 * @param userId
	 * @param sinceTime
	 * @param tillTime
	 * @param sortOrder
	 * @return
	 */
	public ActionRequest queryPostBackList(ActionCallback callback, ActionResult rootPaths, String postId, String type, String page,
			String pageSize, String keyword, String userId, String sinceTime, String tillTime, String sortOrder) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new ReplyListAppendTask(businessModule, callback);

				request = createRequest(task, rootPaths, "queryListPostBack", null);
				// The post id leads and the user id is sixth in this list, following the parameter
				// order and not the user-first order used elsewhere.
				request.execute(executor, postId, type, page, pageSize, keyword, userId, sinceTime, tillTime, sortOrder);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 获取文章评论列表
	 * 
	 * @param callback
	 * @param laaId
	 * @param paterId
	 * @param domains
	 * @return
	 */
	public ActionRequest getArticleComments(ActionCallback callback, String laaId, String paterId, String domains) {
		// CircleTypeHandler handles the reply. The mark is fetched with no key, unlike the keyed
		// lookups in getCircleInformation, so its paging state does not depend on the article id
		// passed in.
		BaseCacheTask fetchTask = new CircleTypeHandler(businessModule, callback);

		ArticleCommentsMark item = taskMarkPool.getArticleCommentsMark();
		PageInfo pageInfo = item.getPageInfo();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("aarArticleId", laaId));
		params.add(new NameValuePair("aarPaterid", paterId));
		// The parameter named domains is sent under the feelUserId key.
		params.add(new NameValuePair("feelUserId", domains));

		if (pageInfo != null) {
			int pageSize = pageInfo.getPageSize();
			int pageNum;
			// The load type and task status on the mark choose where counting starts. For load
			// type 0 with status 0, pageSize 10 and 25 items loaded gives 25 / 10 + 1 = page 3.
			if (item.getLoadType() == 0 && item.getTaskStatus() == 0) {
				pageNum = pageInfo.getLoadedCount() / pageSize + 1;
			} else if (item.getLoadType() == 3 && item.getTaskStatus() == 0) {
				// For load type 3 with status 0, counting uses the stored count rather than the
				// loaded count: pageSize 10 and 30 stored items request page 4.
				pageNum = pageInfo.getStoredCount() / pageInfo.getPageSize() + 1;
			} else {
				// Any other load type, or any nonzero task status, restarts at page 1.
				pageNum = 1;
			}

			params.add(new NameValuePair("pageNum", "" + pageNum));
			params.add(new NameValuePair("pageSize", "" + pageSize));
		}

		ActionRequest request = executeRequest("articleComment", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 获取回复评论列表
	 * 
	 * @param callback
	 * @param laaId
	 * @param paterId
	 * @param domains
	 * @return
	 */
	public ActionRequest getReplyComments(ActionCallback callback, String laaId, String paterId, String domains) {
		// Same parameter keys and paging switch as getArticleComments, but with
		// ArticleCommentCacheTask and the reply-comment mark.
		ArticleCommentCacheTask fetchTask = new ArticleCommentCacheTask(businessModule, callback);

		ReplyCommentMark item = taskMarkPool.getReplyCommentMark();
		PageInfo pageInfo = item.getPageInfo();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("aarArticleId", laaId));
		params.add(new NameValuePair("aarPaterid", paterId));
		// domains is again sent as feelUserId.
		params.add(new NameValuePair("feelUserId", domains));

		if (pageInfo != null) {
			int pageSize = pageInfo.getPageSize();
			int pageNum;
			if (item.getLoadType() == 0 && item.getTaskStatus() == 0) {
				pageNum = pageInfo.getLoadedCount() / pageSize + 1;
			} else if (item.getLoadType() == 3 && item.getTaskStatus() == 0) {
				// Counted from storedCount, as in the article comments loader: 20 stored items
				// with pageSize 20 gives page 2.
				pageNum = pageInfo.getStoredCount() / pageInfo.getPageSize() + 1;
			} else {
				pageNum = 1;
			}

			params.add(new NameValuePair("pageNum", "" + pageNum));
			params.add(new NameValuePair("pageSize", "" + pageSize));
		}

		ActionRequest request = executeRequest("replyComment", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 获取遛狗帖子评论
	 * 
	 * @param callback
	 * @param postId
	 * @param userId
	 * @param userIds
	 * @return
	 */
	public ActionRequest getBeautyBarComments(ActionCallback callback, String postId, String userId, String userIds) {
		// flag whether the request has no parent comment id
		if (userIds == null) {
			// Only a null userIds sets this static flag to true. An empty string sets it to false,
			// but the isEmpty check below still leaves cprPaterid out. The flag is written before
			// the loading check, so it changes even when this call joins a load already running.
			CircleBeautyBarCommentCache.loaded = true;
		} else {
			CircleBeautyBarCommentCache.loaded = false;
		}
		CircleBeautyBarHandler fetchTask = new CircleBeautyBarHandler(businessModule, callback);

		BeautyBarCommentMark item = taskMarkPool.getBeautyBarCommentMark();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("cprPostId", postId));
		params.add(new NameValuePair("feelUserId", userId));
		// cprPaterid is added only when userIds passes the StringUtil.isEmpty check. Otherwise the
		// key is left out entirely rather than sent with an empty value.
		if (!StringUtil.isEmpty(userIds)) {
			params.add(new NameValuePair("cprPaterid", userIds));
		}

		PageInfo pageInfo = item.getPageInfo();
		if (pageInfo != null) {
			int pageSize = pageInfo.getPageSize();
			int pageNum;
			// Same three-way page choice as the other comment loaders. With load type 0, status 0,
			// pageSize 15 and 14 loaded, 14 / 15 = 0, so page 1 is requested.
			if (item.getLoadType() == 0 && item.getTaskStatus() == 0) {
				pageNum = pageInfo.getLoadedCount() / pageSize + 1;
			} else if (item.getLoadType() == 3 && item.getTaskStatus() == 0) {
				pageNum = pageInfo.getStoredCount() / pageInfo.getPageSize() + 1;
			} else {
				pageNum = 1;
			}

			params.add(new NameValuePair("pageNum", "" + pageNum));
			params.add(new NameValuePair("pageSize", "" + pageSize));
		}

		ActionRequest request = executeRequest("beautyBarComment", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 文章或评论的点赞
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param laaUserId
	 * @param aardFeel
	 * @param aardLaaId
	 * @return
	 */
	public ActionRequest setLikeOrDown(ActionCallback callback, ActionResult rootPaths, String laaUserId, int aardFeel,
			String aardLaaId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				// One entry, likeOrDown, covers both choices. The only thing telling them apart is
				// the aardFeel value.
				BaseCacheTask task = new PointLikeCacheTask(businessModule, callback);

				// aardFeel is passed to the task as an int.
				request = createRequest(task, rootPaths, "likeOrDown", null);
				request.execute(executor, laaUserId, aardFeel, aardLaaId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 文章收藏
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param articleId
	 * @param operate
	 * @return
	 */
	public ActionRequest recordCollection(ActionCallback callback, ActionResult rootPaths, String userId, String articleId,
			boolean operate) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new RecordCollectionHandler(businessModule, callback);

				// Exceptions are printed and give null.
				request = createRequest(task, rootPaths, "recordCollection", null);
				// operate travels as a boxed Boolean after the user and article ids.
				request.execute(executor, userId, articleId, operate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 发送评论
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param articleId
	 * @param userIds
	 * @param content
	 * @return
	 */
	public ActionRequest sendPostComment(ActionCallback callback, ActionResult rootPaths, String userId, String articleId,
			String userIds, String content) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new SendPostCommentHandler(businessModule, callback);

				// As in recordCollection, exceptions are printed and give null.
				request = createRequest(task, rootPaths, "sendPostComment", null);
				// userIds is passed as is, between articleId and content.
				request.execute(executor, userId, articleId, userIds, content);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 圈子内容查询
	 * 
	 * @param callback
	 * @param paterId
	 * @param feelUserId
	 * @param queryType
	 * @param userIds
	 * @return
	 */
	public ActionRequest getCirclePostDetail(ActionCallback callback, String paterId, String feelUserId, int queryType,
			String userIds) {
		// The mark is keyed by paterId, and paterId is also sent as acpCircleId, so the circle id
		// picks both the request parameter and the paging state.
		KeyValueListHandler fetchTask = new KeyValueListHandler(businessModule, callback);

		CirclePostDetailMark item = taskMarkPool.getOrAddNameItem(paterId);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("acpCircleId", paterId));
		params.add(new NameValuePair("lgCustomerId", feelUserId));
		// The int is turned into text by concatenation, so queryType 2 is sent as the string 2.
		params.add(new NameValuePair("queryType", "" + queryType));
		// queryType 2 is the only value that adds queryGroupUserId. If userIds is null in that
		// case, the pair is built with a null value.
		if (queryType == 2) {
			params.add(new NameValuePair("queryGroupUserId", userIds));
		}

		PageInfo pageInfo = item.getPageInfo();
		if (pageInfo != null) {
			int pageSize = pageInfo.getPageSize();
			int pageNum;
			if (item.getLoadType() == 0 && item.getTaskStatus() == 0) {
				// The shared page rule applies: load type 0 and status 0 with pageSize 10 and 10
				// loaded gives page 2. A PageInfo of null skips paging keys entirely.
				pageNum = pageInfo.getLoadedCount() / pageSize + 1;
			} else if (item.getLoadType() == 3 && item.getTaskStatus() == 0) {
				pageNum = pageInfo.getStoredCount() / pageInfo.getPageSize() + 1;
			} else {
				pageNum = 1;
			}

			params.add(new NameValuePair("pageNum", "" + pageNum));
			params.add(new NameValuePair("pageSize", "" + pageSize));
		}

		ActionRequest request = executeRequest("circlePostDetail", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 遛狗圈子评论查询
	 * 
	 * @param callback
	 * @param postId
	 * @param userId
	 * @return
	 */
	public ActionRequest getCirclePostComments(ActionCallback callback, String postId, String userId) {
		ListStoreHandler fetchTask = new ListStoreHandler(businessModule, callback);

		// The mark is keyed by post id, so each post's comment list keeps its own PageInfo and
		// loading state in the mark returned for that id.
		CirclePostCommentsMark item = taskMarkPool.getOrAddTagItem(postId);

		PageInfo pageInfo = item.getPageInfo();

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new NameValuePair("cprPostId", postId));
		params.add(new NameValuePair("lgCustomerId", userId));

		int pageSize = pageInfo.getPageSize();
		// No null check and no load-type switch here; pageSize 20 with 0 loaded gives page 1.
		// pageSize 0 throws ArithmeticException outside executeRequest's try block.
		int pageNum = pageInfo.getLoadedCount() / pageSize + 1;

		params.add(new NameValuePair("pageNum", "" + pageNum));
		params.add(new NameValuePair("pageSize", "" + pageSize));

		ActionRequest request = executeRequest("circlePostComment", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 遛狗圈子评论添加
	 * 
	 * @param callback
	 * @param postId
	 * @param postUser
	 * @param content
	 * @param userId
	 * @return
	 */
	public ActionRequest addCirclePostComment(ActionCallback callback, String postId, String postUser, String content,
			String userId) {
		SimpleNotifyHandler fetchTask = new SimpleNotifyHandler(businessModule, callback);

		// This mark is used only for the loading check. A second comment sent while the first is
		// running joins that run, and its own content is not sent.
		CirclePostAddCommentMark item = taskMarkPool.getCirclePostAddCommentMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("cprPostId", postId));
		// The parameter named postUser is sent under the cprPaterid key.
		params.add(new NameValuePair("cprPaterid", postUser));
		params.add(new NameValuePair("cprContent", content));
		params.add(new NameValuePair("lgCustomerId", userId));

		ActionRequest request = executeRequest("circlePostAddComment", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 遛狗圈子收藏
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param paterId
	 * @param operate
	 * @return
	 */
	public ActionRequest recordCircleCollection(ActionCallback callback, ActionResult rootPaths, String userId, String paterId,
			boolean operate) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new CircleRecordCollectionHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "circleRecordCollection", null);
				// Same shape as recordCollection, with operate as a boxed Boolean, but it uses a
				// circle-specific handler and entry.
				request.execute(executor, userId, paterId, operate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 当日头题详情查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param paterId
	 * @param subId
	 * @return
	 */
	public ActionRequest getTodayTopicDetail(ActionCallback callback, ActionResult rootPaths, String paterId, String subId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new PostDetailStoreHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "todayTopicDetail", null);
				// Two ids in parameter order, paterId first.
				request.execute(executor, paterId, subId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 定制头题详情查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param paterId
	 * @param subId
	 * @param laaLabelFirType
	 * @return
	 */
	public ActionRequest getStupTopicDetail(ActionCallback callback, ActionResult rootPaths, String paterId, String subId,
			String laaLabelFirType) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new CirclePostDetailCheckHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "stupTopicDetail", null);
				// laaLabelFirType is a string here, while getHomeInformation takes it as an int
				// and converts it.
				request.execute(executor, paterId, subId, laaLabelFirType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 用户是否接收当日头题
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param label
	 * @param operate
	 * @return
	 */
	public ActionRequest setupReceiveTopicPush(ActionCallback callback, ActionResult rootPaths, String userId, String label,
			String operate) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new ReceiveTopicPushHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "setupRecieveTopicPush", null);
				// operate is a string here, unlike the Boolean passed by the collection methods;
				// the entry string is used exactly as written.
				request.execute(executor, userId, label, operate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 用户消息查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @return
	 */
	public ActionRequest getUserMessages(ActionCallback callback, ActionResult rootPaths) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new UserMsgsHandler(businessModule, callback);

				// No arguments are passed to the task.
				request = createRequest(task, rootPaths, "getUserMsgs", null);
				request.execute(executor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 充值
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param orderAmt
	 * @param channel
	 * @return
	 */
	public ActionRequest rechargeMoney(ActionCallback callback, ActionResult rootPaths, String userId, String orderAmt,
			String channel) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new RechargeCacheTask(businessModule, callback);

				request = createRequest(task, rootPaths, "rechargeMoney", null);
				// orderAmt stays a string; the amount is not parsed or checked before the request.
				request.execute(executor, userId, orderAmt, channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 修改昵称
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param nickName
	 * @param circleId
	 * @return
	 */
	public ActionRequest modifyUserNickname(ActionCallback callback, ActionResult rootPaths, String userId, String nickName,
			String circleId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new ModifyNicknameHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "modifyUserNickName", null);
				// The task receives circleId before nickName, which is the reverse of the
				// parameter list, so the positional reads in ModifyNicknameHandler follow this
				// order and not the signature.
				request.execute(executor, userId, circleId, nickName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 修改圈子公告
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param id
	 * @param notice
	 * @return
	 */
	public ActionRequest modifyCircleNotice(ActionCallback callback, ActionResult rootPaths, String userId, String id,
			String notice) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new ModifyCircleNoticeHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "modifyCircleNotice", null);
				// userId, id and notice are passed in parameter order.
				request.execute(executor, userId, id, notice);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 获取红包token
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @return
	 */
	public ActionRequest getRedPackageToken(ActionCallback callback, ActionResult rootPaths, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new RedPacketTokenCacheTask(businessModule, callback);

				request = createRequest(task, rootPaths, "redPackageToken", null);
				// The user id is the only argument to RedPacketTokenCacheTask.
				request.execute(executor, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 获取圈子信息及成员信息
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param circleId
	 *            圈子ID
	 * @param userId
	 *            当前操作人或用户ID
	 * @return
	 */
	public ActionRequest getCircleAllInfo(ActionCallback callback, ActionResult rootPaths, String circleId, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new CircleGroupInfoHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "getCircleAllInfo", null);
				// userId is passed before circleId, the reverse of the parameter list;
				// getCircleAllUsers does the same.
				request.execute(executor, userId, circleId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 获取圈子成员
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param circleId
	 *            圈子ID
	 * @param userId
	 *            当前操作人或用户ID
	 * @return
	 */
	public ActionRequest getCircleAllUsers(ActionCallback callback, ActionResult rootPaths, String circleId, String userId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new CircleUsersHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "getCircleAllUsers", null);
				// Same reversed user-then-circle order as getCircleAllInfo, handled by
				// CircleUsersHandler.
				request.execute(executor, userId, circleId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 当日头题文章集合查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param labelFirs
	 * @param sinceTime
	 * @param tillTime
	 * @param page
	 * @param pageSize
	 * @param keyword
	 * @return
	 */
	public ActionRequest getTodayList(ActionCallback callback, ActionResult rootPaths, String userId, String labelFirs,
			String sinceTime, String tillTime, String page, String pageSize, String keyword) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new TopicListAppendTask(businessModule, callback);

				request = createRequest(task, rootPaths, "getTodayList", null);
				// Seven strings in parameter order. The caller supplies paging, and labelFirs is
				// sent as given.
				request.execute(executor, userId, labelFirs, sinceTime, tillTime, page, pageSize, keyword);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗圈子点赞查询
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param paterId
	 * @param feelUserId
	 * @return
	 */
	public ActionRequest getCirclePostItemLikeInfo(ActionCallback callback, ActionResult rootPaths, String paterId,
			String feelUserId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new PostLikeHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "circlePostItemLikeInfo", null);
				// paterId comes before feelUserId here, while setCirclePostItemLike sends them in
				// the opposite order to the same PostLikeHandler type.
				request.execute(executor, paterId, feelUserId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 遛狗圈子点赞
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param feelUserId
	 * @param paterId
	 * @param cpaFeel
	 * @return
	 */
	public ActionRequest setCirclePostItemLike(ActionCallback callback, ActionResult rootPaths, String feelUserId, String paterId,
			int cpaFeel) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new PostLikeHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "circlePostItemLike", null);
				// cpaFeel is boxed into an Integer, after the user id and the post id.
				request.execute(executor, feelUserId, paterId, cpaFeel);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 推荐
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param postId
	 * @param status
	 * @return
	 */
	public ActionRequest commendPoint(ActionCallback callback, ActionResult rootPaths, String userId, String postId, int status) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new CommendPointHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "commendPoint", null);
				// status is an int here and is boxed after the user and post ids.
				request.execute(executor, userId, postId, status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 获取当前贴 点赞与评论的数量
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param lgCustomerId
	 * @param postId
	 * @return
	 */
	public ActionRequest getCircleItemPostInfo(ActionCallback callback, ActionResult rootPaths, String lgCustomerId,
			String postId) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new CircleNewsHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "circleItemPostInfo", null);
				// lgCustomerId comes before postId.
				request.execute(executor, lgCustomerId, postId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	/**
	 * 用户关注、取关
	 * 
	 * @param callback
	 * @param rootPaths
	 * @param userId
	 * @param followId
	 * @param type
	 * @return
	 */
	public ActionRequest followOrCancelUser(ActionCallback callback, ActionResult rootPaths, String userId, String followId,
			String type) {
		ActionRequest request = null;
		try {
			if (ActionRequest.isLoading(rootPaths)) {
				request = attachCallback(callback, rootPaths);
			} else {
				BaseCacheTask task = new UserFollowHandler(businessModule, callback);

				request = createRequest(task, rootPaths, "userFollowOrCancel", null);
				// One entry and one handler cover both follow and unfollow; only the type string
				// tells them apart.
				request.execute(executor, userId, followId, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}
		return request;
	}

	// 成员管理模块start

	/**
	 * 成员申请查询
	 * 
	 * @param callback
	 * @param acmCircleId
	 * @return
	 */
	public ActionRequest getMemberRequests(ActionCallback callback, String acmCircleId) {
		ArticleListCacheTask fetchTask = new ArticleListCacheTask(businessModule, callback);

		MemberRequestMark item = taskMarkPool.getMemberRequestMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The circle id is sent under the plain key circleId, not the prefixed keys used by the
		// circle post loaders.
		params.add(new NameValuePair("circleId", acmCircleId));

		PageInfo pageInfo = item.getPageInfo();
		if (pageInfo != null) {
			int pageSize = pageInfo.getPageSize();
			int pageNum;
			if (item.getLoadType() == 0 && item.getTaskStatus() == 0) {
				// Same page rule as the comment loaders: load type 0 and status 0 with pageSize 10
				// and 30 loaded gives page 4. Any other state restarts at page 1.
				pageNum = pageInfo.getLoadedCount() / pageSize + 1;
			} else if (item.getLoadType() == 3 && item.getTaskStatus() == 0) {
				pageNum = pageInfo.getStoredCount() / pageInfo.getPageSize() + 1;
			} else {
				pageNum = 1;
			}

			params.add(new NameValuePair("pageNum", "" + pageNum));
			params.add(new NameValuePair("pageSize", "" + pageSize));
		}

		ActionRequest request = executeRequest("memberRequest", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 成员申请通过
	 * 
	 * @param callback
	 * @param circleId
	 * @param userId
	 * @return
	 */
	public ActionRequest addAdministrator(ActionCallback callback, String circleId, String userId) {
		IgnoreResultHandler fetchTask = new IgnoreResultHandler(businessModule, callback);

		// Each admin action has its own mark, but all of them use IgnoreResultHandler. An add and
		// a cancel can run together, while a second add made during a first one joins it and sends
		// none of its own ids.
		AddAdministratorMark item = taskMarkPool.getAddAdministratorMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("circleId", circleId));
		params.add(new NameValuePair("userId", userId));

		ActionRequest request = executeRequest("addAdministrator", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 成员申请拒绝
	 * 
	 * @param callback
	 * @param circleId
	 * @param userId
	 * @return
	 */
	public ActionRequest cancelAdministrator(ActionCallback callback, String circleId, String userId) {
		IgnoreResultHandler fetchTask = new IgnoreResultHandler(businessModule, callback);

		// Same two keys as addAdministrator but with its own mark, so an approval and a rejection
		// can be in flight at once.
		CancelAdministratorMark item = taskMarkPool.getCancelAdministratorMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("circleId", circleId));
		params.add(new NameValuePair("userId", userId));

		ActionRequest request = executeRequest("cancelAdministrator", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 置顶帖子和取消置顶
	 * 
	 * @param callback
	 * @param circleId
	 * @param userId
	 * @param postId
	 * @param status
	 * @return
	 */
	public ActionRequest setOrCancelTop(ActionCallback callback, String circleId, String userId, String postId, String status) {
		IgnoreResultHandler fetchTask = new IgnoreResultHandler(businessModule, callback);

		SetOrCancelTopMark item = taskMarkPool.getSetOrCancelTopMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("circleId", circleId));
		params.add(new NameValuePair("userId", userId));
		// postId is sent as acpId and status as isTop, both as strings.
		params.add(new NameValuePair("acpId", postId));
		params.add(new NameValuePair("isTop", status));

		ActionRequest request = executeRequest("setOrCancelTop", callback, item, fetchTask, params);

		return request;
	}

	// 成员管理模块end

	// 我的文章模块start

	/**
	 * 我的文章查询
	 * 
	 * @param callback
	 * @param feelUserId
	 * @param pageNum
	 * @return
	 */
	public ActionRequest queryPostArticleList(ActionCallback callback, String feelUserId, int pageNum) {
		HomeNewsAndCircleCacheTask fetchTask = new HomeNewsAndCircleCacheTask(businessModule, callback);

		PostArticleListMark item = taskMarkPool.getPostArticleListMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("userId", feelUserId));
		// The page number comes from the caller rather than a PageInfo, and no pageSize is sent.
		params.add(new NameValuePair("pageNum", "" + pageNum));

		ActionRequest request = executeRequest("queryListPostArticle", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 删除我的文章
	 * 
	 * @param callback
	 * @param feelUserId
	 * @param articleIds
	 * @return
	 */
	public ActionRequest deletePostArticle(ActionCallback callback, String feelUserId, String articleIds) {
		DeletePostArticleHandler fetchTask = new DeletePostArticleHandler(businessModule, callback);

		DeletePostArticleMark item = taskMarkPool.getDeletePostArticleMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("userId", feelUserId));
		// Concatenating with an empty string turns a null articleIds into the text null rather
		// than a null value.
		params.add(new NameValuePair("articleIds", "" + articleIds));

		ActionRequest request = executeRequest("delPostArticle", callback, item, fetchTask, params);

		return request;
	}

	// 我的文章模块end

	// 我的圈子模块start

	/**
	 * 删除我的圈子帖子
	 * 
	 * @param callback
	 * @param circleId
	 * @param userId
	 * @param acpId
	 * @param contentType
	 * @return
	 */
	public ActionRequest deleteCirclePost(ActionCallback callback, String circleId, String userId, String acpId,
			String contentType) {
		DeleteCirclePostHandler fetchTask = new DeleteCirclePostHandler(businessModule, callback);

		DeleteCirclePostMark item = taskMarkPool.getDeleteCirclePostMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("circleId", circleId));
		params.add(new NameValuePair("userId", userId));
		params.add(new NameValuePair("acpId", acpId));
		// contentType is passed as given, together with the circle, user and post ids.
		params.add(new NameValuePair("contentType", contentType));

		ActionRequest request = executeRequest("delCirclePost", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 把文章添加到我的圈子
	 * 
	 * @param callback
	 * @param circleIds
	 * @param articleIds
	 * @param userId
	 * @return
	 */
	public ActionRequest addArticleToCircle(ActionCallback callback, String circleIds, String articleIds, String userId) {
		AddArticleToCircleHandler fetchTask = new AddArticleToCircleHandler(businessModule, callback);

		AddArticleToCircleMark item = taskMarkPool.getAddArticleToCircleMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Both id lists are single strings, sent under acaCircleIds and acaArticleIds.
		params.add(new NameValuePair("acaCircleIds", circleIds));
		params.add(new NameValuePair("acaArticleIds", articleIds));
		params.add(new NameValuePair("acaUserId", userId));

		ActionRequest request = executeRequest("addArticleToCircle", callback, item, fetchTask, params);

		return request;
	}

	/**
	 * 我的圈子查询
	 * 
	 * @param callback
	 * @param feelUserId
	 * @return
	 */
	public ActionRequest getMyCircle(ActionCallback callback, String feelUserId) {
		MyCircleCacheTask fetchTask = new MyCircleCacheTask(businessModule, callback);

		MyCircleMark item = taskMarkPool.getMyCircleMark();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user id is the only parameter; no paging keys are sent for this list.
		params.add(new NameValuePair("userId", feelUserId));

		ActionRequest request = executeRequest("getMyCircle", callback, item, fetchTask, params);

		return request;
	}

	// 我的圈子模块end
}
