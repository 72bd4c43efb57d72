package com.telmeno.core.base.common.account;

/**
 * The signed-in user's profile as the user server describes it.
 */
public class UserInfoBean {
}
