/*
 * Hosts the game and forwards each lifecycle callback, back press, new intent and activity result
 * to the matching SDKManager hook, always after the framework's own handling; in onCreate, init
 * receives the activity itself.
 */
package com.ralvemex.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.sdkStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.sdkRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.sdkResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.sdkPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.sdkStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKManager.sdkNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.sdkActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default super call finishes the activity before sdkBackPress runs.
        super.onBackPressed();
        SDKManager.sdkBackPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the purchase test expects the billing connection to be
        // unbound by the time destroy returns.
        SDKManager.sdkExit();
    }
}
