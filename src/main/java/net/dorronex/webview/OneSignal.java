/*
 * Application subclass that, in onCreate, passes itself and v1.b0.Notification to a builder from
 * v1.l and finishes with builder.a(). Its method a starts MainActivity, copying string fields of
 * e1 into extras when g is set.
 */
package net.dorronex.webview;

import android.app.Application;
import android.content.Intent;

import com.onesignal.d1;
import com.onesignal.e1;
import com.onesignal.v1;

public class OneSignal extends Application implements v1.z {
    @Override
    public void a(d1 openResult) {

        Intent intentStart = new Intent(this, MainActivity.class);
        // An Application context is not an Activity, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        intentStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

             if (openResult.a.a.f != null) {

                 System.out.println("@@@@@@@@@@@@ Title : " + "/// " + "Mesaj : ");
             }

             e1 payload = openResult.a.a;
             // When g is null, MainActivity starts with no extras and no type.
             if (payload.g != null){
                 String title = payload.d;
                 String message = payload.e;
                 System.out.println("@@@@@@@@@@@@ Title : " + title + "/// " + "Mesaj : " + message);

                 intentStart.putExtra("bildirim_baslik", title);
                 intentStart.putExtra("bildirim_icerik", message);
                 intentStart.putExtra(Intent.EXTRA_TEXT, openResult.a.a.g);
                 intentStart.setType("text/plain");


             }

             startActivity(intentStart);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        v1.p builder = v1.l(this);

        builder.a(this);
        builder.a(v1.b0.Notification);
        builder.a();

    }
}
