/*
 * Empty subclass of the JPush JCommonService; its no-argument constructor only calls super.
 */
package com.lorleza.base.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushJiBuBaoService extends JCommonService {
    public JPushJiBuBaoService() {
        super();
    }
}
