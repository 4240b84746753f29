// Stand-in for the Aliyun short-video recorder SDK (not rebuilt): the video quality the app asks for.
package com.aliyun.struct.common;

public enum VideoQuality {
    HD
}
