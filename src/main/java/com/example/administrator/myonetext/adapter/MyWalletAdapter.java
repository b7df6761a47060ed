/*
 * Binds a list of bank-card records to wallet rows and handles unbinding a card. getView fills
 * each recycled row from the record at its position and picks a background from the card's color
 * string. It also wires the unbind icon to a popup, and the popup to a confirmation dialog.
 * Confirming calls unbindCard and removes the record from walletData right away, without waiting
 * for the reply; the reply only produces a toast and a redraw. The list passed to the constructor
 * is held by reference, not copied.
 */
package com.example.administrator.myonetext.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.MyWalletActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.MyWalletDataRes;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.myview.BasePopupWindow;
import com.example.administrator.myonetext.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletAdapter extends BaseAdapter{
    /**
     * Typed as the activity rather than a plain Context because unbindCard calls its
     * bindToLifecycle, which ties the request to the activity's lifecycle.
     */
    private MyWalletActivity context;
    /**
     * Shared with the caller; the dialog's positive button removes entries from it directly.
     */
    private List<MyWalletDataRes.MessageBean> walletData;

    public MyWalletAdapter(MyWalletActivity context, List<MyWalletDataRes.MessageBean> walletData) {
        this.context = context;
        this.walletData = walletData;

    }
    @Override
    public int getCount() {
        // An empty list gives no rows; otherwise there is one row per card.
        if (walletData.size() == 0) {
            return 0;
        }
        return  walletData.size();
    }

    @Override
    public Object getItem(int position) {

        return walletData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when a card before it is removed.
        return position;
    }

    /**
     * Context.getDrawable(int) needs API 21, hence the Lollipop requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none can be recycled; the ViewHolder kept as its tag means
        // each child view is looked up once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mywalletitem, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder tag1 = (ViewHolder) convertView.getTag();
        // Four exact color strings select four card backgrounds, and any other value, including
        // null, falls through to bank4. For example "#D13838" selects bank1, but "#d13838" matches
        // nothing and gets bank4.
        if ("#2477C7".equals(walletData.get(position).getBankcolor())) {
            tag1.ll_bank_bg.setBackground(context.getDrawable(R.drawable.bank0_radius_11));
        }else if ("#D13838".equals(walletData.get(position).getBankcolor())) {
            tag1.ll_bank_bg.setBackground(context.getDrawable(R.drawable.bank1_radius_11));
        }else if ("#30856E".equals(walletData.get(position).getBankcolor())) {
            tag1.ll_bank_bg.setBackground(context.getDrawable(R.drawable.bank2_radius_11));
        }else if ("#CDB03C".equals(walletData.get(position).getBankcolor())) {
            tag1.ll_bank_bg.setBackground(context.getDrawable(R.drawable.bank3_radius_11));
        }else {
            tag1.ll_bank_bg.setBackground(context.getDrawable(R.drawable.bank4_radius_11));
        }
        tag1.tv_bankname.setText(walletData.get(position).getBankname());
        tag1.tv_cardtype.setText(walletData.get(position).getCardtype());
        // The stored card number is shown after three masked groups, so a value of 1234 renders as
        // "**** **** **** 1234".
        tag1.tv_cardno.setText("**** **** **** " + walletData.get(position).getCardno());
        CommonUtils.imageUrlRadius(context, walletData.get(position).getBanklogo(), tag1.iv_bank, 40.0, false, false, false, false);
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // the captured position is the one this row was last bound to.
        tag1.iv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mywallet_item_layout, null);
                final BasePopupWindow popupWindow = new BasePopupWindow(context, 1, 1);
                popupWindow.setContentView(inflate);
                TextView Unbind = (TextView) inflate.findViewById(R.id.tv_un);
                Unbind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes before the login check, so it is gone whether the
                        // dialog or the not-logged-in toast follows.
                        popupWindow.dismiss();
                        if (GouhuiUser.getInstance().hasUserInfo(context)) {
                            UserInfo userInfo = GouhuiUser.getInstance().getUserInfo(context);
                            String uid = userInfo.getUid();
                            String uflag = userInfo.getUflag();
                            // uid must be a decimal integer string; otherwise Integer.parseInt
                            // throws NumberFormatException before any dialog appears.
                            int pid = Integer.parseInt(uid);
                            AlertDialog dialog = new AlertDialog.Builder(context).create();
                            dialog.setTitle("操作提示");
                            dialog.setMessage("您确定要解除绑定吗？");
                            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The record is removed and the list redrawn straight after
                                    // the request is sent, so the row disappears whatever the
                                    // server answers.
                                    unbindCard(walletData.get(position).getCardid(), pid, uflag);
                                    walletData.remove(position);
                                    notifyDataSetChanged();
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtils.showToast(context, "您还未登陆");
                        }
                    }
                });
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // Anchored below the unbind icon and shifted 60 pixels up from the icon's bottom
                // edge.
                popupWindow.showAsDropDown(v, 0, -60);
            }
        });


        return convertView;
    }
    //解除绑定的卡
    private void unbindCard(String cardid,int pid,String uflag){
        // Form parameters for the member endpoint: flag "del_bind_card" names the action, cardid
        // names the card, and pid with uflag come from the stored user info.
        Map<String,Object> card = new HashMap<>();
        card.put("flag","del_bind_card");
        card.put("pid",pid);
        card.put("cardid",cardid);
        card.put("appkey","YOUR_APP_KEY");
        card.put("uflag",uflag);
        // compose(bindToLifecycle) ends the subscription along with the activity's lifecycle. The
        // call runs on the io scheduler, and the result arrives on the main thread, where the
        // toast and redraw have to happen.
        RetrofitManager.createRetrofitApi().member(card)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) throws IOException {
                        if (null != result){
                            // ResponseBody.string() consumes the body, so it can be read only
                            // once.
                            String s = result.string();
                            if (null != s){
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // getString throws JSONException when "message" is absent, so
                                    // such a reply shows no toast and only prints the stack trace.
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showToast(context, message);
                                    notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Holds a row's child views, found once when the row is inflated and reused on every later
     * bind of that row.
     */
    static class ViewHolder {
        private TextView tv_bankname;
        private TextView tv_cardtype;
        private TextView tv_cardno;
        private TextView Unbind;
        private ImageView iv_unbind;
        private ImageView iv_bank;
        private LinearLayout ll_bank_bg;


        ViewHolder(View view) {
            tv_bankname = (TextView) view.findViewById(R.id.tv_bankname);
            tv_cardtype = (TextView) view.findViewById(R.id.tv_cardtype);
            tv_cardno = (TextView) view.findViewById(R.id.tv_cardno);
            Unbind = (TextView) view.findViewById(R.id.Unbind);
            iv_unbind = (ImageView) view.findViewById(R.id.iv_unbind);
            iv_bank = (ImageView) view.findViewById(R.id.iv_bank);
            ll_bank_bg = (LinearLayout) view.findViewById(R.id.ll_bank_bg);


        }
    }
}
