/*
 * Wraps an upload reply whose result sits under reObj, holding the stored file's path and its
 * thumbnail's path.
 */
package com.fendaren.fendaren.business.bean;

/**
 * 文件上传结果: paths of the stored file and its thumbnail, relative to the file host
 */
public class ImageUploadInfo {

    private ReObjBean reObj;

    public ReObjBean getReObj() {
        return reObj;
    }

    public void setReObj(ReObjBean reObj) {
        this.reObj = reObj;
    }

    public static class ReObjBean {

        /**
         * This path is relative to the file host, so prefix the host before loading it. It is null
         * when the reply has no result.
         */
        private String filePath;

        private String thumbnailPath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }
    }
}
