/*
 * Wraps one LessonInfoData in data. toString prints it as LessonInfoBean{data=...}, using the data
 * object's own toString, or null when data is unset.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * 类描述：课程信息
 */
public class LessonInfoBean extends BaseBean
{

    private LessonInfoData data;

    @Override
    public String toString()
    {
        return "LessonInfoBean{" +
                "data=" + data +
                '}';
    }

    public LessonInfoData getData()
    {
        return data;
    }

    public void setData(LessonInfoData data)
    {
        this.data = data;
    }

}
