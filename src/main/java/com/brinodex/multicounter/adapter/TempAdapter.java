/*
 * Shows only the title of each MenuData item in the row_menu layout, with no icon loaded into it.
 * getView inflates a row when no recycled view is given, caches the title TextView in a Holder
 * stored as the view tag, and setData writes the title for the position on every bind.
 */
package com.brinodex.multicounter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brinodex.multicounter.R;
import com.brinodex.multicounter.model.MenuData;

import java.util.ArrayList;

public class TempAdapter extends BaseAdapter
{

    Context context;
    /**
     * The constructor replaces this empty list with its argument, so getCount reflects whatever
     * list the caller passes.
     */
    ArrayList<MenuData> list = new ArrayList<>();

    ImageLoader imageLoader;

    public TempAdapter(Context context, ArrayList<MenuData> list)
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

        View mView = null;
        Holder holder = null;

        if (convertView == null)
        {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new Holder();
            mView = inflater.inflate(R.layout.row_menu, null);
            setView(mView, holder);
            mView.setTag(holder);
        } else
        {
            mView = convertView;
            holder = (Holder) mView.getTag();
        }

        setData(holder, position);

        return mView;
    }

    /**
     * Being static, Holder keeps no reference to the adapter, only the row's TextView.
     */
    private static class Holder
    {
        TextView txt_title;
    }

    private void setView(View view, Holder holder)
    {
        holder.txt_title = view.findViewById(R.id.txt_title);
    }

    private void setData(Holder holder, final int position)
    {
        holder.txt_title.setText(list.get(position).getTitle());
    }

    private void initialize()
    {
        imageLoader = ImageLoader.getInstance();
    }

}
