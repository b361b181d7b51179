/*
 * Wraps one QueryResult, the class-lookup result, in data, which callers reach through getData and
 * setData.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * 类描述：查询班级
 */
public class QueryClassBean extends BaseBean
{

    private QueryResult data;

    public QueryResult getData()
    {
        return data;
    }

    public void setData(QueryResult data)
    {
        this.data = data;
    }
}
