/*
 * Shows the rate-or-exit sheet as soon as the activity is created; it sets no layout of its own,
 * so the sheet is all the user sees.
 */
package com.dalvavio.snacksrecipes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Back on Dashboard: shows the rate-or-exit bottom sheet, whose buttons do the rest.
 */
public class Exit extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RateExitSheet.newInstance("Modal Bottom Sheet").show(getSupportFragmentManager(), "exit");
    }
}
