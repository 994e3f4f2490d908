package com.gtdev5.geetolsdk.mylibrary.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the SDK's base activity: an AppCompatActivity.
 */
public class BaseGTActivity extends AppCompatActivity {
}
