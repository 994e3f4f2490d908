package com.prinerex.tiantianshuiyin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prinerex.tiantianshuiyin.activity.SettingActivity;

/**
 * The home screen: an entry for each feature of the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }
}
