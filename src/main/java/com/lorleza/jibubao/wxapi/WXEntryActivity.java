/*
 * Callback activity that reuses the Umeng social SDK's WXCallbackActivity without changes.
 */
package com.lorleza.jibubao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
