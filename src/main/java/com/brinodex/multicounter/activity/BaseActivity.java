/*
 * Empty AppCompatActivity subclass that CalenderListActivity extends, adding no behavior.
 */
package com.brinodex.multicounter.activity;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {


}
