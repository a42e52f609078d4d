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

/**
 * Level 3 screen. It saves progress on entry, checks the typed answer and, when it is right, opens
 * Level7. It passes on Level2Code, Level9Code, Height and Width unchanged.
 */
public class Level3 extends Activity
{
	
	// Declare member variables
	private int currentLevel;			// Current level
	private int level2Code;				// Code to get back to level2
	private int level9Code;				// Code to get back to level9
	private int height;
	private int width;
	private int baseFont;
	private int counter = 0;			// Tracks number of wrong guesses
	private TextView mainText;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level3);
		
		// Retain screen data
		Bundle extraCode = this.getIntent().getExtras();
		// The starting intent must carry extras. A missing key reads as 0, and that 0 is then
		// saved and forwarded.
		this.level2Code = extraCode.getInt("Level2Code");
		this.level9Code = extraCode.getInt("Level9Code");
		this.height = extraCode.getInt("Height");
		this.width = extraCode.getInt("Width");
		this.currentLevel = 3;
		
		// This runs after currentLevel is set, so the file records 3 rather than the field's
		// default of 0.
		saveGame();	// Save current progress
		
		// Get references to various screen objects
		final Button enterButton = (Button) this.findViewById(R.id.level3EnterButton);
		final EditText inputText = (EditText) this.findViewById(R.id.level3Input);
		TextView title = (TextView) this.findViewById(R.id.level3Title);
		this.mainText = (TextView) this.findViewById(R.id.level3Text);
		registerForContextMenu(mainText);
		TextView letter1Text = (TextView) this.findViewById(R.id.letter1Text);
		TextView letter2Text = (TextView) this.findViewById(R.id.letter2Text);
		TextView letter3Text = (TextView) this.findViewById(R.id.letter3Text);
		TextView letter4Text = (TextView) this.findViewById(R.id.letter4Text);		
		TextView letter5Text = (TextView) this.findViewById(R.id.letter5Text);
		TextView letter6Text = (TextView) this.findViewById(R.id.letter6Text);
		TextView number1Text = (TextView) this.findViewById(R.id.number1Text);
		TextView number2Text = (TextView) this.findViewById(R.id.number2Text);		
		TextView number3Text = (TextView) this.findViewById(R.id.number3Text);
		TextView number4Text = (TextView) this.findViewById(R.id.number4Text);
		TextView number5Text = (TextView) this.findViewById(R.id.number5Text);
		TextView number6Text = (TextView) this.findViewById(R.id.number6Text);
		// ... and accordingly resize them relative to device screen size
		inputText.setWidth(width/2);
		// Worked example: a width of 720 gives floor(14.4) = 14. The main text is then 24, the
		// input and title 21, and the letter and number labels 14.
		this.baseFont = (int) Math.floor(width*0.02);
		enterButton.setTextSize(baseFont);
		inputText.setTextSize(baseFont+7);
		title.setTextSize(baseFont+7);
		mainText.setTextSize(baseFont+10);
		letter1Text.setTextSize(baseFont);
		letter2Text.setTextSize(baseFont);
		letter3Text.setTextSize(baseFont);
		letter4Text.setTextSize(baseFont);
		letter5Text.setTextSize(baseFont);
		letter6Text.setTextSize(baseFont);
		number1Text.setTextSize(baseFont);
		number2Text.setTextSize(baseFont);
		number3Text.setTextSize(baseFont);
		number4Text.setTextSize(baseFont);
		number5Text.setTextSize(baseFont);
		number6Text.setTextSize(baseFont);
		// Set on click listener for the enter button
		enterButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) {
				// The input must match exactly after trimming surrounding whitespace. The match is
				// case-sensitive.
				if (inputText.getText().toString().trim().equals("9812548")) {
					// If correct answer was given
					// Confirm answer
					Toast toast = Toast.makeText(Level3.this,
													"Nice 1",10);
					toast.show();
					// Go to the next level
					Intent i = new Intent(Level3.this, Level7.class);
					i.putExtra("Level2Code", level2Code);
					i.putExtra("Level9Code", level9Code);
					i.putExtra("Height", height);
					i.putExtra("Width",width);
					startActivity(i);
					// finish removes this level from the back stack, so Back cannot return to an
					// already solved level.
					finish();
				}
				else {
					// If wrong answer was given, call method wrongRespond()
					wrongRespond();
				}
			}
		});
	}
	
	/**
	 * The highlight set here is cleared in this class only when item 1 is chosen.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0,1,0,"Copy to clipboard");		// Add "Copy to clipboard" option to menu
		mainText.setBackgroundColor(0xFF33CC33);	// Highlight selected text
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	public boolean onContextItemSelected(MenuItem item)
	{
		// Id 1 is the id given to the copy item in onCreateContextMenu. Any other id goes straight
		// to super.
		if (item.getItemId() == 1) {
			mainText.setBackgroundColor(Color.BLACK);	// Change background colour back
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(mainText.getText());	// Copy selected text to clipboard
		}
		return super.onContextItemSelected(item);
	}
	
	/**
	 * counter only ever holds 0 to 3. Case 3 sets it to -1 so the increment below brings it back
	 * to 0, and the fifth wrong guess shows "Not Quite" again.
	 */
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
		// Increment the guess counter and display the response
		counter++;
		response.show();
	}
	
	/**
	 * The save file is three ints in a fixed order: level, level 2 code, level 9 code. Each call
	 * replaces the file. Errors are only printed, so the level still opens if saving fails.
	 */
	private void saveGame() {
		try	{
			FileOutputStream fos = this.openFileOutput("Save",
					MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeInt(currentLevel);
			oos.writeInt(level2Code);
			oos.writeInt(level9Code);
			// Closing the object stream flushes its buffered ints. Without it the file can be left
			// empty or short.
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
