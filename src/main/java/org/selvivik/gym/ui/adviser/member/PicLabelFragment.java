/*
 * Builds a list of picture, label and description items from three parallel argument arrays.
 * Tapping an item's child view opens VenueActivity with the fragment's type, a search type derived
 * from the row position, and the row's label as the title.
 */
package org.selvivik.gym.ui.adviser.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.ui.BaseRecycleFragment;

import java.util.ArrayList;
import java.util.List;

import org.selvivik.gym.adapter.PicLabelAdapter;
import org.selvivik.gym.vo.PicLabelDescVo;

public class PicLabelFragment extends BaseRecycleFragment<PicLabelDescVo> implements OnItemChildClickListener{
    private String[] labels;
    private int type;

    @Override
    public BaseQuickAdapter<PicLabelDescVo> createAdapter() {
        return new PicLabelAdapter();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        Bundle bundle = getArguments();
        // "pic" sets the row count, and "label" and "desc" must be at least as long or the loop
        // indexes past their ends.
        type = bundle.getInt("type");
        int[] pics = bundle.getIntArray("pic");
        labels = bundle.getStringArray("label");
        String[] descs = bundle.getStringArray("desc");
        List<PicLabelDescVo> list = new ArrayList<>();

        assert pics != null;
        for (int i = 0; i < pics.length; i++) {
            assert labels != null;
            assert descs != null;
            list.add(new PicLabelDescVo(pics[i], labels[i], descs[i]));
        }
        setData(list);
        this.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        String title = labels[i];
        // The search type is the row index, except that the second row of type 1 maps to 2. With
        // type 1, row 1 gives 2, while type 0, row 1 gives 1.
        int searchType = i;
        if ((type == 1) & (i == 1)) {
            searchType = 2;
        }
        // VenueActivity reads these three extras to set its title, its query and its empty image.
        startActivity(new Intent(getContext(), VenueActivity.class)
                .putExtra("type", type)
                .putExtra("searchType", searchType)
                .putExtra("title", title));
    }
}
