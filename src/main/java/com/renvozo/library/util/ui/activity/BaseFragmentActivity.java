package com.renvozo.library.util.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's fragment screens (the feedback screens): a plain AppCompatActivity.
 */
public class BaseFragmentActivity extends AppCompatActivity {
}
