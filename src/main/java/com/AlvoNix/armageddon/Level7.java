package com.AlvoNix.armageddon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

public class Level7 extends Activity{
	
	/**
	 * counter is the index of the next wrong-answer message and stays in 0 to 3; the codes and
	 * size come from the Intent extras and are only forwarded or saved, never changed.
	 */
	private int counter = 0, level2Code, level9Code, height, width, baseFont, currentLevel;
	private TextView mainText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level7);
		
		// getExtras() is used without a null check, so this activity expects an Intent that
		// carries extras; a key that is absent reads as 0 through getInt.
		Bundle extraCode = getIntent().getExtras();						//Retrieve data from previous activity
		level2Code = extraCode.getInt("Level2Code");
		level9Code = extraCode.getInt("Level9Code");
		height = extraCode.getInt("Height");
		width = extraCode.getInt("Width");
		// currentLevel must be set before saveGame runs, because saveGame writes it as the first
		// int of the record.
		currentLevel = 7;												//Set for save
		saveGame();														//Save game for future continue
		
		//Call buttons, EditTexts, TextViews.
		Button enterButton = (Button) findViewById(R.id.level7EnterButton);
		Button amButton = (Button) findViewById(R.id.level7AmButton);
		final EditText inputText = (EditText) findViewById(R.id.level7Input);
		TextView title = (TextView) findViewById(R.id.level7Title);
		mainText = (TextView) findViewById(R.id.level7Text);
		// Registering the view makes a long press on mainText call onCreateContextMenu below.
		registerForContextMenu(mainText);
		
		//Set width, various text size based of the screen resolution.
		inputText.setWidth(width/2);
		//(int) Math.floor is used to round the double into integer.
		baseFont = (int) Math.floor(width*0.02);						//Base font size
		// For example, a width of 720 gives 720 * 0.02 = 14.4, floored to 14, so the enter button
		// and main text use 14, the input and title use 21, and amButton is 24 by 24.
		enterButton.setTextSize(baseFont);
		inputText.setTextSize(baseFont + 7);							
		title.setTextSize(baseFont + 7);								
		mainText.setTextSize(baseFont);
		amButton.setWidth(baseFont + 10);
		amButton.setHeight(baseFont + 10);
		
		//OnClick action
		enterButton.setOnClickListener(new View.OnClickListener(){					
			public void onClick(View view){
	    			String answer = inputText.getText().toString().trim();
	    			// The trimmed input must equal one of the two strings exactly; the single |
	    			// evaluates both comparisons, and either one passing is enough.
	    			if ((answer.equals("3768")) | (answer.equals("3769"))) {		
	    				Toast toast = Toast.makeText(Level7.this, "You remembered!", 10);
	        			toast.show();
	        				
	        			// Both codes and the size are forwarded so the next screen can save and
	        			// scale the same way; finish() removes this level from the back stack.
	        			Intent i = new Intent(Level7.this, Level6.class);
	        			i.putExtra("Level2Code", level2Code);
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
		
		amButton.setOnClickListener(new View.OnClickListener(){			
			public void onClick(View view){
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.amnesia.armageddon"));
				startActivity(myIntent);
			}
		});

	}
	
	@Override
	
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {	
	  menu.add(0, 1, 0, "Copy to clipboard");										//Group 0, item ID 1, order 0, last param is the string used for this option
	  // The highlight is applied when the menu opens and is set back to black only when the copy
	  // item is chosen.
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
	 * Shows the messages in turn; at case 3 counter is set to -1 so the increment below brings it
	 * back to 0, giving the cycle 0, 1, 2, 3, 0. Because counter never leaves 0 to 3, response is
	 * always assigned before show().
	 */
	protected void wrongRespond(){												//Response to user if they're wrong
		
		Toast response = null;
	    
	    switch (counter) {
	    	case 0:
	    		response = Toast.makeText(Level7.this, "Not Quite", 10);
	    		break;
	    	case 1:
	    		response = Toast.makeText(Level7.this, "Think harder", 10);
	    		break;
	    	case 2:
	    		response = Toast.makeText(Level7.this, "Try again", 10);
	    		break;
	    	case 3:
	    		response = Toast.makeText(Level7.this, "Nope", 10);
        		counter = -1;
	    		break;
	    }
	    counter++;
	    response.show();
	}
	
	/**
	 * Overwrites the private file "Save" with three ints in the order level, level2Code,
	 * level9Code, which is the order Menu.loadGame reads them back. Errors are only printed, so a
	 * failed save does not stop play.
	 */
	private void saveGame() {														//Save game at the beginning of the level
		try {
			FileOutputStream fos = openFileOutput("Save", MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			oos.writeInt(currentLevel);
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
