/*
 * Each request returns an RxJava Observable of the backend's ResponseWrapBean envelope around its
 * payload, so the caller subscribes to get the result; onDestroy is the only member that returns
 * nothing.
 */
package app.modules.core.trend.mvp.contract;

import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.model.entity.GreatListBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The trend screens' data (TrendModel), as TrendPresenter asks for it. */
public interface TrendModelContract {

    /**
     * Takes a lastId cursor as well as page and size, so the caller passes both kinds of position.
     */
    Observable<ResponseWrapBean<GreatListBean>> getGreatList(String lastId, int page, int size, int type);

    /**
     * status is a boxed Integer, so null can be passed, and the payload comes back as a plain
     * Object.
     */
    Observable<ResponseWrapBean<Object>> likeOrDisLike(String otherUserId, Integer status);

    Observable<ResponseWrapBean<List<TopicSubjectBean>>> getTopics();

    Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int advertPosition);

    /**
     * Uses the same paging arguments as getGreatList, plus topicId and userId, and gives an
     * ArrayList of TrendsBean.
     */
    Observable<ResponseWrapBean<ArrayList<TrendsBean>>> trendsList(int topicId, String userId, String lastId, int type, int page, int size);

    Observable<ResponseWrapBean<Object>> girlChatup(String chatUpId);

    Observable<ResponseWrapBean<JsonObject>> accordChatUp(String userId, String chatUpId, String typeId);

    /**
     * giftNum is a String, not a number, and the answer is a raw Gson JsonObject.
     */
    Observable<ResponseWrapBean<JsonObject>> sendGift(String giftId, String toUserId, String giftNum);

    Observable<ResponseWrapBean<Object>> trendsLike(String obj_id, String from);

    Observable<ResponseWrapBean<CommentBean>> comment(String trendId, String comment, String to, String from);

    Observable<ResponseWrapBean<List<LoveSubjectBean>>> loveSubject(int all);

    Observable<ResponseWrapBean<Boolean>> phonographLike(String id);

    Observable<ResponseWrapBean<List<String>>> phonographMusic();

    Observable<ResponseWrapBean<UserCache>> userBaseInfo(String targetId);

    Observable<ResponseWrapBean<Object>> trendsClickEvent(int eventType, String eventId);

    Observable<ResponseWrapBean<Object>> trendsDelete(String obj_id);

    /**
     * Takes eight arguments in a fixed order: from, to, reason, objectId and objectUrl are
     * Strings, and the rest are ints.
     */
    Observable<ResponseWrapBean<Object>> report(String from, String to, String reason, int type, int objectType, String objectId, String objectUrl, int themeType);

    Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(String text, String toLanguageText);

    Observable<ResponseWrapBean<UserSignBean>> getUserSign();

    /**
     * Pages by page and pageSize only, with no lastId cursor, unlike trendsList.
     */
    Observable<ResponseWrapBean<ArrayList<TrendsBean>>> getNearbyTrends(int page, int pageSize);

    /**
     * Takes no arguments and returns nothing.
     */
    void onDestroy();
}
