/*
 * Turns a list of MenuData into rows of the row_menu layout, each showing a title and an icon.
 * getView inflates a row only when no recycled view is offered, binds its child views once into a
 * Holder kept in the view tag, and then setData fills that Holder for the requested position. The
 * constructor calls initialize so the shared ImageLoader singleton is in place before the first
 * row is drawn.
 */
package com.brinodex.multicounter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brinodex.multicounter.R;
import com.brinodex.multicounter.global.Utility;
import com.brinodex.multicounter.model.MenuData;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter
{

	Context context;
	ArrayList<MenuData> list;

	ImageLoader imageLoader;

	public MenuAdapter(Context context, ArrayList<MenuData> list)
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
		// The position doubles as the id, so an id stays tied to an item only while the list order
		// does not change.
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

			view = inflater.inflate(R.layout.row_menu, null);
			setView(view, viewHolder);

			view.setTag(viewHolder);
		}
		else
		{
			view = convertView;
			// The tag was set when the row was first inflated, so any recycled row from this
			// adapter carries a Holder.
			viewHolder = (Holder) view.getTag();
		}

		setData(viewHolder, position);

		return view;
	}

	private void setView(View view, Holder viewHolder)
	{
		viewHolder.txt_title = view.findViewById(R.id.txt_title);
		viewHolder.imgv_icon = view.findViewById(R.id.imgv_icon);
	}

	private void setData(Holder viewHolder, final int position)
	{
		viewHolder.txt_title.setText(list.get(position).getTitle());
		imageLoader.displayImage("drawable://" + list.get(position).getImage(), viewHolder.imgv_icon, Utility.getImageOptions());
	}

	private class Holder
	{
		TextView txt_title;
		ImageView imgv_icon;
	}

	private void initialize()
	{
		imageLoader = ImageLoader.getInstance();

	}

}
