// Stand-in for the Aliyun short-video recorder SDK (not rebuilt): the flash mode the app asks for.
package com.aliyun.struct.recorder;

public enum FlashType {
    AUTO
}
