/*
 * Wraps one WordBean in a private data field, which callers reach through getData and setData.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * 类描述：单词
 */
public class MWordBean extends BaseBean
{

    private WordBean data;

    public void setData(WordBean data)
    {
        this.data = data;
    }

    public WordBean getData()
    {
        return data;
    }


}
