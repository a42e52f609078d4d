/*
 * Runs the eighth screen, where the typed answer is never checked: tapping the title text view
 * sets done and hides the input, and only then does the enter button start Level9 with level9Code
 * and the screen size. Until that tap, every enter press goes to wrongRespond and its rotating
 * messages. On creation it saves the game as level 8 with a level2Code of 0, and sizes the widgets
 * from the width it was passed. A long press on the main text copies it to the clipboard.
 */
package com.AlvoNix.armageddon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Level8 extends Activity{

	/**
	 * done stays 0 until titleButton is tapped and is never reset; level2Code is not read from the
	 * Intent here and is used only by saveGame.
	 */
	private int counter = 0, level9Code, height, width, baseFont, currentLevel, done, level2Code;
	private TextView mainText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level8);
		
		Bundle extraCode = getIntent().getExtras();						//Retrieve data from previous activity
		level9Code = extraCode.getInt("Level9Code");
		height = extraCode.getInt("Height");
		width = extraCode.getInt("Width");
		currentLevel = 8;												//Set for save
		saveGame();														//Save game for future continue
		
		//Call buttons, EditTexts, TextViews.
		Button enterButton = (Button) findViewById(R.id.level8EnterButton);
		final EditText inputText = (EditText) findViewById(R.id.level8Input);
		TextView title = (TextView) findViewById(R.id.level8Title);
		mainText = (TextView) findViewById(R.id.level8Text);
		registerForContextMenu(mainText);
		// titleButton is a plain TextView that is given a click listener below, so it acts as a
		// button.
		TextView titleButton = (TextView) findViewById(R.id.level8TitleButton);
		
		//Set width, various text size based of the screen resolution.
		inputText.setWidth(width/2);
		//(int) Math.floor is used to round the double into integer.
		baseFont = (int) Math.floor(width*0.02);						//Base font size
		// With a width of 720, baseFont is 14, so the title and titleButton use 23 and the input
		// uses 21.
		enterButton.setTextSize(baseFont);
		inputText.setTextSize(baseFont + 7);							
		title.setTextSize(baseFont + 9);								
		mainText.setTextSize(baseFont);
		titleButton.setTextSize(baseFont + 9);
		
		//OnClick action
		enterButton.setOnClickListener(new View.OnClickListener(){					
			public void onClick(View view){
				
	    			// Only the value 1, which the title tap sets, lets the player advance; the
	    			// contents of inputText play no part.
	    			if (done == 1) {		
	    				Toast toast = Toast.makeText(Level8.this, "You're doing well", 10);
	        			toast.show();
	        				
	        			// Only Level9Code and the size are passed on, because level2Code is not
	        			// needed past this point.
	        			Intent i = new Intent(Level8.this, Level9.class);
	        			i.putExtra("Level9Code", level9Code);
	        			i.putExtra("Height", height);
						i.putExtra("Width", width);
	        			startActivity(i);
		    			finish();
	    			} else {
	    				wrongRespond();
	    			}
			}
		});
		
		titleButton.setOnClickListener(new View.OnClickListener(){					
			public void onClick(View view){
				// Replacing the text also changes what the context-menu copy puts on the
				// clipboard.
				mainText.setText("You're right, that's wrong!");
				// GONE hides the input field and frees its space.
				inputText.setVisibility(View.GONE);
				done = 1;	
			}
		});
		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {	
	  menu.add(0, 1, 0, "Copy to clipboard");								//Group 0, item ID 1, order 0, last param is the string used for this option
	  // The highlight is cleared back to black only when the copy item is chosen.
	  mainText.setBackgroundColor(Color.rgb(51,204,51));
	  super.onCreateContextMenu(menu, v, menuInfo);	
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {		
	  
	  switch (item.getItemId()) {
	  case 1:
		  	mainText.setBackgroundColor(Color.BLACK);
	  		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	        clipboard.setText(mainText.getText());
	  }
	  return super.onContextItemSelected(item);	
	}
	
	/**
	 * Cycles counter through 0, 1, 2, 3; setting it to -1 in case 3 lets the increment return it
	 * to 0, so response is always assigned before show().
	 */
	protected void wrongRespond(){											//Response to user if they're wrong
		
		Toast response = null;
	    
	    switch (counter) {
	    	case 0:
	    		response = Toast.makeText(Level8.this, "Not Quite", 10);
	    		break;
	    	case 1:
	    		response = Toast.makeText(Level8.this, "Think harder", 10);
	    		break;
	    	case 2:
	    		response = Toast.makeText(Level8.this, "Try again", 10);
	    		break;
	    	case 3:
	    		response = Toast.makeText(Level8.this, "Nope", 10);
        		counter = -1;
	    		break;
	    }
	    counter++;
	    response.show();
	}
	
	private void saveGame() {												//Save game at the beginning of the level
		try {
			FileOutputStream fos = openFileOutput("Save", MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			oos.writeInt(currentLevel);
			// Zeroed before writing, so the record saved from this level always holds 0 in the
			// second slot; Menu.loadGame passes only Level9Code when it resumes level 8.
			level2Code = 0;
			oos.writeInt(level2Code);
			oos.writeInt(level9Code);

			oos.close();
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
