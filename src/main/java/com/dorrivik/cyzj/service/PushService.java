package com.dorrivik.cyzj.service;

import cn.jpush.android.service.JCommonService;

/**
 * 与 JPush 交互的 Service
 */

public class PushService extends JCommonService {

}
