/*
 * Receives Firebase Cloud Messaging token refreshes, logs each new token, saves it in
 * PushTokenStore, then calls the store's register with this service.
 */
package com.norvadex.needou.tuikit.thirdpush;

import roomDesc.log.AppLogger;

import app.push.register.PushTokenStore;

import com.google.firebase.messaging.FirebaseMessagingService;

public class GoogleFCMMsgService extends FirebaseMessagingService{

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppLogger.log("google fcm onNewToken : "+token);
        PushTokenStore.getInstance().saveToken(token);
        PushTokenStore.getInstance().register(GoogleFCMMsgService.this);
    }

}
