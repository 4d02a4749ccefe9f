/*
 * Lists CounterDatewiseData entries in the same row_slot_list layout as the category list, but
 * shows only name and count and hides the date field. No tap listeners are attached, so rows only
 * display data; the swipe listener closes a row named "General" again once it opens. Rows are
 * recycled through a Holder kept in the view tag, and the constructor runs initialize to fetch the
 * ImageLoader singleton.
 */
package com.brinodex.multicounter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brinodex.multicounter.R;
import com.brinodex.multicounter.model.CounterDatewiseData;

import java.util.ArrayList;

public class SlotListDatewiseAdapter extends BaseAdapter
{

	Context context;
	ArrayList<CounterDatewiseData> list;

	ImageLoader imageLoader;

	public SlotListDatewiseAdapter(Context context, ArrayList<CounterDatewiseData> list)
	{
		this.context = context;
		this.list = list;

		initialize();
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an id matches an entry only while the list order does
		// not change.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		View view = null;
		Holder viewHolder = null;

		if (convertView == null)
		{

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			viewHolder = new Holder();

			// Reusing row_slot_list means each row also contains front_layout and delete_layout,
			// which setView does not bind.
			view = inflater.inflate(R.layout.row_slot_list, null);
			setView(view, viewHolder);

			view.setTag(viewHolder);
		}
		else
		{
			view = convertView;
			viewHolder = (Holder) view.getTag();
		}

		setData(viewHolder, position);

		return view;
	}

	private void setView(View view, Holder viewHolder)
	{
		viewHolder.txt_title = view.findViewById(R.id.txt_title);
		viewHolder.txt_date = view.findViewById(R.id.txt_date);
		viewHolder.txt_count = view.findViewById(R.id.txt_count);
		viewHolder.swiplayout = view.findViewById(R.id.swiplayout);
	}

	private void setData(final Holder holder, final int position)
	{
		holder.txt_title.setText(list.get(position).getName());
		// GONE takes the date out of the layout so it leaves no empty space, unlike INVISIBLE.
		holder.txt_date.setVisibility(View.GONE);
		// Concatenating with "" turns the count into a String, so setText shows the number rather
		// than looking it up as a resource id.
		holder.txt_count.setText(list.get(position).getCount() + "");

		holder.swiplayout.setSwipeListener(new SwipeRevealLayout.SwipeListener()
		{
			@Override
			public void onOpened(SwipeRevealLayout view)
			{
				// The default category cannot be swiped open
				if (list.get(position).getName().equalsIgnoreCase("General"))
					holder.swiplayout.close(true);
			}

			@Override
			public void onClosed(SwipeRevealLayout view)
			{
			}

			@Override
			public void onSlide(SwipeRevealLayout view, float slideOffset)
			{
			}
		});
	}

	private class Holder
	{
		TextView txt_title;
		TextView txt_date;
		TextView txt_count;
		SwipeRevealLayout swiplayout;
	}

	private void initialize()
	{
		imageLoader = ImageLoader.getInstance();

	}

}
