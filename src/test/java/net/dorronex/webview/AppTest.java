/*
 * Runs the app under Robolectric as a launcher or a notification tap would start it. launch builds
 * MainActivity from a given intent, start takes that intent from the package manager's launcher
 * entry, and webView reads back the content view so the tests can ask which URL was loaded last.
 * The notification tests feed a payload to v1.opened, which reaches the handler the Application
 * registered at startup, and then launch the activity intent that the handler started.
 */
package net.dorronex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.onesignal.d1;
import com.onesignal.e1;
import com.onesignal.v1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app as Android starts it: the Application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static MainActivity launch(Intent intent) {
        // Fails here if the intent targets any other class, instead of quietly building
        // MainActivity from it anyway.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so onCreate has loaded its URL and shown any
        // dialog before the test reads them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // Because the intent is resolved from the manifest's launcher entry, this also checks that
        // MainActivity is that entry.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static WebView webView(MainActivity activity) {
        return (WebView) shadowOf(activity).getContentView();
    }

    @Test
    public void startShowsHomePage() {
        assertEquals("https://dorronex.net/", shadowOf(webView(start())).getLastLoadedUrl());
        // A plain start carries no title extra, so no dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void appStartRegistersItselfForOpenedNotifications() {
        // The Application object itself must be the opened-handler, and notifications arriving
        // while the app is open must use Notification display.
        assertSame(RuntimeEnvironment.getApplication(), v1.openedHandler);
        assertEquals(v1.b0.Notification, v1.inFocusDisplay);
    }

    private static Intent tap(String url) {
        e1 payload = new e1();
        payload.d = "Kampanya";
        payload.e = "Yeni ürünler";
        payload.g = url;
        v1.opened(new d1(payload));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The handler starts the activity from outside any activity, which needs
        // FLAG_ACTIVITY_NEW_TASK; the exact match also rules out any other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        return started;
    }

    @Test
    public void tappedNotificationWithUrlOpensItAndShowsTitleAndMessage() {
        Intent started = tap("https://dorronex.net/kampanya");
        // The URL travels as EXTRA_TEXT on a text/plain intent, which MainActivity reads back as
        // its start URL.
        assertEquals("text/plain", started.getType());
        MainActivity activity = launch(started);
        assertEquals("https://dorronex.net/kampanya", shadowOf(webView(activity)).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kampanya", shadowOf(dialog).getTitle().toString());
        assertEquals("Yeni ürünler", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void tappedNotificationWithoutUrlOpensHomePageWithNoExtras() {
        Intent started = tap(null);
        // Without a URL the handler adds no extras at all, not even the title, so the activity
        // loads the home page and shows no dialog.
        assertNull(started.getExtras());
        assertEquals(MainActivity.HOME_URL, shadowOf(webView(launch(started))).getLastLoadedUrl());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
