package com.norvadex.needou.expose.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;

import java.util.Map;

/**
 * Keeps the user's own profile as the backend last sent it (UserCache): the identity values go to
 * LoginUserService, and every field of the answer is laid over the stored LoginUserInfo, which
 * reads the same names.
 */
public class UserInfoUtils {

    public static void saveUserInfo(UserCache userCache) {
        if (userCache == null) {
            return;
        }
        LoginUserService service = LoginUserService.getInstance();
        if (userCache.getId() != null) {
            service.setId(userCache.getId());
        }
        if (userCache.getNickname() != null) {
            service.setNickname(userCache.getNickname());
        }
        if (userCache.getAvatar() != null) {
            service.setAvatar(userCache.getAvatar());
        }
        if (userCache.getSex() != 0) {
            service.setSex(userCache.getSex());
        }
        service.setIsVip(userCache.getIs_vip());
        service.setPayUser(userCache.isPayUser());
        service.setRealVerifyStatus(userCache.getReal_verify_status());
        service.setVerifyMobileStatus(userCache.getVerify_mobile_status());
        service.setCompleteProgress(userCache.getComplete_progress());
        if (userCache.getMeili() != null) {
            service.setMeili(userCache.getMeili());
        }
        if (userCache.getUnique() != null) {
            service.setUnique(userCache.getUnique());
        }
        if (userCache.getGolds() != null) {
            service.setGold((long) Double.parseDouble(userCache.getGolds())); // the balance the gift offers check
        }
        if (userCache.getFreeGolds() != null) {
            service.setFreeGold((long) Double.parseDouble(userCache.getFreeGolds()));
        }

        Gson gson = new Gson();
        JsonObject merged = gson.toJsonTree(service.getLoginUerInfo()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(userCache).getAsJsonObject().entrySet()) {
            JsonElement old = merged.get(field.getKey());
            merged.add(field.getKey(), field.getValue());
            try {
                gson.fromJson(merged, LoginUserInfo.class);
            } catch (JsonParseException e) {
                // the profile holds this name in another shape: keep its own value
                if (old == null) {
                    merged.remove(field.getKey());
                } else {
                    merged.add(field.getKey(), old);
                }
            }
        }
        service.setLoginUserInfo(gson.fromJson(merged, LoginUserInfo.class));
    }
}
