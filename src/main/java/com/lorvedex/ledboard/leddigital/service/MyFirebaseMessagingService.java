/*
 * Receives Firebase Cloud Messaging callbacks for a refreshed registration token and for incoming
 * messages, and does nothing with either.
 */
package com.lorvedex.ledboard.leddigital.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService{
    @Override
    public void onNewToken(String token) {
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
