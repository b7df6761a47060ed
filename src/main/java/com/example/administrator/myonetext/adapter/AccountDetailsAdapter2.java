/*
 * Fills each row of a BaseQuickAdapter list from one AccountDetailsRes.MessageBean. It writes the
 * order number, trade time and amount behind fixed labels, then adds one status line.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.AccountDetailsRes;

import java.util.List;

public class AccountDetailsAdapter2 extends BaseQuickAdapter<AccountDetailsRes.MessageBean,BaseViewHolder>{
    private Context context;
    private List<AccountDetailsRes.MessageBean> accountData;
    /**
     * If data is null, BaseQuickAdapter builds its own empty list, but accountData keeps the null
     * it was given.
     */
    public AccountDetailsAdapter2(@LayoutRes int layoutResId, @Nullable List<AccountDetailsRes.MessageBean> data,Context con) {
        super(layoutResId, data);
        this.context=con;
        this.accountData = data;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AccountDetailsRes.MessageBean messageBean) {
        baseViewHolder.setText(R.id.tv_ordernumber,"单号: "+messageBean.getOrdernumber());
        baseViewHolder.setText(R.id.tv_tradetime,"日期: "+messageBean.getTradetime());
        baseViewHolder.setText(R.id.tv_amt,"金额: "+messageBean.getAmt());
        // An empty status shows the withdrawal time instead: status "" with txtime T gives "提现日期:
        // T". A null status is not equal to "", so it goes to setText as it is.
        if(!"".equals(messageBean.getN_status())){
            baseViewHolder.setText(R.id.tv_n_status, messageBean.getN_status());
        }else{
            baseViewHolder.setText(R.id.tv_n_status, "提现日期: " + messageBean.getTxtime());
        }
    }
}
