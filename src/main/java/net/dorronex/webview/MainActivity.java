/*
 * Hosts the site in one WebView built in code and hands each link the page tries to open to
 * UrlIntentRouter together with the home host. On start it loads the URL a notification passed in
 * EXTRA_TEXT, or the home page when there is none, and then shows the notification's title and
 * message in a dialog.
 */
package net.dorronex.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the site in a WebView, routing tapped links; a tapped notification comes as extras. */
public class MainActivity extends Activity {
    static final String HOME_URL = "https://dorronex.net/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The host is parsed once from HOME_URL, so the router always compares links against the
        // home page's host.
        final String domain = Uri.parse(HOME_URL).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the app dealt with the link and it must
                // not load it; returning false lets the WebView load it in place.
                return UrlIntentRouter.openUrl(MainActivity.this, url, domain);
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra(Intent.EXTRA_TEXT);
        webView.loadUrl(url != null ? url : HOME_URL);

        String title = intent.getStringExtra("bildirim_baslik");
        // The dialog depends only on the title extra, so a message without a title is never shown;
        // the OK button has no listener and only dismisses.
        if (title != null) {
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(intent.getStringExtra("bildirim_icerik"))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
