/*
 * Runs the first puzzle level. onCreate reads the carried codes and the screen size from the
 * launching intent, records level 1 in the "Save" file, sizes the views from the width, and waits
 * for an answer. A right answer starts Level3 with the same four extras and finishes this screen.
 * A wrong answer shows one toast from a four-message cycle kept in counter. Long-pressing the main
 * text opens a copy menu that highlights the text and puts it on the clipboard.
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

public class Level1 extends Activity {

	private TextView mainText;
	private int width;
	private int height;
	/**
	 * Index into the wrong-answer messages. wrongRespond keeps it in 0..3.
	 */
	private int counter = 0;
	private int baseFont;
	private int currentLevel;
	private int level2Code;
	private int level9Code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.level1);
        
        // The launching intent must carry extras. Bundle.getInt returns 0 for any missing key.
        Bundle extraCode = getIntent().getExtras();
        level2Code = extraCode.getInt("Level2Code");
        level9Code = extraCode.getInt("Level9Code");
        
		height = extraCode.getInt("Height");
		width = extraCode.getInt("Width");
        
		currentLevel = 1;
		// Runs before any view is looked up, so the file is overwritten with level 1 each time
		// this screen is created.
		saveGame();
		
		
        final Button enterButton = (Button) findViewById(R.id.level1EnterButton);
        
        final EditText inputText = (EditText) findViewById(R.id.level1Input);
        final TextView title = (TextView) findViewById(R.id.level1Title);
        mainText = (TextView) findViewById(R.id.level1Text);
        registerForContextMenu(mainText);
        
        inputText.setWidth(width/2);
        // Floors 2% of the width. For example, width 480 gives 9.6, so 9, and the input and title
        // then use 16.
        baseFont = (int) Math.floor(width*0.02);
        enterButton.setTextSize(baseFont);
        inputText.setTextSize(baseFont+7);
        title.setTextSize(baseFont+7);
        mainText.setTextSize(baseFont);
        
        
        
        
        enterButton.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	
            	// trim drops only surrounding spaces. The match is exact and case-sensitive.
            	String input = inputText.getText().toString().trim();
            	if (input.equals("first password")){
            		Toast toast = Toast.makeText(Level1.this, "Good start", 10);
            		toast.show();
            		// Success skips to Level3 and forwards both codes and the screen size
            		// unchanged.
            		Intent i = new Intent(Level1.this, Level3.class);
            		i.putExtra("Level2Code", level2Code);
            		i.putExtra("Level9Code", level9Code);
            		i.putExtra("Height", height);
            	    i.putExtra("Width", width);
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
        // Opaque green highlight (0xFF33CC33) shown while the menu is open.
        mainText.setBackgroundColor(0xFF33CC33);
		super.onCreateContextMenu(menu, v, menuInfo);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item){
		// Item id 1 is the only item added above. Any other id goes straight to the superclass.
		switch (item.getItemId()) {
		case 1:
			mainText.setBackgroundColor(Color.BLACK);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            
            clipboard.setText(mainText.getText());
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
        	// Set to -1 so the increment below wraps back to 0. The toasts run Not Quite, Think
        	// harder, Try again, Nope, then Not Quite again.
        	counter = -1;
            break;
        }
    	counter++;
        response.show();
	}


	/**
	 * Writes three ints in a fixed order: level, level 2 code, level 9 code. Anything reading
	 * "Save" must read them in that order. MODE_PRIVATE replaces the whole file. Errors
	 * are only logged.
	 */
	private void saveGame() {
		try {
			
        	FileOutputStream fos = openFileOutput("Save", MODE_PRIVATE);
        	// ObjectOutputStream writes a stream header first. The file must be read back through
        	// an ObjectInputStream with three readInt calls.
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
