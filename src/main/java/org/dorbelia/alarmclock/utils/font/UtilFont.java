/*
 * Builds styled text from HTML: value is wrapped in a font tag whose color is the int written in
 * decimal, and appendHtml follows unwrapped.
 */
package org.dorbelia.alarmclock.utils.font;

import android.text.Html;
import android.text.Spanned;

public class UtilFont {
	
	public static Spanned font(int color, 
							   String value, 
							   String appendHtml){
		return Html.fromHtml("<font color='"+ color + "'>" + value + "</font>" + appendHtml);
	}
}
