/*
 * Loads typefaces from the app's assets and caches them in a static array indexed by DEFAULT and
 * DS_DIGI. The first getTypeface call loads every font, and later calls read the cache. The
 * loadFont overloads apply one cached typeface to a set of views and skip null entries.
 */
package org.dorbelia.alarmclock.utils.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontLoader {
	  /**
	   * fonts and fontPath are parallel arrays indexed by the public font constants, and NUM_FONT
	   * must equal their length.
	   */
	  private static Typeface[] fonts;
	  private static String[] fontPath;
	  private static boolean loadedFonts;
	  
	  public static final int DEFAULT = 0;
	  public static final int DS_DIGI = 1;
	  private static final int NUM_FONT = 2;
	 
	  	static {
	    fonts = new Typeface[NUM_FONT];
	    fontPath = new String[] {
				"fonts/calibri.ttf",
				"fonts/DS-DIGI.TTF"
	    };
	  };
	  
	  /**
	   * whichFont must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException.
	   */
	  public static Typeface getTypeface(Context c, int whichFont) {
		if (!FontLoader.loadedFonts)
			FontLoader.loadFonts(c);
	    return fonts[whichFont];
	  }

	  /**
	   * The loaded flag is set only after every font is created. If createFromAsset throws, the
	   * flag stays false and the next call tries again.
	   */
	  private static void loadFonts(Context c) {
	    for (int i = 0; i < FontLoader.NUM_FONT; i++) { 
	      FontLoader.fonts[i] = Typeface.createFromAsset(c.getAssets(), FontLoader.fontPath[i]);
	    }
	    FontLoader.loadedFonts = true;
	  }
	  
	  public static void loadFont(Context c, int fontID, TextView... views){
		  Typeface type = getTypeface(c, fontID);
		  for (TextView textView : views) {
			  if (textView!=null)
				  textView.setTypeface(type);
		}
	  }
	  
	  /**
	   * This overload has the same body as the TextView one and exists only to accept Button
	   * arrays.
	   */
	  public static void loadFont(Context c, int fontID, Button... views){
		  Typeface type = getTypeface(c, fontID);
		  for (TextView textView : views) {
			  if (textView!=null)
				  textView.setTypeface(type);
		}
	  }
	  
	  public static void loadFont(Context c, int fontID, EditText... views){
		  Typeface type = getTypeface(c, fontID);
		  for (TextView textView : views) {
			  if (textView!=null)
				  textView.setTypeface(type);
		}
	  }

}
