/*
 * Supplies rows for a list view of AppInfo entries, each showing the app's name and an icon that
 * Glide loads from its URL. The adapter keeps the list it was given and reads it on each getCount
 * and getView call.
 */
package com.garvevex.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvevex.agecalculator.R;

import java.util.ArrayList;

public class MoreAppsAdapter extends BaseAdapter
{
    Context context;
	ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

	LayoutInflater inflater;

	public MoreAppsAdapter(Context context, ArrayList<AppInfo> apps)
	{
		this.context = context;
		// Keeps the caller's list reference in place of the empty list created at the field, so
		// the adapter reads whatever that list holds.
		this.apps = apps;
		inflater = LayoutInflater.from(context);
	}


	public AppInfo getApp (int position)
	{
		return apps.get(position);
	}

	@Override
	public int getCount()
	{
		return apps.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return getApp(pos);
	}

	@Override
	public long getItemId(int pos)
	{
		// The position doubles as the item id.
		return pos;
	}

	public class ViewHolder
	{
		TextView titleView;
        ImageView iconView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

	// Each call inflates a fresh row and ignores convertView.
	ViewHolder holder = new ViewHolder();
	View row = inflater.inflate(R.layout.moreapps_list_new, null);

	holder.titleView = (TextView)row.findViewById(R.id.tvTitle);
    holder.iconView = (ImageView) row.findViewById(R.id.ivIcon);
	row.setTag(holder);

	holder.titleView.setText(apps.get(position).getName());

    // A null icon URL throws NullPointerException here; Glide shows ic_noappicon while loading and
    // when the load fails.
    String url = apps.get(position).getIconUrl().toString();
    Glide.with(context).load(url).placeholder(R.drawable.ic_noappicon).error(R.drawable.ic_noappicon).into(holder.iconView);

	return row;
	}
}
