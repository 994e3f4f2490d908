package com.prinerex.tiantianshuiyin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prinerex.tiantianshuiyin.activity.SettingActivity;
import com.prinerex.tiantianshuiyin.playbill.PlayBillListActivity;
import com.prinerex.tiantianshuiyin.videoedit.PuzzleLibActivity;
import com.prinerex.tiantianshuiyin.videoedit.VideoSelectActivity;

/**
 * The home screen: an entry for each feature of the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_poster).setOnClickListener(v -> startActivity(new Intent(this, PlayBillListActivity.class)));
        findViewById(R.id.tv_video_mark).setOnClickListener(v -> VideoSelectActivity.start(this, 1, 2, 0));
        findViewById(R.id.tv_video_puzzle).setOnClickListener(v -> startActivity(new Intent(this, PuzzleLibActivity.class)));
        findViewById(R.id.tv_video_music).setOnClickListener(v -> VideoSelectActivity.start(this, 1, 100, 0));
        findViewById(R.id.tv_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }
}
