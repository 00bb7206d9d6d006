// Stand-in for the OneSignal push SDK's entry class, which the app calls by its obfuscated name v1.
// No push service can be reached here: init only registers the opened-handler and the in-focus
// display, and opened(...) hands a tapped notification to that handler, as the service does.
package com.onesignal;

import android.content.Context;

public class v1 {
    public interface z {
        void a(d1 openResult);
    }

    public enum b0 { Notification }

    public static z openedHandler;
    public static b0 inFocusDisplay;

    public static p l(Context context) {
        return new p();
    }

    public static void opened(d1 openResult) {
        if (openedHandler != null) {
            openedHandler.a(openResult);
        }
    }

    public static class p {
        private z handler;
        private b0 display;

        public p a(z handler) {
            this.handler = handler;
            return this;
        }

        public p a(b0 display) {
            this.display = display;
            return this;
        }

        public void a() {
            openedHandler = handler;
            inFocusDisplay = display;
        }
    }
}
