/*
 * Serves as the start screen: five buttons start a new game, resume from the save file, or open
 * three other activities. A new game draws a random five-digit level2Code and a level9Code, then,
 * after Yes in a confirmation dialog, starts Level1 with both codes and the current size of the
 * root layout, which the levels use to scale text. Resume reads the three ints that the levels'
 * saveGame writes, level number first, and starts the matching level with the extras that level
 * reads. Both paths read the layout size at click time, once the view has been laid out.
 */
package com.AlvoNix.armageddon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Random;

public class Menu extends Activity {
	
	/**
	 * Hold the values last generated by newGame or read by loadGame, before they are copied into
	 * Intent extras.
	 */
	private int level2Code, level9Code, currentLevel;
	private ArrayList<String> inventList = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
	    Button newGameButton = (Button) findViewById(R.id.newgamebutton);
	    Button resumeButton = (Button) findViewById(R.id.resumebutton);
	    Button infoButton = (Button) findViewById(R.id.infobutton);
	    Button faceBookButton = (Button) findViewById(R.id.facebookbutton);
	    Button amnesiaButton = (Button) findViewById(R.id.amnesiabutton);
	    // The root layout is passed to newGame and loadGame so its pixel size becomes the Height
	    // and Width extras.
	    final RelativeLayout fullView = (RelativeLayout) findViewById(R.id.fullView);
	    
	    newGameButton.setOnClickListener(new View.OnClickListener(){					//action set for this button on click
			public void onClick(View view){
				newGame(fullView);
				}
		});
	    
	    resumeButton.setOnClickListener(new View.OnClickListener(){					//action set for this button on click
			public void onClick(View view){
				loadGame(fullView);
				}
		});
	    
	    faceBookButton.setOnClickListener(new View.OnClickListener(){					//action set for this button on click
			public void onClick(View view){
				facebook();
				}
		});
	    
	    infoButton.setOnClickListener(new View.OnClickListener(){						//action set for this button on click
			public void onClick(View view){
				info();
				}
		});
	    
	    amnesiaButton.setOnClickListener(new View.OnClickListener(){					//action set for this button on click
			public void onClick(View view){
				amnesia();
				}
		});
    
	}
	
	private void newGame(View view){
		
		final Random randomGenerator = new Random();									//Random number generator
		// nextInt(100000) returns 0 to 99999; values below 10000 get 10000 added, so 4321 becomes
		// 14321 and the result is always 10000 to 99999, with 10000 to 19999 twice as likely as
		// other ranges.
		level2Code = randomGenerator.nextInt(100000);									//Generate number between 0 and 99999
		if (level2Code < 10000) {														//Ensure a five-digit code
			level2Code = level2Code + 10000;
		}
		// nextInt(4) returns 0 to 3, so adding 1 gives 1 to 4, all valid indexes into Level9's
		// five-entry arrays.
		level9Code = randomGenerator.nextInt(4) + 1;									//Generate number between 1 and 4
		
		// The Intent is fully built before the dialog and captured by the Yes listener, so nothing
		// starts when No is pressed.
		final Intent i = new Intent(Menu.this, Level1.class);							//Starts level 1 activity
		int viewHeight = view.getHeight();
    	int viewWidth = view.getWidth();
		i.putExtra("Height", viewHeight);
		i.putExtra("Width", viewWidth);
		i.putExtra("Level2Code", level2Code);
		i.putExtra("Level9Code", level9Code);
		
		AlertDialog.Builder newGameBuilder = new AlertDialog.Builder(this);
    	newGameBuilder.setMessage("New Game? Any progress will be lost?");
    	// With cancelable set to false, the back key does not dismiss the dialog; the player must
    	// choose Yes or No.
    	newGameBuilder.setCancelable(false);
    	newGameBuilder.setPositiveButton("Yes",
    			new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int id) {
    					startActivity(i);
    				}
    			})
    			.setNegativeButton("No", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int id) {
    					dialog.cancel();
    				}
    			});
    	AlertDialog newGameAlert = newGameBuilder.create();
    	newGameAlert.show();
			
	}

	private void loadGame(View view){
	    	
	    	FileInputStream fis = null;
	    	Intent i;
	    	
	    	try {
				fis = openFileInput("Save");
			    ObjectInputStream ois = new ObjectInputStream(fis);

			    // These reads must stay in the same order and count as the ints written by each
			    // level's saveGame: level, level2Code, level9Code.
			    currentLevel = ois.readInt();
			    level2Code = ois.readInt();
			    level9Code = ois.readInt();
			    
			    // Each case adds only the extras that level reads: cases 4, 5, 8 and 9 add only
			    // Level9Code, and case 10 adds neither code. Any other level number falls through
			    // to Level1 with no codes.
			    switch (currentLevel){
			    case 1:
					i = new Intent(Menu.this, Level1.class);
					i.putExtra("Level2Code", level2Code);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 2:
					i = new Intent(Menu.this, Level2.class);
					i.putExtra("Level2Code", level2Code);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 3:
					i = new Intent(Menu.this, Level3.class);
					i.putExtra("Level2Code", level2Code);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 4:
					i = new Intent(Menu.this, Level4.class);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 5:
					i = new Intent(Menu.this, Level5.class);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 6:
					i = new Intent(Menu.this, Level6.class);
					i.putExtra("Level2Code", level2Code);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 7:
					i = new Intent(Menu.this, Level7.class);
					i.putExtra("Level2Code", level2Code);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 8:
					i = new Intent(Menu.this, Level8.class);
					i.putExtra("Level9Code", level9Code);
					break;
			    case 9:
			    	i = new Intent(Menu.this, Level9.class);
			    	i.putExtra("Level9Code", level9Code);
					break;
			    case 10:
			    	i = new Intent(Menu.this, Level10.class);
					break;
				default:
					i = new Intent(Menu.this, Level1.class);
					break;
			    }
			    
			    // The size is added after the switch so every branch, including default, receives
			    // it.
			    int viewHeight = view.getHeight();
		    	int viewWidth = view.getWidth();
			    i.putExtra("Height", viewHeight);
				i.putExtra("Width", viewWidth);
			    startActivity(i);
			    
			} catch (FileNotFoundException e) {
				// Only a missing save file is reported to the user; a corrupt or short file lands
				// in the later catches, which only log, and no level starts in any error case.
				Toast toast = Toast.makeText(Menu.this, "Save file does not exist", Toast.LENGTH_LONG);
				toast.show();
				e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// fis is still null if openFileInput threw, so the null check stops close()
					// from being called on it; otherwise the file stream is closed whether reading
					// succeeded or failed.
					if (fis != null) fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	    }
	    
	 /**
	  * Starts the Facebook activity with no extras; info and amnesia below work the same way for
	  * their activities.
	  */
	 private void facebook(){
    	final Intent i = new Intent(Menu.this, Facebook.class);
    	startActivity(i);
	 }
	    
	 private void info(){
	    	final Intent i = new Intent(Menu.this, Info.class);
	    	startActivity(i);
	 }
	    
	 private void amnesia(){
	    	final Intent i = new Intent(Menu.this, Amnesia.class);
	    	startActivity(i);
	}
}
