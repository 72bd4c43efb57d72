package com.syvetor.main.services;

import com.syvetor.basis.componentprovider.push.IPushService;

/**
 * 推送服务。The service declares no members and the account code only keeps a reference to it.
 */
public class PushService implements IPushService {
}
