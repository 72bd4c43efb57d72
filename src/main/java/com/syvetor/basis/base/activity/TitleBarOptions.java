package com.syvetor.basis.base.activity;

/**
 * How a {@link BaseTitleBarActivity} titles its screen; an activity without options shows no title.
 */
public class TitleBarOptions {

    /** The screen's title. */
    public CharSequence title;
}
