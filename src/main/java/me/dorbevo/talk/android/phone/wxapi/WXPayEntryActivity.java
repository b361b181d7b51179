/*
 * Receives WeChat payment results: onCreate hands the launching intent to the WeChat API, which
 * calls back onResp on this activity. onResp branches on errCode (0 success, -1 failure, -2
 * cancel, as its toasts show) and then on the shared GlobalParams.payType. Depending on the
 * branch, it opens a follow-up activity, sends a message to another activity's static handler, or
 * posts a Bundle on the default EventBus. The activity finishes after handling that one response.
 */
package me.dorbevo.talk.android.phone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.BRIMELOR.utils.UIUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.MyBuyCourseActivity;
import me.dorbevo.talk.android.phone.activity.OpenBDServiceActivity;
import me.dorbevo.talk.android.phone.activity.OpenServiceActivity;
import me.dorbevo.talk.android.phone.activity.OralContestPayActivity;
import me.dorbevo.talk.android.phone.activity.PurchaseFailedActivity;
import me.dorbevo.talk.android.phone.activity.UnpaidOrderActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Created in onCreate and used only to dispatch the launching intent.
	 */
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    	// handleIntent parses the intent and calls onReq or onResp on this activity.
    	api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("aa" , "onPayFinish, errCode = " + resp.errCode);
		Log.e("aa" , "onPayFinish, errCode = " + resp.getType());
		// Only payment responses are acted on; any other type goes straight to finish() with no
		// toast.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			//支付成功
			if(resp.errCode==0){
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					// Type 1 opens the bought-courses screen; 2 sets have_to_pay to 1 and opens
					// PurchaseFailedActivity with state "2"; 3, 4, 5 and 5002/5003 send message 1
					// to those activities' static handlers, which must be non-null here; 6 and 8
					// post a Bundle whose typewx is "95" or "98"; 7 does nothing more.
					if(GlobalParams.payType == 1){
						Intent intent2 = new Intent(this, MyBuyCourseActivity.class);
						startActivity(intent2);
					}else if(GlobalParams.payType == 2){
						GlobalParams.have_to_pay=1;
						Intent intent = new Intent(this,PurchaseFailedActivity.class);
						intent.putExtra("state", "2");
						startActivity(intent);
					}else if(GlobalParams.payType==3){
						PurchaseFailedActivity.handler.sendEmptyMessage(1);
					}else if(GlobalParams.payType == 4){
						OpenServiceActivity.handler.sendEmptyMessage(1);
					}else if(GlobalParams.payType == 5){
						OralContestPayActivity.handler.sendEmptyMessage(1);
					}else if(GlobalParams.payType == 6){
						Bundle bundle=new Bundle();
						bundle.putString("typewx", "95");
						EventBus.getDefault().post(bundle);
					}else if(GlobalParams.payType == 5002||GlobalParams.payType ==5003){
						AllBDPayActivity.handler.sendEmptyMessage(1);
					}else if(GlobalParams.payType == 7){
						
					}else if(GlobalParams.payType == 8){
						Bundle bundle=new Bundle();
						bundle.putString("typewx", "98");
						EventBus.getDefault().post(bundle);
					}
			}else if(resp.errCode == -1){
				//支付失败
				Toast.makeText(this, "支付失败，请确定是否安装了微信", Toast.LENGTH_LONG).show();
				// On failure, type 2 sets have_to_pay to 2 and opens PurchaseFailedActivity with
				// state "3"; types 3 and 4 send message 2 rather than 1.
				if(GlobalParams.payType == 1){
					Intent intent2 = new Intent(this, UnpaidOrderActivity.class);
					startActivity(intent2);
				}else if (GlobalParams.payType == 2) {
					GlobalParams.have_to_pay=2;
					Intent intent = new Intent(this,PurchaseFailedActivity.class);
					intent.putExtra("state", "3");
					startActivity(intent);
				}else if(GlobalParams.payType==3){
					PurchaseFailedActivity.handler.sendEmptyMessage(2);
				}else if(GlobalParams.payType == 4){
					OpenServiceActivity.handler.sendEmptyMessage(2);
				}else if(GlobalParams.payType == 5||GlobalParams.payType ==6||GlobalParams.payType==5002||GlobalParams.payType ==5003||GlobalParams.payType ==7||GlobalParams.payType ==8){
					UIUtils.showToastSafe("支付失败，请确定是否安装了微信");
				}
			}else if(resp.errCode == -2){
				Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
				// On cancel, type 1 goes to the unpaid-orders screen as on failure, while type 2
				// only records have_to_pay 2 without opening a screen.
				if(GlobalParams.payType == 1){
					Intent intent2 = new Intent(this, UnpaidOrderActivity.class);
					startActivity(intent2);
				}else if (GlobalParams.payType == 2) {
					GlobalParams.have_to_pay=2;
				}else if(GlobalParams.payType==3){
					
				}else if(GlobalParams.payType == 4){
					// OpenServiceActivity and OpenBDServiceActivity both pay as type 4; message 2 only closes
					// their progress dialog, so each that has a handler is told.
					if(OpenServiceActivity.handler != null){
						OpenServiceActivity.handler.sendEmptyMessage(2);
					}
					if(OpenBDServiceActivity.handler != null){
						OpenBDServiceActivity.handler.sendEmptyMessage(2);
					}
					
				}else if(GlobalParams.payType == 5||GlobalParams.payType ==6||GlobalParams.payType==5002||GlobalParams.payType ==5003||GlobalParams.payType ==7||GlobalParams.payType ==8){
					UIUtils.showToastSafe("支付取消");
				}
			}
		}
		// Runs for every response, including non-payment types and other errCodes, so the activity
		// does not stay open after a callback.
		finish();
	
	}

}
