/*
 * Takes the player through two closing messages and then into Amnesia, one button tap per step.
 * endCounter holds the step: 0 shows the first message, 1 shows the second, and 2 opens Amnesia
 * and closes this screen.
 */
package com.AlvoNix.armageddon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class End extends Activity {

	/**
	 * Starts at 0 as a Java field default. Only the click handler changes it, and it never goes
	 * past 2.
	 */
	protected int endCounter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.end);
        final Button endButton = (Button) findViewById(R.id.endbutton);
        final TextView endText = (TextView) findViewById(R.id.endText);
        
        endButton.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	switch(endCounter) {
	            	case(0):
	            		endText.setText("Want more?\nMore levels will follow demand.\nGot level idea? email developer:\ndeveloper@mail.example");
	            		endCounter = 1;
	            		break;
	            	case(1):
	            		endText.setText("Want more now?");
	            		endCounter = 2;
	            		break;
	            	case(2):
	            		loadlink();
	            		break;
            	}
            }
        });
	}

	/**
	 * finish() removes End from the back stack, so Back from Amnesia does not return here.
	 */
	protected void loadlink() {
		Intent i = new Intent(this, Amnesia.class);
		startActivity(i);
		finish();
	}
	
}
