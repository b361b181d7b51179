/*
 * Holds a list of advertisement entries in the public data field. Each ListEntity stores an image,
 * a link, a type, a state and an id, and keeps its begin, end and creation times as java.util.Date
 * values rather than strings.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.Date;
import java.util.List;

/**
 * 类描述：广告列表
 */
public class GetADVsBean extends BaseBean
{

    public List<ListEntity> data;

    public static class ListEntity
    {
        public String live_adv_img;
        public Date live_adv_endtime;
        public String live_adv_state;
        public Date live_adv_begintime;
        public String live_adv_type;
        public int live_adv_id;
        public String live_adv_link;
        public Date live_adv_createtime;
    }
}
