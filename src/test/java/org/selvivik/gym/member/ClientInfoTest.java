/*
 * Drives the prospect screen for member 2 as the adviser logged in by phone, and checks each edit
 * against the member row in the backend store as well as on screen. The private helper logs in,
 * opens the screen and waits for the stored name, so both tests start from a loaded profile. The
 * first test edits remark, channel and name and then upgrades; the second starts from an upgraded
 * row, cancels the upgrade and deletes the row.
 */
package org.selvivik.gym.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.client.UpdateClientActivity;

/** The adviser's prospect: its profile, field edits, the upgrade to member and its removal. */
public class ClientInfoTest extends MemberTestCase {

    private ClientInfoActivity client() {
        logIn("13800000002");
        ClientInfoActivity client = open(ClientInfoActivity.class, 2);
        // The expected name is read from the store rather than written out, so the wait ends only
        // once the screen has drawn its first reply.
        waitFor(() -> shows(client, backend.store().one("members", "memberId", 2).path("memberName").asText()));
        return client;
    }

    @Test
    public void adviserEditsAndUpgradesTheProspect() {
        String tape = "{\"date\": \"2026-01-05 10:00\", \"length\": 3, \"path\": \"f1.amr\"}";
        // Five copies of one recording fill the audio list, so the mic tap below is expected to
        // end in the five-upload limit toast.
        backend.store().one("members", "memberId", 2).put("audioInfo", "[" + String.join(",", tape, tape, tape, tape, tape) + "]");
        ClientInfoActivity client = client();
        assertEquals(true, shows(client, "朋友介绍"));
        click(client, R.id.infoDescBtn);
        input(client, "想增肌");
        waitForToast("修改成功");
        waitFor(() -> "想增肌".equals(backend.store().one("members", "memberId", 2).path("remarkInfo").asText()));
        click(client, R.id.clientInfoChannnelBtn);
        pick(0);
        waitFor(() -> backend.store().one("members", "memberId", 2).path("sourceChannel").asInt() == 1);
        // The permission is granted first so the mic tap gets past the permission step to the
        // count check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(client, R.id.btnClientMic);
        waitForToast("最多允许上传5段音频");

        click(client, R.id.infoMoreBtn);
        UpdateClientActivity update = next(UpdateClientActivity.class);
        // An empty name is saved first to get the fill-in-everything toast; the real name follows.
        type(update, R.id.clientName, "");
        click(update, R.id.menu_one);
        waitForToast("请填写全部参数");
        type(update, R.id.clientName, "李新名");
        click(update, R.id.menu_one);
        waitForToast("修改成功");
        // back hands the update screen's result to the prospect screen, which is then expected to
        // show the new name.
        back(client, update);
        waitFor(() -> shows(client, "李新名"));

        click(client, R.id.menu_one);
        waitForToast("升级成功");
        assertEquals(1, backend.store().one("members", "memberId", 2).path("memberType").asInt());
    }

    @Test
    public void adviserCancelsTheUpgradeAndDeletesTheProspect() {
        // With the row already marked as type 1, the same menu button is expected to cancel the
        // upgrade and store type 0.
        backend.store().one("members", "memberId", 2).put("memberType", 1);
        click(client(), R.id.menu_one);
        waitForToast("取消升级成功");
        assertEquals(0, backend.store().one("members", "memberId", 2).path("memberType").asInt());

        ClientInfoActivity client = open(ClientInfoActivity.class, 2);
        waitFor(() -> shows(client, "李潜客"));
        click(client, R.id.delBtn);
        // Deleting asks for confirmation; the positive button of the latest dialog confirms it,
        // and the row is then gone from the store.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertNull(backend.store().one("members", "memberId", 2));
    }
}
