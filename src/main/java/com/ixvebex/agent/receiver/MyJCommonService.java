/*
 * Subclasses JPush's JCommonService without adding or overriding anything.
 */
package com.ixvebex.agent.receiver;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
