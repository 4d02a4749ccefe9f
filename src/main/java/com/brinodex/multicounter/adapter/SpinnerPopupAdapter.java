/*
 * Fills a popup list with the names of CounterData entries, one row_spinner_popup row each, and
 * draws any entry whose isSelected is true in bold. Rows are recycled through a Holder in the view
 * tag; setView binds the title once per inflated row and setData restyles it on every bind.
 */
package com.brinodex.multicounter.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinodex.multicounter.R;
import com.brinodex.multicounter.model.CounterData;

import java.util.ArrayList;

public class SpinnerPopupAdapter extends BaseAdapter
{

	Context context;
	ArrayList<CounterData> list;

	public SpinnerPopupAdapter(Context context, ArrayList<CounterData> list)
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

			view = inflater.inflate(R.layout.row_spinner_popup, null);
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

	}

	private void setData(Holder viewHolder, final int position)
	{
		viewHolder.txt_title.setText(list.get(position).getName());

		// Both branches set a typeface because a recycled row may still be bold from the entry it
		// showed before; without the else, an unselected name could appear bold.
		if(list.get(position).isSelected())
			viewHolder.txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		else
			viewHolder.txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

	}

	private class Holder
	{
		TextView txt_title;
	}

	private void initialize()
	{

	}

}
