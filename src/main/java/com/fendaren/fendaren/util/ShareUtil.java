/*
 * Shares a web page through a social sharing SDK using the app's own SharePopupWindow. Each share
 * method builds one ShareAction carrying the text and a UMWeb (url, title, thumbnail,
 * description), then shows the popup over the activity's decor view. Only when the user taps an
 * item is the matching platform set and share() called. Unknown labels do nothing. Helpers remove
 * a platform's stored authorization and toast when WeChat or QQ is not installed.
 */
package com.fendaren.fendaren.util;

import android.app.Activity;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.List;
import java.util.Map;

public class ShareUtil {

    public static void shareWebPage(final Activity activity, String url, String title,
                                    String description, String text) {
        // The thumbnail is always the bundled share icon in this variant.
        UMImage umimage = new UMImage(activity, R.drawable.lg_share_icon);//资源文件
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(umimage);  //缩略图
        web.setDescription(description);//描述

        // One ShareAction is created up front and reused by whichever item is tapped. setPlatform
        // changes its target before each share().
        final ShareAction shareAction = new ShareAction(activity)
                .withText(text)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The install check runs when sharing starts, and the result callbacks
                        // below do nothing, so the caller hears nothing about the outcome.
                        ShareUtil.toastIfNotInstalled(share_media, activity);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });

        new SharePopupWindow.SharePopupBuilder(activity)
                .setOnItemClickListener(new SharePopupWindow.OnShareItemClickListener() {
                    @Override
                    public void onItemClick(List<String> items, int position) {
                        // Items are matched by their exact label strings. These must stay
                        // identical to the labels the popup supplies, or taps silently do nothing.
                        if (items.get(position).equals("QQ")) {
                            shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                        } else if (items.get(position).equals("QZONE")) {
                            shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                        } else if (items.get(position).equals("WEIXIN")) {
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                        } else if (items.get(position).equals("WEIXIN_CIRCLE")) {
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        } else if (items.get(position).equals("SINA")) {
                            shareAction.setPlatform(SHARE_MEDIA.SINA).share();
                        }
                    }
                }).show(activity.getWindow().getDecorView());
    }


    /**
     * Same flow as shareWebPage, plus an optional remote thumbnail, a title fallback, a popup mode
     * chosen from the url, a copy-link item, and a callback supplied by the caller.
     */
    public static void shareWebPageWithBoard(final Activity activity, final String url
            , String title, String description, String text, String imageUrl, final UMShareListener umShareListener) {

        UMImage umImage;
        // A non-null imageUrl becomes the thumbnail even if it is empty. Only null falls back to
        // the bundled icon.
        if (imageUrl != null) {
            umImage = new UMImage(activity, imageUrl);
        } else {
            umImage = new UMImage(activity, R.drawable.lg_share_icon);
        }
        String shareTitle = "";
        // A null or empty title is replaced by the description. For example, title "" and
        // description "Sale today" give the shared title "Sale today".
        if (title == null || "".equals(title)) {
            shareTitle = description;
        } else {
            shareTitle = title;
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(shareTitle);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(description);//描述

        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        final ShareAction shareAction = new ShareAction(activity)
                .withText(text)
                .withMedia(web)
                .setCallback(umShareListener);

        // Circle posts (".../index/2/<id>") select mode 3. The test names the whole segment, since
        // the host of the base URL may itself hold "2/" (a port ending in 2).
        int shareMode = 2;
        if (url.contains("/index/2/")) {
            shareMode = 3;
        }

        // Mode 2 is the default. The popup receives the same mode twice, once before and once
        // after the click listener is attached.
        new SharePopupWindow.SharePopupBuilder(activity)
                .setMode(shareMode)
                .setOnItemClickListener(new SharePopupWindow.OnShareItemClickListener() {
                    @Override
                    public void onItemClick(List<String> items, int position) {
                        if (items.get(position).equals("QQ")) {
                            shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                        } else if (items.get(position).equals("QZONE")) {
                            shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                        } else if (items.get(position).equals("WEIXIN")) {
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                        } else if (items.get(position).equals("WEIXIN_CIRCLE")) {
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        } else if (items.get(position).equals("SINA")) {
                            shareAction.setPlatform(SHARE_MEDIA.SINA).share();
                        } else if (items.get(position).equals("COPYURL")) {
                            // COPYURL does not go through the SDK. It copies the raw url to the
                            // clipboard.
                            DateUtil.copyToClipboard(activity, url);
                        }
                    }
                }).setMode(shareMode)
                .show(activity.getWindow().getDecorView());

    }



    /**
     * 取消授权
     *
     * @param share_media
     * @param activity
     */
    public static void revokeAuthorization(SHARE_MEDIA share_media, Activity activity) {
        // Every callback is empty, so the caller gets no signal on whether revocation succeeded.
        UMShareAPI.get(activity).deleteOauth(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    public static void toastIfNotInstalled(SHARE_MEDIA share_media, Activity activity) {
        // A WeChat Moments share checks the WeChat app, and a QZone share checks the QQ app. At
        // most one toast is shown.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showToast(activity.getString(R.string.share_not_wx_message));
                return;
            }
        }
        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtil.showToast(activity.getString(R.string.share_not_qq_message));
                return;
            }
        }
    }
}
