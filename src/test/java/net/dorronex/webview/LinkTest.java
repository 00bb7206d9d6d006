/*
 * Feeds URLs straight to MainActivity's WebViewClient and checks both the returned flag (true when
 * the app handled the link itself, false when the WebView loads it) and the next activity that the
 * tap started. install registers a fake app in Robolectric's package manager with a VIEW filter
 * for one scheme, so routing that looks for an installed app can find it. Started intents are read
 * off a queue, so each call to started checks the next one in order.
 */
package net.dorronex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Links tapped in the site, through MainActivity's WebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a freshly started
     * activity with nothing yet in its started queue.
     */
    private final MainActivity activity = AppTest.start();

    private boolean tap(String url) {
        WebView webView = AppTest.webView(activity);
        // Calls the String overload of shouldOverrideUrlLoading, which is the one MainActivity
        // overrides.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    private Intent started(String action, String data) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // taps in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        return intent;
    }

    private static void install(String packageName, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity only resolve to activities whose filter has
        // CATEGORY_DEFAULT, so without it the fake app would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void ownDomainStaysOtherHostsOpenInBrowser() {
        assertFalse(tap("https://dorronex.net/urunler"));
        // A link on another scheme with no own-domain host also stays in the WebView and starts
        // nothing.
        assertFalse(tap("about:blank"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(tap("https://example.com/a"));
        started(Intent.ACTION_VIEW, "https://example.com/a");
    }

    @Test
    public void contactLinksOpenDialerMailAndSms() {
        assertTrue(tap("tel:+905551112233"));
        started(Intent.ACTION_VIEW, "tel:+905551112233");
        assertTrue(tap("mailto:info@dorronex.net"));
        // Mail and SMS links go out as SENDTO, while phone links go out as VIEW.
        started(Intent.ACTION_SENDTO, "mailto:info@dorronex.net");
        assertTrue(tap("sms:+905551112233"));
        started(Intent.ACTION_SENDTO, "sms:+905551112233");
    }

    @Test
    public void mapsYoutubeAndPlayStoreOpenTheirApps() {
        install("com.google.android.apps.maps", "geo");
        install("com.google.android.youtube", "https");
        install("com.android.vending", "market");
        // A maps link is rewritten from its daddr parameter and pinned to the maps package, so
        // daddr=41.0,29.0 becomes geo:41.0,29.0.
        assertTrue(tap("https://maps.google.com/maps?daddr=41.0,29.0"));
        assertEquals("com.google.android.apps.maps", started(Intent.ACTION_VIEW, "geo:41.0,29.0").getPackage());
        assertTrue(tap("https://www.youtube.com/watch?v=x"));
        started(Intent.ACTION_VIEW, "https://www.youtube.com/watch?v=x");
        assertTrue(tap("http://play.google.com/store/apps/details?id=x"));
        started(Intent.ACTION_VIEW, "market://details?id=x");
    }

    @Test
    public void firstMatchWinsAndMapsLinksAreDroppedWithoutMaps() {
        install("com.google.android.youtube", "https");
        // An own-domain URL that contains youtube goes to the YouTube app instead of loading in
        // place, so the YouTube rule is checked before the own-domain rule.
        assertTrue(tap("https://dorronex.net/youtube"));
        started(Intent.ACTION_VIEW, "https://dorronex.net/youtube");
        // With no maps app installed, a geo link is still reported as handled but starts nothing.
        assertTrue(tap("geo:41.0,29.0"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharesGoToTheirApps() {
        String[][] shares = {
            {"whatsapp://send?text=Merhaba", "com.whatsapp"},
            {"http://www.facebook.com/sharer/sharer.php?u=Merhaba", "com.facebook.katana"},
            {"https://twitter.com/intent/tweet?text=Merhaba", "com.twitter.android"},
            {"https://pinterest.com/pin/create/bookmarklet/?&url=Merhaba", "com.pinterest"}};
        for (String[] share : shares) {
            assertTrue(tap(share[0]));
            // Each share becomes a SEND intent with no data, pinned to the app's package, with the
            // text taken from the link's query parameter, as in text=Merhaba or u=Merhaba.
            Intent intent = started(Intent.ACTION_SEND, null);
            assertEquals(share[1], intent.getPackage());
            assertEquals("Merhaba", intent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void missingAppShowsToastAndShareOpensBrowserButMailAndWhatsappOnlyToast() {
        // With this set, startActivity throws ActivityNotFoundException when no installed activity
        // resolves the intent, which drives the missing-app branches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser for https lets the Twitter share fall back to opening the same URL as a VIEW
        // intent.
        install("com.android.browser", "https");
        String url = "https://twitter.com/intent/tweet?text=Merhaba";
        assertTrue(tap(url));
        assertEquals("Cihazınızda Twitter Uygulaması Tespit Edilemedi.", ShadowToast.getTextOfLatestToast());
        started(Intent.ACTION_VIEW, url);
        assertTrue(tap("mailto:info@dorronex.net"));
        assertEquals("Cihazınızda E-posta Uygulaması Tespit Edilemedi.", ShadowToast.getTextOfLatestToast());
        assertTrue(tap("whatsapp://send?text=Merhaba"));
        assertEquals("Cihazınızda Whatsapp Uygulaması Tespit Edilemedi.", ShadowToast.getTextOfLatestToast());
        // The mail and WhatsApp failures only show a toast and start no fallback activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
