package com.telmeno.core.base.beans.ali;

/**
 * Result of a successful Alipay sign-in, handed to {@link IAliCallback#onLoginSuccessful}.
 * The code names it only under this short name; no caller reads its content yet.
 */
public class a {
}
