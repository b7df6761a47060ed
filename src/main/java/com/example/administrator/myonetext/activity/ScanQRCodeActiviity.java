/*
 * Runs a camera QR scanner, or decodes a photo picked from the gallery, and sends the decoded text
 * to a matching screen. The scanner view calls back into onScanQRCodeSuccess. That method sorts
 * the text by the page paths it contains, slices an id out of it, starts the target activity and
 * closes this one. The camera starts and stops with onStart and onStop, and the view is released
 * in onDestroy. For a logged-in user, initData fetches the user's own agent number in the
 * background into dlno. A plain-text code can only be recognised as the user's own after that
 * request has returned.
 */
package com.example.administrator.myonetext.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.MyDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.RegisterActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.utils.BitmapUtil;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ScanQRCodeActiviity extends BaseActivity implements QRCodeView.Delegate {
    private QRCodeView mQRCodeView;
    /**
     * Comes from the caller through the intent and is passed on to MyAutositeActivity; the
     * plain-text branch may overwrite it with a marker.
     */
    private String mydlno="";//我的代理编号
    /**
     * Filled asynchronously by initMyData from the personal-center reply; stays empty when no user
     * is logged in or the request does not succeed.
     */
    private String dlno="";//我的代理编号
    /**
     * Request code for the photo picker; onActivityResult matches it by the literal 101.
     */
    private int REQUEST_CODE_SCAN_GALLERY = 101;

    @Override
    protected void initToobar() {
        setToolbarTitle("扫一扫","返回");
        TextView rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("相册");
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo picker limited to one image; the chosen path comes back in
                // onActivityResult.
                PhotoPickerIntent intent = new PhotoPickerIntent(ScanQRCodeActiviity.this);
                intent.setSelectModel(SelectModel.SINGLE);      //单选
                startActivityForResult(intent, REQUEST_CODE_SCAN_GALLERY);
            }
        });
    }

    @Override
    protected void initView() {
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        // Starts decoding frames; results arrive through this activity, registered above as the
        // delegate.
        mQRCodeView.startSpot();

        // getStringExtra yields null when the caller supplied no such extra, replacing the empty
        // default.
        mydlno = getIntent().getStringExtra("mydlno");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqrca_layout;
    }

    @Override
    protected void initData() {
        // Only a logged-in user has the uflag and uid that the personal-center request needs.
        if(hasUserInfo()){
            initMyData();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stops further decoding and hides the frame before navigating away.
        mQRCodeView.stopSpotAndHiddenRect();
        vibrate();
        // Text containing "http" is treated as a link and checked against known page paths in
        // order; the first match wins, and anything else opens in the web view.
        if(result.contains("http")){
            if(result.contains("shop.example/wap/Show")){//产品定时终端二维码
                // Strips the fixed prefix, leaving e.g. "123-abc.html"; pid is the part before the
                // first hyphen ("123") and the name is the part between that hyphen and the first
                // dot ("abc").
                String substring = result.replace("https://app.shop.example/wap/Show-", "");
                String pid = substring.substring(0, substring.indexOf("-"));
                String dailiName = substring.substring(substring.indexOf("-")+1, substring.indexOf("."));
                Intent intent = new Intent(this, ProductActivity.class);
                intent.putExtra("pid",pid);
                // The name is kept in SPUtils preferences under "tealgdailiname" instead of
                // travelling in the intent.
                SPUtils.getInstance().put("tealgdailiname",dailiName);
                startActivity(intent);
                this.finish();
            }else if(result.contains("shop.example/wap/showShop")){//商家终端二维码
                // After the prefix is removed, a remainder such as "45-x.html" gives bid "45".
                String substring = result.replace("https://app.shop.example/wap/showShop_5-", "");
                String bid = substring.substring(0, substring.indexOf("-"));
                Intent intent = new Intent(this, StoreActivity.class);
                intent.putExtra("bid",bid);
                startActivity(intent);
                this.finish();
            }else if(result.contains("shop.example/wap/myShop")){//代理终端二维码
                // Takes the text between the first hyphen in the whole link and ".html", so a link
                // ending in "-888.html" yields "888", passed on as the agent number.
                String substring = result.substring(result.indexOf("-")+1, result.indexOf(".html"));
                Intent intent = new Intent(this, MyAutositeActivity.class);
                intent.putExtra("dlno",substring);
                intent.putExtra("mydlno",mydlno);
                startActivity(intent);
                this.finish();
            }else if(result.contains("shop.example/wap/register")){//终端注册二维码
                // Everything after the first "=" is passed on, e.g. "?dl=42" gives "42".
                String substring = result.substring(result.indexOf("=")+1, result.length());
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("dl",substring);
                startActivity(intent);
                this.finish();
            }else if(result.contains("https://app.shop.example/wap/openapp.html?oid=")){//终端扫码付款
                // The order id goes into a static BaseActivity field so it outlives this screen,
                // which finishes in both cases below.
                BaseActivity.orderId = result.substring(result.indexOf("=")+1, result.length());
                if(hasUserInfo()){
                    // A logged-in user only gets the static flag set; otherwise the login screen
                    // opens tagged "helppay".
                    BaseActivity.isFromWeb = true;
                }else{
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from","helppay");
                    startActivity(intent);
                }
                this.finish();
            }else{//其他h5页面
                Intent intent = new Intent(this, WabViewActivity.class);
                intent.putExtra("pdurl", result);
                startActivity(intent);
                this.finish();
            }
        }else{
            // Text without "http" is taken as an agent number; if it equals the user's own number
            // loaded by initMyData, mydlno becomes the marker "111", and while dlno is still empty
            // this never matches.
            if(!TextUtils.isEmpty(dlno) && dlno.equals(result)){
                mydlno="111";//作为个人终端二维码的标记
            }
            Intent intent = new Intent(this, MyAutositeActivity.class);
            intent.putExtra("dlno",result);
            intent.putExtra("mydlno",mydlno);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens on every start and closes in onStop, so returning to the screen resumes
        // scanning.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the activity itself is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for a successful read.
        vibrator.vibrate(200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return early without decoding.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                // The picker returns paths under "select_result"; in single mode only the first is
                // handed to the scanner view, whose decoded text arrives at onScanQRCodeSuccess
                // like a camera read.
                ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                mQRCodeView.decodeQRCode(photos.get(0));
                break;
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled and decodes the image behind the intent's
     * URI with scanningImage; it then dismisses the dialog and toasts the decoded text or a
     * failure message.
     */
    private void handleAlbumPic(Intent data) {
        final Uri uri = data.getData();
        final ProgressDialog mProgress = new ProgressDialog(this);
        mProgress.setMessage("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Result result = scanningImage(uri);
                mProgress.dismiss();
                if(result != null){
                    ToastUtils.showToast(ScanQRCodeActiviity.this,result.getText());
                }else{
                    ToastUtils.showToast(ScanQRCodeActiviity.this,"识别失败");
                }
            }
        });

    }

    /**
     * 扫描二维码图片的方法
     *
     * @param uri 图片
     */
    public Result scanningImage(Uri uri) {
        // A null URI yields null, the same value as an image with no readable code.
        if (uri == null) {
            return null;
        }
        // The hints ask ZXing to read text as UTF-8, to spend more effort, and to treat the image
        // as a bare code without surroundings.
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        // BitmapUtil loads the image with 500 by 500 as the requested size.
        Bitmap bitmap = BitmapUtil.decodeUri(this, uri, 500, 500);
        // One ARGB int per pixel, filled row by row with the bitmap width as stride; a 500 by 400
        // bitmap gives 200000 entries.
        int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
        //copy pixel data
        bitmap.getPixels(intArray,0,bitmap.getWidth(),0,0,bitmap.getWidth(),bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
        // The global histogram binarizer picks one black/white threshold for the whole image
        // before QRCodeReader looks for a code.
        BinaryBitmap bitmap1 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // Not-found, checksum and format failures are each logged and end in null.
            return reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initMyData() {
        // The request carries the app key and the logged-in user's uflag and uid.
        Map<String,String> map = new HashMap<>();
        map.put("appkey","YOUR_APP_KEY");
        map.put("uflag",getUserInfo().getUflag());
        map.put("uid",getUserInfo().getUid());
        // bindToLifecycle ties the subscription to this activity's lifecycle; the call runs on an
        // IO thread and the reply is handled on the main thread.
        RetrofitManager.createRetrofitApi().personalCenter(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        try{
                            String result1 = result.string();
                            JSONObject jsonObject = new JSONObject(result1);
                            // Only state 1 counts as success; the same body is then parsed again
                            // with Gson into MyDataRes to read dlno, and any parse error is logged
                            // and leaves dlno unchanged.
                            int state = jsonObject.getInt("state");
                            if(state == 1){
                                MyDataRes mydata = new Gson().fromJson(result1, MyDataRes.class);
                                if(mydata!=null){
                                    dlno = mydata.getDlno();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }
}
