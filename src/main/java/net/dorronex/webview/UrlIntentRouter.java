/*
 * Turns a URL into an external Intent launched from the given Activity. openUrl tests scheme
 * prefixes, hosts and substrings in a fixed order, and the first match picks the helper. On
 * failure, openMaps, openPlayStore and openYoutube check resolveActivity and silently do nothing.
 * sendMail and the share methods catch ActivityNotFoundException and show a Toast, and the
 * Facebook, Twitter and Pinterest ones then view the original URL. openSms, dialPhone and
 * openInBrowser let the exception reach the caller.
 */
package net.dorronex.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Routes links to external intents. openUrl returns true when a link is handed off or consumed,
 * and false for links on the given domain or with no host (about:, data:), which the WebView loads.
 */
public class UrlIntentRouter {

    // SMS links open the SMS composer.
    private static void openSms(Activity context, String url) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }

    /**
     * Only apps that accept the mailto: scheme answer ACTION_SENDTO. With none, a Toast is shown
     * and openUrl still returns true, so the link is not loaded anywhere.
     */
    private static void sendMail(Activity context, String url) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse(url));
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Cihazınızda E-posta Uygulaması Tespit Edilemedi.", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean openUrl(Activity activity, String url, String domain) {
        Uri uri = Uri.parse(url);
        if (url.startsWith("tel:")) {
            dialPhone(activity, url);
            return true;
        } else if (url.startsWith("sms:")) {
            openSms(activity, url);
            return true;
        } else if (url.startsWith("mailto:")) {
            sendMail(activity, url);
            return true;
        } else if (url.startsWith("geo:") || "maps.google.com".equals(uri.getHost())) {
            openMaps(activity, url.replace("https://maps.google.com/maps?daddr=", "geo:"));
            return true;
        } else if (url.contains("youtube")) {
            openYoutube(activity, url);
            return true;
        } else if ("play.google.com".equals(uri.getHost())) {
            openPlayStore(activity, url);
            return true;
        } else if (url.startsWith("whatsapp")) {
            shareWhatsapp(activity, url);
            return true;
        } else if (url.contains("facebook") && url.contains("/sharer/")) {
            shareFacebook(activity, url);
            return true;
        } else if (url.contains("twitter") && url.contains("/intent/")) {
            shareTwitter(activity, url);
            return true;
        } else if (url.contains("pinterest") && url.contains("/pin/create/")) {
            sharePinterest(activity, url);
            return true;
        } else if (uri.getHost() != null && !uri.getHost().contains(domain)) {
            openInBrowser(activity, url);
            System.out.println("İçermiyor @@@@@@@@@@@@@@@@@@@@@@@@@@ : " + url);

            return true;
        } else {
            return false;
        }
    }

    private static void openInBrowser(Activity context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }

    /**
     * setPackage limits the intent to the Google Maps app; without it installed, resolveActivity
     * returns null and the link is dropped.
     */
    public static void openMaps(Activity activity, String location) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(Uri.parse(location));
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(mapIntent);
        }
    }

    private static void openPlayStore(Activity activity, String url) {
        String marketUrl = url.replace("http://play.google.com/store/apps/", "market://");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    private static void shareWhatsapp(Activity activity, String url) {
        String shareBody = url.replace("whatsapp://send?text=", "");
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");

        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "Cihazınızda Whatsapp Uygulaması Tespit Edilemedi.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * No package is set, so any app that handles the URL may open it; nothing happens when none
     * resolves.
     */
    private static void openYoutube(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    private static void dialPhone(Activity activity, String url) {

        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareFacebook(Activity activity, String url) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setPackage("com.facebook.katana");
        String shareBody = url.replace("http://www.facebook.com/sharer/sharer.php?u=", "");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            activity.startActivity(sharingIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "Cihazınızda Facebook Uygulaması Tespit Edilemedi.", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Same flow as shareFacebook, with the Pinterest package and bookmarklet prefix.
     */
    public static void sharePinterest(Activity activity, String url) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setPackage("com.pinterest");
        String shareBody = url.replace("https://pinterest.com/pin/create/bookmarklet/?&url=", "");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            activity.startActivity(sharingIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "Cihazınızda Pinterest Uygulaması Tespit Edilemedi.", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void shareTwitter(Activity activity, String url) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setPackage("com.twitter.android");
        String shareBody = url.replace("https://twitter.com/intent/tweet?text=", "");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            activity.startActivity(sharingIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "Cihazınızda Twitter Uygulaması Tespit Edilemedi.", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
