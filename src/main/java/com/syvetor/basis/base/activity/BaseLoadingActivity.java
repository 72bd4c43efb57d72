package com.syvetor.basis.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that host a loading page and set their own content.
 */
public abstract class BaseLoadingActivity extends AppCompatActivity {
}
