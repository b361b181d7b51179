package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * 取消报班请求实体类
 */

public class CancleClassBean extends BaseBean {

}
