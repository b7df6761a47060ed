/*
 * Declares the Retrofit service behind all the server calls shown here, and each method returns an
 * RxJava Observable for one HTTP exchange. Three request styles appear. Typed request objects are
 * posted as the body and decoded into bean classes. GET calls turn map entries into query
 * parameters and hand back the raw ResponseBody. JSON posts send a RequestBody the caller has
 * already built. Many methods share one path such as SystemMsg.ashx, Product.ashx or Member.ashx,
 * so only the parameters or the body tell their requests apart.
 */
package com.example.administrator.myonetext.global;

import com.example.administrator.myonetext.bean.ProductDataRes;
import com.example.administrator.myonetext.mine.bean.BankBean;
import com.example.administrator.myonetext.mine.bean.CardBean;
import com.example.administrator.myonetext.mine.bean.SearchBankBean;
import com.example.administrator.myonetext.mine.bean.TwoBeanBean;
import com.example.administrator.myonetext.mine.request.BankRequest;
import com.example.administrator.myonetext.mine.request.CardRequest;
import com.example.administrator.myonetext.mine.request.KqRequest;
import com.example.administrator.myonetext.mine.request.KuaiQianRequest;
import com.example.administrator.myonetext.mine.request.QuRequest;
import com.example.administrator.myonetext.mine.request.SearchBankRequest;
import com.example.administrator.myonetext.mine.request.ShengRequest;
import com.example.administrator.myonetext.mine.request.ShiRequest;
import com.example.administrator.myonetext.mine.request.TwoBankRequest;
import com.example.administrator.myonetext.mine.request.YiBaoRequest;
import com.example.administrator.myonetext.nearby.bean.QuBean;
import com.example.administrator.myonetext.nearby.bean.ShengBean;
import com.example.administrator.myonetext.nearby.bean.ShiBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface Api {

    /**
     * Typed request objects are serialized by the converter registered on the Retrofit instance,
     * and the reply is decoded into the named bean. searchBank, twoBank and bankData all post to
     * bank.ashx and differ only in their request and result classes.
     */
    @POST("bank.ashx")
    Observable<SearchBankBean> searchBank(@Body SearchBankRequest searchBankRequest);//查询匹配银行

    /**
     * kuaiQian, card and yiBao post to the same SystemMsg.ashx path. kuaiQian and yiBao share the
     * StatusMessageBean result, while card decodes into CardBean.
     */
    @POST("SystemMsg.ashx")
    Observable<StatusMessageBean> kuaiQian(@Body KuaiQianRequest kuaiQianRequest);

    @POST("SystemMsg.ashx")
    Observable<CardBean> card(@Body CardRequest kuaiQianRequest);

    /**
     * getSheng, getShi, getQu and getKqShi all post to ShengShiQu.ashx. getKqShi takes a KqRequest
     * but decodes into the same ShiBean as getShi.
     */
    @POST("ShengShiQu.ashx")
    Observable<ShiBean> getShi(@Body ShiRequest shiRequest);

    @POST("ShengShiQu.ashx")
    Observable<ShengBean> getSheng(@Body ShengRequest shengRequest);

    @POST("ShengShiQu.ashx")
    Observable<QuBean> getQu(@Body QuRequest quRequest);


    @POST("bank.ashx")
    Observable<TwoBeanBean> twoBank(@Body TwoBankRequest twoBankRequest);//第二步查询银行


    @POST("bank.ashx")
    Observable<BankBean> bankData(@Body BankRequest bankRequest);

    @POST("ShengShiQu.ashx")
    Observable<ShiBean> getKqShi(@Body KqRequest kqRequest);


/**
 * 第一步查询易宝
 * */
@POST("SystemMsg.ashx")
Observable<StatusMessageBean> yiBao(@Body YiBaoRequest yiBaoRequest);


    /**
     * 注册获取验证码
     * */
    @GET("SendAuthCode.ashx?")
     Observable<ResponseBody> sendAuthCode(@QueryMap Map<String, String> params);

    /**
     * 通过userid获取用户信息
     * */
    @GET("Login.ashx?")
    Observable<ResponseBody> getUid(@QueryMap Map<String, String> params);

    /**
     * 密码等登陆
     * */
    @GET("Login.ashx?")
    Observable<ResponseBody> login(@QueryMap Map<String, String> params);
    /**
     * 密码登陆注册
     * */

    @GET("Login.ashx?")
    Observable<ResponseBody> register(@QueryMap Map<String, String> params);

    /**
     * When a Content-Type header is declared, Retrofit sends the body under that media type
     * instead of the one set on the RequestBody. The caller must therefore put JSON into params,
     * and this holds for every method carrying these headers.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("Member.ashx?")
  Observable<ResponseBody> addMessage(@Body RequestBody params);

    /**
     * 收获审核
     * */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("Member.ashx?")
    Observable<ResponseBody> upemember(@Body RequestBody params);

    /**
     * addMessage, upemember and getInvite send the same kind of JSON post to Member.ashx, so only
     * the body content separates them.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("Member.ashx?")
    Observable<ResponseBody> getInvite(@Body RequestBody params);
    /**
     * 修改密码
     * */
    @GET("Login.ashx?")
    Observable<ResponseBody> changePassword(@QueryMap Map<String, String> params);

    /**
     * 首页数据
     * */
    @GET("Member.ashx?")
    Observable<ResponseBody> homeMessage(@QueryMap Map<String, String> params);

    /**
     * oneBanner and hotelBackground are the same String-map GET on Adv.ashx under two names.
     */
    @GET("Adv.ashx?")
    Observable<ResponseBody> oneBanner(@QueryMap Map<String, String> params);

    /**
     * 无限拼页面呢
     * */

    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("YiXianYiPin.ashx?")
    Observable<ResponseBody> yyPin(@Body RequestBody params);


    /**
     * Unlike the other Product.ashx calls, this one decodes the reply into ProductDataRes instead
     * of returning the raw ResponseBody.
     */
    @GET("Product.ashx?")
    Observable<ProductDataRes> testproductList(@QueryMap Map<String, String> params);

    /**
     * Retrofit sends each value in string form, which for non-String objects is toString(). A null
     * key or value in the map makes building the request fail with IllegalArgumentException.
     */
    @GET("Product.ashx?")
    Observable<ResponseBody> productListQuery(@QueryMap Map<String, Object> params);

    /**
     * Callers pass maps of String or of Object values. Retrofit takes no wildcard in a
     * parameter type, so each such call goes through a default method to a Map<String, Object>.
     */
    default Observable<ResponseBody> productList(Map<String, ?> params) {
        // The entries are copied into a new Map<String, Object>, so later changes to the caller's
        // map do not reach this request. A null map throws NullPointerException here, before any
        // request exists.
        return productListQuery(new HashMap<>(params));
    }
    @GET("Product.ashx?")
    Observable<ResponseBody> secondKll(@QueryMap Map<String, String> params);

    /**
     * 通用分类接口
     */

    @GET("SystemMsg.ashx?")
    Observable<ResponseBody> systemCommon(@QueryMap Map<String, String> params);

    @GET("Member.ashx?")
    Observable<ResponseBody> memberCommon(@QueryMap Map<String, String> params);

    @GET("Member.ashx?")
    Observable<ResponseBody> memberQuery(@QueryMap Map<String, Object> params);

    /**
     * This is the same copy-and-forward step as productList, ending at memberQuery.
     */
    default Observable<ResponseBody> member(Map<String, ?> params) {
        return memberQuery(new HashMap<>(params));
    }

    /**
     * 个人中心接口
     */

    @GET("showmember.aspx?")
    Observable<ResponseBody> personalCenter(@QueryMap Map<String, String> params);

    /**
     * 轮播与酒店背景背景
     * */
    @GET("Adv.ashx?")
    Observable<ResponseBody> hotelBackground(@QueryMap Map<String, String> params);

    /**
     * 酒店类型
     * */
    @GET("SystemMsg.ashx?")
    Observable<ResponseBody> hotelType(@QueryMap Map<String, String> params);

    @GET("Product.ashx?")
    Observable<ResponseBody> redPackageBuyListQuery(@QueryMap Map<String, Object> params);//红包购接口

    /**
     * params is copied and forwarded to redPackageBuyListQuery, so a value such as the Integer 2
     * goes out as "2".
     */
    default Observable<ResponseBody> redPackageBuyList(Map<String, ?> params) {
        return redPackageBuyListQuery(new HashMap<>(params));
    }

    /**
     * 酒店
     * */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("hotel/jdInterface.aspx?")
    Observable<ResponseBody> hotelDate(@Body RequestBody params);

    /**
     * getCarData is the only JSON post to Product.ashx; the other Product.ashx methods send query
     * parameters.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("Product.ashx?")
    Observable<ResponseBody> getCarData(@Body RequestBody params);

    /**
     * hotelDate, hotelCollection and getHotelSet send the same kind of JSON post to
     * hotel/jdInterface.aspx.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("hotel/jdInterface.aspx?")
    Observable<ResponseBody> hotelCollection(@Body RequestBody params);//酒店收藏

    @GET("Business.ashx?")
    Observable<ResponseBody> businessDataQuery(@QueryMap Map<String, Object> params);//商家数据接

    /**
     * The map is copied and forwarded to businessDataQuery. getNearDate, getHbg and
     * getOrderPeoduct below take the same route to their own query methods.
     */
    default Observable<ResponseBody> businessData(Map<String, ?> params) {
        return businessDataQuery(new HashMap<>(params));
    }

    @GET("Business.ashx?")
    Observable<ResponseBody> getNearDateQuery(@QueryMap Map<String, Object> params);//附近商家

    default Observable<ResponseBody> getNearDate(Map<String, ?> params) {
        return getNearDateQuery(new HashMap<>(params));
    }

    @GET("Product.ashx?")
    Observable<ResponseBody> getBottomDate(@QueryMap Map<String, String> params);//底部数据

    @GET("Product.ashx?")
    Observable<ResponseBody> getHbgQuery(@QueryMap Map<String, Object> params);//福利商家

    default Observable<ResponseBody> getHbg(Map<String, ?> params) {
        return getHbgQuery(new HashMap<>(params));
    }

    /**
     * getTopDate, getseckill, sendMessage, systemMsg and getSystemMsg are all String-map GETs on
     * SystemMsg.ashx, as are systemCommon and hotelType above.
     */
    @GET("SystemMsg.ashx?")
    Observable<ResponseBody> getTopDate(@QueryMap Map<String, String> params);

    @GET("SystemMsg.ashx?")
    Observable<ResponseBody> getseckill(@QueryMap Map<String, String> params);

    @GET("SystemMsg.ashx?")
    Observable<ResponseBody> sendMessage(@QueryMap Map<String, String> params);

    @GET("SystemMsg.ashx?")
    Observable<ResponseBody> systemMsg(@QueryMap Map<String, String> params);

    //订单接口
    @GET("SystemMsg.ashx?")
    Observable<ResponseBody> getSystemMsg(@QueryMap Map<String, String> params);

    //地址编辑
    @GET("OrderMsg.ashx?")
    Observable<ResponseBody> adressData(@QueryMap Map<String, String> params);

    //获取地址
    @GET("OrderMsg.ashx?")
    Observable<ResponseBody> adressOperation(@QueryMap Map<String, String> params);

    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("hotel/jdInterface.aspx?")
    Observable<ResponseBody> getHotelSet(@Body RequestBody params);

    /**
     * getOrderNum, adressData, adressOperation and operationOrder share this String-map GET form
     * on OrderMsg.ashx. getOrderPeoductQuery is the Object-valued version.
     */
    @GET("OrderMsg.ashx?")
    Observable<ResponseBody> getOrderNum(@QueryMap Map<String, String> params);

    @GET("OrderMsg.ashx?")
    Observable<ResponseBody> getOrderPeoductQuery(@QueryMap Map<String, Object> params);

    default Observable<ResponseBody> getOrderPeoduct(Map<String, ?> params) {
        return getOrderPeoductQuery(new HashMap<>(params));
    }

    /**
     * 创建订单
     * */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("OrderMsg.ashx?")
    Observable<ResponseBody> upOrderData(@Body RequestBody params);



    //获取订单消息
    @POST("OrderMsg.ashx?")
    Observable<ResponseBody> getOrderMessage(@QueryMap Map<String, String> params);

    /**
     * This call returns the raw body, whereas getSheng, getShi and getQu post typed requests to
     * the same path and get decoded beans.
     */
    @GET("ShengShiQu.ashx?")
    Observable<ResponseBody> getShengShiQu(@QueryMap Map<String, String> params);

    @POST("SystemMsg.ashx?")
    Observable<ResponseBody> getAllType(@QueryMap Map<String, String> params);

    @GET("bank.ashx?")
    Observable<ResponseBody> getAllBank(@QueryMap Map<String, String> params);


    /**
     * 测试专用
     */
    @GET("token?")
    Observable<ResponseBody> sendAuthCode2(@QueryMap Map<String, String> params);

    /**
     * 修改订单状态
     */
    @GET("OrderMsg.ashx?")
    Observable<ResponseBody> operationOrder(@QueryMap Map<String, String> params);

    /**
     * 获取支付key
     * */
    @POST("GetPayKey.ashx?")
    Observable<ResponseBody> getPayKey(@QueryMap Map<String, String> params);

}
