/*
 * A dialog pinned to the bottom of the screen that walks the user through choosing a province,
 * then a city, then a district, each from its own RecyclerView filled by a network request.
 * onCreate asks for the provinces. Picking a province row stores pId and asks for its cities, and
 * picking a city stores cId and asks for its districts. Picking a district stores aId, passes the
 * three header texts and the three ids to AddressInterface, and closes the dialog. The three bean
 * lists are shared between the adapters and the request callbacks, and the header TextViews act as
 * tabs for stepping back a level.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.request.QuRequest;
import com.example.administrator.myonetext.mine.request.ShengRequest;
import com.example.administrator.myonetext.mine.request.ShiRequest;
import com.example.administrator.myonetext.nearby.adapter.QuAdapter;
import com.example.administrator.myonetext.nearby.adapter.ShengAdapter;
import com.example.administrator.myonetext.nearby.adapter.ShiAdapter;
import com.example.administrator.myonetext.nearby.bean.QuBean;
import com.example.administrator.myonetext.nearby.bean.ShengBean;
import com.example.administrator.myonetext.nearby.bean.ShiBean;
import com.example.administrator.myonetext.tools.StringUtil;
import com.example.administrator.myonetext.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddressDialog2 extends Dialog {
    /**
     * Kept as BaseActivity rather than a plain Context because the requests bind to its lifecycle;
     * it also supplies colours and the layout managers.
     */
    private BaseActivity context;
    /**
     * tvSheng, tvShi and tvqu are the level headers that show the picked name or a red prompt;
     * each line* view is shown under the level still waiting for a pick.
     */
    private TextView tvSheng, tvShi, tvqu, lineSheng, lineShi, lineQu;
    private ImageView ivCancel;
    private RecyclerView rv1, rv2, rv3;

    private ShengAdapter shengAdapter;
    private ShiAdapter shiAdapter;
    private QuAdapter quAdapter;

    //省市区数据
    List<ShengBean.MsgBean> shengBeanList = new ArrayList<>();
    List<ShiBean.MsgBean> shiBeanList = new ArrayList<>();
    List<QuBean.MsgBean> quBeanList = new ArrayList<>();

    AddressInterface addressInterface;


    /**
     * Ids of the current picks. pId and cId are also compared against the code of each reply so
     * that stale city and district replies are ignored.
     */
    private String pId;
    private String cId;
    private String aId;

    /**
     * Receives the three displayed names and their ids once a district has been chosen.
     */
    public interface AddressInterface {
        void onSelectListener(String sheng, String shi, String qu, String shengId, String shiId, String quId);
    }

    /**
     * The constructor only stores its arguments; the views and adapters are built in onCreate.
     */
    public ChangeAddressDialog2(@NonNull BaseActivity context, AddressInterface addressInterface) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.addressInterface = addressInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeaddress_layout2);
        // Full screen width with height fitted to the content, anchored to the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        tvSheng = (TextView) findViewById(R.id.tv_sheng);
        tvShi = (TextView) findViewById(R.id.tv_shi);
        tvqu = (TextView) findViewById(R.id.tv_qu);
        lineSheng = (TextView) findViewById(R.id.tv_line_sheng);
        lineShi = (TextView) findViewById(R.id.tv_line_shi);
        lineQu = (TextView) findViewById(R.id.tv_line_qu);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        rv3 = (RecyclerView) findViewById(R.id.rv3);

        //获取省份数据
        initShengData();
        // Each adapter wraps the same list object that the request callbacks later fill, so an
        // addAll followed by notifyDataSetChanged is enough to show new rows.
        shengAdapter = new ShengAdapter(R.layout.changeaddress_item, shengBeanList);
        shiAdapter = new ShiAdapter(R.layout.changeaddress_item, shiBeanList);
        quAdapter = new QuAdapter(R.layout.changeaddress_item, quBeanList);

        //省份列表
        shengAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is never accepted as a pick; tapping it only shows a toast asking for a
                // valid address.
                if (position != 0) {
                    // Marks only the tapped row. For example, tapping row 3 sets show to true on
                    // index 3 and false on every other index.
                    for (int i = 0; i < shengBeanList.size(); i++) {
                        if (position == i) {
                            shengBeanList.get(i).setShow(true);
                        } else {
                            shengBeanList.get(i).setShow(false);
                        }
                    }
                    shengAdapter.notifyDataSetChanged();
                    // pId must be set before initShiData runs, because the city reply is discarded
                    // unless its code equals pId.
                    pId = shengBeanList.get(position).getPid();
                    tvSheng.setText(shengBeanList.get(position).getPname());
                    tvSheng.setTextColor(context.getResources().getColor(R.color.black));
                    lineSheng.setVisibility(View.GONE);
                    tvShi.setVisibility(View.VISIBLE);
                    lineShi.setVisibility(View.VISIBLE);
                    initShiData(shengBeanList.get(position).getPid());
                } else {
                    ToastUtils.showShort("请选择正确的地址");
                }
            }
        });

        shiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != 0) {
                    for (int i = 0; i < shiBeanList.size(); i++) {
                        if (position == i) {
                            shiBeanList.get(i).setShow(true);
                        } else {
                            shiBeanList.get(i).setShow(false);
                        }
                    }
                    shiAdapter.notifyDataSetChanged();
                    // cId is set before initQuData for the same reason: the district reply is
                    // checked against cId.
                    cId = shiBeanList.get(position).getCid();
                    tvShi.setText(shiBeanList.get(position).getCname());
                    tvShi.setTextColor(context.getResources().getColor(R.color.black));
                    lineShi.setVisibility(View.GONE);
                    tvqu.setVisibility(View.VISIBLE);
                    lineQu.setVisibility(View.VISIBLE);
                    initQuData(shiBeanList.get(position).getCid());
                } else {
                    ToastUtils.showShort("请选择正确的地址");
                }
            }
        });

        quAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != 0) {
                    for (int i = 0; i < quBeanList.size(); i++) {
                        if (position == i) {
                            quBeanList.get(i).setShow(true);
                        } else {
                            quBeanList.get(i).setShow(false);
                        }
                    }
                    quAdapter.notifyDataSetChanged();
                    // Last level: after storing aId, the header texts are read back and sent out
                    // together with the ids, and then the dialog closes.
                    aId = quBeanList.get(position).getAid();
                    tvqu.setText(quBeanList.get(position).getAname());
                    tvqu.setTextColor(context.getResources().getColor(R.color.black));
                    lineQu.setVisibility(View.GONE);
                    addressInterface.onSelectListener(StringUtil.getTextString(tvSheng), StringUtil.getTextString(tvShi), StringUtil.getTextString(tvqu), pId, cId, aId);
                    dismiss();
                } else {
                    ToastUtils.showShort("请选择正确的地址");
                }
            }
        });

        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv2.setLayoutManager(new LinearLayoutManager(context));
        rv3.setLayoutManager(new LinearLayoutManager(context));

        rv1.setAdapter(shengAdapter);
        rv2.setAdapter(shiAdapter);
        rv3.setAdapter(quAdapter);


        // Going back to the province level hides the city and district headers and resets them to
        // the red prompt; pId and cId keep their old values until a new row is picked.
        tvSheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv1.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                rv3.setVisibility(View.GONE);

                tvShi.setVisibility(View.GONE);
                lineShi.setVisibility(View.GONE);
                tvShi.setText("请选择");
                tvShi.setTextColor(context.getResources().getColor(R.color.red));

                tvqu.setVisibility(View.GONE);
                lineQu.setVisibility(View.GONE);
                tvqu.setText("请选择");
                tvqu.setTextColor(context.getResources().getColor(R.color.red));

            }
        });

        // Going back to the city level keeps the province header as it is, resets the city header
        // to the prompt and hides the district header.
        tvShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rv1.setVisibility(View.GONE);
                rv2.setVisibility(View.VISIBLE);
                rv3.setVisibility(View.GONE);

                tvShi.setText("请选择");
                tvShi.setTextColor(context.getResources().getColor(R.color.red));

                tvqu.setVisibility(View.GONE);
                lineQu.setVisibility(View.GONE);
                tvqu.setText("请选择");
                tvqu.setTextColor(context.getResources().getColor(R.color.red));
            }
        });

        // Closing here never calls addressInterface.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 获取省份数据
     */
    private void initShengData() {
        // The province request is wrapped in a progress-bar transformer and bound to the activity
        // lifecycle. It runs on the io scheduler and delivers its result on the main thread.
        // Results are appended without clearing first, since this method is called from onCreate.
        RetrofitManager.createRetrofitApi().getSheng(new ShengRequest()).compose(ProgressUtils.applyProgressBar(context)).compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ShengBean>() {

                    @Override
                    public void onSuccess(ShengBean shengBean) {
                        shengBeanList.addAll(shengBean.getMsg());
                        shengAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 根据省份获取该省份下城市列表
     */
    private void initShiData(final String code) {
        //刷新之前先清空之前数据
        shiBeanList.clear();
        // The old cities are cleared right away, so the previous province's rows are not shown
        // while the new reply is loading.
        shiAdapter.notifyDataSetChanged();
        RetrofitManager.createRetrofitApi().getShi(new ShiRequest(code)).compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ShiBean>() {
                    @Override
                    public void onSuccess(ShiBean shiBean) {
                        // Replies for a province other than the current pick are dropped, and the
                        // list is emptied again so a new province replaces the old cities.
                        if (!TextUtils.equals(code, pId)) {
                            return;
                        }
                        shiBeanList.clear();
                        shiBeanList.addAll(shiBean.getMsg());
                        shiAdapter.notifyDataSetChanged();
                        // The view switches to the city list only inside onSuccess, so the
                        // province list stays on screen until cities arrive.
                        rv1.setVisibility(View.GONE);
                        rv2.setVisibility(View.VISIBLE);
                        rv3.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 根据城市获取该城市下的区县列表
     */
    private void initQuData(final String code) {
        //刷新之前先清空之前数据
        quBeanList.clear();
        // The old districts are cleared before the request, matching initShiData.
        quAdapter.notifyDataSetChanged();
        RetrofitManager.createRetrofitApi().getQu(new QuRequest(code)).compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuBean>() {
                    @Override
                    public void onSuccess(QuBean quBean) {
                        // Replies for a city other than the current pick are dropped, and the list
                        // is emptied again so a new city replaces the old districts.
                        if (!TextUtils.equals(code, cId)) {
                            return;
                        }
                        quBeanList.clear();
                        quBeanList.addAll(quBean.getMsg());
                        quAdapter.notifyDataSetChanged();
                        // The district list becomes visible only once its data has arrived.
                        rv1.setVisibility(View.GONE);
                        rv2.setVisibility(View.GONE);
                        rv3.setVisibility(View.VISIBLE);
                    }
                });
    }
}
