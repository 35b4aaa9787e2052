/*
 * Implements the Mine model contract by asking the repository manager for a Retrofit service,
 * UserService or ApiService depending on the call, and returning that service's Observable
 * unchanged. Calls with plain arguments pass them straight through. Calls that need a body first
 * build a Gson JsonObject, serialise it with toString and wrap it in an OkHttp JSON RequestBody.
 * Nothing is cached, retried or mapped here, so threading and error handling are left to the
 * subscriber. The Gson and Application fields are set by the factory after construction and
 * cleared in onDestroy.
 */
package com.norvadex.needou.user.mvp.model;

import com.norvadex.needou.user.mvp.contract.IMineModel;
import app.net.response.ApiService;
import app.user.api.UserService;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.SignResult;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.user.di.module.entity.BlacklistBean;
import com.norvadex.needou.user.di.module.entity.GoldIntegralDetailsItemBean;
import com.norvadex.needou.user.di.module.entity.IntegralTransRecordBean;
import com.norvadex.needou.user.di.module.entity.PunishmentBean;
import com.norvadex.needou.user.di.module.entity.UnreadAskBean;
import com.norvadex.needou.user.di.module.entity.VisitorData;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.FastPayComboBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.norvadex.needou.user.mvp.model.entity.ReportStatusBean;
import com.norvadex.needou.user.mvp.model.entity.UserGuardList;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.model.entity.ViolatioBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The Mine screens' model: each call goes to the app's HTTP services through the repository
 * manager (visitors, guards, sign-in, points, recharge, the user's base info).
 */
public class MineModel extends BaseModel implements IMineModel {
    /**
     * Public so MineModel_Factory can set it after the constructor runs. It is null before that
     * injection and again after onDestroy.
     */
    public Gson mGson;
    public Application mApplication;

    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> secondCall(int callId) {
        // addProperty with an int stores a JSON number, so callId 5 is sent as {"callId":5}, not
        // as a string.
        JsonObject object = new JsonObject();
        object.addProperty("callId", callId);
        // This OkHttp 3 form of RequestBody.create takes the media type first and encodes the text
        // as UTF-8 when the type names no charset.
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).requestSecondCall(params);
    }

    @Override
    public Observable<ResponseWrapBean<VisitorData>> visitorRecord(int type, int page, int size) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).visitorRecord(type, page, size);
    }

    @Override
    public Observable<ResponseWrapBean<List<VisitorData.VisitorBean>>> myVisitorRecord(int type, int page, int size) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).myVisitorRecord(type, page, size);
    }

    @Override
    public Observable<ResponseWrapBean<PunishmentBean>> punishmentList(int page, int size) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).punishmentList(page, size);
    }

    @Override
    public Observable<ResponseWrapBean<ViolatioBean>> penaltyNotice(int pageNum, int pageSize) {
        JsonObject object = new JsonObject();
        // JsonObject keeps insertion order, so pageNum 1 with pageSize 20 is sent as
        // {"pageSize":20,"pageNum":1}.
        object.addProperty("pageSize", pageSize);
        object.addProperty("pageNum", pageNum);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getPenaltyList(params);
    }

    @Override
    public Observable<ResponseWrapBean<StarLevelBean>> starLevel() {
        // Star level comes from ApiService, not UserService; both are separate Retrofit interfaces
        // obtained from the same repository manager.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).starLevel();
    }

    @Override
    public Observable<ResponseWrapBean<UnreadAskBean>> unReadVisitorRecord() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).unReadVisitorRecord();
    }

    @Override
    public Observable<ResponseWrapBean<SignList>> signInfoV4() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).signInfoV4();
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<IntegralTransRecordBean>>> integralTransRecord() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).integralTransRecord();
    }

    /**
     * The points log, 20 rows a page (requestType tells the first page, 1, from the next ones).
     */
    @Override
    public Observable<ResponseWrapBean<ArrayList<GoldIntegralDetailsItemBean>>> integralFlowDetails(int requestType, int page) {
        // Page 3 with the fixed size of 20 covers rows 41 to 60 if the server counts pages from 1.
        return mRepositoryManager.obtainRetrofitService(UserService.class).integralFlowDetails(page, 20);
    }

    @Override
    public Observable<ResponseWrapBean<List<FastPayComboBean>>> getFastPayCombo() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getFastPayCombo();
    }

    @Override
    public Observable<ResponseWrapBean<List<FastPayComboBean>>> getFastPayComboWithChargeType(String chargeType) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getFastPayComboWithChargeType(chargeType);
    }

    @Override
    public Observable<ResponseWrapBean<SignResult>> sign(int type, int taskCount) {
        // Both values go as JSON numbers, e.g. type 1 and taskCount 3 send
        // {"type":1,"taskCount":3}. The endpoint used is ApiService.registerSign.
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        object.addProperty("taskCount", taskCount);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).registerSign(params);
    }

    @Override
    public Observable<ResponseWrapBean<ReportStatusBean>> isShowReportList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).isShowReportList();
    }

    @Override
    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int type) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).advertList(type);
    }

    @Override
    public Observable<ResponseWrapBean<UserGuardList>> userGuardList(int pageNum, int pageSize) {
        JsonObject object = new JsonObject();
        // Same key order as penaltyNotice: pageNum 2 with pageSize 10 sends
        // {"pageSize":10,"pageNum":2}.
        object.addProperty("pageSize",pageSize);
        object.addProperty("pageNum",pageNum);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserGuardList(params);
    }

    @Override
    public Observable<ResponseWrapBean<AppUpdateBean>> checkAppUpdate(String appId, boolean needUpdate,String channel) {
        // Maps the inputs to the service's form: the second argument is always the empty string,
        // true becomes 1 and false 0, and a null channel becomes "" so null never reaches the
        // request. For example, (id, true, null) calls getAppVersion(id, "", 1, "").
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getAppVersion(appId,"",needUpdate ? 1 : 0,channel == null ? "" : channel);
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<BlacklistBean>>> blacklist(int pageNum,int pageSize) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).blacklist(pageNum,pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> serviceConfig(String userDevice) {
        JsonObject object = new JsonObject();
        // Gson's addProperty stores a null String as JSON null, so a null device is sent as
        // {"userDevice":null}.
        object.addProperty("userDevice",userDevice);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCustomerConfig(params);
    }

    @Override
    public Observable<ResponseWrapBean<UserSignBean>> getUserSign() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getSignlist();
    }

    @Override
    public Observable<ResponseWrapBean<RechargeData>> getRechargeData(String appId, String userId) {
        JsonObject object = new JsonObject();
        // Whatever is passed as appId is sent under the key access_token, while userId goes under
        // its own key.
        object.addProperty("access_token", appId);
        object.addProperty("userId", userId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getRechargeData(params);
    }

    @Override
    public Observable<ResponseWrapBean<CouponBean>> cashCouponBest(String id) {
        JsonObject object = new JsonObject();
        // The id is sent as a JSON string under goldMealsId, e.g. {"goldMealsId":"12"} for "12".
        object.addProperty("goldMealsId",id);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getBestCoupon(params);
    }

    @Override
    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String userId) {
        // Passes the user id straight to ApiService.userBaseInfo with no body built.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).userBaseInfo(userId);
    }

    @Override
    public void onDestroy() {
        // The base model's onDestroy runs first; the injected fields are then dropped so the model
        // stops holding the Application once its screen ends.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
