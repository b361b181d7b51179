/*
 * Lists and deletes a user's textbook download records on the server. Replies are routed to the
 * screen's successFromMid and failedFrom instead of onSuccess and onFailed.
 */
package me.dorbevo.talk.android.phone.middle;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.DownLoadRecordEntity;

/**
 * Download records of textbook units; the replies come back through successFromMid(bean, requestCode).
 */
public class TextBookDownLoadRecordMiddle extends BaseMiddle {

    public static final int DOWNLOAD_RECORD = 706;//下载记录
    public static final int DEL_DOWNLOAD_RECORD = 708;//删除下载记录

    public TextBookDownLoadRecordMiddle(BaseActivityIF activityIF) {
        // The context is set to null, so nothing in this class may rely on it.
        super(activityIF, null);
    }

    public void getDownloadRecord(String uid, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", page + "");
        // The field name is lowercase pagesize, unlike the Java parameter.
        map.put("pagesize", pageSize + "");
        send("http://new.api.learnapp.example/v3_7/book/downloadrecord", DOWNLOAD_RECORD, map, new DownLoadRecordEntity());
    }

    public void delDownloadRecord(String uid, String unit_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("unit_id", unit_id);
        send("http://new.api.learnapp.example/v3_7/book/deldownloadrecord", DEL_DOWNLOAD_RECORD, map, new BaseBean());
    }

    /**
     * Both overrides pass the request code through, so one screen can tell the record list from
     * the delete reply.
     */
    @Override
    public void success(Object obj, int requestCode) {
        activityIF.successFromMid(obj, requestCode);
    }

    @Override
    public void failed(int requestCode) {
        activityIF.failedFrom(requestCode);
    }
}
