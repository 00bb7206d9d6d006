// Stand-in for the OneSignal push SDK's opened result (obfuscated d1): the tapped notification.
package com.onesignal;

public class d1 {
    public final Notification a = new Notification();

    public d1(e1 payload) {
        a.a = payload;
    }

    public static class Notification {
        public e1 a;
    }
}
