package com.prinerex.tiantianshuiyin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen: an entry for each feature of the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
