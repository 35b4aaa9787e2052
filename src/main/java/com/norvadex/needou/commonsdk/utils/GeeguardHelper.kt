/*
 * Requests a token through GeeGuard's submitReceipt, stores it in preToken and passes it to an
 * optional callback. Code 200 uses respondedGeeToken. Codes -300, -500 and -501 fall back to the
 * receipt's geeToken. Code -200 logs an error and reports failure, and any other code throws.
 */
package com.norvadex.needou.commonsdk.utils

import android.content.Context
import android.util.Log
import com.geetest.core.GeeGuard

object GeeguardHelper {

    /**
     * Holds the last token received and stays empty until a 200 or fallback code arrives.
     */
    var preToken: String = ""
    /**
     * 获取密钥(token)
     */
    fun getGeeToken(context: Context, callback: HTProtectTokenCallback?) {
        GeeGuard.submitReceipt(context, null) { code, receipt ->
            val TAG = "GeeGuard SubmitReceipt"
            when (code) {
                200 -> {
                    preToken = receipt.respondedGeeToken
                    callback?.getTokenSuccess(receipt.respondedGeeToken)
                }
                -200 -> {
                    Log.e(TAG,"Invalid appId or Context")
                    callback?.tokenFaiure()
                }
                -300, -500, -501 -> {
                    // If receipt is null, the callback is not called and preToken keeps its value.
                    receipt?.let {
                        callback?.getTokenSuccess(it.geeToken)
                        preToken = it.geeToken
                    }
                }
                else -> throw IllegalStateException("Unexpected error code")
            }
        }

    }



    interface HTProtectTokenCallback {
        /**获取token成功*/
        fun getTokenSuccess(token: String)

        /**获取token失败*/
        fun tokenFaiure()
    }

}
