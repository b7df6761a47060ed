/*
 * Shows the logged-in user's wallet: an order balance and an invite balance, each loaded by its
 * own request and each withdrawable through a confirm dialog. initData checks for a stored user,
 * then starts both loads in parallel. Their responses fill the bound views and store keys and
 * status flags in fields. onViewClicked later reads those fields to choose between opening the
 * withdraw dialog and sending the user to BankTwoActivity. A confirmed withdraw posts the stored
 * key with a flag, and on success reloads only the balance it touched; pull-to-refresh reruns
 * initData.
 */
package com.example.administrator.myonetext.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.AccountDetailsActivity;
import com.example.administrator.myonetext.bean.MyWallentRes;
import com.example.administrator.myonetext.dialog.TipsDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.ContactUs;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.bean.InviteBean;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

//我的钱包
public class WallentActivity extends BaseActivity
{

    /**
     * Butter Knife fields, assigned by WallentActivity_ViewBinding from the layout named in
     * getLayoutId; they are not private so the generated binder can write them, and its unbind
     * nulls them again.
     */
    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.ivwh)
    LinearLayout ivwh;
    @BindView(R.id.tv_mx)
    TextView tvMx;
    @BindView(R.id.tv_inall)
    TextView tvInall;
    @BindView(R.id.tv_yxt)
    TextView tvYxt;
    @BindView(R.id.tv_yyq)
    TextView tvYyq;
    @BindView(R.id.tv_invite_tx)
    TextView tvInviteTx;
    @BindView(R.id.tv_ordermx)
    TextView tvOrdermx;
    @BindView(R.id.tv_orderall)
    TextView tvOrderall;
    @BindView(R.id.tv_orderktx)
    TextView tvOrderktx;
    @BindView(R.id.tv_orderytk)
    TextView tvOrderytk;
    @BindView(R.id.tv_orderytx)
    TextView tvOrderytx;
    @BindView(R.id.tv_order_tx)
    TextView tvOrderTx;
    @BindView(R.id.sr)
    SmartRefreshLayout sr;

    @BindView(R.id.tv_zhkf)
    TextView tvZhkf;
    @BindView(R.id.tv_sh)
    TextView tv_sh;
    /**
     * Holds the last wallet response with state 1 and is null until then, which the help-icon
     * branch of onViewClicked checks before reading it.
     */
    private MyWallentRes myWallentRes;
    //订单
    private String rsKey;
    /**
     * Order-side values copied from the wallet response: rsKey is handed to dialogShow and
     * i_status decides the order button; the default 0 means a click before the first response
     * opens BankTwoActivity.
     */
    private int i_status;
    private int istx;

    //邀请好友
    private InviteBean inviteBean;
    /**
     * Invite-side counterparts, held as strings to match what InviteBean returns; iv_i_status
     * stays null until an invite response with status "1" is parsed, so the invite button also
     * routes to BankTwoActivity before then.
     */
    private String iv_i_status;
    private String iv_istx;
    private String invite_rsKey;

    /**
     * dflag and iflag are the request flags sent by initPutforward; dflag is also the exact value
     * initPutforward compares against to decide which balance to reload, so changing one without
     * the other reloads the wrong section.
     */
    private String dflag = "user_ybzz";
    private String iflag = "user_ybzz_yqhy";//邀请好友
    /**
     * Last detail type sent to AccountDetailsActivity; onViewClicked overwrites it before each
     * use.
     */
    private String type = "order";

    @Override
    protected void initToobar()
    {
        setToolbarTitle("我的钱包", "返回");
        setToolbarTitleGone();
    }


    @Override
    protected void initView()
    {
        setMaterialHeader(sr);
        sr.setEnableLoadmore(false);//取消加载更多
        sr.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Both requests are subscribed on the io scheduler, so initData returns at once
                // and finishRefresh ends the spinner before the new data arrives.
                initData();
                sr.finishRefresh();
            }
        });
        // initWalletData makes this view visible when the response carries a phone number; the
        // click then reads that number from myWallentRes.
        tvZhkf.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //打电话
                new ContactUs((Activity) context, myWallentRes.getCwphone()).toPhone();
            }
        });

    }

    @Override
    protected void initData()
    {
        // Without a stored user neither request is sent and LoginActivity is opened on top; this
        // activity is not finished here, unlike the state 9 branch of the wallet callback.
        if (hasUserInfo())
        {
            // The two loads are independent and may complete in either order; the wallet response
            // sets tvInviteTx visibility while the invite response sets its text, so neither
            // overwrites the other.
            initWalletData();
            inviteData();
        }
        else
        {
            //未登陆需要登录
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Loads the order balance through member() with the flag "mymoney". On state 1 it caches the
     * response and its key and status fields, then renders the amounts and toggles the withdraw
     * controls.
     */
    private void initWalletData()
    {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "mymoney");
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        // bindToLifecycle ties the subscription to this activity's lifecycle; the request runs on
        // io and the callback on the main thread, which the view updates require.
        RetrofitManager.createRetrofitApi().member(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>()
                {
                    @Override
                    public void onSuccess(ResponseBody t) throws IOException
                    {
                        if (t != null)
                        {
                            Gson gson = new Gson();
                            // string() consumes the body, so it is read once into a String and
                            // parsed twice: by JSONObject for the state check and by Gson for the
                            // full bean.
                            String string = t.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(string);
                                // This endpoint reports its result under "state" as an int, unlike
                                // the "status" key read by the other two callbacks.
                                int state = jsonObject.getInt("state");
                                if (state == 1)
                                {
                                    myWallentRes = gson.fromJson(string, MyWallentRes.class);
                                    rsKey = myWallentRes.getRsKey();
                                    i_status = myWallentRes.getI_status();
                                    istx = myWallentRes.getIstx();
                                    // The last character is the appended unit, so it gets 12dp and
                                    // everything before it 19dp; for an amount "12.50" the text
                                    // "12.50元" has length 6, giving 19dp over 0–5 and 12dp over
                                    // 5–6.
                                    String allAmt = myWallentRes.getAllAmt() + "元";
                                    Spannable spannableString = new SpannableString(allAmt);
                                    spannableString.setSpan(new AbsoluteSizeSpan(19, true), 0, allAmt.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), allAmt.length() - 1, allAmt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    tvOrderall.setText(spannableString);
                                    tvOrderktx.setText(myWallentRes.getKtxAmt());
                                    tvOrderytk.setText(myWallentRes.getYtkAmt());
                                    tvOrderytx.setText(myWallentRes.getYtxAmt());
                                    // Status 1 shows both withdraw buttons and hides tv_sh; any
                                    // other value hides them and shows tv_sh, whose text depends
                                    // on I_shStatus being "1" and which opens BankTwoActivity when
                                    // tapped.
                                    if (i_status == 1)
                                    {
                                        tvOrderTx.setText("订单提现");
                                        tvOrderTx.setVisibility(View.VISIBLE);
                                        tvInviteTx.setVisibility(View.VISIBLE);
                                        tv_sh.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        tvOrderTx.setVisibility(View.GONE);
                                        tvInviteTx.setVisibility(View.GONE);
                                        tv_sh.setVisibility(View.VISIBLE);
                                        if("1".equals(myWallentRes.getI_shStatus())){
                                            tv_sh.setText("审核中");
                                        }else {
                                            tv_sh.setText("提现请绑定银行卡");
                                        }
                                    }
                                    // Nothing in this class hides tvZhkf again, so once shown it
                                    // stays visible across refreshes.
                                    if(!TextUtils.isEmpty(myWallentRes.getCwphone())){//拨打电话显示
                                        tvZhkf.setVisibility(View.VISIBLE);
                                    }
                                }
                                else if (9 == state)
                                {//登录失效
                                    // State 9 opens LoginActivity and finishes this activity; the
                                    // toast still shows because finish() only schedules the close.
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    //销毁当前Activity
                                    finish();
                                    ToastUtils.showToast(WallentActivity.this, jsonObject.getString("message"));
                                }
                                else
                                {
                                    ToastUtils.showToast(WallentActivity.this, jsonObject.getString("message"));
                                }
                            }
                            catch (JSONException e)
                            {
                                // A malformed body or a missing key ends here and is only logged,
                                // leaving the views as they were.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the invite balance by posting a JSON body through getInvite with flag "mymoneyyqhy";
     * it sends the same user fields and key as the wallet request, which passes them as a map
     * instead.
     */
    private void inviteData()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("flag", "mymoneyyqhy");
            jsonObject.put("pid", getUserInfo().getUid());
            jsonObject.put("uflag", getUserInfo().getUflag());
            jsonObject.put("appkey", "YOUR_APP_KEY");
        }
        catch (JSONException e)
        {
            // If a put fails, the request still goes out with the fields added so far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.createRetrofitApi().getInvite(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>()
                {
                    @Override
                    public void onSuccess(ResponseBody t)
                    {
                        Gson gson = new Gson();
                        try
                        {
                            String string = t.string();
                            JSONObject jsonObject = new JSONObject(string);
                            // The invite endpoint returns "status" as text compared with "1"; any
                            // other value leaves the invite views unchanged and shows no message.
                            String staus = jsonObject.getString("status");
                            if ("1".equals(staus))
                            {
                                inviteBean = gson.fromJson(string, InviteBean.class);
                                // The total combines the withdrawable and withdrawn amounts
                                // through Amount.add, then is styled like the order total: the
                                // trailing unit at 12dp and the number at 19dp.
                                String allAmt = Amount.add(inviteBean.getKtxAmt(), inviteBean.getYtxAmt()) + "元";
                                Spannable spannableString = new SpannableString(allAmt);
                                spannableString.setSpan(new AbsoluteSizeSpan(19, true), 0, allAmt.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                spannableString.setSpan(new AbsoluteSizeSpan(12, true), allAmt.length() - 1, allAmt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tvInall.setText(spannableString);
                                tvYxt.setText(inviteBean.getYtxAmt());
                                tvYyq.setText(inviteBean.getPnum());

                                invite_rsKey = inviteBean.getRsKey();
                                iv_i_status = inviteBean.getI_status();
                                iv_istx = inviteBean.getIstx();
                                // An i_status other than "1" only changes the button text; whether
                                // the button is visible is decided by the wallet response.
                                if ("1".equals(inviteBean.getI_status()))
                                {
                                    tvInviteTx.setText("邀请好友提现");
                                }
                                else
                                {
                                    tvInviteTx.setText("提现账号异常");
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // Catching Exception also covers an IOException from string() and any
                            // Gson parse failure, all of which are only logged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends a withdraw request for one balance: flag picks order or invite, and rskey is the key
     * stored from that balance's last response. The server message is toasted whatever the status,
     * and on status 1 the matching balance is reloaded so new amounts and a new key replace the
     * old ones.
     */
    private void initPutforward(String flag, String rskey)
    {
        //提现
        Map<String, String> map = new HashMap<>();
        map.put("flag", flag);
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        map.put("rskey", rskey);
        RetrofitManager.createRetrofitApi().member(map)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>()
                {
                    @Override
                    public void onSuccess(ResponseBody t) throws IOException
                    {
                        if (t != null)
                        {
                            String string = t.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(string);
                                int status = jsonObject.getInt("status");
                                String message = jsonObject.getString("message");
                                ToastUtils.showToast(context, message);
                                if (status == 1)
                                {
                                    // Only the exact order flag reloads the wallet; every other
                                    // flag, including iflag, reloads the invite data.
                                    if ("user_ybzz".equals(flag))
                                    {
                                        initWalletData();
                                    }
                                    else
                                    {
                                        inviteData();
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_wallent;
    }


    /**
     * One handler for every clickable view wired by the binder; the withdraw branches read fields
     * set by the load callbacks, so their outcome depends on which responses have already arrived.
     */
    @OnClick({R.id.ivbc, R.id.tv_mx, R.id.tv_ordermx, R.id.tv_order_tx, R.id.ivwh, R.id.tv_invite_tx, R.id.tv_sh})
    public void onViewClicked(View view)
    {
        Intent intent = new Intent();
        switch (view.getId())
        {
            case R.id.ivbc:
                finish();
                break;
            case R.id.tv_sh:
                intent.setClass(WallentActivity.this, BankTwoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_order_tx:
                //订单提现 或者绑卡
                if (i_status == 1)
                {
                    // The check compares strings, so only the exact text "0" counts as nothing to
                    // withdraw; any other value goes on to dialogShow, which still stops on an
                    // empty key.
                    if ("0".equals(myWallentRes.getKtxAmt()))
                    {
                        ToastUtils.showToast(this, "没有可提现金额");
                    }
                    else
                    {
                        dialogShow(dflag, rsKey);
                    }
                }
                else
                {
                    // Without withdraw status 1 the button leads to BankTwoActivity instead of a
                    // withdraw.
                    intent.setClass(WallentActivity.this, BankTwoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_invite_tx:
                //邀请好友提现
                if ("1".equals(iv_i_status))
                {
                    // inviteBean is non-null here because iv_i_status becomes "1" only after an
                    // invite response has been parsed into it.
                    if ("0".equals(inviteBean.getKtxAmt()))
                    {
                        ToastUtils.showToast(this, "没有可提现金额");
                    }
                    else
                    {
                        dialogShow(iflag, invite_rsKey);
                    }
                }
                else
                {
                    intent.setClass(WallentActivity.this, BankTwoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_ordermx://订单明细
                // The "type" extra tells AccountDetailsActivity which list to show: "order" here,
                // "invite" for tv_mx.
                type = "order";
                intent.setClass(this, AccountDetailsActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.tv_mx://邀请好友明细
                type = "invite";
                intent.setClass(this, AccountDetailsActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.ivwh:

                //问号
                String textinvite = myWallentRes == null ? "" : myWallentRes.getWxtxMsg();
                // Each message falls back to "" while its bean is still null, so the dialog can
                // open before either load finishes; the invite message is passed as the second
                // constructor argument and the wallet message as the third.
                String text = inviteBean == null ? "" : inviteBean.getWxtxMsg();
                new TipsDialog(this, text, textinvite).show();
                break;
        }
    }

    /**
     * Asks for confirmation before a withdraw; a null or empty key stops early with the no-amount
     * toast, so a balance whose response had no key never reaches initPutforward.
     */
    public void dialogShow(final String flag, final String rsKey)
    {
        if (TextUtils.isEmpty(rsKey))
        {
            ToastUtils.showToast(this, "没有可提现金额");
            return;
        }
        //确认提现
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // The builder only creates the dialog; title, message and buttons are set on the dialog
        // itself.
        final AlertDialog dialog = alert.create();
        dialog.setTitle("操作提示");
        dialog.setMessage("您确定要提现吗？");
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // flag and rsKey are the values captured when the dialog was built, not re-read
                // from the fields, so a reload that lands while the dialog is open does not change
                // what is sent.
                initPutforward(flag, rsKey);

            }
        });
        dialog.show();
    }
}
