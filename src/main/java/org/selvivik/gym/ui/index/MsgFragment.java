/*
 * Shows the home message page in a WebView with pull-to-refresh. When a page finishes loading, it
 * calls the page's commitFunction with the login identity. Link clicks open WebDetailsActivity
 * instead of navigating in place, and downloads go to an outside app through ACTION_VIEW. Back
 * presses arrive from the activity as OnKeyEvent and walk back the WebView history, finishing the
 * activity when none is left.
 */
package org.selvivik.gym.ui.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.event.OnKeyEvent;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.view.ScrollSwipeRefreshLayout;

public class MsgFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.swipeRefreshLayout)
    ScrollSwipeRefreshLayout mRefreshLayout;

    /**
     * Stored in onAttach so the WebView callbacks can read preferences and build intents from it.
     */
    private Context context;

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public void initMenu() {
        super.initMenu();
        setToolbarTitle("资讯");
        toolBar.setTitleTextColor(Color.parseColor("#4a4a4a"));
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy; the OnKeyEvent subscriber depends on it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void initView(View view) {
        // The toolbar is pushed down by the status bar height because the host activity makes the
        // status bar translucent, so content would otherwise sit under it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);

        mRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setViewGroup(mWebView);

        mWebView.loadUrl(WebUrls.BASE_URL);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 stops the spinner and passes the page a JSON object. Logged in,
                // that is {"type":0,"data":{"userId":..,"staffId":..}}; logged out, data is an
                // empty object. The null checks cover callbacks arriving after the views were
                // cleared.
                if (newProgress == 100) {
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);

                    JSONObject json = new JSONObject();
                    try {
                        json.put("type", 0);
                        JSONObject data = new JSONObject();
                        if (!StringUtils.isEmpty(AppPreferences.getToken(MsgFragment.this.context))) {
                            data.put("userId", AppPreferences.getUserId(MsgFragment.this.context));
                            data.put("staffId", AppPreferences.getUserStaff(MsgFragment.this.context));
                        }

                        json.put("data", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mWebView != null)
                        mWebView.loadUrl("javascript:commitFunction(" + json.toString() + ")");
                } else {
                    // Any progress below 100 turns the spinner on, so loads not started by a pull
                    // also show it.
                    if (mRefreshLayout != null && !mRefreshLayout.isRefreshing())
                        mRefreshLayout.setRefreshing(true);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                // Returning true cancels the navigation in this WebView; the URL is logged and
                // opened in WebDetailsActivity instead.
                LogUtils.error(url);
                startActivity(new Intent(context, WebDetailsActivity.class).putExtra("URL", url));
                return true;
            }
        });
        mWebView.setWebChromeClient(webChromeClient);
        mWebSettings.setJavaScriptEnabled(true);

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL is handed to whatever app handles ACTION_VIEW for it; the
                // WebView itself downloads nothing.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            // destroy releases only this WebView; JavaScript timers of other WebViews keep running.
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 接收返回键事件，由WebView来处理
     */
    @Subscribe
    public void onEventMainThread(OnKeyEvent event) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh() {
        // Reloading restarts progress reporting, so onProgressChanged stops the spinner again at
        // 100 and resends commitFunction.
        mWebView.reload();
    }
}
