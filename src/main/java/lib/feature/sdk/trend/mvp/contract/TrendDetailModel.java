/*
 * Lists the requests made by the trend detail, posting and phonograph pages. Each returns an
 * RxJava Observable of ResponseWrapBean around its payload type, so every answer, whether a list
 * or a single value, comes in the same wrapper. Lists go by page and size, and trendsList and
 * phonographComments also take a last id. onDestroy ends the model's use.
 */
package lib.feature.sdk.trend.mvp.contract;

import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.thirty.alioss.AliOssSecret;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.VideoBean;
import com.norvadex.needou.expose.model.gift.PackagePreInitConfig;
import com.norvadex.needou.expose.net.entity.CommonWords;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentWrap;
import com.norvadex.needou.trend.mvp.model.entity.PhonographTopic;
import com.norvadex.needou.trend.mvp.model.entity.TrendNoticeBean;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * The trend detail, posting and phonograph pages' data (MainModel), as MainPresenter asks for it.
 */
public interface TrendDetailModel {

    Observable<ResponseWrapBean<AliOssSecret>> getAliOssSecret();

    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    /**
     * trendsList mixes id Strings (userId, lastId) with four ints (type, page, size, subject). All
     * of them are positional, so swapping page and size with type would go unnoticed by the
     * compiler.
     */
    Observable<ResponseWrapBean<ArrayList<TrendsBean>>> trendsList(String userId, String lastId, int type, int page, int size, int subject);

    /**
     * Takes twenty positional arguments, many of them adjacent Strings (voiceUri and
     * positionString, lat and lng, the vroom fields). A swapped pair still compiles, so keep the
     * order when calling this or adding a parameter.
     */
    Observable<ResponseWrapBean<JsonObject>> feedAdd(int subject, int cType, String content, String voiceUri, String positionString, VideoBean videoBean, List<ImageBean> imageBeanList, String voiceTime, String lat, String lng, String giftId, String msg, String playRecords, String vroomID, String vroomAvatar, String vroomOwner, String vroomTitle, String vroomDesc, int isOnLiveStatus, int topic);

    Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(String q, String to);

    Observable<ResponseWrapBean<Object>> trendsClickEvent(int eventType, String eventId);

    Observable<ResponseWrapBean<TrendsBean>> trendsDetail(String trendsId);

    Observable<ResponseWrapBean<Object>> trendsDelete(String trendsId);

    Observable<ResponseWrapBean<Object>> trendsLike(String trendsId, String userId);

    Observable<ResponseWrapBean<CommentBean>> comment(String trendsId, String comment, String replyUserId, String replyId);

    Observable<ResponseWrapBean<List<CommentBean>>> trendsCommentList(String trendsId, int page, int size);

    Observable<ResponseWrapBean<Object>> commentDelete(String commentId);

    /**
     * commentLike has the same parameter names and types as trendsLike (trendsId, userId), so the
     * two calls are told apart only by method name, not by signature.
     */
    Observable<ResponseWrapBean<Object>> commentLike(String trendsId, String userId);

    Observable<ResponseWrapBean<JsonObject>> accordChatUp(String userId, String type, String id);

    Observable<ResponseWrapBean<Object>> girlChatup(String userId);

    /**
     * Takes nine positional arguments with Strings and ints interleaved. The compiler catches a
     * String/int mix-up but not two Strings swapped, such as directDatingSid and
     * directDatingChatID.
     */
    Observable<ResponseWrapBean<Object>> report(String type, String orientation, String reason, int isBlack, int diamond, String directDatingSid, String catapult, int catapultType, String directDatingChatID);

    Observable<ResponseWrapBean<List<LoveSubjectBean>>> loveSubject(int randomTopic);

    Observable<ResponseWrapBean<List<TrendNoticeBean>>> trendNotice(int page, int size);

    Observable<ResponseWrapBean<PhonographTopic>> phonographTopic();

    /**
     * voiceTime is an int here but a String in feedAdd, so the two voice calls need it in
     * different forms.
     */
    Observable<ResponseWrapBean<Boolean>> phonographSend(String voiceUrl, int voiceTime, String voiceHeadPath);

    Observable<ResponseWrapBean<PhonographCommentWrap>> phonographComments(int page, int size, String lastID);

    Observable<ResponseWrapBean<Boolean>> phonographLike(String id);

    Observable<ResponseWrapBean<PhonographCommentBean>> phonographReply(String id, String replyUserId, String comment, String replyId);

    Observable<ResponseWrapBean<Boolean>> phonographDelete(int type, String id);

    Observable<ResponseWrapBean<PhonographBean>> phonographDetails(String id);

    /**
     * Ends the model; make no request through it after this call.
     */
    void onDestroy();
}
