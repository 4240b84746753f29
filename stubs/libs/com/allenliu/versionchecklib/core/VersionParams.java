// Replacement for CheckVersionLib 2.0.x (core API): what to download and how the dialog reads (download-only mode).
package com.allenliu.versionchecklib.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class VersionParams implements Parcelable {
    private String downloadUrl;
    private String title;
    private String updateMsg;
    private Bundle paramBundle;
    private Class customDownloadActivityClass = VersionDialogActivity.class;

    private VersionParams() {
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public Bundle getParamBundle() {
        return paramBundle;
    }

    public Class getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setParamBundle(Bundle paramBundle) {
            params.paramBundle = paramBundle;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        /** The dialog here only ever downloads; the flag changes nothing. */
        public Builder setOnlyDownload(boolean onlyDownload) {
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class customDownloadActivityClass) {
            params.customDownloadActivityClass = customDownloadActivityClass;
            return this;
        }

        /** The dialog here shows no notification; the flag changes nothing. */
        public Builder setShowNotification(boolean showNotification) {
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(title);
        dest.writeString(updateMsg);
        dest.writeBundle(paramBundle);
        dest.writeSerializable(customDownloadActivityClass);
    }

    public static final Creator<VersionParams> CREATOR = new Creator<VersionParams>() {
        @Override
        public VersionParams createFromParcel(Parcel in) {
            VersionParams params = new VersionParams();
            params.downloadUrl = in.readString();
            params.title = in.readString();
            params.updateMsg = in.readString();
            params.paramBundle = in.readBundle(VersionParams.class.getClassLoader());
            params.customDownloadActivityClass = (Class) in.readSerializable();
            return params;
        }

        @Override
        public VersionParams[] newArray(int size) {
            return new VersionParams[size];
        }
    };
}
