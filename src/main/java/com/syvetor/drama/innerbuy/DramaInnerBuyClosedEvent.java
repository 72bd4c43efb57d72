package com.syvetor.drama.innerbuy;

/**
 * EventBus 事件：购买页 activity 已关闭
 */
public class DramaInnerBuyClosedEvent {
}
