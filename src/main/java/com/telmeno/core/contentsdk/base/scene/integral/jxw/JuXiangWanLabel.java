package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/**
 * Which JuXiangWan page the scene module shows (IJuXiangWanSceneModule.setShowModule).
 */
public enum JuXiangWanLabel {
}
