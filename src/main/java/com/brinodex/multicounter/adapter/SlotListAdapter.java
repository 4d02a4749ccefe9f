/*
 * Shows each CounterData category as a swipeable row with name, date and count, and acts on taps
 * in it. Tapping the front records the category as selected in MainActivity.selectedCategory and
 * in AppPrefrece, then leaves the screen via Utility.gotoBack. Tapping the revealed delete area
 * asks for confirmation, then deletes the category from the database, resets the selection to
 * "General" and drops the row from the list. Rows are recycled through a Holder in the view tag,
 * so listeners are attached again on every bind.
 */
package com.brinodex.multicounter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brinodex.multicounter.R;
import com.brinodex.multicounter.activity.MainActivity;
import com.brinodex.multicounter.database.DBHelper;
import com.brinodex.multicounter.global.Utility;
import com.brinodex.multicounter.model.CounterData;
import com.brinodex.multicounter.sharedPrefrence.AppPrefrece;

import java.util.ArrayList;

public class SlotListAdapter extends BaseAdapter
{

	Context context;
	ArrayList<CounterData> list;

	ImageLoader imageLoader;
	DBHelper dbHelper;
	AppPrefrece appPrefrece;

	public SlotListAdapter(Context context, ArrayList<CounterData> list)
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
		// Ids follow position, so they shift when deleteSlot removes a row.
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
		viewHolder.front_layout = view.findViewById(R.id.front_layout);
		viewHolder.delete_layout = view.findViewById(R.id.delete_layout);
	}

	private void setData(final Holder holder, final int position)
	{
		holder.txt_title.setText(list.get(position).getName());
		holder.txt_date.setText(list.get(position).getDate());
		// Concatenating with "" turns the count into a String, so setText shows the number itself
		// rather than looking it up as a resource id.
		holder.txt_count.setText(list.get(position).getCount() + "");

		// Listeners are replaced on each bind because a recycled row's old listeners captured a
		// different position.
		holder.front_layout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Both are updated so the running MainActivity sees the choice at once and
				// AppPrefrece holds it for later reads.
				MainActivity.selectedCategory = list.get(position).getName();

				appPrefrece.setLastCategorySelect(list.get(position).getName());

				Utility.gotoBack(context);
			}
		});

		holder.delete_layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				deleteSlot(position);
			}
		});

		holder.swiplayout.setSwipeListener(new SwipeRevealLayout.SwipeListener()
		{
			@Override
			public void onOpened(SwipeRevealLayout view)
			{
				// The default category cannot be swiped open for deletion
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
		FrameLayout front_layout;
		FrameLayout delete_layout;
	}

	private void initialize()
	{
		imageLoader = ImageLoader.getInstance();
		dbHelper = new DBHelper(context);
		appPrefrece = new AppPrefrece(context);

	}

	/**
	 * Nothing changes until the user confirms; "No" only dismisses the dialog.
	 */
	private void deleteSlot(final int position)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.alert));
		builder.setMessage("Are you sure you want to delete " + list.get(position).getName() + "?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The row is deleted by name, and the selection then falls back to "General"
				// because the removed category may have been the selected one.
				dbHelper.deleteCategory(list.get(position).getName());

				appPrefrece.setLastCategorySelect("General");
				MainActivity.selectedCategory = "General";
				// notifyDataSetChanged redraws the rows and rebinds listeners with the shifted
				// positions; deleting row 1 of 3, for example, makes the old row 2 bind as
				// position 1.
				list.remove(position);
				notifyDataSetChanged();

				dialog.cancel();
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});

		builder.show();
	}

}
