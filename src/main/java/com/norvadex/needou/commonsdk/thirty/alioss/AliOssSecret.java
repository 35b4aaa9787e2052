package com.norvadex.needou.commonsdk.thirty.alioss;

/**
 * The temporary Aliyun OSS credentials /spring/appconfig/secret-ali answers: STS key, secret and
 * token, and the OSS endpoint host the upload goes to.
 */
public class AliOssSecret {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String host;
}
