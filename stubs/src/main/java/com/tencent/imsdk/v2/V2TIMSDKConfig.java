// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

/** The SDK's settings; the in-process IM needs none of them. */
public class V2TIMSDKConfig {
    public void setLogLevel(int logLevel) {
    }
}
