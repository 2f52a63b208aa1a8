/*
 * Presents an incoming foreground push as a dialog-style Activity, using the title, content, type
 * and params extras put there by JpushReceiver. showPushData copies type and params into fields
 * both on creation and on each new intent, so the confirm button always acts on the latest push.
 * The confirm button parses params and opens the screen for the type, using the same table as the
 * receiver's notification-opened path, then finishes. The cancel button and the background only
 * close the dialog. Counting and unread events are left to the receiver.
 */
package org.selvivik.gym.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.event.CoachRehearseEvent;
import org.selvivik.gym.ui.adviser.index.tip.TurnTipActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewMemberActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachNewStudentActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachTurnCourseActivity;
import org.selvivik.gym.ui.coach.index.tip.CoachTurnTipActivity;
import org.selvivik.gym.ui.coach.rehearse.RehearseActivity;
import org.selvivik.gym.ui.coach.rehearse.RehearseListActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleMsgActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class PushServiceDialog extends Activity implements View.OnClickListener{
    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button doneButton;
	/**
	 * Defaults to -1 when the intent has no "type" extra.
	 */
	private int type; //推送次类型
	/**
	 * Holds the push's params object as JSON text: "{}" when the push had none, and "" when its
	 * extras failed to parse.
	 */
	private String params;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_dialog);
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.pushDialogTitle);
        contentView = (TextView) findViewById(R.id.pushDialogDesc);
        cancelButton = (Button) findViewById(R.id.pushDialogCancelBtn);
        doneButton = (Button) findViewById(R.id.pushDialogDoneBtn);

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // Tapping the dimmed background closes the dialog, the same as the cancel button.
        findViewById(R.id.pushDialogBg).setOnClickListener(this);
        // The card also gets the listener. Clicks on it are therefore consumed there and never
        // reach the background's close handling, because onClick has no case for this id.
        findViewById(R.id.pushDialogContent).setOnClickListener(this);
		// This must run after the views are bound, because showPushData writes into them.
		showPushData(getIntent());
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The dialog may be reused for a later push. Refreshing the fields and text here makes the
		// confirm button act on the newest type and params.
		showPushData(intent);
	}

	private void showPushData(Intent intent) {
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		params = intent.getStringExtra("params");
		type = intent.getIntExtra("type",-1);
		int id = intent.getIntExtra("id",-1);

		titleView.setText(title);
		contentView.setText(content);
		// The button labels are set in code on every refresh rather than taken from the layout.
		cancelButton.setText("取消");
		doneButton.setText("前往查看");
	}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.pushDialogBg:
            case R.id.pushDialogCancelBtn:
                finish();
                break;
            case R.id.pushDialogDoneBtn:
                JSONObject jsonObject  = null;
            	try {
            		// An empty params string throws here and leaves jsonObject null. The button
            		// then returns and the dialog stays open.
            		jsonObject = new JSONObject(params);
            	} catch (JSONException e) {
            		e.printStackTrace();
            	}
            	if(jsonObject == null){
            		return;
            	}
                Intent i ;
                switch (type){
                    //				极光推送跳转主页
                    //通话未接或未录入客户-->顾问界面
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        i= new Intent(this, TurnTipActivity.class);
                        // This is the same 4 to 7 to 0 to 3 offset as in the receiver; for
                        // example, type 5 passes 1.
                        i.putExtra("type",type-4);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        break;
//				教练转化界面
				//有新回访或到访客户-->新回访或到访界面
				case 13:
					i= new Intent(this,CoachNewMemberActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
				//有新转化客户-->新转化客户
				case 14:
					i= new Intent(this,CoachNewStudentActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
				//有飞单客户-->飞单客户
				case 15:
					i = new Intent(this,MemberInfoActivity.class);
					// The dialog receives only the params object, so memberId is read from it
					// directly. A missing memberId gives 0.
					i.putExtra("id",jsonObject.optInt("memberId"));
					i.putExtra("pushType",type);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
				//有未跟进转化目标-->转化目标界面
				case 16:
					i = new Intent(this,CoachTurnTipActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
				//转化目标明日无课-->转化目标明日无课
				case 17:
					i= new Intent(this,CoachTurnCourseActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
				//约课通知-->约课通知列表
				case 18:
					i= new Intent(this,ScheduleMsgActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
//				教案推送跳转
				//分享教案页面
				case 101:
					i = new Intent(this,RehearseActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
				//新增教案页面
				case 102:
					i = new Intent(this,RehearseActivity.class).putExtra("type",1);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;
				//共享教案页面
				case 103:
					i = new Intent(this,RehearseListActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					EventBus.getDefault().post(new CoachRehearseEvent(0));
					break;
				//我的教案-->关闭共享
				case 104:
					i = new Intent(this,RehearseListActivity.class).putExtra("type",1);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					EventBus.getDefault().post(new CoachRehearseEvent(1));
					break;
				// A memberType below 2, or a missing one, opens ClientInfoActivity, and anything
				// else opens MemberInfoActivity. Types -1 and 0 land here as well.
				default:
					//判断跳转的是正式学员还是未转化的会员
					if(jsonObject.optInt("memberType") < 2){
						i = new Intent(this,ClientInfoActivity.class);
					}else{
						i = new Intent(this,MemberInfoActivity.class);
					}
					i.putExtra("id",jsonObject.optInt("memberId"));
					i.putExtra("pushType",type);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
			}

			// Reached after every routing case, but only once params has parsed, so the dialog
			// closes only after a screen has been opened.
			finish();
        }
	}
}
