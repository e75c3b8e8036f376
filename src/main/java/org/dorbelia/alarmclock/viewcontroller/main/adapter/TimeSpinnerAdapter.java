/*
 * Supplies spinner rows for a list of strings and uses the same layout for the closed view and the
 * dropdown. Rows are recycled: each row keeps a TimeSpinnerWrapper in its tag, which caches the
 * label lookup. Every bind sets the label's text and the DEFAULT typeface.
 */
package org.dorbelia.alarmclock.viewcontroller.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.dorbelia.alarmclock.R;
import org.dorbelia.alarmclock.utils.font.FontLoader;

public class TimeSpinnerAdapter extends ArrayAdapter<String> {
	private List<String> items;
	private Activity activity;

	public TimeSpinnerAdapter(Activity activity, List<String> items) {
		// Resource id 0 is passed because both view methods are overridden to inflate spinner_item
		// themselves, so ArrayAdapter's own row creation is never used.
		super(activity.getApplicationContext(), 0, items);
		this.items = items;
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

	/**
	 * A null convertView means a new row is inflated and gets a wrapper. Otherwise the row's tag
	 * is reused, which relies on every recycled row having been built here with a
	 * TimeSpinnerWrapper tag.
	 */
	private View buildView(int position, View convertView, ViewGroup parent) {
		TimeSpinnerWrapper wrapper;
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			// Inflating with a null parent means the layout root's parameters are not resolved
			// against the spinner.
			row = inflater.inflate(R.layout.spinner_item, null);
			wrapper = new TimeSpinnerWrapper(row);
			row.setTag(wrapper);
		} else {
			wrapper = (TimeSpinnerWrapper) row.getTag();
		}
		String data = this.items.get(position);
		TextView label = wrapper.getTempo();
		label.setText(data);
		// The first getTypeface call also loads all fonts from assets.
		label.setTypeface(FontLoader.getTypeface(activity, FontLoader.DEFAULT));
		return row;
	}

}
