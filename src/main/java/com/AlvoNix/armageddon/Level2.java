/*
 * Runs the second puzzle level, whose answer is the number in level2Code carried in from the
 * previous screen. onCreate reads both codes and the screen size, records level 2 in "Save", sizes
 * the views from the width, and writes the code onto hiddenButton, which turns green on a long
 * press. A right answer starts Level4 with the screen size and level9Code, then finishes this
 * screen. A wrong answer cycles four toasts via counter. A long press on the main text opens a
 * copy menu that highlights the text until the menu closes.
 */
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

public class Level2 extends Activity {

	private TextView mainText;
	private int width;
	private int height;
	private int counter = 0;
	private int baseFont;
	private int currentLevel;
	private int level2Code;
	private int level9Code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.level2);
        
        // The launching intent must carry extras. getInt returns 0 for a missing key, and the
        // answer then becomes "0".
        Bundle extraCode = getIntent().getExtras();
        level2Code = extraCode.getInt("Level2Code");
        level9Code = extraCode.getInt("Level9Code");
        
		height = extraCode.getInt("Height");
		width = extraCode.getInt("Width");
        
		currentLevel = 2;
		// Saved before the views are set up, so every creation of this screen overwrites the file
		// with level 2.
		saveGame();
		
		
        final Button enterButton = (Button) findViewById(R.id.level2EnterButton);
        final Button hiddenButton = (Button) findViewById(R.id.level2HiddenButton);
        
        final EditText inputText = (EditText) findViewById(R.id.level2Input);
        final TextView title = (TextView) findViewById(R.id.level2Title);
        mainText = (TextView) findViewById(R.id.level2Text);
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.level2layout);
        
        inputText.setWidth(width/2);
        // For example, width 720 gives floor(14.4) = 14. The hidden button then uses 16, and the
        // input and title use 21.
        baseFont = (int) Math.floor(width*0.02);
        enterButton.setTextSize(baseFont);
        inputText.setTextSize(baseFont+7);
        title.setTextSize(baseFont+7);
        mainText.setTextSize(baseFont);
        hiddenButton.setTextSize(baseFont+2);
        
        registerForContextMenu(mainText);
        
        // The button's text is the answer itself. For example, level2Code 4821 shows "4821".
        hiddenButton.setText(Integer.toString(level2Code));
        hiddenButton.setOnLongClickListener(new View.OnLongClickListener() {
    		
            public boolean onLongClick(View v) {
            	// Returning true consumes the long press, so no click or context menu follows it.
            	hiddenButton.setBackgroundColor(0xFF33CC33);
            	return true;
            }
        });        
        
        
        enterButton.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	
            	String answer = inputText.getText().toString().trim();
            	// Compares against the plain decimal string of the code, so typing leading zeros
            	// fails ("04821" is not "4821"). trim removes only outer spaces.
            	if (answer.equals(Integer.toString(level2Code))){
            		Toast toast = Toast.makeText(Level2.this, "Clever Clogs!", 10);
            		toast.show();
            		// Level4 gets the screen size and level9Code but not level2Code.
            		Intent i = new Intent(Level2.this, Level4.class);
            	    i.putExtra("Height", height);
            	    i.putExtra("Width", width);
            	    i.putExtra("Level9Code", level9Code);
            	    startActivity(i);
            	    finish();
            	}
            	else{
            		wrongRespond();
            	}
            }
        });
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 1, 0, "Copy to clipboard");
        mainText.setBackgroundColor(0xFF33CC33);
		super.onCreateContextMenu(menu, v, menuInfo);
    }
    
	@Override
    public void onContextMenuClosed(Menu menu) {
		// Clears the highlight whether the menu was dismissed or an item was chosen.
		mainText.setBackgroundColor(Color.BLACK);
		super.onContextMenuClosed(menu);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item){
		switch (item.getItemId()) {
		case 1:
			mainText.setBackgroundColor(Color.BLACK);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            
            clipboard.setText(mainText.getText());
            Toast copyConfirm = Toast.makeText(this, "Copied to clipboard", 10);
            copyConfirm.show();

        }
			return super.onContextItemSelected(item);
        }
	
	
	
	
	
	protected void wrongRespond() {
		Toast response = null;
        switch(counter) {
        case(0):
        	response = Toast.makeText(this, "Not Quite", 10);
            break;
        case(1):
        	response = Toast.makeText(this, "Think harder", 10);
            break;
        case(2):
        	response = Toast.makeText(this, "Try again", 10);
            break;
        case(3):
        	response = Toast.makeText(this, "Nope", 10);
        	// -1 plus the increment below wraps counter to 0, so the messages repeat every four
        	// wrong answers.
        	counter = -1;
            break;
        }
    	counter++;
        response.show();
	}


	/**
	 * Writes level, level 2 code and level 9 code in that order. Readers of "Save" must use the
	 * same order. MODE_PRIVATE replaces the file, and errors are only logged.
	 */
	private void saveGame() {
		try {
			
        	FileOutputStream fos = openFileOutput("Save", MODE_PRIVATE);
        	// ObjectOutputStream adds a header before the ints. Read the file back with
        	// ObjectInputStream.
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
