/*
 * Tests the user tab and the screens it opens: the signature dialog, personal info with avatar,
 * photos and tags, a retried save after a failure, the five-tag cap and tag delete, the about page
 * with its share dialog, and the operator's function grid. pickPhoto hands a temp picture back as
 * the chooser's result, and input() drives InputTextActivity. Results are checked against the
 * users and staffLabels rows.
 */
package org.selvivik.gym.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.common.option.AboutActivity;
import org.selvivik.gym.ui.common.option.PersonalActivity;
import org.selvivik.gym.ui.common.option.UserTapActivity;
import org.selvivik.gym.ui.common.role.RoleIndexActivity;
import org.selvivik.gym.ui.common.shared.SharedDialog;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.view.tag.TagCloudView;

public class UserCentreTest extends OptionTestCase {

    @Test
    public void userTabShowsProfileAndStoresSignature() {
        MainActivity main = userTab("13800000002");
        assertEquals("会籍经理", text(main, R.id.userJob));
        assertEquals("示例健身馆", text(main, R.id.userLocation));

        click(main, R.id.userDesc);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with an empty field is refused with a toast; the signature entered next is saved to
        // userSign and shown on the tab.
        dialog.findViewById(R.id.dialogInputDoneBtn).performClick();
        waitForToast("请输入签名");
        ((EditText) dialog.findViewById(R.id.dialogInputText)).setText("每天进步一点");
        dialog.findViewById(R.id.dialogInputDoneBtn).performClick();
        waitForToast("更新成功");
        assertEquals("每天进步一点", text(main, R.id.userDesc));
        assertEquals("每天进步一点", user(2).path("userSign").asText());
    }

    @Test
    public void personalInfoSavesNameBriefAvatarPhotoAndTags() throws Exception {
        MainActivity main = userTab("13800000002");
        click(main, R.id.userPic);
        PersonalActivity personal = next(PersonalActivity.class);
        click(personal, R.id.userHead);
        pickPhoto(personal);
        // The avatar uploads as soon as it is picked, before the page is saved.
        waitFor(() -> !user(2).path("userAvator").asText().isEmpty());
        ((GridView) personal.findViewById(R.id.picGrid)).performItemClick(null, 0, 0);
        pickPhoto(personal);

        click(personal, R.id.userTagsBtn);
        UserTapActivity tap = next(UserTapActivity.class);
        input(tap, R.id.tapAddBtn, "耐心细致");
        ListView tags = tap.findViewById(R.id.listView);
        // The new tag shows as the list's only row, and tapping it selects it before menu_one
        // confirms.
        waitFor(() -> tags.getAdapter().getCount() == 1);
        tags.performItemClick(null, 0, 0);
        click(tap, R.id.menu_one);
        back(personal, tap);

        type(personal, R.id.userName, "李会籍");
        type(personal, R.id.userDesc, "十年健身经验");
        personal.onMenuOneClick(null); // its menu title is blanked in the source
        waitFor(personal::isFinishing);
        back(main, personal);
        waitFor(() -> "李会籍".equals(text(main, R.id.userName)));
        assertEquals("十年健身经验", text(main, R.id.userLabel));
        // "1/1" counts the single added photo, and the tag cloud holds the one chosen tag.
        assertEquals("1/1", text(main, R.id.pagerNum));
        assertEquals(1, ((TagCloudView) main.findViewById(R.id.userTag)).getChildCount());
        assertTrue(backend.file(user(2).path("userImages").asText()).exists());
    }

    @Test
    public void aPhotoSavedAgainAfterAFailedSaveIsSentByItsUploadedName() throws Exception {
        MainActivity main = userTab("13800000002");
        click(main, R.id.userPic);
        PersonalActivity personal = next(PersonalActivity.class);
        ((GridView) personal.findViewById(R.id.picGrid)).performItemClick(null, 0, 0);
        pickPhoto(personal);
        type(personal, R.id.userName, "李会籍");
        List<String> sent = new ArrayList<>();
        // The handler records each save's userImages value and then refuses the save.
        backend.on("user/update_user_info.json", c -> {
            sent.add(c.param("userImages"));
            throw c.refuse("保存失败");
        });
        personal.onMenuOneClick(null);
        waitForToast("保存失败");
        personal.onMenuOneClick(null);
        waitFor(() -> sent.size() == 2);
        // Both attempts must send the same name, so the second save reuses the upload made by the
        // first rather than uploading again.
        assertEquals(sent.get(0), sent.get(1));
        assertTrue(backend.file(sent.get(1)).exists());
    }

    @Test
    public void tagScreenCapsFiveTagsAndDeletesTheTappedOne() {
        // Six labels for staff 2, with ids 1201 to 1206, exceed the five-tag cap.
        for (int i = 1; i <= 6; i++) {
            backend.store().add("staffLabels", "labelId", GymBackend.JSON.createObjectNode()
                    .put("labelId", 1200 + i).put("labelName", "标签" + i).put("staffId", 2));
        }
        MainActivity main = userTab("13800000002");
        click(main, R.id.userPic);
        PersonalActivity personal = next(PersonalActivity.class);
        click(personal, R.id.userTagsBtn);
        UserTapActivity tap = next(UserTapActivity.class);
        ListView tags = tap.findViewById(R.id.listView);
        waitFor(() -> tags.getAdapter().getCount() == 6);
        // Tapping all six rows selects five; the sixth tap brings the toast.
        for (int i = 0; i < 6; i++) {
            tags.performItemClick(null, i, 0);
        }
        waitForToast("最多只能选择5个标签");

        // The name is read before deleting, since the row at position 1 changes afterwards.
        String second = ((ClientTag) tags.getAdapter().getItem(1)).getLabelName();
        // getView builds a fresh row for position 1, and its delete button removes that label,
        // leaving 5 of 6.
        tags.getAdapter().getView(1, null, tags).findViewById(R.id.itemDelete).performClick();
        waitForToast("删除成功");
        assertEquals(5, backend.store().find("staffLabels").size());
        assertEquals(0, backend.store().find("staffLabels", "labelName", second).size());
    }

    @Test
    public void aboutOpensItsPagesAndSharesTheApp() {
        MainActivity main = userTab("13800000001");
        click(main, R.id.aboutBtn);
        AboutActivity about = next(AboutActivity.class);
        click(about, R.id.functionBtn);
        // Each about entry opens WebDetailsActivity with its WebUrls constant as the "URL" extra.
        assertEquals(WebUrls.FUNCTION_INTRODUCTION_URL, next(WebDetailsActivity.class).getIntent().getStringExtra("URL"));
        click(about, R.id.noticeBtn);
        assertEquals(WebUrls.SYSTEM_NOTIFICATION_URL, next(WebDetailsActivity.class).getIntent().getStringExtra("URL"));

        click(about, R.id.menu_one);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof SharedDialog && share.isShowing());
        share.findViewById(R.id.sharedWechatBtn).performClick();
        // Both share targets are declined with a toast naming the platform.
        waitForToast("暂不支持分享到 WEIXIN");
        share.findViewById(R.id.sharedQzoneBtn).performClick();
        waitForToast("暂不支持分享到 QZONE");
    }

    @Test
    public void functionGridShowsRoleTilesAndValueAddedPages() {
        FunctionActivity grid = functions(logIn("13800000006"));
        // The wait lets the value-added heading and its tile appear before the whole ordered list
        // is compared.
        waitFor(() -> tiles(grid).contains("会员小程序"));
        assertEquals(Arrays.asList("基础功能", "人事管理", "库存管理", "会员卡设置", "课程管理", "全店数据", "账户",
                "连锁店", "店铺信息", "增值功能", "会员小程序"), tiles(grid));

        tapTile(grid, "会员小程序");
        // The mini-program tile opens WebDetailsActivity with a fixed portal address.
        assertEquals("http://portal.gym.example/#/product", next(WebDetailsActivity.class).getIntent().getStringExtra("URL"));
        tapTile(grid, "人事管理");
        // The staff tile opens the role index screen.
        next(RoleIndexActivity.class);
    }
}
