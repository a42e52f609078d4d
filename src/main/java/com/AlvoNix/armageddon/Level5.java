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
 * Level 5 screen. A correct answer opens Level8, carrying Level9Code, Height and Width.
 */
public class Level5 extends Activity
{
	
	// Declare member variables
	private int currentLevel;				// Current level
	private int level9Code;					// Code to get back to level9
	private int height;						// Screen height
	private int width;						// Screen width
	private int baseFont;					// Dynamic scaling factor
	private int counter = 0;				// Tracks number of wrong answers
	private TextView mainText;				// Reference to main body of text

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level5);
		
		// Retain screen data
		Bundle extraCode = this.getIntent().getExtras();
		this.level9Code = extraCode.getInt("Level9Code");
		this.height = extraCode.getInt("Height");
		this.width = extraCode.getInt("Width");
		this.currentLevel = 5;
		
		// Progress is saved before any view setup, once currentLevel is already 5.
		saveGame();
		
		// Get references to various screen objects
		final Button enterButton = (Button) this.findViewById(R.id.level5EnterButton);
		final EditText inputText = (EditText) this.findViewById(R.id.level5Input);
		TextView title = (TextView) this.findViewById(R.id.level5Title);
		this.mainText = (TextView) this.findViewById(R.id.level5Text);
		registerForContextMenu(mainText);
		TextView letter1Text = (TextView) this.findViewById(R.id.letter51Text);
		TextView letter2Text = (TextView) this.findViewById(R.id.letter52Text);
		TextView letter3Text = (TextView) this.findViewById(R.id.letter53Text);
		TextView letter4Text = (TextView) this.findViewById(R.id.letter54Text);		
		TextView letter5Text = (TextView) this.findViewById(R.id.letter55Text);
		TextView letter6Text = (TextView) this.findViewById(R.id.letter56Text);
		TextView number1Text = (TextView) this.findViewById(R.id.number51Text);
		TextView number2Text = (TextView) this.findViewById(R.id.number52Text);		
		TextView number3Text = (TextView) this.findViewById(R.id.number53Text);
		TextView number4Text = (TextView) this.findViewById(R.id.number54Text);
		TextView number5Text = (TextView) this.findViewById(R.id.number55Text);
		TextView number6Text = (TextView) this.findViewById(R.id.number56Text);
		// ... and accordingly resize them relative to device screen size
		inputText.setWidth(width/2);
		// Worked example: a width of 720 gives 14. The main text is then 24, the input and title
		// 21, and the twelve letter and number labels 14.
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
		// Set the on click listener for the enter button
		enterButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) {
				// If correct answer was given...
				if (inputText.getText().toString().trim().equals("218518")) {
					// Confirm answer
					Toast toast = Toast.makeText(Level5.this,
													"Outside the box!",10);
					toast.show();
					// Go to the next level
					Intent i = new Intent(Level5.this, Level8.class);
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
	
	/**
	 * In this class the green highlight is removed only when the copy item is chosen. Dismissing
	 * the menu leaves it on.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0,1,0,"Copy to clipboard");		// Add "Copy to clipboard" option to menu
		mainText.setBackgroundColor(0xFF33CC33);	// Highlight selected text
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	/**
	 * Only item id 1 copies the main text.
	 */
	public boolean onContextItemSelected(MenuItem item)
	{
		if (item.getItemId() == 1) {
			mainText.setBackgroundColor(Color.BLACK);	// Change background colour back
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(mainText.getText());	// Copy selected text to clipboard
		}
		return super.onContextItemSelected(item);
	}
	
	/**
	 * counter cycles through 0, 1, 2, 3 and back to 0. It never holds any other value, so one case
	 * always sets the response.
	 */
	protected void wrongRespond() {
		Toast response = null;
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
		// Display response
		response.show();
	}
	
	private void saveGame() {
		try	{
			FileOutputStream fos = this.openFileOutput("Save",
					MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeInt(currentLevel);
			// A 0 holds the level 2 slot so the three-int layout of the save file is unchanged.
			oos.writeInt(0);
			oos.writeInt(level9Code);
			// The object stream must be closed before the stream under it, so its buffered data
			// reaches the file.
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
