/*
 * Shows and edits a shop's profile: logo, name, phone, address, two comma-joined tag lists
 * (business scope and site facilities) and up to four photos, all first read from AppPreferences.
 * The tag lists are picked in ShopChoiseTapActivity under request codes 9001 and 9002, photos come
 * from MediaChoseActivity under 9003, and the logo comes from a cropping chooser under 9005 and is
 * uploaded at once. Saving checks phone and address, then uploads a JPEG copy of each photo that
 * exists as a local file and keeps the other entries as remote URLs. Only when the collected count
 * equals the photo count does it submit the merchant update. On success the submitted values are
 * written back to AppPreferences and a ShopEvent is posted.
 */
package org.selvivik.gym.ui.operate.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.MerchantApi;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.event.old.ShopEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;

/**
 * 店铺信息
 */
public class ShopActivitiy extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.shopHead)
    ImageView shopHead;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopPhone)
    EditText shopPhone;
    @BindView(R.id.shopAddress)
    EditText shopAddress;
    @BindView(R.id.shopScope)
    TagCloudView shopScope;
    @BindView(R.id.shopSite)
    TagCloudView shopSite;
    @BindView(R.id.picGrid)
    GridViewForScroll picGrid;
    /**
     * Created with a limit of 4, which matches the 4 used in onItemClick. It holds both local file
     * paths picked this session and remote image names loaded from preferences.
     */
    private PicGridAdapter picAdapter;
    /**
     * URLs gathered for the current save and joined by submitShopInfo. It is created or cleared in
     * saveShopInfo, so it is non-null before any submit.
     */
    private List<String> imageUrls;
    /**
     * imageCount is the number of photos in the current save. uploadedCount counts those already
     * resolved, either kept as remote or returned by an upload, and the submit fires when the two
     * are equal.
     */
    private int imageCount = 0, uploadedCount = 0;
    /**
     * Bumped on every save. Upload callbacks compare it with the value they captured, so results
     * from an earlier save are not added to the list the newer save just cleared.
     */
    private int saveGeneration = 0;
    /**
     * The names and the ids are kept in the same comma-separated order. The names feed the tag
     * views and precheck the chooser, while the ids are what submitShopInfo sends.
     */
    private String scopeNames = "", siteNames = "", scopeIds = "", siteIds = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initMenu() {
        setToolbarTitle("店铺信息");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        saveShopInfo();
    }

    @Override
    public void initViews() {
        picAdapter = new PicGridAdapter(this, 4);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);
        shopName.setText(AppPreferences.getShopName(this));
        shopPhone.setText(AppPreferences.getShopPhone(this));
        shopAddress.setText(AppPreferences.getShopAddress(this));
        // Loads the stored logo through ImageUrl with the head drawable as placeholder and error
        // image, cropped to a circle.
        Glide.with(this).load(ImageUrl.getHeadImageUrl(AppPreferences.getShopLogo(this))).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(this)).into(shopHead);
        scopeNames = AppPreferences.getShopBus(this);
        scopeIds = AppPreferences.getShopBusIds(this);
        // An empty preference leaves the tag view untouched; for example, "Yoga,Spin" becomes two
        // tags.
        if (!StringUtils.isEmpty(scopeNames)) {
            String[] scopes = scopeNames.split(",");
            List<Tag> data = new ArrayList<>();
            for (String scope : scopes) {
                data.add(new Tag(scope));
            }
            shopScope.setTags(data);
        }
        siteNames = AppPreferences.getShopFac(this);
        siteIds = AppPreferences.getShopFacIds(this);
        if (!StringUtils.isEmpty(siteNames)) {
            String[] scopes = siteNames.split(",");
            List<Tag> data = new ArrayList<>();
            for (String scope : scopes) {
                data.add(new Tag(scope));
            }
            shopSite.setTags(data);
        }
        String images = AppPreferences.getShopImages(this);
        // Stored images are comma-separated. The adapter is cleared first so it shows exactly the
        // stored list.
        if (!StringUtils.isEmpty(images)) {
            picAdapter.clear();
            String[] urls = images.split(",");
            picAdapter.addAll(urls);
        }
    }

    @OnClick({R.id.shopScopeBtn, R.id.shopSiteBtn})
    public void onViewClicked(View view) {
        // Passes the current names so the chooser can precheck them. Type 0 with 9001 is scope and
        // type 1 with 9002 is site, and onActivityResult maps each request code back to its field.
        // The raw ArrayList cast selects the Serializable overload of putExtra, which a plain List
        // would not match.
        switch (view.getId()) {
            case R.id.shopScopeBtn:
                List<String> scopeNameList = new ArrayList<>();
                if (!StringUtils.isEmpty(scopeNames)) {
                    Collections.addAll(scopeNameList, scopeNames.split(","));
                }
                startActivityForResult(new Intent(this, ShopChoiseTapActivity.class).putExtra("type", 0).putExtra("data", (ArrayList) scopeNameList), 9001);
                break;
            case R.id.shopSiteBtn:
                List<String> siteNameList = new ArrayList<>();
                if (!StringUtils.isEmpty(siteNames)) {
                    Collections.addAll(siteNameList, siteNames.split(","));
                }
                startActivityForResult(new Intent(this, ShopChoiseTapActivity.class).putExtra("type", 1).putExtra("data", (ArrayList) siteNameList), 9002);
                break;
            default:
                break;
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the previous selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9001:
                    // The chooser returns only the checked ClientTags. Names and ids are rebuilt
                    // in the same order; for example, A with id 3 and B with id 7 give "A,B" and
                    // "3,7".
                    List<ClientTag> tags = (List<ClientTag>) data.getSerializableExtra("data");
                    List<Tag> list = new ArrayList<>();
                    StringBuilder names = new StringBuilder(""), ids = new StringBuilder("");
                    for (ClientTag tag : tags) {
                        list.add(new Tag(tag.getLabelName()));
                        names.append(tag.getLabelName()).append(",");
                        ids.append(tag.getLabelId()).append(",");
                    }
                    // Drops the trailing comma. An empty selection leaves both strings empty and
                    // clears the tag view.
                    if (names.length() > 0) {
                        names.deleteCharAt(names.length() - 1);
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    scopeIds = ids.toString();
                    scopeNames = names.toString();
                    shopScope.setTags(list);
                    break;
                case 9002:
                    List<ClientTag> tags1 = (List<ClientTag>) data.getSerializableExtra("data");
                    List<Tag> list1 = new ArrayList<>();
                    StringBuilder names1 = new StringBuilder(""), ids1 = new StringBuilder("");
                    for (ClientTag tag : tags1) {
                        list1.add(new Tag(tag.getLabelName()));
                        names1.append(tag.getLabelName()).append(",");
                        ids1.append(tag.getLabelId()).append(",");
                    }
                    if (names1.length() > 0) {
                        names1.deleteCharAt(names1.length() - 1);
                        ids1.deleteCharAt(ids1.length() - 1);
                    }
                    siteIds = ids1.toString();
                    siteNames = names1.toString();
                    shopSite.setTags(list1);
                    break;
                case 9003:
                    ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("data");
                    picAdapter.addAll(paths);
                    break;
                case 9005:
                    // The cropped image's URI arrives in the "output" extra and is turned into a
                    // File. The logo upload runs straight away, apart from the Save menu; a bad
                    // URI is only logged.
                    Uri uri = data.getParcelableExtra("output");
                    try {
                        uploadHead(new File(new URI(uri.toString())));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the grid holds fewer than 4 photos, the last cell opens the multi-select picker.
        // The limit is 4 - getCount() + 1; for example, a getCount() of 3 gives 2.
        if (picAdapter.getPicCount() != 4 && (position == picAdapter.getCount() - 1)) {
            Intent localIntent = new Intent();
            localIntent.setClass(this, MediaChoseActivity.class);
            localIntent.putExtra("chose_mode", 1);
            localIntent.putExtra("max_chose_count", 4 - picAdapter.getCount() + 1);
            startActivityForResult(localIntent, 9003);
        } else {
            // Any other cell opens the viewer with both a file URI and a zipped-image URL for the
            // item, since an entry may be a local path or a remote name.
            Uri uri = Uri.parse("file:///" + picAdapter.getItem(position));
            Intent localIntent = new Intent();
            localIntent.setClass(this, ShowBigImage.class);
            localIntent.putExtra("path", ImageUrl.getZipImageUrl(picAdapter.getItem(position)));
            localIntent.putExtra("uri", uri);
            startActivity(localIntent);
        }
    }

    private void saveShopInfo() {
        final String phone = shopPhone.getText().toString();
        final String address = shopAddress.getText().toString();
        // Both fields are required, and the method returns before any upload starts.
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入电话");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            showToast("请输入地址");
            return;
        }
        // The generation is bumped before the list is cleared, so callbacks still in flight from a
        // previous save are ignored.
        saveGeneration++;
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        } else {
            imageUrls.clear();
        }
        if (picAdapter.getPicCount() > 0) {
            final String dir;
            // Temporary JPEG copies go to external storage when an SD card is present, otherwise
            // to the app cache.
            if (FileUtils.hasSdcard()) {
                dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                dir = getCacheDir().getAbsolutePath();
            }
            imageCount = picAdapter.getPicCount();
            uploadedCount = 0;
            if (imageCount > 0) {
                // An entry that exists as a file is compressed and uploaded asynchronously. Any
                // other entry is treated as an already uploaded URL and counted at once.
                for (int i = 0; i < imageCount; i++) {
                    File file = new File(picAdapter.getItem(i));
                    if (file.exists()) {
                        compressAndUpload(dir, picAdapter.getItem(i));
                    } else {
                        imageUrls.add(picAdapter.getItem(i));
                        uploadedCount++;
                    }
                    // Checked inside the loop so that when every photo is already remote, the
                    // count reaches the total on the last pass and the submit happens here. If any
                    // upload is pending, its callback submits instead; for example, with 3 photos
                    // of which 1 is local, the loop ends at 2 and the callback brings it to 3.
                    if (uploadedCount == imageCount) {
                        submitShopInfo();
                    }
                }
            } else {
                submitShopInfo();
            }
        } else {
            // With no photos, the update is sent with an empty image string.
            submitShopInfo();
        }
    }

    /**
     * Writes a JPEG copy at quality 90 into dir/selvivik under a millisecond-timestamp name, then
     * uploads that copy.
     */
    private void compressAndUpload(String dir, String path) {
        // Captures the save this upload belongs to, for the check in the callback.
        final int generation = saveGeneration;
        File tmp = new File(dir + "/selvivik");
        if (!tmp.exists()) {
            // mkdir creates only this one level under dir.
            tmp.mkdir();
        }
        final File file = new File(dir + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = FileUtils.getBitmap(path, true, 0);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bitmap != null && out != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OperateApi.uploadShopImages(this, file, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                String url = object.optString("data");
                if (!StringUtils.isEmpty(url)) {
                    // A URL is counted only while no newer save has started. An empty URL shows an
                    // error and hides loading without advancing the count, so this save never
                    // submits.
                    if (generation == saveGeneration) {
                        imageUrls.add(url);
                        uploadedCount++;
                        if (uploadedCount == imageCount) {
                            submitShopInfo();
                        }
                    }
                } else {
                    showToast("上传图片失败");
                    hideLoading();
                }
                // The temporary copy is deleted after any success response, whether or not it
                // carried a URL.
                file.delete();
            }

            @Override
            public void onError(Throwable e) {
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    private void submitShopInfo() {
        // Joins the URLs with commas in collection order; for example, ["a","b"] gives "a,b".
        // Uploaded URLs land in completion order, so they can differ from grid order.
        int size = imageUrls.size();
        String images = "";
        for (int i = 0; i < size; i++) {
            images += (i == 0) ? imageUrls.get(i) : "," + imageUrls.get(i);
        }
        // A final copy is needed for the callback to store the exact string that was sent.
        final String imageValue = images;
        // Phone and address are read again at submit time, after the uploads, so edits made while
        // uploading are the ones sent.
        final String phone = shopPhone.getText().toString();
        final String address = shopAddress.getText().toString();
        MerchantApi.updateMerchantInfo(this, phone, address, images, scopeIds, siteIds, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(JSONObject object) {
                showToast("修改成功");
                // Preferences change only after the server accepts, and these are the keys
                // initViews reads on the next open. The ShopEvent tells other subscribers the shop
                // info changed.
                AppPreferences.saveShopAddress(ShopActivitiy.this, address);
                AppPreferences.saveShopPhone(ShopActivitiy.this, phone);
                AppPreferences.saveShopFac(ContextUtil.getContext(), siteNames);
                AppPreferences.saveShopBus(ContextUtil.getContext(), scopeNames);
                AppPreferences.saveShopFacIds(ContextUtil.getContext(), siteIds);
                AppPreferences.saveShopBusIds(ContextUtil.getContext(), scopeIds);
                AppPreferences.saveShopImages(ContextUtil.getContext(), imageValue);
                EventBus.getDefault().post(new ShopEvent());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick(R.id.shopHead)
    public void onViewClicked() {
        // Opens the chooser in crop mode at 300 by 300, and the result returns under 9005.
        Intent localIntent = new Intent();
        localIntent.setClass(this, MediaChoseActivity.class);
        localIntent.putExtra("crop", true);
        int width = 300;
        int height = 300;
        localIntent.putExtra("crop_image_w", width);
        localIntent.putExtra("crop_image_h", height);
        startActivityForResult(localIntent, 9005);
    }

    private void uploadHead(File file) {
        // onStart and onFinish show and hide the loading indicator for the lifetime of the
        // request.
        MerchantApi.uploadLogo(this, file, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                String url = object.optString("data");
                // Only a non-empty URL is saved as the logo and loaded into the view, using the
                // same Glide setup as initViews.
                if (!StringUtils.isEmpty(url)) {
                    showToast("修改成功");
                    AppPreferences.saveShopLogo(ShopActivitiy.this, url);
                    Glide.with(ShopActivitiy.this).load(ImageUrl.getHeadImageUrl(url)).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(ShopActivitiy.this)).into(shopHead);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
