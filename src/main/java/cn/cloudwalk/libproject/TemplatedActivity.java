package cn.cloudwalk.libproject;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.lorvatro.verifiedsdk.BaseActivity;

/**
 * Base of the flow's screens: shows the up arrow, which BaseActivity turns into a cancel.
 */
public class TemplatedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
