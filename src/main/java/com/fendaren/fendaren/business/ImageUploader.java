/*
 * Uploads one image as a multipart POST under the API base URL from the app preferences, with the
 * user id as a form field. The reply body is read as a string and parsed by fastjson into
 * ImageUploadInfo. A request error, or a reply without reObj, only shows a failure toast.
 * Otherwise the returned thumbnail and file paths become full URLs and go to saveImagePaths,
 * together with the caller's business type and id.
 */
package com.fendaren.fendaren.business;

import com.alibaba.fastjson.JSON;
import com.fendaren.fendaren.business.bean.ImageUploadInfo;
import com.fendaren.fendaren.util.StorageUtils;
import com.fendaren.fendaren.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.pangu.AMApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ImageUploader {

    /**
     * bizType and bizId are not sent to the server; they only travel through the callback to
     * saveImagePaths.
     */
    public static void uploadImage(File imageFile, String userId, String bizType, String bizId) {
        Map<String, String> params = new HashMap<>();
        params.put("lgCustomerId", userId);

        // Read once and kept final so the callback builds the file URLs from the same base as the
        // upload URL.
        final String base = ((UserPrefs) AMApplication.getInstance().getPreferences()).getApiBaseUrl();
        String url = base + "lg_app/cr/fulr/ul";

        OkHttpUtils.post().addFile("file", StorageUtils.getFileName(imageFile.getPath()), imageFile).url(url).params(params).build().execute(new Callback() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {//上传失败
                ToastUtil.showToast("上传失败");
            }

            @Override
            public void onResponse(Object response, int id) {//上传成功
                // response is the String that parseNetworkResponse returned, so toString yields
                // the raw JSON body.
                ImageUploadInfo imageUploadInfo = JSON.parseObject(response.toString(), ImageUploadInfo.class);
                if (imageUploadInfo == null || imageUploadInfo.getReObj() == null) {
                    ToastUtil.showToast("上传失败");
                    return;
                }
                ToastUtil.showToast("上传成功");
                // The response carries paths, not full URLs. Each path is appended to the file
                // prefix of the base URL, so "/a.jpg" becomes base + "lg_app_file/a.jpg".
                String thumbnailUrl = base + "lg_app_file" + imageUploadInfo.getReObj().getThumbnailPath();
                String imageUrl = base + "lg_app_file" + imageUploadInfo.getReObj().getFilePath();
                saveImagePaths(bizType, bizId, thumbnailUrl, imageUrl);
            }
        });
    }

    private static void saveImagePaths(String bizType, String bizId, String thumbnailUrl, String imageUrl) {
    }
}
