/*
 * Shows store search results, one item_stor_information row per SjmsgBean. Each row shows the
 * store name, comment count, address, introduction and logo. The logo is loaded with Glide. A
 * ViewHolder kept in the row's tag holds the views that are bound. The adapter reads the caller's
 * list directly, so changes to it appear after notifyDataSetChanged.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.SjmsgBean;

import java.util.List;

public class SearchStoreAdapter extends BaseAdapter {
	private List<SjmsgBean> sjmsg;
	private Context context;

	public SearchStoreAdapter(Context context, List<SjmsgBean> sjmsg) {
		this.context = context;
		this.sjmsg = sjmsg;
	}

	@Override
	public int getCount() {
		// Both branches return the list size, so an empty list gives no rows.
		return sjmsg.size()==0 ? 0 : sjmsg.size();
	}

	@Override
	public Object getItem(int position) {
		return sjmsg.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.item_stor_information,parent,false);
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.tv_commodity_name.setText(sjmsg.get(position).getBname());
		// A plcnt of 12 is shown as "12条评论".
		holder.tv_comment.setText(sjmsg.get(position).getPlcnt()+"条评论");
		holder.tv_address.setText(sjmsg.get(position).getBaddress());
		// The introduction is always set and its visibility is never changed, so an empty getBts()
		// leaves a blank line.
		holder.tv_char_introduction_one.setText(sjmsg.get(position).getBts());
		// Glide ties the load to the context's lifecycle. Loading into a recycled ImageView
		// replaces the earlier request for that view, so a late image from a previous row does not
		// overwrite this one.
		Glide.with(context).load(sjmsg.get(position).getBlogopic()).into(holder.iv_product_image);
		return convertView;
	}
	class ViewHolder{
		private TextView tv_price;
		private TextView tv_distance;
		private TextView tv_char_introduction_one;//店铺介绍
		private TextView tv_commodity_name;//店铺名
		private TextView tv_comment;//店铺评论数
		private TextView tv_address;//店铺地址
		private ImageView iv_product_image;//店铺图片
		private RelativeLayout rl_price;
		public ViewHolder(View convertView) {
			iv_product_image = convertView.findViewById(R.id.iv_product_image);
			tv_commodity_name = convertView.findViewById(R.id.tv_commodity_name);
			tv_comment = convertView.findViewById(R.id.tv_comment);
			tv_address = convertView.findViewById(R.id.tv_address);
			tv_char_introduction_one = convertView.findViewById(R.id.tv_char_introduction_one);
		}
	}
}
