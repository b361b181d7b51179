/*
 * Holds a list of cart entries in data. Each ListEntity links a course id and a live id to a
 * shopping id, and carries int codes for shopping status and purchase state, as the field comments
 * list.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.Date;
import java.util.List;

/**
 * 类描述：添加到购物车直播班级
 */
public class GetAddCarInfoBean extends BaseBean
{

    public List<ListEntity> data;

    public static class ListEntity
    {
        public int shoping_status;//1-加入 2-收藏 3-购买成功 4订单生成 5订单过期
        public Date shoping_create_time_;
        public int courrse_id;
        public int live_id;
        public int shopping_id;
        public int isBuy;//0：未购买；1：已购买；2：可用
    }
}
