package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.DownLoadRecordEntity;
import me.dorbevo.talk.android.phone.bean.TextbookChoseBean;

/**
 * Middle of the exercise-download pages: the textbooks to choose from and the units of one
 * textbook (each with its download state, as in the download record).
 */
public class ExerciseDownloadMiddle extends BaseMiddle {

    public static final int BOOK_LIST = 702;//教辅列表
    public static final int BOOK_UNITS = 704;//教辅单元列表

    public ExerciseDownloadMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * @param type    1 the user's grade, 2 hot
     * @param keyword search text, "" for all
     */
    public void getBookList(String uid, int type, String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type + "");
        map.put("keyword", keyword);
        send("http://new.api.learnapp.example/v3_7/book/booklist", BOOK_LIST, map, new TextbookChoseBean());
    }

    public void getBookUnits(String uid, int book_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("book_id", book_id + "");
        send("http://new.api.learnapp.example/v3_7/book/unitlist", BOOK_UNITS, map, new DownLoadRecordEntity());
    }
}
