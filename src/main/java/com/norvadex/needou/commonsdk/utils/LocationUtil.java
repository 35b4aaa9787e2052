/*
 * Gets a single device location, keeps its coordinates for later use, then turns them into a place
 * name on a background thread and saves and posts the result. startLocation checks location
 * permissions, passes the best provider's last known location to getAddress, and registers the
 * inner listener for network and GPS updates. The listener hands the first non-null fix to
 * getAddress and then unregisters itself. getAddress stores the coordinates on LoginUserService,
 * and the flag field stops a second geocoding thread from starting while one is still running.
 */
package com.norvadex.needou.commonsdk.utils;

import app.storage.prefs.core.PreferenceHelper;
import app.network.ApiConfig;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.LocationInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;

import java.util.List;
import java.util.Locale;

public class LocationUtil{
    private static final String TAG = "LocationUtil";
    private static LocationUtil sDefault;
    /**
     * Read by getBestProvider in startLocation, which returns only an enabled provider that meets
     * these settings.
     */
    public  Criteria criteria ;//条件对象，用于筛选定位，相当于where
    /**
     * True from the moment getAddress starts a geocoding thread until that thread finishes;
     * volatile so the worker's reset is seen by callers.
     */
    public volatile  boolean flag = false;

    //获取地理的标识
    private LocationManager lm =  (LocationManager) BaseApplication.appContext.getSystemService(Context.LOCATION_SERVICE);
    //设置位置监听
    private MyLocationListener listener = new MyLocationListener();

    /**
     * Coarse accuracy, low power, bearing required and cost allowed together decide which provider
     * getBestProvider picks.
     */
    private LocationUtil(){
        criteria = new Criteria();
        //设置查询精度
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        //是否查询海拔
        criteria.setAltitudeRequired(false);
        //是否查询方位
        criteria.setBearingRequired(true);
        //是否允许付费
        criteria.setCostAllowed(true);
        //功耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);

    }

    /**
     * Callers must pass a non-null location because its coordinates are read at once. Those
     * coordinates are stored on every call, even when the flag causes the lookup to be skipped.
     */
    private synchronized void getAddress(final Location location){
        // 找到的位置先记下，请求头（yq-latitude / yq-longitude）带上它
        LoginUserService.getInstance().setLocation(location.getLatitude(), location.getLongitude());
        if(!flag){
            flag = true;

             // Geocoder.getFromLocation is a blocking lookup, so it runs off the caller's thread
             // and asks for one result.
             new Thread(new Runnable() {
            @Override
            public void run(){
                List<Address> addrs;

                try {
                    if (location != null) {
                        //实例化一个地理编码器Geocoder
                        Geocoder coder=new Geocoder(BaseApplication.appContext, Locale.getDefault());
                        //获取编码
                        addrs = coder.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
                    } else {
                        addrs = null;
                    }
                } catch (Exception e) {
                    // Any geocoder exception leaves addrs null, so nothing is saved or posted, but
                    // the flag is still cleared below.
                    addrs = null;
                    e.printStackTrace();
                }
                // Only the first address is used: country name, admin area, locality and
                // sub-locality become country, province, city and district.
                if (addrs != null && addrs.size() > 0 && addrs.get(0) != null) {
                    String cutOver = "国家：" + addrs.get(0).getCountryName() + "--省：" + addrs.get(0).getAdminArea() + "---市：" + addrs.get(0).getLocality();
                    LocationInfo info = new LocationInfo();
                    info.setLatitude(location.getLatitude());
                    info.setLongitude(location.getLongitude());
                    info.setCountry(addrs.get(0).getCountryName());
                    info.setProvince(addrs.get(0).getAdminArea());
                    info.setCity(addrs.get(0).getLocality());
                    info.setDistrict(addrs.get(0).getSubLocality());
                    PreferenceHelper.getInstance().putString("KEY_LOCATION_INFO", new Gson().toJson(info));
                    // OkHttpUtils is set up with the application on first use, so posting works
                    // even if nothing else has initialised it.
                    if(OkHttpUtils.getInstance().getmContext() == null)
                        OkHttpUtils.getInstance().init(BaseApplication.application);
                    OkHttpUtils.getInstance().postData(ApiConfig.BASE_URL + "/spring/user/cutover", new Gson().toJson(info), null);
                }
                // Cleared whatever the outcome so that the next fix can start a new lookup.
                flag = false;
            }
        }).start();
    }
    }
    /**
     * Double-checked locking creates one shared instance the first time it is asked for.
     */
    public static LocationUtil getDefault(){

        if (sDefault == null) {
            synchronized (LocationUtil.class) {
                if (sDefault == null) {
                    sDefault = new LocationUtil();
                }
            }
        }
        return sDefault;
    }


    /**
     * Does nothing unless both fine and coarse location permissions are granted. A min time and
     * distance of 0 means every update is delivered until the listener removes itself.
     */
    public void startLocation(){
        if (ContextCompat.checkSelfPermission(BaseApplication.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(BaseApplication.appContext,Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
            //拿到该Criteria支持的定位方式
            String bestProvider = lm.getBestProvider(criteria, true);
            String providerInfo = "定位的provider:" + bestProvider;
            if(bestProvider != null){
                Location location = lm.getLastKnownLocation(bestProvider);
                String locationInfo = "location-" + location;
                if(location != null){
                    String longitude = "Longitude:" + location.getLongitude();
                    String Latitude = "Latitude:" + location.getLatitude();
                    //拿到地址
                    getAddress(location);
                    String cutOver = "getLastKnownLocation:" + longitude + "-" + Latitude;
                }

                // Both providers may share the same listener, so the first fix from either one
                // unregisters it from all of them.
                if (lm.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                    //位置发生变化的时候就会自动刷新
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, (long) 0.0, 0, listener);
                }
                if (lm.getProvider(LocationManager.GPS_PROVIDER) != null) {
                    //位置发生变化的时候就会自动刷新
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, (long) 0.0, 0, listener);
                }

            }else {
                //如果拿不到定位提供者,就请求网络上帮我们定位
                if (lm.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                    //位置发生变化的时候就会自动刷新
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, (long) 0.0, 0, listener);

                }
                // With no matching provider, only network updates are requested, and the last
                // known location is not consulted.
                return;
            }

        }

    }

/**
 * Inner class so it can reach the outer lm, listener and getAddress.
 */
public  class MyLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {//位置发生变化时调用
        if(location != null){
            String longitude = "Longitude:" + location.getLongitude();
            String Latitude = "Latitude:" + location.getLatitude();
            String cutOver = "onLocationChanged:" + longitude + "-" + Latitude;
            //拿到地址
           getAddress(location);
            // Makes the request single-shot: another fix needs a new startLocation call.
            lm.removeUpdates(listener);
        }
    }
    @Override
    public void onProviderDisabled(String provider) {//provider被关闭时调用
    }
    @Override
    public void onProviderEnabled(String provider) {//provider被开启时调用

    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle bundle) {//Provider状态变化时调用
        String cutOver = "onStatusChanged - provider:" + provider + " status:" + status;
    }
}

}
