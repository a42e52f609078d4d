/*
 * Offers three buttons that all call loadlink, which opens one fixed Facebook page through an
 * ACTION_VIEW intent. Whatever app claims http URLs, such as a browser, handles it. No state is
 * kept, so the three buttons behave the same.
 */
package com.AlvoNix.armageddon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Facebook extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.facebook);
		Button linkButton = (Button) findViewById(R.id.linkbutton);
		Button link2Button = (Button) findViewById(R.id.link2button);
		Button link3Button = (Button) findViewById(R.id.link3button);

		linkButton.setOnClickListener(new View.OnClickListener() {
			
		public void onClick(View v) {
		    loadlink();
		}
		
	});
		     link2Button.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
			   loadlink();
			}
				});
				    link3Button.setOnClickListener(new View.OnClickListener() {
						
					public void onClick(View v) {
					    loadlink();
					}
	});
				super.onCreate(savedInstanceState);
	}
				
				
		/**
		 * Builds a fresh intent on each call. This Activity is not finished, so Back returns to
		 * it.
		 */
		protected void loadlink() {
			   Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Example-Studio/100000000000000"));
			   startActivity(myIntent);
	}
				
	}
