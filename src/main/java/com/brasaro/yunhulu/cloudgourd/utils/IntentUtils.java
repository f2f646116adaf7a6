/*
 * Routes a selected service to its application screen. Each overload first requires a successful
 * login check, then maps an integer index or an event-name string to an activity class plus Bundle
 * extras, and launches it through ActivityUtils. The MyServiceBean overload also reports the
 * choice through EventPresenter for most indices. Any unmatched key falls back to
 * TradeMarkRegisterActivity.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.presenter.EventPresenter;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRAlbumActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRArtActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRLiteratureActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRSoftwareActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRTMActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRVideoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentOfficeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentReqesutActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMChangeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMExtensionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkDesignActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;

public class IntentUtils {

    public static void intent(Activity activity, MyServiceBean myServiceBean,
                              String data){
        // The event below is sent whatever the login check decides, because the navigation
        // overload returns nothing. Indices 2, 3 and 63 through 67 inclusive send no event; for
        // example, 65 sends none, while 1 and 68 do.
        intent(activity,myServiceBean.getIndex());
        if( (63 > myServiceBean.getIndex() || myServiceBean.getIndex() > 67) &&
                 2 != myServiceBean.getIndex()&& 3 != myServiceBean.getIndex() ){
            sendEvent(myServiceBean.getServiceName(),data);
        }
    }


    /**
     * 去填写申请信息
     * @param activity 当前Activity
     * @param index 服务类型编号
     */
    public static void intent(Activity activity, int index) {
        // If the login check fails, nothing is launched and no extras are built.
        if(!LoginHelper.checkLogin(activity)){
            return;
        }
        Bundle extra = new Bundle();
        Class target;
        // Every target, the default included, gets the raw index, which is the only thing that
        // distinguishes targets shared by several indices.
        extra.putInt("index", index);
        switch (index) {  //申请类型
            case 1: {    //商标注册
                target = TradeMarkRegisterActivity.class;
                break;
            }
            case 93: {   //商标延期
                target = TMExtensionActivity.class;

                break;
            }
            case 119: {   //商标设计
                target = TradeMarkDesignActivity.class;

                break;
            }
            // Indices 88 and 93 open the same activity, and the "index" extra is what tells them
            // apart.
            case 88: {   //商标续展
                target = TMExtensionActivity.class;

                break;
            }
            case 89: {   //商标变更
                target = TMChangeActivity.class;

                break;
            }
            case 104: {
                target = CRTMActivity.class;

                break;
            }

            case 105: {
                target = CRArtActivity.class;

                break;
            }

            case 106: {
                target = CRLiteratureActivity.class;

                break;
            }

            case 107: {
                target = CRVideoActivity.class;

                break;
            }

            case 108: {
                target = CRSoftwareActivity.class;

                break;
            }

            case 109: {
                target = CRAlbumActivity.class;

                break;
            }

            case 1004: { //发明专利
                target = PatentReqesutActivity.class;
                // Indices 1004, 1005 and 1006 share one activity and differ by the patent_type
                // extra: 13, 15 or 16 respectively.
                extra.putInt("patent_type", 13);

                break;
            }

            case 1005: { //实用新型
                target = PatentReqesutActivity.class;
                extra.putInt("patent_type", 15);
                break;
            }

            case 1006: { //外观专利
                target = PatentReqesutActivity.class;
                extra.putInt("patent_type", 16);
                break;
            }

            case 1007: {
                target = PatentOfficeActivity.class;
                break;
            }

            default: {
                // Any index not listed, such as 2 or 3, opens TradeMarkRegisterActivity.
                target = TradeMarkRegisterActivity.class;
                break;
            }
        }

        ActivityUtils.launchActivity(activity,target, true, extra);
    }

    public static void intent(Activity activity, String eventName) {
        if(!LoginHelper.checkLogin(activity)){
            return;
        }
        // A null or empty name returns only after the login check has run. Unlike the integer
        // overload, this path never puts an "index" extra.
        if( TextUtils.isEmpty(eventName)){
            return;
        }
        Bundle extra = new Bundle();
        Class target;

        // A switch on a String uses equals, so matching is exact and case-sensitive.
        switch (eventName) {  //申请类型
            case "video_details_proj_sbzc": {    //商标注册
                target = TradeMarkRegisterActivity.class;
                break;
            }
            case "video_details_proj_sbsj": {   //商标设计
                target = TradeMarkDesignActivity.class;

                break;
            }
            case "video_details_proj_sbxz": {   //商标续展
                target = TMExtensionActivity.class;

                break;
            }
            case "video_details_proj_sbbg": {   //商标变更
                target = TMChangeActivity.class;

                break;
            }
            case "video_details_proj_fmzl": {
                // These patent_type values match those of indices 1004 to 1006 in the integer
                // overload, so both entry points open the patent screen in the same mode.
                extra.putInt("patent_type", 13);
                target = PatentReqesutActivity.class;

                break;
            }

            case "video_details_proj_ssxxzl": {
                extra.putInt("patent_type", 15);
                target = PatentReqesutActivity.class;

                break;
            }

            case "video_details_proj_wgzl": {
                extra.putInt("patent_type", 16);
                target = PatentReqesutActivity.class;

                break;
            }

            case "video_details_proj_zlgfjm": {
                target = PatentOfficeActivity.class;

                break;
            }

            case "video_details_proj_sbbq": {
                target = CRTMActivity.class;

                break;
            }

            case "video_details_proj_mz": {
                target = CRArtActivity.class;

                break;
            }

            case "video_details_proj_wz": {
                target = CRLiteratureActivity.class;

                break;
            }

            case "video_details_proj_yz": {
                target = CRVideoActivity.class;

                break;
            }

            case "video_details_proj_rz": {
                target = CRSoftwareActivity.class;

                break;
            }

            case "video_details_proj_hbtc": {
                target = CRAlbumActivity.class;


                break;
            }

            default: {
                // An unknown event name opens TradeMarkRegisterActivity with an empty Bundle.
                target = TradeMarkRegisterActivity.class;
                break;
            }
        }

        ActivityUtils.launchActivity(activity,target, true, extra);
    }


    public static void sendEvent(String name,String data){
        EventPresenter.sendEvent(name,data);
    }

}
