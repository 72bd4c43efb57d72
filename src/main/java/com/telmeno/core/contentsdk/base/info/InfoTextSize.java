package com.telmeno.core.contentsdk.base.info;

/**
 * Text size of the content's landing pages.
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
