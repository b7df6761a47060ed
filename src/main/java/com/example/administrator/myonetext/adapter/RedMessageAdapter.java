/*
 * Fills item_redmessage rows from a list of message records, showing each record's type, time and
 * integral. A ViewHolder stored in each row's tag keeps its three TextViews, so a recycled row is
 * rebound without new lookups. The adapter keeps a reference to the caller's list, so changes to
 * that list appear after notifyDataSetChanged.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.RedMessageRes;

import java.util.ArrayList;
import java.util.List;

public class RedMessageAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty ArrayList with the caller's list.
	 */
	private List<RedMessageRes.MessageBean> redmessageData = new ArrayList<>();
	private Context context;

	public RedMessageAdapter(Context context, List<RedMessageRes.MessageBean> redmessageData) {
		this.context = context;
		this.redmessageData = redmessageData;
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so an empty list yields 0 and the ListView shows no
		// rows.
		return redmessageData.size()==0 ? 0 : redmessageData.size();
	}

	@Override
	public Object getItem(int position) {
		return redmessageData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null){
			// Passing the parent with false lets the row take its layout params from the parent
			// without being attached to it.
			convertView= LayoutInflater.from(context).inflate(R.layout.item_redmessage,parent,false);
			convertView.setTag(new ViewHolder(convertView));
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.tv_type.setText(redmessageData.get(position).getI_type());
		holder.tv_time.setText(redmessageData.get(position).getI_time());
		// Adding "" makes a String, so the CharSequence overload of setText is used whatever type
		// the getter returns.
		holder.tv_mamt.setText(redmessageData.get(position).getI_integral()+"");
		return convertView;
	}
	class ViewHolder{
		private TextView tv_type;
		private TextView tv_time;
		private TextView tv_mamt;
		public ViewHolder(View convertView) {
			tv_type = convertView.findViewById(R.id.tv_type);
			tv_time = convertView.findViewById(R.id.tv_time);
			tv_mamt = convertView.findViewById(R.id.tv_mamt);
		}
	}
}
