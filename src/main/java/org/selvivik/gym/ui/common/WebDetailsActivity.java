/*
 * Hosts a WebView that shows either a remote page or an HTML string passed in the launching
 * intent, with pull-to-refresh, back navigation through page history and a share menu. initWebView
 * decides what to load from the url and payload fields that initVariables fills from the intent.
 * The page and the app talk through a JavaScript bridge: the page calls startFunction with a JSON
 * command, and the app answers by calling the page's commitFunction with JSON that carries user
 * identifiers read from AppPreferences.
 */
package org.selvivik.gym.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.shared.SharedDialog;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.ScrollSwipeRefreshLayout;

public class WebDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private WebView webView;
    private ScrollSwipeRefreshLayout swipeRefresh;
    private SharedDialog shareDialog;
    /**
     * The start address, or an HTML string when it lacks an http/https prefix. Its host is what
     * isOriginalHost compares against.
     */
    private String url = "";
    /*
    真正的html数据
     */
    private String payload = "";

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
            payload = intent.getStringExtra("data");
        }
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        String startUrl = getIntent().getStringExtra("URL");
        // The share icon appears at start only when the start URL contains one specific host
        // string. A page can also enable it later with startFunction type 1.
        if (startUrl != null && startUrl.contains("weixin.qq.com"))
            setMenuOneIcon(R.drawable.about_shard_icon);
    }

    /**
     * The second menu item acts as a close button. shouldOverrideUrlLoading gives it a title once
     * the WebView leaves the start URL, and pressing it finishes the activity regardless of page
     * history.
     */
    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        finish();
    }

    @Override
    public void initViews() {

        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        swipeRefresh = (ScrollSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.title_bg);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setEnabled(true);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        swipeRefresh.setViewGroup(webView);
        // Exposes this activity's @JavascriptInterface methods, here startFunction, to page
        // scripts under the object name mjm6.
        webView.addJavascriptInterface(this, "mjm6");

        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        // A non-empty payload takes precedence over url. It returns before the WebViewClient, the
        // chrome client and setJavaScriptEnabled are applied, so inline payload pages get none of
        // them.
        if (!StringUtils.isEmpty(payload)) {
            webView.getSettings()
                    .setDefaultTextEncodingName("utf-8");
            webView.loadData(payload, "text/html;charset=UTF-8", null);
            return;
        }

        // A wide viewport plus overview mode scale remote pages to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the spinner stops and the page receives commitFunction with type 0.
                // userId and staffId are added only when a token is stored; otherwise data is an
                // empty object. Below 100 the spinner is switched on.
                if (newProgress == 100) {
                    swipeRefresh.setRefreshing(false);
                    JSONObject postData = new JSONObject();
                    try {
                        postData.put("type", 0);
                        JSONObject dataObj = new JSONObject();
                        if (!StringUtils.isEmpty(AppPreferences.getToken(WebDetailsActivity.this))) {
                            dataObj.put("userId", AppPreferences.getUserId(WebDetailsActivity.this));
                            dataObj.put("staffId", AppPreferences.getUserStaff(WebDetailsActivity.this));
                        }
                        postData.put("data", dataObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl("javascript:commitFunction(" + postData.toString() + ")");
                } else {
                    if (!swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setToolbarTitle(title);
            }
        };

        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.debug(request.getUrl().toString());
                String path = request.getUrl().toString();
                // Comparing with the start URL decides whether the close item shows: any other
                // address gives it a title, and returning to the start address clears it.
                if (!path.equals(url)) {
                    setMenuTwoTitle("关闭");
                } else {
                    setMenuTwoTitle("");
                }

                // mailto:, geo: and tel: links are handed to other apps through ACTION_VIEW
                // instead of loading in the WebView.
                if (path.startsWith("mailto:") || path.startsWith("geo:")
                        || path.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(path));
                    startActivity(intent);
                    return true;
                }
                // When getHitTestResult is null, the target is loaded manually and the navigation
                // consumed; otherwise the default handling decides.
                WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(path) && hit == null) {
                    view.loadUrl(path);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.debug(url);
                if (!url.equals(WebDetailsActivity.this.url)) {
                    setMenuTwoTitle("关闭");
                } else {
                    setMenuTwoTitle("");
                }

                if (url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(mWebChromeClient);
        settings.setJavaScriptEnabled(true);

        if (url.startsWith("HTTP://") || url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(this.url);
        } else {
            webView.getSettings()
                    .setDefaultTextEncodingName("utf-8");
            webView.loadData(url, "text/html;charset=UTF-8", null);
        }

        // Downloads are not handled in the app; the link is passed to ACTION_VIEW for another app
        // to open.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void barLeftClick(View view) {

        // Toolbar back steps through page history first and only falls through to the base
        // behaviour when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.barLeftClick(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first event of a held back key goes back one page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
                && (webView.canGoBack())) {
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Shares the WebView's current title and URL, which can differ from the start URL after
        // navigation.
        shareDialog = new SharedDialog(this, "星禾健身管理系统", webView.getTitle(), R.drawable.shared_pic, webView.getUrl());
        shareDialog.show();
    }

    /**
     * Called by page scripts on a WebView background thread, not the main thread, which is why the
     * UI changes below are posted.
     */
    @JavascriptInterface
    public void startFunction(String msg) {
        LogUtils.debug(msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int type = jsonObject.optInt("type");
            // Commands: -1 finishes, 0 sets the title from data, 1 shows the share icon and 2
            // pushes user info. Other types are ignored, and malformed JSON is only printed. A
            // missing type reads as 0, so {"type":0} or {} without data sets an empty title.
            switch (type) {
                case -1:
                    finish();
                    break;
                case 0:
                    /*
                    修改标题
                     */
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            setToolbarTitle(jsonObject.optString("data"));
                        }
                    });
                    break;
                case 2:
                    pushUserInfo();
                    break;
                case 1:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setMenuOneIcon(R.drawable.about_shard_icon);
                        }
                    });
                    break;
                default:
                    break;


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the type 1 reply. With a stored token it carries userId, token, shopId, staffId and
     * staffLevel; without one, data is an empty object. The JSON is built on the calling thread
     * and injected on the WebView's thread.
     */
    private void pushUserInfo() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("type", 1);
            JSONObject dataObj = new JSONObject();
            if (!StringUtils.isEmpty(AppPreferences.getToken(WebDetailsActivity.this))) {
                dataObj.put("userId", AppPreferences.getUserId(WebDetailsActivity.this));
                dataObj.put("token", AppPreferences.getToken(WebDetailsActivity.this));
                dataObj.put("shopId", AppPreferences.getShopId(WebDetailsActivity.this));
                dataObj.put("staffId", AppPreferences.getUserStaff(WebDetailsActivity.this));
                dataObj.put("staffLevel", AppPreferences.getStaffLevel(WebDetailsActivity.this));
            }
            postData.put("data", dataObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String json = postData.toString();
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Injection is skipped unless the current page's host equals the start URL's host,
                // so these values reach only pages on that host.
                if (!isOriginalHost(webView.getUrl())) {
                    LogUtils.debug("pushUserInfo skipped for " + webView.getUrl());
                    return;
                }
                webView.loadUrl("javascript:commitFunction(" + json + ")");
            }
        });

    }

    /**
     * Compares hosts ignoring case. Two null hosts count as a match, while a null host on only one
     * side never matches.
     */
    private boolean isOriginalHost(String current) {
        String expected = url == null ? null : Uri.parse(url).getHost();
        String actual = current == null ? null : Uri.parse(current).getHost();
        return expected == null ? actual == null : expected.equalsIgnoreCase(actual);
    }

    @Override
    public void onRefresh() {
        // Reloads the current page. For remote pages, the chrome client's progress handler turns
        // the spinner off when progress reaches 100.
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_info;
    }

}
