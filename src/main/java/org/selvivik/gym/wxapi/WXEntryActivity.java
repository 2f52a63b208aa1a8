/*
 * Receives WeChat callbacks, with all behaviour inherited from the Umeng callback activity.
 */
package org.selvivik.gym.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
