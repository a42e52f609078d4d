/*
 * Shows the info layout with one button that opens the Amnesia screen in this app. Info stays on
 * the back stack, so Back returns here.
 */
package com.AlvoNix.armageddon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Info extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        
        Button amnesiaButton = (Button) findViewById(R.id.amnesiaLinkButton);
        
        amnesiaButton.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	amnesia();
            	
            }
        });
	}
		/**
		 * The explicit class intent resolves inside this package.
		 */
		protected void amnesia() {
			Intent i = new Intent(this, Amnesia.class);
			startActivity(i);
	}
	}
