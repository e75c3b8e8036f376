/*
 * Holds one spinner row and looks up its tv_tempo label lazily, keeping it for later binds of the
 * same row.
 */
package org.dorbelia.alarmclock.viewcontroller.main.adapter;

import android.view.View;
import android.widget.TextView;

import org.dorbelia.alarmclock.R;

public class TimeSpinnerWrapper {
	private View convertView;
  private TextView tv_tempo;
  @SuppressWarnings("unused")
	private TextView tv_info;

  public TimeSpinnerWrapper(View convertView) {
      this.convertView = convertView;
  }


  /**
   * Only the first call runs findViewById, and later calls return the cached view. It returns null
   * if the layout has no tv_tempo.
   */
  public TextView getTempo() {
      if (null == tv_tempo) {
          tv_tempo = (TextView) convertView.findViewById(R.id.tv_tempo);
      }
      return tv_tempo;
  }
}
