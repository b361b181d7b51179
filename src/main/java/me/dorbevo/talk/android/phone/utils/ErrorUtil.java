/*
 * Collects diagnostic data for error reporting and packs it into an ErrorBean. getErrorBean calls
 * the helpers here for the crash-file result and the host IP, and replaces each with a fixed
 * placeholder string when it is null or empty. It then adds the user id, network type, device
 * model with app version, and global engine and call state.
 */
package me.dorbevo.talk.android.phone.utils;

import android.os.Build;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.utils.UIUtils;
import com.xs.utils.AiUtil;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;

public class ErrorUtil {

    public static String getPathContext()
    {
        String res = FileUtil.getPathByFile(AiUtil.getFilesDir(UIUtils.getContext()).getPath()+"/crash.txt");
        if(res == null || res.equals(""))
        {
            res = "先生没打印log";
        }
        return res;
    }

    public static String getPath()
    {
        String res = AiUtil.getFilesDir(UIUtils.getContext()).getPath()+"/crash.txt";
        return res;
    }

    public static String getHostIP()
    {
        String ip = NetworkUtil.getHostIP();
        if(ip == null || ip.equals(""))
        {
            ip = "没网络";
        }
        return ip;
    }


    public static ErrorBean getErrorBean(String error_type,String page_position,String msg,String msgno)
    {
        // GlobalParams.userInfo and ENGlobalParams.callInfo must already be set when this runs;
        // msgno is used only when msg is null or empty, and the model and version name are joined
        // with no separator.
        ErrorBean beanFlag = new ErrorBean(null,GlobalParams.userInfo.getUid(), ENGlobalParams.error_details,error_type, ErrorUtil.getHostIP(),
                NetworkUtil.GetNetworkType(UIUtils.getContext()),page_position,
                Build.MODEL+ Utils.getAppVersionName(UIUtils.getContext()),(msg == null || msg.equals(""))?msgno:msg,
                ENGlobalParams.engin_param,ENGlobalParams.callInfo.toString()
                ,ErrorUtil.getPathContext());
        return beanFlag;
    }
}
