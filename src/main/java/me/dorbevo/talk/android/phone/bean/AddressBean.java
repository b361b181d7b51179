/*
 * A reply type that adds no fields or methods of its own to BaseBean.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class AddressBean extends BaseBean {
}
