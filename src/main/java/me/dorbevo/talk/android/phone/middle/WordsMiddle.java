/*
 * Looks up a word and adds a word to the user's new-word book. Both replies return through
 * successFromMid and failures through failedFrom, each under its own request code.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.MWordBean;
import me.dorbevo.talk.android.phone.bean.WordBean;
import me.dorbevo.talk.android.phone.utils.UserUtil;

/**
 * Word look-up and the new-word book; the replies come back through successFromMid(bean, requestCode).
 */
public class WordsMiddle extends BaseMiddle {

    public static final int CREATE_WORD = 50;//加入生词本
    public static final int GET_WORD = 57;//查询单词

    public WordsMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 查询单词
     */
    public void getWord(String word) {
        Map<String, String> map = new HashMap<>();
        map.put("word", word);
        send("http://api.service.example/v3_9_1/word/search", GET_WORD, map, new MWordBean());
    }

    /**
     * 加入生词本
     */
    public void createWord(String word, WordBean wordBean) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from UserUtil at call time, not from the caller.
        map.put("uid", UserUtil.getUid());
        map.put("word", word);
        // The whole WordBean goes as one JSON text field, so its field names become the server's
        // keys inside content.
        map.put("content", new Gson().toJson(wordBean));
        send("http://api.service.example/v3_9_1/word/add", CREATE_WORD, map, new BaseBean());
    }

    /**
     * Overriding both callbacks keeps word replies away from the screen's onSuccess and onFailed.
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
