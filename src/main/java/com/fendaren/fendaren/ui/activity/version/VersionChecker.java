package com.fendaren.fendaren.ui.activity.version;

import android.app.Application;
import android.os.Bundle;

import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.a_2;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ToastUtil;

public class VersionChecker {

    public static void checkUpdate(Application application, UpGradeInfo upGradeInfo) {
        String appVersionName = DateUtil.getVersionName(application);

        String newAppVersionName = upGradeInfo.getAppVersion();
        int appIsForcedUp = upGradeInfo.getAppIsForcedUp();

        // This is plain string inequality, not version ordering: any mismatch, including an older
        // server version, shows the update prompt.
        if (!appVersionName.equals(newAppVersionName)) {
            VersionParams.a_2 builder = new VersionParams.a_2();
            builder.e(false);
            builder.a(true)
                    .a(upGradeInfo.getAppDownloadUrl())
                    .b("检测到新版本")
                    .c(upGradeInfo.getAppShowContent() +  "\n\n最新版本：" + upGradeInfo.getAppVesionName());

            // Only the value 1 adds the forced flag and CustomDialogActivity; other non-zero
            // values prompt the same way as 0.
            if(appIsForcedUp != 0){
                if(appIsForcedUp == 1){//强制升级
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isForceUpdate", true);
                    builder.a(bundle);
                    builder.a(CustomDialogActivity.class);
                }
            }
            a_2.a(application, builder.a());
        } else if (appVersionName.equals(newAppVersionName)) {
            ToastUtil.showToast("已是最新版本");
        }
    }
}
