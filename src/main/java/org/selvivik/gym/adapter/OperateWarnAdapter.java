/*
 * Shows audit records of staff changes under sticky day headers. convert names the change type
 * from typeLabels and shows the operator, time and note. It also builds a multi-line before/after
 * text from modifyJson. getHeaderId groups rows by the parsed date of createTime, and bindHeader
 * labels each group with a relative date from DateUtils.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.entity.OperateWarn;

public class OperateWarnAdapter extends BaseQuickAdapter<OperateWarn> implements StickyHeaderAdapter {
    /**
     * Indexed directly by the record type 0..7, eight entries. A new type needs a label here and a
     * wider bound in convert, or it shows as "其他".
     */
    private String[] typeLabels;
    private SimpleDateFormat dateFormat;

    public OperateWarnAdapter() {
        typeLabels = new String[]{"修改会员基本信息", "修改会员会籍信息", "修改会员教练信息", "修改账单", "删除账单",
                "注销会员", " 人员变动", "数据导出"};
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeader((BaseViewHolder) viewholder, position);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OperateWarn item, int position) {
        // A non-empty createTime must be at least 16 chars; substring(11, 16) takes HH:mm from
        // "yyyy-MM-dd HH:mm...".
        viewHolder.setText(R.id.tipBottomDesc, StringUtils.isEmpty(item.getModifyNote()) ? "" : "修改备注:" + item.getModifyNote())
                .setText(R.id.tipTopDesc, "操作人:" + item.getOperation() + " " + (StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().substring(11, 16)));
        // For [{"name":"phone","before":"1","after":"2"}] this builds "phone:1\t\t修改为:2". An
        // "after" that is empty or "-" shows only the old value. Entries are separated by newlines
        // with none after the last. When the member name is present, it comes first on its own
        // line.
        StringBuilder modifyText = new StringBuilder("");
        try {
            if (!StringUtils.isEmpty(item.getMemberName())) {
                modifyText.append("会员:").append(item.getMemberName()).append("\n");
            }
            JSONArray modifyValues = new JSONArray(item.getModifyJson());
            for (int i = 0; i < modifyValues.length(); i++) {
                JSONObject jsonObject = modifyValues.getJSONObject(i);
                modifyText.append(jsonObject.optString("name")).append(":").append(jsonObject.optString("before"));
                String va = jsonObject.optString("after");
                if (!StringUtils.isEmpty(va) && !va.equals("-")) {
                    modifyText.append("\t\t修改为:").append(va);
                }
                if (i != (modifyValues.length() - 1)) {
                    modifyText.append("\n");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewHolder.setText(R.id.tipChannel, modifyText.toString());
        // The range check keeps the array lookup in bounds; negative or larger types fall back to
        // "其他".
        if (item.getType() <= 7 && item.getType() >= 0) {
            viewHolder.setText(R.id.tipName, typeLabels[item.getType()]);
        } else {
            viewHolder.setText(R.id.tipName, "其他");
        }
    }

    @Override
    public long getHeaderId(int position) {
        // An empty createTime gives header id 1 and an unparseable one gives 0, so each forms its
        // own group apart from real dates.
        OperateWarn item = getItem(position);
        if (StringUtils.isEmpty(item.getCreateTime())) {
            return 1;
        }
        try {
            return dateFormat.parse(item.getCreateTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        // view_header's root is used directly as a TextView by bindHeader, so that layout's root
        // must stay a TextView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * The header text is the relative label for the createTime of the item at the group's
     * position, not a fixed date string.
     */
    public void bindHeader(BaseViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        OperateWarn item = getItem(position);
        tv.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getCreateTime()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_warn;
    }

}
