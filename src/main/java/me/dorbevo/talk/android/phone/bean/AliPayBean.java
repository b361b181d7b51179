package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * Pay reply: status and msg only; on the Alipay channel msg is the order string handed to the SDK.
 */
public class AliPayBean extends BaseBean {
}
