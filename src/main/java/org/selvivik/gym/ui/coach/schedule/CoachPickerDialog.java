/*
 * A centered dialog that lists coaches in a ListView. It marks the coach whose id matches the
 * given selected id with a check mark, and shows a note on other coaches whose reserve count is
 * above zero. Tapping a row hands its position to the listener and closes the dialog.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.dialog.SizedDialog;
import com.sylevel.library.ui.adapter.BaseListAdapter;

import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Coach;

public class CoachPickerDialog extends SizedDialog {


    private OnCoachSelectedListener callback;
    private List<Coach> coaches;
    private int selectedCoachId;

    /**
     * The layout must be set before initList runs, because initList looks up the list view inside
     * it. The coaches, selected id and callback are stored before initList so the adapter and the
     * click handler can read them.
     */
    public CoachPickerDialog(AppCompatActivity context, List<Coach> coaches, int selectedId, OnCoachSelectedListener callback) {
        super(context, R.style.Dialog_center);
        initLayout(R.layout.dialog_custom_list, false);
        this.coaches = coaches;
        this.selectedCoachId = selectedId;
        this.callback = callback;
        initList();
    }

    private void initList() {
        ListView listView = (ListView) findViewById(R.id.lv_dialog_list);
        CoachListAdapter adapter = new CoachListAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.addAll(coaches);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no callback set, a tap does nothing and the dialog stays open; setCallback
                // can supply one later.
                if (callback != null) {
                    // Reports the row position, not the coach id, so the caller maps it back into
                    // the same list it passed in.
                    callback.onCoachSelected(position);
                    dismiss();
                }
            }
        });
    }

    public OnCoachSelectedListener getCallback() {
        return callback;
    }

    public void setCallback(OnCoachSelectedListener callback) {
        this.callback = callback;
    }

    public interface OnCoachSelectedListener {
        void onCoachSelected(int position);
    }

    private class CoachListAdapter extends BaseListAdapter<Coach> {
        public CoachListAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(int position) {
            View view = inflater.inflate(R.layout.list_item_schedule_choise_coach, null);
            view.setTag(new BaseViewHolder(view));
            return view;
        }

        @Override
        public void bindView(View view, int position) {
            BaseViewHolder holder = (BaseViewHolder) view.getTag();
            Coach coach = (Coach) getItem(position);
            // Every row starts from the same base, with the name set and both the check mark and
            // the note hidden, so the branches below only turn on what this coach needs.
            holder.setText(R.id.name, coach.getAdviserName()).setChecked(R.id.check, true).setVisible(R.id.desc, false).setVisible(R.id.check, false);
            // The current coach shows the check mark; other coaches that already have a reservation show the note
            if (selectedCoachId == coach.getCoachId()) {
                holder.setVisible(R.id.check, true).setVisible(R.id.desc, false);
            } else if (coach.getIsReserve() > 0) {
                holder.setVisible(R.id.desc, true);
                holder.setVisible(R.id.check, false);
            }
        }
    }
}
