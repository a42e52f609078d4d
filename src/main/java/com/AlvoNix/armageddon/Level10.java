/*
 * Runs the final puzzle level. It records level 10 in "Save", shows a loop snippet whose printed
 * result is the answer, and waits for input. A right answer starts End with the screen size and
 * finishes this screen. A wrong answer cycles through four toasts via counter. Long-pressing the
 * snippet opens a copy menu, and the snippet shows black on green while the menu is open and green
 * on black once it closes or the copy runs.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Level10 extends Activity {

	private TextView mainText;
	private TextView codeText;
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
        setContentView(R.layout.level10);
        
        // Only Height and Width are read, so level2Code and level9Code keep their default 0. The
        // save file and the Level2Code extra passed to End both carry 0.
        Bundle extraCode = getIntent().getExtras();
        
		height = extraCode.getInt("Height");
		width = extraCode.getInt("Width");
        
		currentLevel = 10;
		saveGame();
		
		
        final Button enterButton = (Button) findViewById(R.id.level10EnterButton);
        
        final EditText inputText = (EditText) findViewById(R.id.level10Input);
        final TextView title = (TextView) findViewById(R.id.level10Title);
        mainText = (TextView) findViewById(R.id.level10Text);
        codeText = (TextView) findViewById(R.id.level10CodeText);
        
        // The copy menu belongs to codeText, so only the snippet can be copied.
        registerForContextMenu(codeText);
        
        inputText.setWidth(width/2);
        baseFont = (int) Math.floor(width*0.02);
        enterButton.setTextSize(baseFont);
        inputText.setTextSize(baseFont+7);
        title.setTextSize(baseFont+7);
        mainText.setTextSize(baseFont);
        codeText.setTextSize(baseFont);
        
        // The snippet floors sqrt(20*counter) for counter 1 to 5. sqrt of 20, 40, 60, 80 and 100
        // gives 4.47, 6.32, 7.75, 8.94 and 10, so it prints 4, 6, 7, 8, 10 with ", " after each
        // number.
        codeText.setText("\tfor (int counter=1;counter<6;counter++){" +
        		"\n\t\tnewBit = (int) Math.floor((Math.sqrt(20*counter)));" +
        		"\n\t\toutput += Integer.toString(newBit) + \", \";" + "\n\t\t}" +
        		"\n\treturn output;");
        
        enterButton.setOnClickListener(new View.OnClickListener() {
    		
            public void onClick(View v) {
            	
            	String input = inputText.getText().toString().trim();
            	// The accepted answer is those five numbers joined by commas with no spaces,
            	// trailing comma included. trim strips only the ends, so the spaced form the
            	// snippet prints does not match.
            	if (input.equals("4,6,7,8,10,")){
            		Toast toast = Toast.makeText(Level10.this, "You did it!!", 10);
            		toast.show();
            		// End receives only Level2Code and the screen size. Level9Code is not
            		// forwarded.
            		Intent i = new Intent(Level10.this, End.class);
            		i.putExtra("Level2Code", level2Code);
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
       
        
        // Swaps to black text on green while the menu is open. onContextMenuClosed swaps the
        // colours back.
        codeText.setBackgroundColor(0xFF33CC33);
        codeText.setTextColor(Color.BLACK);
		super.onCreateContextMenu(menu, v, menuInfo);
    }
    
	@Override
    public void onContextMenuClosed(Menu menu) {
		
		codeText.setBackgroundColor(Color.BLACK);
		codeText.setTextColor(0xFF33CC33);
		super.onContextMenuClosed(menu);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item){
		switch (item.getItemId()) {
		case 1:
			// Restores green on black here as well as in onContextMenuClosed, then copies the
			// snippet text and confirms with a toast.
			codeText.setBackgroundColor(Color.BLACK);
			codeText.setTextColor(0xFF33CC33);
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            
            clipboard.setText(codeText.getText());
            Toast copyConfirm = Toast.makeText(this, "Copied to clipboard", 10);
            copyConfirm.show();

        }
			return super.onContextItemSelected(item);
        }
    
    private String checkCode(){
    	String output = "";
    	int newBit;
    	for (int counter=1;counter<6;counter++){
    		newBit = (int) Math.floor((Math.sqrt(20*counter)));
    		output += Integer.toString(newBit) + ", ";
    	}
		return output;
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
        	// -1 plus the increment below gives 0, which restarts the four-message cycle.
        	counter = -1;
            break;
        }
    	counter++;
        response.show();
	}


	/**
	 * Same three-int layout as every level: level, level 2 code, level 9 code. MODE_PRIVATE
	 * replaces the file, and errors are only logged.
	 */
	private void saveGame() {
		try {
			
        	FileOutputStream fos = openFileOutput("Save", MODE_PRIVATE);
        	// The header from ObjectOutputStream comes before the three ints, so readers need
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
