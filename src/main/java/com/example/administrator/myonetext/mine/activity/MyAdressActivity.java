/*
 * Lists the signed-in user's delivery addresses, lets them add, edit or swipe-delete an entry, and
 * can hand a chosen address back to the screen that opened it. initView reads the "from" and
 * "help" extras, wires the swipe menu, the adapter clicks and pull-to-refresh, and takes pid and
 * uflag from the stored user, which initData then sends to request the list. The adressdata list
 * is shared by the adapter, the click handlers and the network callback: a refresh clears it and a
 * successful load appends to it. Add and edit screens are started with request code 0, and their
 * return normally calls autoRefresh, which reloads through the refresh listener. A picked address
 * goes back as result code 2, and an address returned from the edit screen is passed on as result
 * code 3.
 */
package com.example.administrator.myonetext.mine.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.adapter.AdressAdapter;
import com.example.administrator.myonetext.mine.bean.AdressBean;
import com.example.administrator.myonetext.mine.bean.DefultAdressBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdressActivity extends BaseActivity {
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_null)
    ImageView iv_null;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private AdressAdapter adressAdapter;
    /**
     * Backing list handed to AdressAdapter; positions from the swipe menu, row clicks and the
     * dialog all index into it, so it has to match what the adapter shows.
     */
    private List<AdressBean.MsgBean> adressdata = new ArrayList<>();
    /**
     * Only the value "order" makes a plain row tap return the address; any non-null value also
     * lets onActivityResult forward an edited address.
     */
    private String from;
    /**
     * Parsed from the stored user's uid; it stays 0 when no user is stored, so requests then send
     * "0".
     */
    private int pid;
    private String uflag;
    /**
     * Starts as "" but initView replaces it with getStringExtra, which gives null when the extra
     * is missing; TextUtils.isEmpty treats null and "" alike.
     */
    private String helppay="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_receiver_adress;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("收货地址","");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when isFastClick reports false; every click handler on this screen
                // uses the same guard.
                if (!RegulsrUtils.isFastClick()){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(MyAdressActivity.this,AddNewAddressActivity.class);
                // Type "1" opens the add form, while the edit path below sends type "2" with the
                // address itself; the help value is passed through.
                intent.putExtra("type","1");
                intent.putExtra("help",helppay);
                // Request code 0 makes onActivityResult reload the list when the form closes,
                // unless it returns result code 1 and from is set.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            from = intent.getStringExtra("from");
            helppay = intent.getStringExtra("help");
        }
        //创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理
        rv.setLayoutManager(manager);
        //设置Item是否可以拖拽，默认true
        rv.setLongPressDragEnabled(false);
        //设置Item是否可以滑动删除，默认true
        rv.setItemViewSwipeEnabled(false);
        //设置菜单
        rv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
                int width = getResources().getDimensionPixelSize(R.dimen.dp_80);
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyAdressActivity.this);
                deleteItem.setText("删除");
                deleteItem.setTextSize(15);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.red));
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        //设置菜单点击的监听
        rv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                if (!RegulsrUtils.isFastClick()){
                    return;
                }
                //关闭菜单
                swipeMenuBridge.closeMenu();
                //左侧还是右侧菜单
                swipeMenuBridge.getDirection();
                //菜单在RecyclerView的Item中Position
                int adapterPosition = swipeMenuBridge.getAdapterPosition();
                // RecyclerView的Item中Position
                swipeMenuBridge.getPosition();
                // The row is not removed locally; it disappears only after the server confirms and
                // autoRefresh reloads the list.
                deleteAddress(adressdata.get(adapterPosition).getAid());
            }
        });
        //设置Adapter并处理事件
        adressAdapter= new AdressAdapter(R.layout.item_adress, MyAdressActivity.this, adressdata);
        adressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!RegulsrUtils.isFastClick()){
                    return;
                }
                // Looks up the ll_bj view inside the tapped row, so only a click on that child
                // opens the edit form; clicks on other child views do nothing.
                LinearLayout linearLayout = (LinearLayout) adapter.getViewByPosition(rv,position,R.id.ll_bj);
                if(view == linearLayout){
                    Intent intent = new Intent(MyAdressActivity.this,
                            AddNewAddressActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole address bean travels serialized under "Address_B" inside the
                    // bundle extra "Address_I".
                    bundle.putSerializable("Address_B", adressdata.get(position));
                    intent.putExtra("Address_I", bundle);
                    intent.putExtra("type","2");
                    startActivityForResult(intent, 0);
                }
            }
        });
        adressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RegulsrUtils.isFastClick()){
                    return;
                }
                // Help mode takes priority: a non-empty help value asks for confirmation first,
                // while "order" mode returns at once; in any other mode a tap does nothing.
                if(!TextUtils.isEmpty(helppay)){
                    tipsDialog(position);
                    return;
                }
                if(!TextUtils.isEmpty(from)&&"order".equals(from)){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Item_Address_B", adressdata.get(position));
                    intent.putExtra("Item_Address_I", bundle);
                    // Result code 2 carries the bean under "Item_Address_B" inside the
                    // "Item_Address_I" bundle, the same shape that the dialog's confirm button
                    // returns.
                    setResult(2, intent);
                    finish();
                }
            }
        });
        rv.setAdapter(adressAdapter);
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // onSuccess appends with addAll, so the list must be emptied first or every
                // refresh would repeat the rows; notifying straight away keeps the adapter from
                // showing stale entries during the request.
                adressdata.clear();
                adressAdapter.notifyDataSetChanged();
                initData();
            }
        });
        // Without a stored user the login screen opens while this screen stays open, leaving pid
        // at 0 and uflag null.
        if (GouhuiUser.getInstance().hasUserInfo(this)){
            UserInfo userInfo = GouhuiUser.getInstance().getUserInfo(this);
            String uid = userInfo.getUid();
            uflag = userInfo.getUflag();
            // uid must be a decimal integer string, or parseInt throws NumberFormatException.
            pid = Integer.parseInt(uid);
        }else{
            Intent loginIntent = new Intent();
            loginIntent.setClass(this,LoginActivity.class);
            startActivity(loginIntent);
        }

    }

    @Override
    protected void initData() {
        // The "singleuseradd" flag selects the list query; pid is turned into text by
        // concatenation, so 42 becomes "42".
        Map<String, String> map = new HashMap<>();
        map.put("flag","singleuseradd");
        map.put("pid",""+pid);
        map.put("uflag",uflag);
        map.put("appkey","YOUR_APP_KEY");

        // The request runs on the IO scheduler and the callback on the main thread, because it
        // changes views and the list the adapter reads.
        RetrofitManager.createRetrofitApi().adressData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                // status stays "" if the body can't be read or parsed. Meaning of each status: "0"
                // means no addresses, so the placeholder replaces the list. "1" means the parsed
                // msg is appended. "9" sends the user to login and closes this screen. Anything
                // else shows the server's message, if the body was parsed.
                String status="";
                Gson gson = new Gson();
                JSONObject object = null;
                String info = "";
                try {
                    // The body is read once into info, and that text is used again for Gson below,
                    // since a ResponseBody can be consumed only once.
                    info =responseBody.string();
                    object = new JSONObject(info);
                    status = object.getString("status");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if("0".equals(status)){
                    iv_null.setVisibility(View.VISIBLE);
                    // Hiding the refresh layout also hides the list and the pull-to-refresh
                    // gesture until a later load shows them again.
                    refreshLayout.setVisibility(View.GONE);
                }else if("1".equals(status)){
                    iv_null.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    AdressBean adressBean = gson.fromJson(info, AdressBean.class);
                    adressdata.addAll(adressBean.getMsg());
                }else if ("9".equals(status)){
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                    ToastUtils.showToast(MyAdressActivity.this,object.getString("message"));
                }else if (object != null) {
                    ToastUtils.showToast(MyAdressActivity.this,object.getString("message"));
                }
                // This runs whatever the status, so the adapter is notified and both the pull and
                // the autoRefresh spinners stop even when the load brings no rows.
                adressAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 with from set copies the returned address fields into a new intent,
        // with the province, city and area indices falling back to 0, and closes as result code 3;
        // the request code is not checked in that branch.
        if(resultCode == 1&&from!=null&& data!=null){
            Intent intent = new Intent();
            intent.putExtra("consignee_name",data.getStringExtra("consignee_name"));
            intent.putExtra("consignee_address",data.getStringExtra("consignee_address"));
            intent.putExtra("consignee_mobile",data.getStringExtra("consignee_mobile"));
            intent.putExtra("zipcode_address",data.getStringExtra("zipcode_address"));
            intent.putExtra("selProvice",data.getIntExtra("selProvice",0));
            intent.putExtra("selCity",data.getIntExtra("selCity",0));
            intent.putExtra("selArea",data.getIntExtra("selArea",0));
            intent.putExtra("aid",data.getStringExtra("aid"));
            setResult(3,intent);
        finish();
        }else if(requestCode==0){
            // Any other return from request code 0, a cancel included, reloads the list.
            refreshLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 删除地址
     * @param rid
     */
    private void deleteAddress(String rid) {
        // Asks the server to delete one address; rid is the aid of the swiped row, sent with the
        // same pid, uflag and appkey as the list request.
        Map<String,String > map = new HashMap<>();
        map.put("flag","deladdress");
        map.put("pid",""+pid);
        map.put("rid",rid);
        map.put("appkey","YOUR_APP_KEY");
        map.put("uflag",uflag);
        RetrofitManager.createRetrofitApi().adressOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
            public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                Gson gson = new Gson();
                    try {
                        DefultAdressBean defultAdressBean = gson.fromJson(responseBody.string(), DefultAdressBean.class);
                        // Status "1" reloads the list through autoRefresh and status "0" shows a
                        // failure toast; any other status shows nothing.
                        if("1".equals(defultAdressBean.getStatus())){
                            ToastUtils.showToast(MyAdressActivity.this,"删除成功");
                            refreshLayout.autoRefresh();
                        }else if("0".equals(defultAdressBean.getStatus())){
                            ToastUtils.showToast(MyAdressActivity.this,"删除失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    /**
     * Asks the user to confirm an address in help mode; cancel only closes the dialog, and confirm
     * returns the address at position as result code 2 and closes this screen.
     */
    private void tipsDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.alertdialog_layout, null);
        TextView tv_kfphone = (TextView) linearLayout.findViewById(R.id.tv_kfphone);
        TextView tv_cancel = (TextView) linearLayout.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) linearLayout.findViewById(R.id.tv_confirm);
        builder.setView(linearLayout);
        final AlertDialog alertDialog = builder.create();
        tv_kfphone.setText("您选择的地址确定后不可修改");
        tv_confirm.setText("确认");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position is captured when the dialog opens and is read from adressdata only when
                // confirm is tapped.
                bundle.putSerializable("Item_Address_B", adressdata.get(position));
                intent.putExtra("Item_Address_I", bundle);
                setResult(2, intent);
                finish();
            }
        });
        alertDialog.show();
    }
}
