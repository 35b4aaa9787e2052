/*
 * Declares the data calls the index screens use, plus everything inherited from GiftAnimHelper.
 * Each call returns an RxJava Observable of a wrapped server response rather than a plain value,
 * so callers subscribe to receive results and errors. Calls that return user lists (getNewUser,
 * userNear) use ResponseArrayWrapBean, while the rest use ResponseWrapBean, so the two kinds are
 * unpacked differently.
 */
package index.injection.source;

import app.framework.core.model.GiftAnimHelper;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.model.CharmLevelBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.NewIndexTopBean;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.VoiceUser;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.expose.net.entity.ResponseArrayWrapBean;
import com.norvadex.needou.index.mvp.model.entity.ClipGiftBean;
import com.norvadex.needou.index.mvp.model.entity.IndexBanner;
import com.norvadex.needou.index.mvp.model.entity.NewcomerTaskBean;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.index.mvp.model.entity.VPUserBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface IndexDataSource extends GiftAnimHelper {
    Observable<ResponseWrapBean<ExclusiveGreetingSimple>> getExclusiveGreetingSimple();

    Observable<ResponseWrapBean<IndexBanner>> getIndexBanner();

    Observable<ResponseWrapBean<List<ClipGiftBean>>> getClipGifts();

    /**
     * Sex and the age bounds are ints here, while userVpRecommend takes sex and age as Strings, so
     * callers format these values differently for the two calls.
     */
    Observable<ResponseArrayWrapBean<ArrayList<UserNearBean>>> getNewUser(int type, int page, int size, int sex, int min_age, int max_age);

    /**
     * Takes seventeen parameters in a fixed order. Adjacent positional ints such as page and size,
     * or Strings such as lng and lat, can be swapped without a compile error.
     */
    Observable<ResponseWrapBean<VPUserBean>> userVpRecommend(int type, int page, int size, String sex, String age, String area, int isVerify, String showWay, int filter, String countryCode,
                                                             String customCountry, String customCity, String customRegion, int propertyScreen, int hobbyScreen, String lng, String lat);

    /**
     * Unlike getNewUser, this call adds a location (province, city, lng, lat) and a long time
     * value to the paging and age arguments.
     */
    Observable<ResponseArrayWrapBean<ArrayList<UserNearBean>>> userNear(int type, int page, int size, int sex, long time, String province, String city, int minAge, int maxAge,
                                                                 String lng, String lat);

    Observable<ResponseWrapBean<List<NewcomerTaskBean>>> taskDetail();

    Observable<ResponseWrapBean<CharmLevelBean>> charmLevel();

    Observable<ResponseWrapBean<StarLevelBean>> starLevel();

    Observable<ResponseWrapBean<UserCache>> getUserInfo(String userId);

    Observable<ResponseWrapBean<InvitePopupBean>> invitePopup();

    Observable<ResponseWrapBean<UserMissionHint>> missionInfo();

    Observable<ResponseWrapBean<List<NewIndexTopBean>>> advertHomeHeadList(int model);
    Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int locationID);
    Observable<ResponseWrapBean<Object>> serach(String area);

    Observable<ResponseWrapBean<Object>> setHeart(int type, String userId);

    Observable<ResponseWrapBean<JsonObject>> accordChatUp(String userId, String targetId);

    Observable<ResponseWrapBean<List<DatingBean>>> getDatingList(int type, int limit);

    Observable<ResponseWrapBean<Object>> refuseVoice();

    /**
     * The IndexService call of the same name yields VoiceEntity, so an implementation backed by it
     * has to convert the result to VoiceUser.
     */
    Observable<ResponseWrapBean<VoiceUser>> checkLorsaFen();

    /**
     * action is a boxed Integer, so a null can reach the implementation, unlike the int parameters
     * elsewhere in this interface.
     */
    Observable<ResponseWrapBean<Object>> likeOrDisLike(String userId, Integer action);

    Observable<ResponseWrapBean<Object>> girlChatup(String user_id);
}
