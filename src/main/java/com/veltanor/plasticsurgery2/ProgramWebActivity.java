/*
 * Shows one day of the conference program, or the favourites list, as a server page in an
 * M2WebView. onCreate loads the "page" extra, titles the top menu from the "favor" extra, and
 * highlights the day tab whose label equals the "title" extra. The WebViewClient catches two kinds
 * of link: back.php steps back through web history or closes the screen, and .pdf links are handed
 * to a new PDF object. The three day tabs start a fresh copy of this activity for another day.
 * That copy gets a URL built from Global.URL, the login flag, a tab number and the device's
 * ANDROID_ID, and keeps the favourites mode.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.veltanor.module.M2WebView;
import com.veltanor.module.PDF;

public class ProgramWebActivity extends Activity implements View.OnClickListener {

    M2WebView webview;
    SharedPreferences prefs;
    /**
     * Read from the "login" preference in onCreate and written into every tab URL as the text
     * "true" or "false".
     */
    boolean login_chk;
    TextView menu1,menu2,menu3;
    /**
     * Holds the "title" extra, which picks the highlighted tab; callers must supply it, because it
     * is compared with equals without a null check.
     */
    String stitle;
    /**
     * Comes from the "favor" extra and picks the menu title and the page each tab opens:
     * myfavor.php when set, list.php otherwise.
     */
    boolean isfavor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programweb);

        webview = (M2WebView) findViewById(R.id.webview);
        webview.Setting(this);

        Intent intent = getIntent();
        webview.loadUrl(intent.getStringExtra("page"));
        getWindow().setWindowAnimations(0);
        stitle = intent.getStringExtra("title");
        TopMenu topmenu = (TopMenu) findViewById(R.id.top);
        topmenu.setsearch();
        topmenu.setback(this);
        // A missing extra reads as false, so the screen defaults to the full program.
        isfavor= intent.getBooleanExtra("favor", false);
        if(isfavor){
            topmenu.setting(this, "My Favorite");
        }else{
            topmenu.setting(this, "Program");
        }
        // Uses the same "m2comm" store as Session_Excel; before any login has been saved the flag
        // is false.
        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        login_chk = prefs.getBoolean("login", false);
        menu1 = (TextView)findViewById(R.id.menu1);
        menu1.setOnClickListener(this);
        menu2 = (TextView)findViewById(R.id.menu2);
        menu2.setOnClickListener(this);
        menu3 = (TextView)findViewById(R.id.menu3);
        menu3.setOnClickListener(this);
        // Only these exact labels highlight a tab, and they are the same strings onClick sends, so
        // a new copy lights up the day that was tapped; any other title leaves all three tabs
        // plain.
        if(stitle.equals("Sun, June 3")){
            menu1.setBackgroundColor(Color.parseColor("#2856ab"));
            menu1.setTextColor(Color.parseColor("#ffffff"));
        }else if(stitle.equals("Mon, June 4")){
            menu2.setBackgroundColor(Color.parseColor("#2856ab"));
            menu2.setTextColor(Color.parseColor("#ffffff"));
        }else if(stitle.equals("Tue, June 5")){
            menu3.setBackgroundColor(Color.parseColor("#2856ab"));
            menu3.setTextColor(Color.parseColor("#ffffff"));
        }

        webview.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true keeps the WebView from loading the URL itself, so the back and
                // PDF links are handled here only.
                boolean ret = true;

                // contains rather than equals, so a back.php link with any prefix or query string
                // also counts.
                if (url.contains("back.php")) {
                    if (webview != null && webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                } else if (url.endsWith(".pdf")) {

                    new PDF(ProgramWebActivity.this, url);

                } else {

                    // Any other link loads normally inside this WebView.
                    ret = false;
                }

                return ret;
            }

            public void onPageFinished(WebView view, String url) {
                if(url.contains(Global.URL)){

                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        // The back key first walks the WebView's own history; only when it has none left does the
        // default handling run, which leaves the screen.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Behaves like the back.php link: go back one page, or finish when there is no
            // history.
            case R.id.back:
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.menu1:
                // This instance is not finished here, so the new day's page opens on top of the
                // current one.
                intent = new Intent(ProgramWebActivity.this, ProgramWebActivity.class);
                if (!isfavor) {
                    // Tabs 9, 10 and 11 stand for June 3, 4 and 5, the same codes Session_Excel
                    // sends. Example: a user who is not logged in gets Global.URL +
                    // "program/list.php?login=false&tab=9&deviceid=" followed by the ANDROID_ID.
                    intent.putExtra("page", Global.URL + "program/list.php?login=" + login_chk + "&tab=9&deviceid="
                            + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                }else{
                    intent.putExtra("page", Global.URL + "program/myfavor.php?login=" + login_chk + "&tab=9&deviceid="
                            + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                }
                // Must match the label onCreate checks, or no tab is highlighted in the new copy.
                intent.putExtra("title", "Sun, June 3");
                // Carries the favourites mode forward, so switching days stays within the same
                // list.
                intent.putExtra("favor",isfavor);
                startActivity(intent);
                break;
            case R.id.menu2:
                intent = new Intent(ProgramWebActivity.this, ProgramWebActivity.class);
                if (!isfavor) {
                    intent.putExtra("page", Global.URL + "program/list.php?login=" + login_chk + "&tab=10&deviceid="
                            + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                }else{
                    intent.putExtra("page", Global.URL + "program/myfavor.php?login=" + login_chk + "&tab=10&deviceid="
                            + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                }
                intent.putExtra("title", "Mon, June 4");
                intent.putExtra("favor",isfavor);
                startActivity(intent);
                break;
            case R.id.menu3:
                intent = new Intent(ProgramWebActivity.this, ProgramWebActivity.class);
                if (!isfavor) {
                    intent.putExtra("page", Global.URL + "program/list.php?login=" + login_chk + "&tab=11&deviceid="
                            + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                }else{
                    intent.putExtra("page", Global.URL + "program/myfavor.php?login=" + login_chk + "&tab=11&deviceid="
                            + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                }
                intent.putExtra("title", "Tue, June 5");
                intent.putExtra("favor",isfavor);
                startActivity(intent);
                break;
        }
    }

}
