/*
 * Wraps one UnitInfoData in data. toString prints UnitInfoBean{data=...} using the data object's
 * own toString, or null when data is unset.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * 类描述：单元信息
 */
public class UnitInfoBean extends BaseBean
{

    private UnitInfoData data;

    @Override
    public String toString()
    {
        return "UnitInfoBean{" +
                "data=" + data +
                '}';
    }

    public UnitInfoData getData()
    {
        return data;
    }

    public void setData(UnitInfoData data)
    {
        this.data = data;
    }

}
