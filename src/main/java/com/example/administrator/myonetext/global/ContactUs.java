/*
 * Offers a phone call to one number. toPhone shows a dialog titled with the number, and its
 * positive button runs tocallPhone, which dials through CallPhone once CALL_PHONE is granted.
 * Without that permission, it either opens this app's settings page or asks for the permission.
 * The answer to that request goes to the host activity's onRequestPermissionsResult with code 1.
 */
package com.example.administrator.myonetext.global;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * 联系我们
 */
public class ContactUs {
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//call_phone权限回调
    private Activity activity;
    private String phone;

    public ContactUs(Activity activity,String phone) {
        this.activity = activity;
        this.phone= phone;
    }

    public  void toPhone(){
        new AlertDialog.Builder(activity).setTitle(phone).setPositiveButton("拨打", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tocallPhone();
            }
        }).setNegativeButton("取消", null).create().show();
    }
    public void tocallPhone() {
        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.CALL_PHONE)) {
                // The rationale check is true after an earlier refusal, and then the user is sent
                // to the app details settings page instead of being asked again.
                Toast.makeText(activity, "请授权！", Toast.LENGTH_LONG).show();
                //使用intent启动授权界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } else {
                //申请授权
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            //去拨号
            CallPhone();
        }
    }


    /**
     * 去拨号
     */
    public void CallPhone() {
        //呼叫电话
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        String mobile = phone;
        // ACTION_CALL places the call without a dialer confirmation. A null phone produces the URI
        // tel:null.
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        activity.startActivity(intent);
    }
}
