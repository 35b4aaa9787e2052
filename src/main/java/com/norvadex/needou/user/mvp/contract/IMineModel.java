/*
 * Declares the Mine screens' network calls. Each returns an RxJava Observable of the shared
 * response wrapper, which the presenter subscribes to. Paging calls take a page number and a size.
 * The others take ids, flags or strings, which the implementation passes through as arguments or
 * packs into a JSON body. Results are typed per call, except that secondCall yields Object and
 * serviceConfig hands back a raw JsonObject.
 */
package com.norvadex.needou.user.mvp.contract;

import com.google.gson.JsonObject;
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

/**
 * The model contract of MinePresenter: what the Mine screens load (MineModel answers it).
 */
public interface IMineModel {
    Observable<ResponseWrapBean<Object>> secondCall(int callId);
    /**
     * One of two visitor reads: this one returns the page wrapper with its VIP flags and unread
     * counts, while myVisitorRecord below returns only the bare rows.
     */
    Observable<ResponseWrapBean<VisitorData>> visitorRecord(int type, int page, int size);
    Observable<ResponseWrapBean<List<VisitorData.VisitorBean>>> myVisitorRecord(int type, int page, int size);
    Observable<ResponseWrapBean<PunishmentBean>> punishmentList(int page, int size);
    Observable<ResponseWrapBean<ViolatioBean>> penaltyNotice(int pageNum, int pageSize);
    Observable<ResponseWrapBean<StarLevelBean>> starLevel();
    Observable<ResponseWrapBean<UnreadAskBean>> unReadVisitorRecord();
    Observable<ResponseWrapBean<SignList>> signInfoV4();
    Observable<ResponseWrapBean<ArrayList<IntegralTransRecordBean>>> integralTransRecord();
    Observable<ResponseWrapBean<ArrayList<GoldIntegralDetailsItemBean>>> integralFlowDetails(int requestType, int page);
    Observable<ResponseWrapBean<List<FastPayComboBean>>> getFastPayCombo();
    /**
     * Same result type as getFastPayCombo, with a charge type string forwarded to the service.
     */
    Observable<ResponseWrapBean<List<FastPayComboBean>>> getFastPayComboWithChargeType(String chargeType);
    /**
     * Both ints go into a JSON body as numbers; see MineModel.sign for the exact body.
     */
    Observable<ResponseWrapBean<SignResult>> sign(int type, int taskCount);
    Observable<ResponseWrapBean<ReportStatusBean>> isShowReportList();
    Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int type);
    Observable<ResponseWrapBean<UserGuardList>> userGuardList(int pageNum, int pageSize);
    /**
     * needUpdate is a boolean here but the implementation sends 1 or 0, and a null channel goes
     * out as an empty string.
     */
    Observable<ResponseWrapBean<AppUpdateBean>> checkAppUpdate(String appId, boolean needUpdate,String channel);
    Observable<ResponseWrapBean<ArrayList<BlacklistBean>>> blacklist(int pageNum,int pageSize);
    /**
     * Returns the raw JsonObject, so callers read the keys themselves; no typed bean guards the
     * field names.
     */
    Observable<ResponseWrapBean<JsonObject>> serviceConfig(String userDevice);
    Observable<ResponseWrapBean<UserSignBean>> getUserSign();
    Observable<ResponseWrapBean<RechargeData>> getRechargeData(String appId, String userId);
    Observable<ResponseWrapBean<CouponBean>> cashCouponBest(String id);
    Observable<ResponseWrapBean<UserCache>> userBaseInfo(String userId);
}
