/*
 * Wraps the HTProtect SDK. init starts it only in the main process, and its callback records the
 * outcome in shared static flags, then requests a token. When init reports code 400, initFailure
 * fetches a config from the server using the user's login token, hands it to the engine through
 * ioctl on the UI thread, and sets isInitSuccess from the response. getTokenAsync, setRoleInfo and
 * logout each start that config fetch when init has not succeeded, but carry on without waiting
 * for it. The latest token is cached in preToken.
 */
package com.norvadex.needou.commonsdk.utils;

import app.common.util.log.Logger;
import lib.base.util.context.DeviceInfo;
import app.network.ApiConfig;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseApplication;
import com.netease.htprotect.HTProtect;
import com.netease.htprotect.HTProtectConfig;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;

/**网易易盾辅助类**/
public class HTProtectHelper {

    //易盾 业务ID
    private static final String  YD_BUSINESSID="YOUR_BUSINESS_ID";
    /**
     * The product number is handed to HTProtect.init. The business ID above is used for the token
     * and role calls.
     */
    private static final String YD_PRODUCE_NUM="YOUR_PRODUCT_NUMBER";

    private static final String TAG="HTProtectHelper";

    /**
     * These are command codes for HTProtect.ioctl. In this class only Cmd_SetConfigData is passed,
     * to give the server-issued config to the engine.
     */
    public static int Cmd_GetEmulatorName = 1; //获取模拟器名称
    public static int Cmd_IsRootDevice = 2; //是否 root
    public static int Cmd_DeviceID = 3; //获取设备号
    public static int Cmd_GetHTPVersion = 7; //查看易盾版本
    public static int Cmd_GetHtpStatus = 14; //查看当前安全引擎信息
    public static int Cmd_SetConfigData = 16; //更新安全策略(服务端下发的安全策略设置给引擎配置)
    public static int Cmd_SetResponseData = 17; //安全事件上报结果
    public static int Cmd_GetEncHTPVersion = 9; //获取加密的版本号
    //易盾凭证
    private static String preToken="";

    /**
     * Returns the last token stored by getToken or getTokenAsync, or an empty string before either
     * has finished.
     */
    public static String getPreToken() {
        return preToken;
    }

    public static void setPreToken(String preToken) {
        HTProtectHelper.preToken = preToken;
    }

    //变体凭证(需在子线程中执行，会进行服务端调用)
    public static void getToken(){
        // The blocking call runs on a new thread; 10 * 1000 is a 10 s timeout in milliseconds. Its
        // result's token is stored in preToken.
        new Thread(new Runnable() {
            @Override
            public void run() {
                preToken = HTProtect.getToken(10 * 1000, YD_BUSINESSID).token;
            }
        }).start();
    }

    //变体凭证异步
    public static void getTokenAsync(HTProtectTokenCallback callback){
        // When init has not succeeded, the server config fetch is started, but the token request
        // below goes ahead at once without waiting for it.
        if (!isInitSuccess){
            initFailure(initError);
        }

        HTProtect.getTokenAsync(10*1000, YD_BUSINESSID, new GetTokenCallback() {
            @Override
            public void onResult(AntiCheatResult cheatResult) {

                // Code 200 is the success path. Both branches cache the returned token, so a
                // failed result's token also replaces preToken; only the callback method differs.
                // A null callback is allowed, and init passes one.
                if (cheatResult.code==200){//正常流程
                    preToken = cheatResult.token;
                    Logger.log(TAG,"async token:"+cheatResult.token);
                    if (callback!=null){
                        callback.getTokenSuccess(cheatResult.token);
                    }


                }else {
                    preToken = cheatResult.token;
                    Logger.log(TAG,"async token:"+cheatResult.token);
                    if (callback!=null){
                        callback.getTokenFaiure();
                    }

                }
            }
        });
    }


    /**
     * Set by the SDK init callback and by the server-config result on the UI thread. The public
     * calls read it to decide whether to fetch the config again.
     */
    private static boolean isInitSuccess;//是否成功初始化
    /**
     * Holds the message from a code-400 init result. It is sent as sdkData in the config request
     * and cleared on success.
     */
    private static  String initError;//加载失败错误码

    //初始化
    public static void init(Context mContext){
        // Only the main process starts the SDK. Other processes never call init, so isInitSuccess
        // stays false there.
        if (SDKDeviceUtils.isMainProcess(mContext)){
            // 配置文件
            HTProtectConfig conf = new HTProtectConfig();

            // 若应用是多渠道应用，需要设置channel
             conf.setChannel(SDKDeviceUtils.getAppMetaData(DeviceInfo.getContext(),"UMENG_CHANNEL"));


            //初始化方法
            HTProtect.init(mContext, YD_PRODUCE_NUM, new HTPCallback() {
                @Override
                public void onReceive(int code, String s) {
                    // Code 200 marks success. Code 400 stores the message and starts the config
                    // fetch, leaving isInitSuccess as it was. Any other code sets isInitSuccess to
                    // false.
                    if (code==200){//初始化成功
                        isInitSuccess = true;
                        initError = null;
                    }else {//初始化失败

                        if (code==400){
                            initError = s;
                            initFailure(s);
                        }else {
                            isInitSuccess = false;

                        }

                    }
                    //获取token
                    getTokenAsync(null);

                    String message = "init :  i---"+code+"-------s:"+s;
                }
            },conf);


        }
    }

    //loadSDK失败
    private static void initFailure(String sdkData){
        //调用服务端接口得到结果 返回上层 重新设置配置信息
        OkHttpUtils.getInstance().init(BaseApplication.application);
        // An empty token is the fallback when the login service has none, so the request is still
        // sent for a logged-out user.
        String token="";
        if (LoginUserService.getInstance().getToken()!=null){
            token = LoginUserService.getInstance().getToken();
        }
        // sdkData is the stored init error. When initError is null, string concatenation puts the
        // text "null" in the query.
        OkHttpUtils.getInstance().getData(token, ApiConfig.BASE_URL+"/spring/security/risk/config-issue?sdkData="+sdkData, new OkHttpUtils.CallBackData() {
            @Override
            public void onFail(String error) {
                // A network failure leaves isInitSuccess false, so the next guarded call fetches
                // the config again.
                isInitSuccess = false;
            }

            @Override
            public void onResponse(String request, String result) {

                //主线程调用
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                         // Parsing and the ioctl call run on the UI thread. A parse error leaves
                         // the wrapper null, and that counts as failure below.
                         ResponseWrapBean<String> responseWrapBean = null;
                         try {
                             responseWrapBean = new Gson().fromJson(result, new TypeToken<ResponseWrapBean<String>>() {}.getType());
                         } catch (JsonParseException e) {
                             Logger.log(TAG, "config parse error:" + e.getMessage());
                         }
                        // Server code 0 means success: the data string goes to the engine as its
                        // new config through Cmd_SetConfigData, and the stored error is cleared.
                        if (responseWrapBean!=null&&responseWrapBean.getCode()==0){//成功
                            isInitSuccess = true;
                            String name = HTProtect.ioctl(Cmd_SetConfigData, responseWrapBean.getData());
                           Logger.log(TAG, "name:"+name);
                           initError = null;

                        }else {
                            isInitSuccess = false;
                        }
                    }
                });
            }
        });

    }

    //收集用户信息
    public static void setRoleInfo(){

        // As in getTokenAsync, the config fetch is not awaited before the role data is sent.
        if (!isInitSuccess){
            initFailure(initError);
        }

        String businessId = YD_BUSINESSID; // 分配的业务ID
        String gameRoleName = LoginUserService.getInstance().getNickname();
        // The user ID is passed as both the role ID and the server ID. The null and -1 arguments
        // go to HTProtect.setRoleInfo unchanged.
        String gameRoleId = LoginUserService.getInstance().getId();
        String serverId = LoginUserService.getInstance().getId();
        String extData = null;
        int i = HTProtect.setRoleInfo(businessId, gameRoleName, gameRoleId, serverId,null, -1, extData);


        if (LoginUserService.getInstance().getLoginUerInfo()!=null){
            String s = "setRoleInfo   code--:"+i+ "----用户信息:"+  LoginUserService.getInstance().getLoginUerInfo().toString();
        }


    }


    //调用登出接口
    public static void logout(){

        if (!isInitSuccess){
            initFailure(initError);
        }

        HTProtect.logOut();
        Logger.log(TAG, "logout");
    }

    /**
     * A TextView is tracked with its current text, and any other view with the given userId. The
     * SDK's return code is only logged.
     */
    public static void trackView(View view,String userId){
        int track=-1;
        if (view instanceof TextView){
            String s = ((TextView) view).getText().toString();
            track = HTProtect.track(view, s);

            Logger.log(TAG, "code:"+track+"----"+  (s));

        }else {
            track = HTProtect.track(view, userId);

            Logger.log(TAG, "code:"+track+"----"+  (userId));
        }
    }


    //返回token回调
    public interface HTProtectTokenCallback{
         /**
          * Called with the new token when the result code is 200. getTokenFaiure is called for any
          * other code.
          */
         void getTokenSuccess(String token);
         void getTokenFaiure();
    }
}
