/*
 * Runs the ninth screen: level9Code, taken from the Intent, picks one coordinate string to display
 * and the matching city name that must be typed. Both arrays are indexed by the same code, so
 * their entries pair up by position. A correct answer starts Level10 with only the screen size,
 * and wrong answers cycle through four messages. The coordinate text supports long-press copying
 * with a confirmation toast, and its highlight is cleared whenever the menu closes. The game is
 * saved as level 9 on creation.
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

public class Level9 extends Activity{
	
	/**
	 * locText shows the coordinates and is the only view registered for the context menu; mainText
	 * is only sized.
	 */
	private int counter = 0, level9Code, height, width, baseFont, currentLevel, level2Code;
	private TextView mainText, locText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level9);
		
		//Array of locations as the correct respond is randomised
		final String locations[] = {"Islamabad","Bogota","London","Auckland","Marrakesh"};
		String gps[] = {"+33° 43' 54.35\", +73° 3' 52.10\"","+4° 45' 45.26\", -74° 4' 53.88\"","+51° 31' 48.38\", -0° 8' 0.29\"","-36° 49' 24.88\", +174° 45' 48.37\"","+31° 38' 25.88\", -8° 0' 3.04\""};


		Bundle extraCode = getIntent().getExtras();						//Retrieve data from previous activity
		level9Code = extraCode.getInt("Level9Code");
		height = extraCode.getInt("Height");
		width = extraCode.getInt("Width");
		currentLevel = 9;												//Set for save
		saveGame();														//Save game for future continue
		
		//Call buttons, EditTexts, TextViews.
		Button enterButton = (Button) findViewById(R.id.level9EnterButton);
		final EditText inputText = (EditText) findViewById(R.id.level9Input);
		TextView title = (TextView) findViewById(R.id.level9Title);
		mainText = (TextView) findViewById(R.id.level9Text);
		locText = (TextView) findViewById(R.id.level9Text2);
		registerForContextMenu(locText);
		
		//Set width, various text size based of the screen resolution.
		inputText.setWidth(width/2);
		//(int) Math.floor is used to round the double into integer.
		baseFont = (int) Math.floor(width*0.02);						//Base font size
		enterButton.setTextSize(baseFont);
		inputText.setTextSize(baseFont + 7);							
		title.setTextSize(baseFont + 7);
		mainText.setTextSize(baseFont);
		locText.setTextSize(baseFont);
		// A trailing space is appended, so the shown text and the copied text both end with it;
		// for example, level9Code 2 shows the third coordinate string.
		locText.setText(gps[level9Code] + " ");
		
		//OnClick action
		enterButton.setOnClickListener(new View.OnClickListener(){					
			public void onClick(View view){
	    			String answer = inputText.getText().toString().trim();
	    			// The comparison is exact and case-sensitive after trimming; with level9Code 2
	    			// only "London" passes, and "london" does not.
	    			if (answer.equals(locations[level9Code])) {		
	    				Toast toast = Toast.makeText(Level9.this, "Nice 1", 10);
	        			toast.show();
	        				
	        			// Level10 receives no codes, which matches Menu.loadGame's case 10 adding
	        			// none.
	        			Intent i = new Intent(Level9.this, Level10.class);
	        			i.putExtra("Height", height);
						i.putExtra("Width", width);
	        			startActivity(i);
		    			finish();
	    			} else {
	    				wrongRespond();
	    			}
			}
		});
		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {	
	  menu.add(0, 1, 0, "Copy to clipboard");								//Group 0, item ID 1, order 0, last param is the string used for this option
	  // The highlight marks the text being copied; onContextMenuClosed resets it.
	  locText.setBackgroundColor(Color.rgb(51,204,51));
	  super.onCreateContextMenu(menu, v, menuInfo);	
	}
	
	@Override
	public void onContextMenuClosed(android.view.Menu menu){
		// Runs whenever the menu closes, whether or not an item was picked, so the highlight never
		// stays on after a dismiss.
		locText.setBackgroundColor(Color.BLACK);
		super.onContextMenuClosed(menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {		
	  
	  switch (item.getItemId()) {
	  case 1:
		  	locText.setBackgroundColor(Color.BLACK);
	  		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	        clipboard.setText(locText.getText());
	  		// Unlike the other levels, a toast confirms the copy.
	  		Toast copyConfirm = Toast.makeText(Level9.this, "Copied to clipboard", 10);
	  		copyConfirm.show();
	  }
	  return super.onContextItemSelected(item);	
	}

	
	/**
	 * Cycles counter through 0, 1, 2, 3; setting it to -1 in case 3 lets the increment return it
	 * to 0, so response is always set before show().
	 */
	protected void wrongRespond(){											//Response to user if they're wrong
		
		Toast response = null;
	    
	    switch (counter) {
	    	case 0:
	    		response = Toast.makeText(Level9.this, "Not Quite", 10);
	    		break;
	    	case 1:
	    		response = Toast.makeText(Level9.this, "Think harder", 10);
	    		break;
	    	case 2:
	    		response = Toast.makeText(Level9.this, "Try again", 10);
	    		break;
	    	case 3:
	    		response = Toast.makeText(Level9.this, "Nope", 10);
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
			// The second slot of the save is always written as 0 from this level; only level9Code
			// is needed to resume here.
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
