// Stand-in for the Aliyun short-video recorder SDK (not rebuilt): the crop scale mode the app asks for.
package com.aliyun.struct.common;

public enum ScaleMode {
    PS
}
