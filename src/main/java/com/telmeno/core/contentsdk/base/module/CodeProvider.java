package com.telmeno.core.contentsdk.base.module;

/**
 * The content SDK's base module (ContentBaseModule), looked up through ModuleRegistry for the
 * application context.
 */
public interface CodeProvider extends ContentModule {
}
