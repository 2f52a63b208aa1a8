/*
 * Tests the shop info screen: phone and address checks, tag choice, picture upload and logo
 * upload, each saved to the shops row and to AppPreferences. It also tests the role popup that
 * swaps the work tab between customer and operator. Picker screens are not driven; their results
 * are handed back with answer().
 */
package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.customer.index.CustomerIndexFragment;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.index.OperateIndexFragment;
import org.selvivik.gym.ui.operate.index.ShopActivitiy;
import org.selvivik.gym.ui.operate.index.ShopChoiseTapActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ShopTest extends OperateTestCase {

    @Test
    public void shopInfoSavedWithTagsPicturesAndLogo() throws Exception {
        ShopActivitiy shop = openFunction(operatorIndex(), "店铺信息", ShopActivitiy.class);
        assertEquals("010-12345678", text(shop, R.id.shopPhone));
        // The phone is filled again before the address is blanked, so each toast comes from one
        // empty field.
        type(shop, R.id.shopPhone, "");
        shop.onMenuOneClick(null);
        waitForToast("请输入电话");
        type(shop, R.id.shopPhone, "010-87654321");
        type(shop, R.id.shopAddress, "");
        shop.onMenuOneClick(null);
        waitForToast("请输入地址");
        type(shop, R.id.shopAddress, "新街2号");

        click(shop, R.id.shopSiteBtn);
        ShopChoiseTapActivity tags = next(ShopChoiseTapActivity.class);
        ListView list = tags.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 2);
        // Position 1 of the tag list is the facility saved as 停车场.
        tags.onItemClick(list, null, 1, 0);
        tags.onMenuOneClick(null);
        back(shop, tags);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A real three-byte temp file gives the upload something to send.
        File picture = File.createTempFile("shop", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Position 0 of the picture grid opens the chooser. Its result carries the picked paths as
        // an ArrayList under "data".
        shop.onItemClick(null, null, 0, 0);
        answer(shop, new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        shop.onMenuOneClick(null);
        waitForToast("修改成功");
        ObjectNode row = backend.store().one("shops", "shopId", 1);
        assertEquals("新街2号", row.path("shopAddress").asText());
        assertEquals("停车场", row.path("facilitiesName").asText());
        // The stored shopImages value is a name the backend resolves to an uploaded file, and the
        // same name is kept in AppPreferences.
        assertTrue(backend.file(row.path("shopImages").asText()).exists());
        assertEquals(row.path("shopImages").asText(), AppPreferences.getShopImages(shop));

        click(shop, R.id.shopHead);
        // The logo comes back as a file Uri under "output" and is saved on its own, without the
        // menu save.
        answer(shop, new Intent().putExtra("output", Uri.fromFile(picture)));
        waitFor(() -> !AppPreferences.getShopLogo(shop).isEmpty());
        assertEquals(row.path("shopLogo").asText(), AppPreferences.getShopLogo(shop));
    }

    private void switchRole(MainActivity main, int button) {
        click(main, R.id.turnBtn);
        // The turn button shows a PopupWindow, fetched through the application's shadow as the
        // latest one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(button).performClick();
    }

    @Test
    public void roleSwitchSwapsTheWorkTab() {
        MainActivity main = operatorIndex();
        switchRole(main, R.id.customerBtn);
        waitFor(() -> shownTab(main) instanceof CustomerIndexFragment);
        // User type 1 stands for customer and 6 for operator. turnBtn stays visible, so the role
        // can be switched back.
        assertEquals(1, AppPreferences.getUserType(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.turnBtn).getVisibility());
        switchRole(main, R.id.operateBtn);
        waitFor(() -> shownTab(main) instanceof OperateIndexFragment);
        assertEquals(6, AppPreferences.getUserType(main));
    }
}
