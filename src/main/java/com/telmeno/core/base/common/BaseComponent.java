package com.telmeno.core.base.common;

/**
 * Base type of the SDK's components; a component is named by its class where one is to be
 * opened later.
 */
public abstract class BaseComponent {
}
