package org.selvivik.gym.option;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.vo.Funtion;

/** Steps shared by the user tab, function grid, staff and group tests. */
public abstract class OptionTestCase extends BackendTestCase {

    protected MainActivity userTab(String phone) {
        MainActivity main = logIn(phone);
        click(main, R.id.mtvUser);
        waitFor(() -> !text(main, R.id.userName).isEmpty());
        return main;
    }

    protected ObjectNode user(int uid) {
        return backend.store().one("users", "uid", uid);
    }

    /** Answers the photo chooser the screen opened with a picture, as MediaChoseActivity does. */
    protected static void pickPhoto(Activity caller) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(caller).receiveResult(new Intent(caller, MediaChoseActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)));
    }

    /** The names of the function grid's headings and tiles, in order. */
    protected static List<String> tiles(FunctionActivity grid) {
        List<String> names = new ArrayList<>();
        for (Object f : adapter(grid).getData()) {
            names.add(((Funtion) f).getItemType() == 1 ? ((Funtion) f).getGroupTypeName() : ((Funtion) f).getName());
        }
        return names;
    }

    protected void tapTile(FunctionActivity grid, String name) {
        BaseQuickAdapter adapter = adapter(grid);
        tapRow(grid.findViewById(R.id.recycle), tiles(grid).indexOf(name) + adapter.getHeaderLayoutCount());
    }

    private static BaseQuickAdapter adapter(Activity activity) {
        return (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter();
    }

    /** Taps the view with this id (0: the whole row) in the row at this position, once the row is shown. */
    protected void tapChild(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(id == 0 ? row : row.findViewById(id));
    }

    /** Types text on the InputTextActivity that the button opens and hands it back. */
    protected void input(Activity caller, int buttonId, String text) {
        click(caller, buttonId);
        InputTextActivity input = next(InputTextActivity.class);
        type(input, R.id.inputText, text);
        click(input, R.id.menu_one);
        back(caller, input);
    }

    /** Picks the item at this position in the picker dialog shown last. */
    protected void choose(int position) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof JobPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, position, position);
    }

    /** The text of a view in the list row at this adapter position ("" while the row has no such view). */
    protected String rowText(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        TextView text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    protected FunctionActivity functions(MainActivity main) {
        click(main, R.id.mtvWork);
        waitFor(() -> main.findViewById(R.id.funcBtn) != null);
        click(main, R.id.funcBtn);
        return next(FunctionActivity.class);
    }
}
