/*
 * Lets the user choose the allowed weekdays from a multi-choice list of seven day labels and
 * returns the choice in three forms. onCreate reads the incoming rule string and initViews applies
 * it to the list. The save menu action reads the checked state back from the ListView, not from
 * the adapter.
 */
package org.selvivik.gym.ui.operate.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.adapter.RuleListAdapter;

public class RuleActivity extends OldBaseActivity implements AdapterView.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rule = getIntent().getStringExtra("rule");
        setContentView(R.layout.activity_list);
    }

    /**
     * One character per day, starting with the first label; '0' marks the day as checked and any
     * other character marks it unchecked.
     */
    private String rule;

    private RuleListAdapter adapter;
    private ListView listView;

    @Override
    public void initMenu() {
        setTitle2("可用时段");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new RuleListAdapter(this, listView);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);
        List<String> list = new ArrayList<>();
        list.add("周一");
        list.add("周二");
        list.add("周三");
        list.add("周四");
        list.add("周五");
        list.add("周六");
        list.add("周日");
        adapter.addAll(list);
        // Example: "0011111" checks the first two days and unchecks the rest. A null or empty rule
        // checks every day.
        if (!StringUtils.isEmpty(rule)) {
            for (int k = 0; k < rule.toCharArray().length; k++)
                if (rule.toCharArray()[k] == '0')
                    listView.setItemChecked(k, true);
                else
                    listView.setItemChecked(k, false);
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                listView.setItemChecked(i, true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The checked state is kept by the ListView; refreshing the adapter lets the rows redraw
        // after a tap.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        // Builds three results. rule has '0' for each checked day and '1' otherwise. ruleText is
        // the starting character plus each checked label without its first character. week is the
        // 1-based numbers of the checked days joined by commas, so checking the first and third
        // days gives rule "0101111" and week "1,3".
        StringBuilder ruleStr = new StringBuilder();
        StringBuilder ruleName = new StringBuilder("周");
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ruleStr.append(listView.isItemChecked(i) ? "0" : "1");
            if (listView.isItemChecked(i)) {
                week.append(i + 1);
                week.append(",");
            }
            ruleName.append(listView.isItemChecked(i) ? adapter.getItem(i).substring(1) : "");
        }
        // Removes the trailing comma; with no day checked, week stays empty, rule is "1111111" and
        // ruleText is only the starting character.
        if (week.length() > 0)
            week.deleteCharAt(week.length() - 1);
        Intent intent = new Intent();
        intent.putExtra("rule", ruleStr.toString());
        intent.putExtra("ruleText", ruleName.toString());
        intent.putExtra("week", week.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
