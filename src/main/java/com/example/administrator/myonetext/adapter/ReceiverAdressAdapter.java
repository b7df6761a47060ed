/*
 * Shows the signed-in user's delivery addresses and lets each row open the address editor or
 * delete the address on the server. getView fills each row and attaches an edit listener and a
 * delete listener. The delete listener reads the user's uid and uflag and passes them to
 * initAdressDelete. That method enqueues an OkHttp GET request, and its callbacks report back by
 * sending a Message to handler. On a successful delete, handler removes the matching entry from
 * adressData and refreshes the list. adressData is the list given to the constructor and is
 * changed in place, so the caller's list loses the entry too.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.mine.activity.AddNewAddressActivity;
import com.example.administrator.myonetext.mine.bean.AdressBean;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverAdressAdapter extends BaseAdapter {
	private List<AdressBean.MsgBean> adressData;
	private Context content;
	/**
	 * Values for Message.what: INIT_STOR_DATE means the delete succeeded and arg1 carries the
	 * address id, while the other two carry the toast text in obj.
	 */
	private static final int INIT_STOR_DATE = 2;
	private static final int NETWORK_ANOMALY = 5;
	private static final int SERVER_EXCEPTION = 4;
	public ReceiverAdressAdapter( Context content, List<AdressBean.MsgBean> adressData) {
		this.adressData = adressData;
		this.content = content;
	}
	@Override
	public int getCount() {
		// Reads the shared list each time, so a row removed in handleMessage drops out of the
		// count once notifyDataSetChanged runs.
		int size = adressData.size();
		return size;
	}

	@Override
	public Object getItem(int position) {
		return adressData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not the address id, so the ids of later rows shift when an entry
		// is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		if (convertView == null) {
			// View.inflate is a static method, so calling it through the null convertView does not
			// dereference it; the row is inflated with no parent.
			convertView = convertView.inflate(content,R.layout.receiveradressitem,null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_address_name.setText(adressData.get(position).getAname());
		viewHolder.tv_address_phone.setText(adressData.get(position).getAphone());
		viewHolder.tv_address.setText(adressData.get(position).getAddress());
		// Both listeners are attached again on every bind, so a recycled row captures its current
		// position rather than the position it had before.
		viewHolder.tv_address_read.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(content,AddNewAddressActivity.class);
				// The editor reads the tapped address from the Bundle "Address_I".
				Bundle bundle = new Bundle();
				bundle.putSerializable("Address_B", adressData.get(position));
				intent.putExtra("Address_I", bundle);
				intent.putExtra("type","2");
				content.startActivity(intent);
			}
		});
		viewHolder.tv_address_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// aid and the user's uid must be decimal strings; otherwise parseInt throws
				// NumberFormatException before any request is sent.
				int aid = Integer.parseInt(adressData.get(position).getAid());
				if (GouhuiUser.getInstance().hasUserInfo(content)) {
					UserInfo userInfo = GouhuiUser.getInstance().getUserInfo(content);
					String sidId = userInfo.getUid();
					String uflag = userInfo.getUflag();
					int pid = Integer.parseInt(sidId);
					initAdressDelete(aid,pid,uflag);
				} else {
					ToastUtils.showToast(content,"您还未登陆");
				}
				// This runs straight after the request is queued and before the server replies, so
				// it only redraws the current data; the row disappears later, in handleMessage.
				notifyDataSetChanged();
			}
		});
		// A recycled row keeps the previous check state, so it is reset here. Only getIsdfadd() "1"
		// checks the box.
		viewHolder.ck_chose.setChecked(false);
		if ("1".equals(adressData.get(position).getIsdfadd())){

			viewHolder.ck_chose.setChecked(true);
		}else {
			viewHolder.ck_chose.setChecked(false);
		}
		return convertView;
	}
	/**
	 * rid is final so the callback can copy it into arg1, where handleMessage uses it to find the
	 * entry to remove.
	 */
	private  void  initAdressDelete(final int rid,int pid ,String uflag ){
		String url = UrlContant.BASE_URL+"OrderMsg.ashx?flag=deladdress&pid="+pid+"&rid="+rid+"&appkey=YOUR_APP_KEY&uflag="+uflag;

		OkHttpClient client = new OkHttpClient();

		Request.Builder builder = new Request.Builder()
				.url(url);

		builder.method("GET", null);

		client.newCall(builder.build()).enqueue(new com.squareup.okhttp.Callback() {

			//请求失败
			@Override
			public void onFailure(Request request, IOException e) {
				// OkHttp runs this callback on its own worker thread, so the toast is passed
				// through handler instead of being shown here.
				Message obtain = handler.obtainMessage();
				obtain.what = SERVER_EXCEPTION;
				obtain.obj= content.getResources().getString(R.string.serverException);
				handler.sendMessage(obtain);
			}

			//请求成功
			@Override
			public void onResponse(Response response) throws IOException {
				// Only a reply with status "1" is reported as a successful delete. Otherwise its
				// message (or the server-exception text) is shown. The body can be read once.
				if(response!=null){
					Gson gson = new Gson();
					String str = response.body().string();
					Log.d("string","删除收货地址onResponse:--------------------------> " + str);
					Message obtain =  new Message();
					obtain.what = SERVER_EXCEPTION;
					obtain.obj = content.getResources().getString(R.string.serverException);
					if (response.isSuccessful()) {
						try {
							JSONObject json = new JSONObject(str);
							if ("1".equals(json.optString("status"))) {
								obtain.what = INIT_STOR_DATE;
								obtain.arg1 = rid;
							} else if (!TextUtils.isEmpty(json.optString("message"))) {
								obtain.obj = json.optString("message");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					handler.sendMessage(obtain);
				}else{
					Message obtain =  handler.obtainMessage();
					obtain.what = NETWORK_ANOMALY;
					obtain.obj="无网络";
					handler.sendMessage(obtain);
				}
			}
		});

	}
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates the
	 * adapter, so the list changes and toasts posted from the network callbacks run on that
	 * thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				//地址删除成功
				case INIT_STOR_DATE:
					// Matching turns arg1 into decimal text, so rid 12 matches an aid of "12" but
					// not "012". Only the first match is removed.
					for (int i = 0; i < adressData.size(); i++) {
						if (String.valueOf(msg.arg1).equals(adressData.get(i).getAid())) {
							adressData.remove(i);
							break;
						}
					}
					notifyDataSetChanged();
					ToastUtils.showToast(content,"地址删除成功");
					break;
				//服务器异常
				case SERVER_EXCEPTION:
					ToastUtils.showToast(content, (String) msg.obj);
					break;
				//无网络
				case NETWORK_ANOMALY:
					ToastUtils.showToast(content, (String) msg.obj);
					break;
				default:
					break;


			}

		}
	};
	/**
	 * Holds the six child views looked up once per inflated row, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder{
		private TextView tv_address_name;
		private TextView tv_address_phone;
		private TextView tv_address;
		private TextView tv_address_read;
		private TextView tv_address_delete;
		private CheckBox ck_chose;
		public ViewHolder(View convertView) {
			ck_chose = convertView.findViewById(R.id.ck_chose);
			tv_address_name = convertView.findViewById(R.id.tv_address_name);
			tv_address_phone = convertView.findViewById(R.id.tv_address_phone);
			tv_address = convertView.findViewById(R.id.tv_address);
			tv_address_delete = convertView.findViewById(R.id.tv_address_delete);
			tv_address_read = convertView.findViewById(R.id.tv_address_read);
		}

	}
}
