package com.AlvoNix.armageddon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Amnesia extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.amnesia);
        Button ch0Button = (Button) findViewById(R.id.amnesiach0button);
        Button ch1Button = (Button) findViewById(R.id.amnesiach1button);
        Button ch2Button = (Button) findViewById(R.id.amnesiach2button);
        
        ch0Button.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	loadZero();
            }
        });
        ch1Button.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	loadOne();
            }
        });
        ch2Button.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	loadTwo();
            }
        });
	}
	
	protected void loadTwo() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.amnesia_escape.armageddon"));
		startActivity(myIntent);
		
	}

	/**
	 * Same pattern as loadTwo with the ch1 package id. This Activity is not finished, so Back
	 * returns to it.
	 */
	protected void loadOne() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.amnesia_ch1.armageddon"));
		startActivity(myIntent);
	}


	protected void loadZero() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.amnesia.armageddon"));
		startActivity(myIntent);
	}

}
