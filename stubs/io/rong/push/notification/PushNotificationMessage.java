// Stand-in for RongCloud push's io.rong.push.notification.PushNotificationMessage: a push notification's data.
// No push channel exists in this build, so none is ever made.
package io.rong.push.notification;

public class PushNotificationMessage {
}
