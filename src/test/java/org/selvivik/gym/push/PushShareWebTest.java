/*
 * Drives push notifications and the in-app web page through Robolectric against the test backend.
 * Each push test seeds a message row, sends a JPush broadcast to the app's own package, and checks
 * which screen opens from the event type and params. It then polls until that row's readFlag turns
 * to 1. The web test calls the page's JavaScript bridge directly and reads the app's replies from
 * the shadow WebView's last loaded URL.
 */
package org.selvivik.gym.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.selvivik.gym.R;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.option.OptionTestCase;
import org.selvivik.gym.ui.adviser.index.tip.TurnTipActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.common.option.AboutActivity;
import org.selvivik.gym.utils.AppPreferences;

public class PushShareWebTest extends OptionTestCase {

    @Test
    public void pushInTheForegroundShowsTheDialogAndOpensTheMemberWhichMarksItRead() throws Exception {
        // After logging in as this adviser, the alias is user id 2 and the tags carry the user
        // type and the shop, read back by reflection from JPushInterface's static fields.
        logIn("13800000002");
        assertEquals("2", jpush("alias"));
        assertTrue(((Set<?>) jpush("tags")).contains("userType_2") && ((Set<?>) jpush("tags")).contains("shop_1"));
        // Message 2101 of event type 15 for member 1 starts unread; the broadcast below carries
        // the same type and member id, which lets the app find and mark this row.
        ObjectNode message = message(2101, 15, 1);
        Context app = RuntimeEnvironment.getApplication();

        // Received (not opened) while the app runs, the push shows a dialog rather than a screen,
        // and the stored count for event type 15 becomes 1.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 15, 1, 2));
        PushServiceDialog dialog = next(PushServiceDialog.class);
        assertEquals("新的通知", ((TextView) dialog.findViewById(R.id.pushDialogTitle)).getText().toString());
        assertEquals("张会员有新的飞单", ((TextView) dialog.findViewById(R.id.pushDialogDesc)).getText().toString());
        assertEquals(1, AppPreferences.getPushCount(app, 15));
        // Confirming the dialog opens the member screen with params.memberId as its id extra, the
        // message is marked read, and the count for type 15 drops back to 0.
        click(dialog, R.id.pushDialogDoneBtn);
        MemberInfoActivity member = loaded(MemberInfoActivity.class);
        assertEquals(1, member.getIntent().getIntExtra("id", 0));
        // The read flag changes only after a backend round trip, so the test polls it rather than
        // asserting once.
        waitFor(() -> message.path("readFlag").asInt() == 1);
        assertEquals(0, AppPreferences.getPushCount(app, 15));
    }

    @Test
    public void openedPushOfAnotherTypeOpensTheProspect() {
        logIn("13800000002");
        ObjectNode message = message(2102, 8, 2);
        // An opened notification skips the dialog and goes straight to a screen; event type 8
        // leads to the prospect screen keyed by memberId 2, where type 15 led to the member
        // screen.
        RuntimeEnvironment.getApplication().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, 8, 2, 0));
        assertEquals(2, loaded(ClientInfoActivity.class).getIntent().getIntExtra("id", 0));
        waitFor(() -> message.path("readFlag").asInt() == 1);
    }

    @Test
    public void pushWithoutParamsStillShowsTheDialogAndOpensItsList() {
        logIn("13800000002");
        Context app = RuntimeEnvironment.getApplication();
        // The extras JSON has event_type 4 and no params object, so the dialog must not depend on
        // params; the count is kept per event type (4), not per notification id (8).
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "有未接来电").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"event_type\":4}"));
        PushServiceDialog dialog = next(PushServiceDialog.class);
        assertEquals(1, AppPreferences.getPushCount(app, 4));
        click(dialog, R.id.pushDialogDoneBtn);
        // Without params the list screen gets type 0; the default of -1 makes a missing extra fail
        // the assert.
        assertEquals(0, loaded(TurnTipActivity.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void webPageTalksToTheAppThroughItsBridge() {
        // The about screen's function button loads the function introduction page in the web
        // screen.
        click(userTab("13800000002"), R.id.aboutBtn);
        click(next(AboutActivity.class), R.id.functionBtn);
        WebDetailsActivity web = next(WebDetailsActivity.class);
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(view);
        assertEquals(WebUrls.FUNCTION_INTRODUCTION_URL, page.getLastLoadedUrl());
        // The activity itself is registered as the JavaScript interface under mjm6, so calling
        // startFunction on it does what a page script would.
        WebDetailsActivity bridge = (WebDetailsActivity) page.getJavascriptInterface("mjm6");
        // Robolectric's WebView answers getUrl with the last URL loaded, scripts too: the page asks for the session first.
        bridge.startFunction("{\"type\":2}");
        // Type 2 makes the app answer with a script URL carrying the stored session token; the
        // poll waits until that URL holds the exact token.
        waitFor(() -> page.getLastLoadedUrl().contains("\"token\":\"" + AppPreferences.getToken(web) + "\""));
        // Reporting 100% progress makes the app call commitFunction with type 0 and the logged-in
        // user and staff ids.
        page.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals("javascript:commitFunction({\"type\":0,\"data\":{\"userId\":\"2\",\"staffId\":2}})", page.getLastLoadedUrl());
        // Type 0 with a string in data sets the toolbar title to that string.
        bridge.startFunction("{\"type\":0,\"data\":\"功能介绍\"}");
        waitFor(() -> "功能介绍".equals(((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString()));
        // After type 1 the first menu item opens a share dialog, whose sharedQQBtn is answered
        // with a toast instead of a share.
        bridge.startFunction("{\"type\":1}");
        click(web, R.id.menu_one);
        ShadowDialog.getLatestDialog().findViewById(R.id.sharedQQBtn).performClick();
        waitForToast("暂不支持分享到 QQ");

        // A tel: link is not loaded in the page; it starts an activity with that URI as its data.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086");
        assertEquals(Uri.parse("tel:10086"), shadowOf(web).getNextStartedActivity().getData());
        // Following an outside http link turns the second menu item into a close action.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page");
        assertEquals("关闭", web.getMenuTwoItem().getTitle().toString());
        // This time type 2 loads no script: once the main looper has run its posted work, the last
        // loaded URL is still the followed page.
        bridge.startFunction("{\"type\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://other.example/page", page.getLastLoadedUrl());
        // Type -1 finishes the activity.
        bridge.startFunction("{\"type\":-1}");
        assertTrue(web.isFinishing());
    }

    /**
     * Adds an unread message row for staff 2, the logged-in adviser, with generId holding the
     * event type; the tests poll the returned node's readFlag.
     */
    private ObjectNode message(int id, int type, int memberId) {
        return backend.store().add("messages", "messageId", GymBackend.JSON.createObjectNode().put("messageId", id)
                .put("staffId", 2).put("generId", type).put("memberId", memberId).put("readFlag", 0));
    }

    /** A notification broadcast as the push service sends it to the app's receiver. */
    private static Intent push(String action, int type, int memberId, int memberType) {
        // Event type, memberId and memberType go into the EXTRA_EXTRA JSON; setPackage limits the
        // broadcast to this app's receivers, and the alert text and notification id 7 are fixed.
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "张会员有新的飞单")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"event_type\":" + type + ",\"params\":{\"memberId\":" + memberId
                        + ",\"memberType\":" + memberType + "}}");
    }

    /** What the JPush stand-in holds (it keeps the alias and tags it was given). */
    private static Object jpush(String name) throws Exception {
        // getDeclaredField throws if the field is absent; the fields are static, hence get(null).
        Field field = JPushInterface.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
