package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.CityBean;
import com.example.administrator.myonetext.bean.DowntownBean;
import com.example.administrator.myonetext.bean.ProvinceData;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAddressDialog extends Dialog implements View.OnClickListener, ChangeAdd {

	/**
	 * lvAdd is the list on screen. lvAdd1, lvAdd2 and lvAdd3 keep the last loaded provinces,
	 * cities and districts, so the tabs can restore a level without a new request.
	 */
	List<AddressBean> lvAdd = new ArrayList<>();
	List<AddressBean> lvAdd1 = new ArrayList<>();
	List<AddressBean> lvAdd2 = new ArrayList<>();
	List<AddressBean> lvAdd3 = new ArrayList<>();
	private BaseActivity context;
	private TextView tvSheng;
	private TextView tvShi;
	private TextView tvqu;
	private TextView lineSheng;
	private TextView lineShi;
	private TextView lineQu;
	private ListView lv;
	private ImageView ivCancel;
	private int shengShow = 0;
	private int shiShow = 0;
	private AddressMsData addressMsData;
	private String pId;
	private String cId;
	private String aId;

	private AddressAdapter adapter;

	/**
	 * The context is kept as a BaseActivity because the requests bind to its lifecycle.
	 */
	public ChangeAddressDialog(@NonNull BaseActivity context) {
		super(context, R.style.DialogStyleBottom);
		this.context = context;
	}

	public void setAddressMsData(AddressMsData addressMsData) {
		this.addressMsData = addressMsData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeaddress_layout);
		// The window is made full width and placed at the bottom, so the dialog shows as a bottom
		// sheet.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		tvSheng = (TextView) findViewById(R.id.tv_sheng);
		tvShi = (TextView) findViewById(R.id.tv_shi);
		tvqu = (TextView) findViewById(R.id.tv_qu);
		lineSheng = (TextView) findViewById(R.id.tv_line_sheng);
		lineShi = (TextView) findViewById(R.id.tv_line_shi);
		lineQu = (TextView) findViewById(R.id.tv_line_qu);
		ivCancel = (ImageView) findViewById(R.id.iv_cancel);
		lv = (ListView) findViewById(R.id.lv);
		//默认加载省

		initAdressShengData();

		// The adapter keeps a reference to lvAdd itself. Every load and tab switch clears and
		// refills this list in place, so reassigning lvAdd instead would leave the adapter showing
		// stale data.
		adapter = new AddressAdapter(lvAdd, context);
		lv.setAdapter(adapter);
		adapter.setChangeAdd(this);

		// 省市区 点击
		tvSheng.setOnClickListener(this);
		tvShi.setOnClickListener(this);
		ivCancel.setOnClickListener(this);
	}

	private void initAdressShengData() {
		Map<String, String> map = new HashMap<>();
		map.put("flag", "sheng");
		// bindToLifecycle ties the request to the activity's lifecycle. The result is observed on
		// the main thread because the adapter and list are touched there.
		RetrofitManager.createRetrofitApi().getShengShiQu(map).compose(context.bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<ResponseBody>() {
					@Override
					public void onSuccess(ResponseBody responseBody) throws IOException {
						if (responseBody != null) {
							// The body can be read only once, so its text is kept in result.
							String result = responseBody.string();
							JSONObject jsonObject;

							try {
								jsonObject = new JSONObject(result);
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								if (!"".equals(jsonArray)) {

									lvAdd.clear();
									lvAdd1.clear();
									//获取省份
									List<ProvinceData> list = JSONUtils.jsonArrayToListBean(ProvinceData.class, jsonArray);
									for (int i = 0; i < list.size(); i++) {
										// Type 0 marks a province row, 1 a city row and 2 a
										// district row. onClick and change() rely on these values.
										lvAdd1.add(new AddressBean(list.get(i).getPid(), list.get(i).getPname(), false, 0));
									}
									lvAdd.addAll(lvAdd1);
									adapter.notifyDataSetChanged();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtils.showToast(context, "获取省份失败");
							}
						}
					}

				});
	}

	private void initAdressShiData(String ProviceID) {
		Map<String, String> map = new HashMap<>();
		// Both flag and ProviceID are sent for a city request, and the request result replaces the
		// list on screen.
		map.put("flag", "shi");//必传
		map.put("ProviceID", ProviceID);//必传 省ID
		RetrofitManager.createRetrofitApi().getShengShiQu(map).compose(context.bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<ResponseBody>() {
					@Override
					public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
						if (responseBody != null) {
							String result = responseBody.string();
							JSONObject jsonObject = new JSONObject(result);
							String jsonArray = jsonObject.getString("msg");
							if (!TextUtils.isEmpty(jsonArray)) {
								lvAdd.clear();
								lvAdd2.clear();
								//获取市
								List<CityBean> list = JSONUtils.jsonArrayToListBean(CityBean.class, jsonArray);
								for (int i = 0; i < list.size(); i++) {
									lvAdd2.add(new AddressBean(list.get(i).getCid(), list.get(i).getCname(), false, 1));
								}
								lvAdd.addAll(lvAdd2);
								adapter.notifyDataSetChanged();
							}
						}
					}

				});
	}

	private void initAdressQuData(String CityID) {
		Map<String, String> map = new HashMap<>();
		map.put("flag", "qu");//必传
		map.put("CityID", CityID);//必传 市ID
		RetrofitManager.createRetrofitApi().getShengShiQu(map).compose(context.bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<ResponseBody>() {
					@Override
					public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
						if (responseBody != null) {
							String result = responseBody.string();
							JSONObject jsonObject = new JSONObject(result);
							String jsonArray = jsonObject.getString("msg");
							if (!TextUtils.isEmpty(jsonArray)) {
								lvAdd.clear();
								lvAdd3.clear();
								//获取区
								List<DowntownBean> list = JSONUtils.jsonArrayToListBean(DowntownBean.class, jsonArray);
								for (int i = 0; i < list.size(); i++) {
									lvAdd3.add(new AddressBean(list.get(i).getAid(), list.get(i).getAname(), false, 2));
								}
								lvAdd.addAll(lvAdd3);
								adapter.notifyDataSetChanged();
							}
						}
					}

				});
	}


	@Override
	public void change(int shengShow, boolean isShow, int type) {
		switch (type) {
			case 0:
				// The id is read from lvAdd before the next level replaces it, and pId is kept for
				// the final callback.
				pId = lvAdd.get(shengShow).getId();
				this.shengShow = shengShow;
				tvSheng.setText(lvAdd.get(shengShow).getName());
				tvSheng.setTextColor(context.getResources().getColor(R.color.black));
				lineSheng.setVisibility(View.GONE);
				tvShi.setVisibility(View.VISIBLE);
				//显示市线
				lineShi.setVisibility(View.VISIBLE);
				//加载市
				initAdressShiData(lvAdd.get(shengShow).getId());
				break;
			case 1:
				cId = lvAdd.get(shengShow).getId();
				// This position is kept so that returning to the city tab can scroll back to it.
				shiShow = shengShow;
				tvShi.setText(lvAdd.get(shengShow).getName());
				tvShi.setTextColor(context.getResources().getColor(R.color.black));
				lineShi.setVisibility(View.GONE);
				tvqu.setVisibility(View.VISIBLE);
				lineQu.setVisibility(View.VISIBLE);
				//加载区
				initAdressQuData(lvAdd.get(shengShow).getId());
				break;
			case 2:
				aId = lvAdd.get(shengShow).getId();
				tvqu.setText(lvAdd.get(shengShow).getName());
				tvqu.setTextColor(context.getResources().getColor(R.color.black));
				lineQu.setVisibility(View.GONE);
				//关闭dialog
				this.dismiss();
				//滑动到选择的 位置
				lv.setSelection(shengShow);
				// setAddressMsData must be called before a district can be picked, because this
				// call goes through the field without a null check.
				addressMsData.getAdMs(tvSheng.getText().toString(),tvShi.getText().toString(),tvqu.getText().toString(),pId,cId,aId,true);
				break;
			default:
				break;
		}
		// This loop runs before any new level arrives, because the load started above is
		// asynchronous and its callback runs later on the main thread. The flags therefore land on
		// the beans that were tapped, which are the same objects held in lvAdd1 or lvAdd2, so
		// going back to that tab still shows the earlier choice highlighted.
		for (int i = 0; i < lvAdd.size(); i++) {
			if (i != shengShow) {
				lvAdd.get(i).setShow(false);
			} else {
				lvAdd.get(shengShow).setShow(true);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_sheng:
				// The type of the first row tells which level is on screen. Tapping the tab of the
				// level already shown does nothing. An empty list always falls through to the
				// restore below.
				if (!lvAdd.isEmpty() && lvAdd.get(0).type == 0) {
					return;
				}
				// Going back to provinces drops the city and district choices, so their headers go
				// back to the red placeholder text and are hidden.
				tvShi.setVisibility(View.GONE);
				lineShi.setVisibility(View.GONE);
				tvShi.setText("请选择");
				tvShi.setTextColor(context.getResources().getColor(R.color.red));
				tvqu.setVisibility(View.GONE);
				lineQu.setVisibility(View.GONE);
				tvqu.setText("请选择");
				tvqu.setTextColor(context.getResources().getColor(R.color.red));
				lvAdd.clear();
				lvAdd.addAll(lvAdd1);
				adapter.notifyDataSetChanged();
				//滑动到选择的 位置
				lv.setSelection(shengShow);
				break;
			case R.id.tv_shi:
				if (!lvAdd.isEmpty() && lvAdd.get(0).type == 1) {
					return;
				}
				tvqu.setVisibility(View.GONE);
				lineQu.setVisibility(View.GONE);
				tvqu.setText("请选择");
				tvqu.setTextColor(context.getResources().getColor(R.color.red));
				lvAdd.clear();
				// Restoring the city tab reuses the cached city list, so the highlight set by
				// change() on those beans is kept.
				lvAdd.addAll(lvAdd2);
				adapter.notifyDataSetChanged();
				//滑动到选择的 位置
				lv.setSelection(shiShow);
				break;
			case R.id.iv_cancel:
				dismiss();
				break;
			default:
				break;
		}

	}

	/**
	 * 地址 adapter
	 */
	public static class AddressAdapter extends BaseAdapter {
		private final List<AddressBean> listAdd;
		private final Context context;
		ChangeAdd changeAdd;

		public AddressAdapter(List<AddressBean> listAdd, BaseActivity context) {
			this.listAdd = listAdd;
			this.context = context;
		}

		public void setChangeAdd(ChangeAdd changeAdd) {
			this.changeAdd = changeAdd;
		}

		/**
		 * How many items are in the data set represented by this Adapter.
		 *
		 * @return Count of items.
		 */
		@Override
		public int getCount() {
			return listAdd.size();
		}

		/**
		 * Get the data item associated with the specified position in the data set.
		 *
		 * @param position Position of the item whose data we want within the adapter's
		 *                 data set.
		 * @return The data at the specified position.
		 */
		@Override
		public Object getItem(int position) {
			return listAdd.get(position);
		}

		/**
		 * Get the row id associated with the specified position in the list.
		 *
		 * @param position The position of the item within the adapter's data set whose row id we want.
		 * @return The id of the item at the specified position.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Get a View that displays the data at the specified position in the data set. You can either
		 * create a View manually or inflate it from an XML layout file. When the View is inflated, the
		 * parent View (GridView, ListView...) will apply layout parameters using
		 * {@link ViewGroup#generateLayoutParams(AttributeSet)}.
		 *
		 * @param position    The position of the item within the adapter's data set of the item whose view
		 *                    we want.
		 * @param convertView The old view to reuse, if possible. Note: You should check that this view
		 *                    is non-null and of an appropriate type before using. If it is not possible to convert
		 *                    this view to display the correct data, this method can create a new view.
		 * @param parent      The parent that this view will eventually be attached to
		 * @return A View corresponding to the data at the specified position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.changeaddress_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.lv_address_item_name);
				holder.sign = (TextView) convertView.findViewById(R.id.lv_address_item_sign);
				holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(listAdd.get(position).getName());
			if (listAdd.get(position).isShow()) {
				holder.name.setTextColor(context.getResources().getColor(R.color.red));
				holder.sign.setVisibility(View.VISIBLE);
			} else {
				holder.name.setTextColor(context.getResources().getColor(R.color.black));
				holder.sign.setVisibility(View.GONE);

			}
			// Rows are recycled, so the listener is set again on every bind to capture the current
			// position.
			holder.ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A row named with the placeholder text cannot be chosen and only shows a
					// toast.
					if ("请选择".equals(listAdd.get(position).getName())) {
						ToastUtils.showToast(context, "请选择正确的地址");
						return;
					}
					changeAdd.change(position, listAdd.get(position).isShow(), listAdd.get(position).getType());
				}
			});
			return convertView;
		}

		/**
		 * Returns true if the item at the specified position is not a separator.
		 * (A separator is a non-selectable, non-clickable item).
		 * <p>
		 * The result is unspecified if position is invalid. An {@link ArrayIndexOutOfBoundsException}
		 * should be thrown in that case for fast failure.
		 *
		 * @param position
		 * @return True if the item is not a separator
		 */
		@Override
		public boolean isEnabled(int position) {
			// 点击由条目内的 ll 处理
			return false;
		}

		/**
		 * Indicates whether all the items in this adapter are enabled. If the
		 * value returned by this method changes over time, there is no guarantee
		 * it will take effect.  If true (default), then calling
		 *
		 * @return True if all items are enabled, false otherwise.
		 * @see #isEnabled(int) with any position will return true.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			// Returning false here matches isEnabled, so ListView treats every row as disabled and
			// taps reach only the inner ll listener.
			return false;
		}

		class ViewHolder {
			TextView name;
			TextView sign;
			LinearLayout ll;
		}
	}

	/**
	 * address Bean
	 */
	class AddressBean {

		String id;
		String name;
		boolean isShow;
		int type;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public AddressBean(String id, String name, boolean isShow, int type) {
			this.id = id;
			this.name = name;
			this.isShow = isShow;
			this.type = type;
		}

		public boolean isShow() {
			return isShow;
		}

		public void setShow(boolean show) {
			isShow = show;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * 返回地址数据  接口
	 */
	public interface AddressMsData{
		/**
		 *
		 * @param sheng
		 * @param shi
		 * @param qu
		 * @param sheng_id
		 * @param city_id
		 * @param area_id
		 * @param isok
		 */
		void getAdMs(String sheng, String shi, String qu, String sheng_id, String city_id, String area_id,boolean isok);
	}

}
