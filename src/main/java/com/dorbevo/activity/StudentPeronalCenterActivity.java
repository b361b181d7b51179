/*
 * Shows the signed-in student's personal-center screen from the global login data and sends taps
 * on its rows to other screens. initViews, called once the view fields are bound, registers the
 * activity with AppManager and fills every view. onResume refills only the avatar, name and class
 * line, and only when AppState.userInfoChanged is set.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.util.DensityUtil;
import com.dorbevo.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class StudentPeronalCenterActivity extends BaseActivity
{

	ImageView	userInfoPhoto;

	TextView	userInfoName;

	TextView	userInfoNumber;

	RelativeLayout	itemUserView;

	RelativeLayout	userSysMsg;

	RelativeLayout userFeedBack;

	TextView   tvLine;

	TextView	titleTv;

    RelativeLayout userBind;

    TextView  tvPercenterBind;

    /**
     * Registration happens before filling. The fields must be bound by now, because refreshViews
     * calls methods on them without null checks.
     */
    public void initViews() {
    	registerSession();
		refreshViews();
	}

	public void registerSession()
    {
    	AppManager.getInstance().addActivity(this);
    }

    public void refreshViews()
    {

        titleTv.setText("个人中心");
        // An empty class list labels the bind row for joining a class, otherwise for parent
        // binding. The user_bind case in onViewClick uses the same size test to pick its
        // destination.
        if(GlobalParams.loginInfo.getData().getClasses().size() == 0){
            tvPercenterBind.setText("加入班级");
        }else {
            tvPercenterBind.setText("家长绑定");
        }
    	tvLine.setVisibility(View.VISIBLE);
		// The feedback row gets full width and a fixed height of 50 dp converted to pixels, with
		// all margins cleared.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50.0F));
		params.setMargins(0,0,0,0);
		userFeedBack.setLayoutParams(params);
    	refreshUserInfo();

    }

    /**
     * Each clickable row is told apart by its view id. Unknown ids fall through to default and do
     * nothing.
     */
    void onViewClick(View v) {
		switch (v.getId()){
			case R.id.item_user_view:
				Bundle myclass=new Bundle();
				// Only the first class, if there is one, goes to the user-info screen under
				// "mClass". With no classes the bundle is sent empty.
				if(GlobalParams.loginInfo.getData().getClasses() != null && GlobalParams.loginInfo.getData().getClasses().size() > 0){
					Classes classes = GlobalParams.loginInfo.getData().getClasses().get(0);
					myclass.putSerializable("mClass", classes);
				}
				openActivityWithBundle(UserInfoActivity_.class,myclass);
				break;
			case R.id.user_sys_msg:
				openActivity(SystemMsgActivity_.class);
				break;
			case R.id.user_settings:
					openActivity(MySettingsActivity_.class);
				break;
			// With no classes this opens the add-class screen with "noclasses" set to true,
			// otherwise the parent-binding screen. Either way this screen then finishes.
			case R.id.user_bind:
				if(GlobalParams.loginInfo.getData().getClasses().size() == 0){
					Intent intent=new Intent(StudentPeronalCenterActivity.this,AddClassActivity_.class);
	    			intent.putExtra("noclasses", true);
					startActivity(intent);
					finish();
				}else {
					Intent intent=new Intent(StudentPeronalCenterActivity.this,BindParents_.class);
					startActivity(intent);
				}
				finish();
				break;
			case R.id.user_feed_back:
					openActivity(FeedBackActivity_.class);
				break;
			case R.id.title_goback:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * The avatar comes from GlobalParams.userInfo, while the name and class line come from the
	 * login data. The class line shows the first class's title name, or empty text when there is
	 * none.
	 */
	public void refreshUserInfo(){
		if (GlobalParams.loginInfo.getData() != null){
			ImageLoader.getInstance().displayImage(
					GlobalParams.userInfo.getAvatar(), userInfoPhoto, ImageOptions.getAvatarOptions());
			if(GlobalParams.loginInfo.getData().getUserInfo() != null){
				userInfoName.setText(GlobalParams.loginInfo.getData().getUserInfo().getName());
			}else {
				userInfoName.setText("");
			}
			List<Classes> list = GlobalParams.loginInfo.getData().getClasses();
			if(list != null &&list.size() > 0){
                userInfoNumber.setText(list.get(0).getTitleName());
            }else {
				userInfoNumber.setText("");
			}
		}else {
			userInfoName.setText("");
			userInfoNumber.setText("");
		}
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// This refreshes only the user info. The title and the bind label are left as they were.
    	if(AppState.userInfoChanged)
    	{
      		 refreshUserInfo();
    	}
	}    
    
}
