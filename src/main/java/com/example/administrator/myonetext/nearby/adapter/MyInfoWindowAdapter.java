/*
 * Supplies the AMap marker popup for nearby merchants by matching the marker's snippet against
 * each listed entry's bid and filling a shared view with that entry's name, distance and logo.
 * getInfoWindow inflates custom_info_window on first use, keeps it in infoWindow, and calls render
 * on it for each marker. Because getInfoContents returns null, the view from getInfoWindow is used
 * as the whole popup.
 */
package com.example.administrator.myonetext.nearby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.nearby.bean.NearDateBean;

import java.util.ArrayList;

public class MyInfoWindowAdapter implements AMap.InfoWindowAdapter {

    /**
     * Inflated once and reused for every marker, so render must overwrite all three fields on each
     * call.
     */
    View infoWindow = null;
    Context context;

    ArrayList<NearDateBean.MessageBean> messageBeanArrayList;

    public MyInfoWindowAdapter(Context context, ArrayList<NearDateBean.MessageBean> messageBeanArrayList) {
        this.context = context;
        this.messageBeanArrayList = messageBeanArrayList;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    public void render(Marker marker, View view) {
        ImageView logo = (ImageView) view.findViewById(R.id.iv_logo);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_jl = (TextView) view.findViewById(R.id.tv_jl);

        // Scans the whole list with no early exit, so when several entries share the snippet's
        // bid, the last one's values stay on screen.
        for (int i = 0; i < messageBeanArrayList.size(); i++) {
            if (messageBeanArrayList.get(i).getBid().equals(marker.getSnippet())) {
                tv_name.setText(messageBeanArrayList.get(i).getBname());
                tv_jl.setText(messageBeanArrayList.get(i).getBjuli());
                // Loads the logo with a corner radius of 5.0 through CommonUtils.
                CommonUtils.imageUrlRadius(context, messageBeanArrayList.get(i).getBlogopic(), logo, 5.0, false, false, false, false);
            }
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
