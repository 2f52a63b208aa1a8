/*
 * Binds Funtion items into a two-type list: type 0 rows show a name and a picture, and type 1 rows
 * are header text views that show the group type name.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseMultiItemQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.vo.Funtion;

public class FunctionAdapter extends BaseMultiItemQuickAdapter<Funtion> {

    public FunctionAdapter() {
        super();
        addItemType(0, R.layout.list_item_pic_label_ver);
        addItemType(1, R.layout.view_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, Funtion function, int position) {
        if (function.getItemType() == 0) {
            helper.setText(R.id.name, function.getName());
            // A pic of -1 means there is no picture value, so the image loads from getPicPath
            // instead; any other value is handed to Glide as the picture source.
            if (function.getPic() != -1) {
                Glide.with(context)
                        .load(function.getPic())
                        .fitCenter()
                        .into((ImageView) helper.getView(R.id.pic));
            } else {
                Glide.with(context)
                        .load(function.getPicPath())
                        .fitCenter()
                        .into((ImageView) helper.getView(R.id.pic));
            }
        } else {
            ((TextView) helper.itemView).setText(function.getGroupTypeName());
        }
    }
}
