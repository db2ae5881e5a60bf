/*
 * Common base type for the app's activities; it adds nothing to AppCompatActivity.
 */
package com.obsavel.videoscreen.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
