package com.AlvoNix.armageddon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.Menu;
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

/**
 * Level 4 screen. A correct answer opens Level5. Only Level9Code, Height and Width are carried
 * forward, so no level 2 code reaches later levels from here.
 */
public class Level4 extends Activity
{
	
	// Declare member variables
	private int currentLevel;			// Current level
	private int level9Code;				// Code to get back to level9
	private int height;					// Screen height
	private int width;					// Screen width
	private int baseFont;				// Dynamic scaling factor
	private int counter = 0;			// Tracks number of wrong guesses
	private TextView mainText;			// Reference to main body of text

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level4);
		
		// Retain screen data
		Bundle extraCode = this.getIntent().getExtras();
		this.level9Code = extraCode.getInt("Level9Code");
		this.height = extraCode.getInt("Height");
		this.width = extraCode.getInt("Width");
		this.currentLevel = 4;
		
		saveGame();	// Save current progress
		
		// Get references to various screen objects
		final Button enterButton = (Button) this.findViewById(R.id.level4EnterButton);
		final EditText inputText = (EditText) this.findViewById(R.id.level4Input);
		TextView title = (TextView) this.findViewById(R.id.level4Title);
		this.mainText = (TextView) this.findViewById(R.id.level4Text);
		TextView hintText = (TextView) this.findViewById(R.id.level4Hint);
		// ... and accordingly resize them relative to device screen size
		inputText.setWidth(width/2);
		// Worked example: a width of 480 gives floor(9.6) = 9. The input, title and main text are
		// then 16, and the button and hint 9.
		this.baseFont = (int) Math.floor(width*0.02);
		enterButton.setTextSize(baseFont);
		inputText.setTextSize(baseFont+7);
		title.setTextSize(baseFont+7);
		mainText.setTextSize(baseFont+7);
		hintText.setTextSize(baseFont);
		// This lets a long press on the main text open the copy menu.
		registerForContextMenu(mainText);
		// Set the on click listener for the enter button
		enterButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) {
				// The answer must match exactly after trimming. The match is case-sensitive,
				// including the inner spaces.
				if (inputText.getText().toString().trim().equals("red rage gaming")) {
					// If correct answer was given...
					// Confirm answer
					Toast toast = Toast.makeText(Level4.this,
													"Of course",10);
					toast.show();
					// Go to the next level
					Intent i = new Intent(Level4.this, Level5.class);
					i.putExtra("Level9Code", level9Code);
					i.putExtra("Height", height);
					i.putExtra("Width",width);
					startActivity(i);
					finish();
				}
				else {
					// If wrong answer was given, call method wrongRespond()
					wrongRespond();
				}
			}
		});
	}
	
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0,1,0,"Copy to clipboard");		// Add "Copy to clipboard" option to menu
		mainText.setBackgroundColor(0xFF33CC33);	// Highlight selected text
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	public boolean onContextItemSelected(MenuItem item)
	{
		if (item.getItemId() == 1) {
			mainText.setBackgroundColor(Color.BLACK);	// Change background colour back
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(mainText.getText());	// Copy selected text to clipboard
			Toast copyConfirm = Toast.makeText(this, "Copied to clipboard", 10);
			copyConfirm.show();
		}
		return super.onContextItemSelected(item);
	}
	
	/**
	 * This also runs when the menu is dismissed without a choice, so the green highlight never
	 * stays on.
	 */
	public void onContextMenuClosed(Menu menu) {
		mainText.setBackgroundColor(Color.BLACK);
		super.onContextMenuClosed(menu);
	}
	
	protected void wrongRespond() {
		Toast response = null;
		// Give a different response depending on how many guesses have been wrong
		switch (counter) {
		case 0:	// One wrong attempt
			response = Toast.makeText(this, "Not Quite",10);
			break;
		case 1: // Two wrong attempts
			response = Toast.makeText(this,"Think harder", 10);
			break;
		case 2:	// Three wrong attempts
			response = Toast.makeText(this,"Try again", 10);
			break;
		case 3:	// Four wrong attempts
			response = Toast.makeText(this, "Nope", 10);
			counter = -1;
			break;
		}
		// After "Nope" the counter returns to 0 and the responses start over.
		counter++;	// Increment the counter and display response
		response.show();
	}
	
	private void saveGame() {
		try	{
			FileOutputStream fos = this.openFileOutput("Save",
					MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeInt(currentLevel);
			// This level holds no level 2 code. A 0 fills the second slot so the level 9 code
			// stays the third int, as readers of the file expect.
			oos.writeInt(0);
			oos.writeInt(level9Code);
			oos.close();
			fos.close();
		}
		catch (FileNotFoundException e)	{
			e.printStackTrace();
		}
		catch (IOException e)	{
			e.printStackTrace();
		}
	}
}
