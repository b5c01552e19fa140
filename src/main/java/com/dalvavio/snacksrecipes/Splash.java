/*
 * Splash screen that checks for an active network before moving on. When a connection is present,
 * it opens Dashboard after a short delay and finishes itself. When there is none, it shows a toast
 * and stays on the splash screen.
 */
package com.dalvavio.snacksrecipes;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

public class Splash extends Activity {
    /**
     * Delay in milliseconds before Dashboard is opened.
     */
    private static int SPLASH_DELAY_MS = 1500;


    private boolean checkConnectionAndStart() {
        getBaseContext();
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that reports itself as not connected, counts as offline.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            Toast.makeText(this, "Please connect to Internet & Try Again ", Toast.LENGTH_LONG).show();
            // The posted runnable is empty, so after the toast nothing moves on from this screen.
            new Handler().postDelayed( // run() runs after 1000 ms
                    new Runnable() {
                        @Override
                        public void run() {
                            // Do nothing. User must manually restart app once network connection is available.
                        }
                    }, 1000);
            return false;
        }
        new Handler().postDelayed( // run() runs after SPLASH_DELAY_MS
                new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Splash.this, Dashboard.class);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so back from Dashboard
                        // does not return here.
                        finish();
                    }
                },SPLASH_DELAY_MS);
        // False is returned on both paths, and onCreate ignores the result.
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        checkConnectionAndStart();
    }
}
