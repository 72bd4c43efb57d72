package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * One material (entrance creative) handed out by a XiaomanEntrance.
 */
public class MaterialItem {
}
