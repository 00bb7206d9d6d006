package net.dorronex.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the site in a WebView; a tapped notification's URL, title and message come as extras. */
public class MainActivity extends Activity {
    static final String HOME_URL = "https://dorronex.net/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        Intent intent = getIntent();
        String url = intent.getStringExtra(Intent.EXTRA_TEXT);
        webView.loadUrl(url != null ? url : HOME_URL);

        String title = intent.getStringExtra("bildirim_baslik");
        if (title != null) {
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(intent.getStringExtra("bildirim_icerik"))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
