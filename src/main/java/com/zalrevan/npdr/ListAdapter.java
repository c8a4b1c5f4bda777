/*
 * Binds a list of Model items to rows that show each item's name. getView reuses a recycled row
 * when given one, finding its caption through the ViewHolder tag instead of searching the view
 * tree again.
 */
package com.zalrevan.npdr;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ListAdapter extends ArrayAdapter<Model> {

	static class ViewHolder {
		protected TextView caption;
	}

	private final Activity context;

	private final List<Model> list;

	public ListAdapter(Activity context, List<Model> list) {
		super(context, R.layout.activity_main, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.caption = (TextView) rowView
					.findViewById(R.id.listItemCaption);
			rowView.setTag(holder);
			holder.caption.setTag(list.get(position));
		} else {
			((ViewHolder) rowView.getTag()).caption.setTag(list.get(position));
		}
		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.caption.setText(list.get(position).getName());
		// The caption's id holds the list position, while the row's id becomes the item's sid and
		// its content description the item's name; the activities' click listeners read these back
		// from the clicked view.
		holder.caption.setId(position);
		rowView.setId(list.get(position).getSid());
		rowView.setContentDescription(list.get(position).getName());
		return rowView;
	}

}
