// Stand-in for the Aliyun short-video recorder SDK (not rebuilt): the camera the app asks for.
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK
}
