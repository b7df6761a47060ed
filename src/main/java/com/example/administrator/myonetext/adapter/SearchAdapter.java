/*
 * Shows product search results, one item_product_information row per CpmsgBean. Each row shows the
 * shop price, product name, comment count, shop address, an optional introduction line and a
 * product image. The image is loaded through CommonUtils.imageUrl. A ViewHolder stored in the
 * row's tag caches the child views. The list is the caller's own reference, so changes to it need
 * notifyDataSetChanged.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.CpmsgBean;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private List<CpmsgBean> cpmsg;
	private Context context;

	public SearchAdapter(Context context, List<CpmsgBean> cpmsg) {
		this.context = context;
		this.cpmsg = cpmsg;
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so an empty result list gives zero rows.
		return cpmsg.size()==0 ? 0 : cpmsg.size();
	}

	@Override
	public Object getItem(int position) {
		return cpmsg.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.item_product_information,parent,false);
			convertView.setTag(new ViewHolder(convertView));

		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Adding "" gives setText a String, so a numeric price is shown as text and not read as a
		// resource id.
		holder.tv_price.setText(cpmsg.get(position).getShopprice()+"");
		holder.tv_commodity_name.setText(cpmsg.get(position).getPname());
		// A comment count of 5 is shown as "5条评论".
		holder.tv_comment.setText(cpmsg.get(position).getIcommentcnt()+"条评论");
		holder.tv_address.setText(cpmsg.get(position).getBaddress());
		// The introduction line is shown only when getIwxts() is neither null nor empty. VISIBLE
		// has to be set again here because a recycled row may have been set to GONE by an earlier
		// item.
		if (!(TextUtils.isEmpty(cpmsg.get(position).getIwxts()))){
			holder.tv_char_introduction_one.setText(cpmsg.get(position).getIwxts());
			holder.tv_char_introduction_one.setVisibility(View.VISIBLE);
		}else {
			holder.tv_char_introduction_one.setVisibility(View.GONE);
		}
		// Passes the picture URL and the row's ImageView to CommonUtils.imageUrl, which loads the
		// image into the view.
		CommonUtils.imageUrl(context,cpmsg.get(position).getPicurl(),holder.iv_product_image);
		return convertView;
	}
	class ViewHolder{
		private TextView tv_price;//商品价格
		private TextView tv_distance;//距离
		private TextView tv_char_introduction_one;//商品介绍
		private TextView tv_commodity_name;//商品名
		private TextView tv_comment;//商品评论数
		private TextView tv_address;//商品店铺地址
		private ImageView iv_product_image;//商品图片
		private RelativeLayout rl_price;
		public ViewHolder(View convertView) {
			iv_product_image = convertView.findViewById(R.id.iv_product_image);
			tv_price = convertView.findViewById(R.id.tv_price);
			tv_commodity_name = convertView.findViewById(R.id.tv_commodity_name);
			tv_comment = convertView.findViewById(R.id.tv_comment);
			tv_address = convertView.findViewById(R.id.tv_address);
			tv_char_introduction_one = convertView.findViewById(R.id.tv_char_introduction_one);
		}
	}
}
