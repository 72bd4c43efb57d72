package com.telmeno.core.adcore.web;

/**
 * The second style of {@link CommonWebViewActivity} the launch messages ask for (type 1).
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
