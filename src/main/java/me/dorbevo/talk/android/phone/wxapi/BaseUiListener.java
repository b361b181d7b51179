/*
 * Tencent share callbacks that show a toast only when GlobalParams.SHARE_TYPE is 1; the response
 * and error details are not shown.
 */
package me.dorbevo.talk.android.phone.wxapi;

import com.BRIMELOR.utils.UIUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.activity.CombinaRecordActivity;

public class BaseUiListener implements IUiListener {

	@Override
	public void onComplete(Object response) {
		if(GlobalParams.SHARE_TYPE==1){
			UIUtils.showToastSafe("分享成功");
		}
	}

	@Override
	public void onError(UiError uiError) {
		if(GlobalParams.SHARE_TYPE==1){
			UIUtils.showToastSafe("error--->");
		}
	}

	@Override
	public void onCancel() {
		if(GlobalParams.SHARE_TYPE==1){
			// Cancel also needs CombinaRecordActivity.data to be non-null before its toast
			// appears.
			if (CombinaRecordActivity.data!=null) {
				UIUtils.showToastSafe("分享取消");
			}
		}
		
	}
}
