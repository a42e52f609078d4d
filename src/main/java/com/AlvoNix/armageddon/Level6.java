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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Level 6 screen. The typed text plays no part in passing. Enter opens Level2 only after the four
 * hidden buttons have been found in order. Level2Code and Level9Code are passed on.
 */
public class Level6 extends Activity
{
	
	// Declare member variables
	private int currentLevel;				// Current level
	private int level2Code;					// Code to get back to level2
	private int level9Code;					// Code to get back to level9
	private int height;						// Screen height
	private int width;						// Screen width
	/**
	 * pushState runs from 0 to 6. Each press of the right hidden button at the right time adds
	 * one.
	 */
	private int pushState;					// Progress through the hidden buttons
	private int baseFont;					// Dynamic scaling factor
	private int counter = 0;				// Tracks number of wrong guesses
	private TextView mainText;				// Reference to main block of text
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level6);
		
		// Retain screen data
		Bundle extraCode = this.getIntent().getExtras();
		this.level2Code = extraCode.getInt("Level2Code");
		this.level9Code = extraCode.getInt("Level9Code");
		this.height = extraCode.getInt("Height");
		this.width = extraCode.getInt("Width");
		this.currentLevel = 6;
		
		saveGame();
		
		// Get references to various screen objects
		final Button enterButton = (Button) this.findViewById(R.id.level6EnterButton);
		final EditText inputText = (EditText) this.findViewById(R.id.level6Input);
		final Button hiddenButton1 = (Button) this.findViewById(R.id.level6HiddenButton);
		final Button hiddenButton2 = (Button) this.findViewById(R.id.level6HiddenButton2);
		final Button hiddenButton3 = (Button) this.findViewById(R.id.level6HiddenButton3);
		final Button hiddenButton4 = (Button) this.findViewById(R.id.level6HiddenButton4);
		TextView title = (TextView) this.findViewById(R.id.level6Title);
		mainText = (TextView) this.findViewById(R.id.level6Text);
		final RelativeLayout fullView = (RelativeLayout) this.findViewById(R.id.level6layout);
		// This lets a long press on the main text open the copy menu.
		registerForContextMenu(mainText);
		// ... and accordingly resize them relative to device screen size
		inputText.setWidth(width/2);
		this.baseFont = (int) Math.floor(width*0.02);
		enterButton.setTextSize(baseFont);
		inputText.setTextSize(baseFont+7);
		title.setTextSize(baseFont+7);
		mainText.setTextSize(baseFont);
		// Buttons 2 to 4 are square, three times baseFont on each side. For example, a width of
		// 720 gives 14, so the squares are 42.
		hiddenButton1.setTextSize(baseFont+35);
		hiddenButton2.setWidth(baseFont*3);
		hiddenButton2.setHeight(baseFont*3);
		hiddenButton3.setWidth(baseFont*3);
		hiddenButton3.setHeight(baseFont*3);
		hiddenButton4.setWidth(baseFont*3);
		hiddenButton4.setHeight(baseFont*3);
		// Puzzle progress is not saved. A recreated screen starts the button sequence again from
		// 0.
		pushState = 0;
		// Set on click listener for the enter button		
		enterButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) {
				// Only a pushState of 6, reached after the last press of button 4, lets Enter
				// pass. Every earlier Enter counts as a wrong guess.
				if (pushState>5) {
					// If all hidden buttons were found
					// Go to the next level
					Intent i = new Intent(Level6.this, Level2.class);
					i.putExtra("Level2Code", level2Code);
					i.putExtra("Level9Code", level9Code);
					i.putExtra("Height", height);
					i.putExtra("Width",width);
					startActivity(i);
					finish();
				}
				else {
					// Otherwise, call method wrongRespond()
					wrongRespond();
				}
			}
		});

		// Set the on click listener for the second hidden button
		hiddenButton2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0)
			{
				// Each button reacts only in its own two states: button 2 in 0 and 1, button 3 in
				// 2 and 3, button 4 in 4 and 5. Presses out of turn do nothing, so the order must
				// be 2, 2, 3, 3, 4, 4.
				switch (pushState) {
				case 0:
					// If first push, make button visible again
					hiddenButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.redrage));
					pushState++;
					break;
				case 1:
					// If pushed again, hide button and show feedback
					hiddenButton2.setBackgroundDrawable(null);
					// GONE removes the button from the layout, so it cannot be pressed again.
					hiddenButton2.setVisibility(View.GONE);
					pushState++;
					Toast hint = Toast.makeText(Level6.this, "Find Me Again...", 10);
					hint.show();
					break;
				}
			}
		});

		// Set the on click listener for the third hidden button
		hiddenButton3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				switch (pushState) {
				case 2:// If first push, make button visible again
					hiddenButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.redrage));
					pushState++;
					break;
				case 3:// If pushed again, hide button and show feedback
					hiddenButton3.setBackgroundDrawable(null);
					hiddenButton3.setVisibility(View.GONE);
					pushState++;
					Toast hint = Toast.makeText(Level6.this, "Find Me Again...", 10);
					hint.show();
					break;
				}
			}
		});

		// Set the on click listener for the fourth and final hidden button
		hiddenButton4.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0)
			{
				switch (pushState) {
				case 4:// If first push, make button visible again
					hiddenButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.redrage));
					pushState++;
					break;
				case 5:// If pushed again, show the image over the whole screen and hide the input
					// Button 4 stays in the layout but ignores presses from now on, because
					// pushState is past 5.
					hiddenButton4.setBackgroundDrawable(null);
					// The image now fills the whole layout background and the input is hidden.
					// pushState becomes 6, which is what Enter checks.
					fullView.setBackgroundDrawable(getResources().getDrawable(R.drawable.redrage));
					inputText.setVisibility(View.GONE);
					pushState++;
					Toast hint = Toast.makeText(Level6.this, "Good hunting", 10);
					hint.show();
					break;
				}
			}
		});
	}
	
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0,1,0,"Copy to clipboard");		// Add "Copy to clipboard" option to menu
		mainText.setBackgroundColor(0xFF33CC33);	// Highlight selected text
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Clears the highlight on every close, including a dismissal without a choice.
	 */
	public void onContextMenuClosed(Menu menu) {
		mainText.setBackgroundColor(Color.BLACK);
		super.onContextMenuClosed(menu);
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
	
	protected void wrongRespond() {
		Toast response = null;
		// counter only takes 0 to 3. After "Nope" it wraps back to 0.
		switch (counter) {				// Give appropriate response depending on how many wrong guesses
		case 0:							// One wrong guess
			response = Toast.makeText(this, "Not Quite",10);
			break;
		case 1: 						// Two wrong guesses
			response = Toast.makeText(this,"Think harder", 10);
			break;
		case 2:							// Three wrong guesses
			response = Toast.makeText(this,"Try again", 10);
			break;
		case 3:							// Four wrong guesses
			response = Toast.makeText(this, "Nope", 10);
			counter = -1;
			break;
		}
		counter++;
		response.show();		// Display response
	}
	
	private void saveGame() {
		try	{
			FileOutputStream fos = this.openFileOutput("Save",
					MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeInt(currentLevel);
			// The save layout matches Level 3: level, level 2 code, level 9 code.
			oos.writeInt(level2Code);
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
