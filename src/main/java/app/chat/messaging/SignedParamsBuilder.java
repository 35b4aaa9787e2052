/*
 * Builds the paging query maps these requests send, each signed over the open id, token and a
 * millisecond timestamp; search adds a keyword to the same base map.
 */
package app.chat.messaging;

import app.media.api.util.DensityUtil;
import java.util.HashMap;
import java.util.Map;

public class SignedParamsBuilder {


    public static Map<String, Object> buildSearchParams(String keyword, int offset, int limit) {
        Map<String, Object> requestMap = buildBaseParams(offset, limit);
        requestMap.put("keyword", keyword);
        return requestMap;
    }

    public static Map<String, Object> buildBaseParams(int offset, int limit) {
        int openId = 0;
        String token = "YOUR_TOKEN";
        // Read once so the signed value and the sent timestamp match.
        long timestamp = System.currentTimeMillis();
        // 签名内容为 openid#token#timestamp
        String sign = DensityUtil.digest(openId + "#" + token + "#" + timestamp);

        Map<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        map.put("timestamp", timestamp);
        map.put("sign", sign);
        map.put("offset", offset);
        map.put("limit", limit);
        return map;
    }

    /**
     * Same map as buildBaseParams, with no extra keys.
     */
    public static Map<String, Object> buildDefaultParams(int offset, int limit) {

        return buildBaseParams(offset, limit);
    }
}
