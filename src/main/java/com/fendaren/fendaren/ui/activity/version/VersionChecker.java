/*
 * Decides from the server's UpGradeInfo whether to prompt an update. A differing version name
 * starts the version check library with a download-only, notification-free dialog, and forced
 * upgrades route that dialog through CustomDialogActivity. An equal name only shows a toast.
 */
package com.fendaren.fendaren.ui.activity.version;

import android.app.Application;
import android.os.Bundle;

import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.AllenChecker;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ToastUtil;

public class VersionChecker {

    public static void checkUpdate(Application application, UpGradeInfo upGradeInfo) {
        String appVersionName = DateUtil.getVersionName(application);

        String newAppVersionName = upGradeInfo.getAppVesionName();
        int appIsForcedUp = upGradeInfo.getAppIsForcedUp();

        // Any difference counts, not only a newer one: installed 1.2 against server 1.1 still
        // prompts.
        if (!appVersionName.equals(newAppVersionName)) {
            VersionParams.Builder builder = new VersionParams.Builder();
            builder.setShowNotification(false);
            builder.setOnlyDownload(true)
                    .setDownloadUrl(upGradeInfo.getAppDownloadUrl())
                    .setTitle("检测到新版本")
                    .setUpdateMsg(upGradeInfo.getAppShowContent() +  "\n\n最新版本：" + upGradeInfo.getAppVesionName());

            // Values other than 0 and 1 get the ordinary, non-forced dialog.
            if(appIsForcedUp != 0){
                if(appIsForcedUp == 1){//强制升级
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isForceUpdate", true);
                    // CustomDialogActivity reads this flag on dismiss to exit the app.
                    builder.setParamBundle(bundle);
                    builder.setCustomDownloadActivityClass(CustomDialogActivity.class);
                }
            }
            AllenChecker.startVersionCheck(application, builder.build());
        } else if (appVersionName.equals(newAppVersionName)) {
            ToastUtil.showToast("已是最新版本");
        }
    }
}
