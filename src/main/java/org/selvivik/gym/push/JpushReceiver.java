/*
 * Handles JPush broadcasts. Every broadcast has its extras logged, and then the code branches on
 * the intent action. When a notification arrives while the app is in the foreground, the code
 * shows PushServiceDialog and removes the tray notification. When the user opens a notification,
 * the code routes straight to a screen chosen by the event_type in the extras JSON. Both paths
 * increment the per-type push count in AppPreferences and post an UnreadEvent. PushServiceDialog
 * repeats the same type-to-screen table for its confirm button, so a change to the routing has to
 * be made in both places.
 */
package org.selvivik.gym.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.sylevel.library.utils.AppUtils;
import com.sylevel.library.utils.LogUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.event.CoachRehearseEvent;
import org.selvivik.gym.event.old.MainTipRefreshEvent;
import org.selvivik.gym.event.old.UnreadEvent;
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
import org.selvivik.gym.utils.AppPreferences;

public class JpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	@Override
	public void onReceive(Context context, Intent intent) {
		// The whole extras bundle is logged before the action is examined, so every branch below
		// reads from the same bundle.
		Bundle bundle = intent.getExtras();
		LogUtils.debug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
				+ extrasToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtils.debug(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			
				// Posted for every arriving notification, before any parsing and whether or not
				// the app is in the foreground.
				EventBus.getDefault().post(new MainTipRefreshEvent());
			
			LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
			// These defaults survive when the extras JSON fails to parse. Note that optInt gives
			// 0, not -1, when the JSON parses but has no event_type.
			String params = "";
			int type = -1;
			try {
				JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				if(jsonObject == null){
					return;
				}
				type = jsonObject.optInt("event_type");
				// The params object is turned back into text so it can travel as an Intent extra.
				// An absent object becomes "{}" so the dialog can still parse it. After a parse
				// failure params is "", and the dialog's confirm button then does nothing.
				params = jsonObject.optJSONObject("params") == null ? "{}" : jsonObject.optJSONObject("params").toString();
			} catch (JSONException e) {
				e.printStackTrace();
				params = "";
			}
			// The dialog, tray clearing and counting happen only in the foreground. In the
			// background the notification stays in the tray and is counted when the user opens it,
			// in the branch below.
			if(!AppUtils.isBackground(context)){
				Intent i = new Intent(context,PushServiceDialog.class);
				// NEW_TASK is required because a receiver's Context is not an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("title","新的通知");
				i.putExtra("content",alert);
				i.putExtra("type",type);
				i.putExtra("params",params);
				i.putExtra("id",notifactionId);
				context.startActivity(i);
				
				// The tray entry is removed by the same id that is passed to the dialog, so the
				// user sees the push only once.
				JPushInterface.clearNotificationById(context, notifactionId);
				AppPreferences.incrementPushCount(context, type);
				EventBus.getDefault().post(new UnreadEvent());
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtils.debug(TAG, "[MyReceiver] 用户点击打开了通知");
			JSONObject jsonObject = null;
			int type = -1;
			try {
				jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				type = jsonObject.optInt("event_type");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Falling back to an empty object lets the optInt calls below yield 0 instead of
			// dereferencing null when parsing failed.
			JSONObject params = jsonObject == null || jsonObject.optJSONObject("params") == null ? new JSONObject() : jsonObject.optJSONObject("params");
			Intent i ;
			switch (type){
//				极光推送跳转主页
				//通话未接或未录入客户-->顾问界面
				case 4:
				case 5:
				case 6:
				case 7:
					i= new Intent(context,TurnTipActivity.class);
					// Types 4 to 7 become 0 to 3 for TurnTipActivity; for example, type 6 passes
					// 2.
					i.putExtra("type",type-4);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
//				教练转化界面
				//有新回访或到访客户-->新回访或到访界面
				case 13:
					i= new Intent(context,CoachNewMemberActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
				//有新转化客户-->新转化客户
				case 14:
					i= new Intent(context,CoachNewStudentActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
				//有飞单客户-->飞单客户
				case 15:
					i = new Intent(context,MemberInfoActivity.class);
					i.putExtra("id",params.optInt("memberId"));
					i.putExtra("pushType",type);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
				//有未跟进转化目标-->转化目标界面
				case 16:
					i = new Intent(context,CoachTurnTipActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
				//转化目标明日无课-->转化目标明日无课
				case 17:
					i= new Intent(context,CoachTurnCourseActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
				//约课通知-->约课通知列表
				case 18:
					i= new Intent(context,ScheduleMsgActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
//				教案推送跳转
				//分享教案页面
				case 101:
					i = new Intent(context,RehearseActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
				//新增教案页面
				case 102:
					i = new Intent(context,RehearseActivity.class).putExtra("type",1);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					break;
				//共享教案页面
				case 103:
					i = new Intent(context,RehearseListActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					// Types 103 and 104 open the same list screen. They differ by the absent or 1
					// "type" extra and by the matching CoachRehearseEvent selector, 0 or 1.
					EventBus.getDefault().post(new CoachRehearseEvent(0));
					break;
				//我的教案-->关闭共享
				case 104:
					i = new Intent(context,RehearseListActivity.class).putExtra("type",1);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					EventBus.getDefault().post(new CoachRehearseEvent(1));
					break;
				// The default case also catches -1 from a failed parse and 0 from a missing
				// event_type. A memberType below 2, including a missing one (0), opens
				// ClientInfoActivity. A missing memberId is sent as 0.
				default:
					//判断跳转的是正式学员还是未转化的会员
					if(params.optInt("memberType") < 2){
						i = new Intent(context,ClientInfoActivity.class);
					}else{
						i = new Intent(context,MemberInfoActivity.class);
					}
					i.putExtra("id",params.optInt("memberId"));
					i.putExtra("pushType",type);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
			}
			// The count is incremented for whatever type was resolved, including -1 and unmatched
			// types, after the navigation has been started.
			AppPreferences.incrementPushCount(context, type);
			EventBus.getDefault().post(new UnreadEvent());
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtils.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The connection state is read from the intent itself rather than from the bundle.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			LogUtils.warn(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			LogUtils.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	/**
	 * Builds one "\nkey:…, value:…" line per bundle key for logging. The notification id is read
	 * as an int and the connection flag as a boolean. The extras JSON is expanded into one line
	 * per inner key, and all other keys are read as strings.
	 */
	private static String extrasToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// An empty extras string is skipped with an info log instead of being sent to the
				// JSON parser, which would throw on it.
				if(bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()){
					LogUtils.info(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Each line repeats the outer bundle key next to one inner key and value.
						// optString renders nested objects as their JSON text; for example, params
						// becomes "[params - {…}]".
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Lines already appended for other keys are kept, and only the expansion of
					// this key is lost.
					LogUtils.error(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void init() {}

}
