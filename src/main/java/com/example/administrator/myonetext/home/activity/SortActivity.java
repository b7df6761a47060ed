/*
 * Lists a store's custom product categories, fetched from the server using store details taken
 * from the launching intent. Choosing a category, or the all-products row, opens
 * ProductSearchActivity with the same store extras, plus the category id in the first case, and
 * closes this screen. The request starts in initData after the extras are read, because it needs
 * bid.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.StoreProTypeAdapter;
import com.example.administrator.myonetext.home.bean.StoreProTypeBean;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SortActivity extends BaseActivity {

	@BindView(R.id.re_clickBack)
	ImageView reClickBack;
	@BindView(R.id.ll_productall)
	LinearLayout llProductall;
	@BindView(R.id.lv)
	ListView lv;
	/**
	 * Store extras read in initData and passed unchanged to ProductSearchActivity; bid also keys
	 * the request.
	 */
	private String share,banem,blogo,phone,bid;

	@Override
	protected void initToobar() {
		setToolbarTitleGone();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		share = getIntent().getStringExtra("share");
		banem = getIntent().getStringExtra("banem");
		blogo = getIntent().getStringExtra("blogo");
		phone = getIntent().getStringExtra("phone");
		bid = getIntent().getStringExtra("id");
		initStoreCollection();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sort;
	}

	@OnClick({R.id.re_clickBack, R.id.ll_productall})
	public void onViewClicked(View view) {
		// Clicks go further only when RegulsrUtils.isFastClick returns true.
		if (!RegulsrUtils.isFastClick())return;
		switch (view.getId()) {
			case R.id.re_clickBack:
				finish();
				break;
			case R.id.ll_productall:
				Intent intent = new Intent(SortActivity.this, ProductSearchActivity.class);
				intent.putExtra("share", share);
				intent.putExtra("banem", banem);
				intent.putExtra("blogo", blogo);
				intent.putExtra("phone", phone);
				intent.putExtra("id", bid);
				startActivity(intent);
				// Finishing after the launch takes this screen off the back stack.
				finish();
				break;
		}
	}


	/**
	 * 店铺自定义分类
	 */
	private void initStoreCollection() {
		Map<String, String> map = new HashMap<>();
		// The flag selects the shop's product type list on the shared businessData endpoint.
		map.put("flag", "showprotypebyshop");
		map.put("bid", bid);
		map.put("appkey", "YOUR_APP_KEY");
		// The call runs on an IO thread and reports on the main thread, and bindToLifecycle ends
		// the subscription with the activity's lifecycle.
		RetrofitManager.createRetrofitApi().businessData(map)
				.compose(this.bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<ResponseBody>() {
					@Override
					public void onSuccess(ResponseBody body) throws IOException {
						if (body != null) {
							// The body can be read only once; string() may throw the IOException
							// that onSuccess declares.
							String result = body.string();
							try {
								JSONObject object = new JSONObject(result);
								// Any state other than 1, or malformed JSON, leaves the list
								// empty.
								if (object.getInt("state") == 1) {
									// "message" holds a JSON array string parsed into one
									// StoreProTypeBean per category; member is final so the item
									// listener can index it by position.
									final ArrayList<StoreProTypeBean> member = JSONUtils.GsonjsonToArrayList(object.getString("message"), StoreProTypeBean.class);
									StoreProTypeAdapter adapter = new StoreProTypeAdapter(SortActivity.this, member);
									lv.setAdapter(adapter);
									lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
											Intent intent = new Intent(SortActivity.this, ProductSearchActivity.class);
											intent.putExtra("share", share);
											intent.putExtra("banem", banem);
											intent.putExtra("blogo", blogo);
											intent.putExtra("phone", phone);
											intent.putExtra("id", bid);
											// The clicked position i picks the bean whose tid
											// becomes the "category" extra.
											intent.putExtra("category", member.get(i).getTid());
											startActivity(intent);
											finish();
										}
									});
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
}
