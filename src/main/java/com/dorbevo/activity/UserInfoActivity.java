/*
 * Profile screen that shows the user's name, school, sex and avatar and lets the user change sex
 * and avatar. A new avatar comes from the camera (request 1) or the gallery (request 0) and goes
 * through a 1:1 crop (request 3). It is then saved as a file in a camera folder on external
 * storage, shown, uploaded, and followed by a fresh login. A sex change is confirmed in a dialog,
 * sent to the server and rolled back on failure. The sex field carries the chosen value between
 * the click, the confirm callback and the request.
 */
package com.dorbevo.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.dialog.ConfirmDialog;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.UserSex;
import com.dorbevo.request.AvatarUploader;
import com.dorbevo.engine.LoginManager;
import com.dorbevo.listener.SettingsActionListener;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.util.ImageOptions;
import com.dorbevo.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

public class UserInfoActivity extends BaseActivity implements SettingsActionListener {

	TextView titleView;
	
	TextView manRadio;

	TextView womanRadio;

	TextView schoolView;

	TextView nameView;

	ImageView avatarView;

	private File imageDir;

	/**
	 * Target file of the camera shot. It is kept across recreation through the instance state so
	 * the camera result can still find it.
	 */
	private File imageFile;

	private Bitmap avatarBitmap;

	private Dialog photoDialog;

	private AvatarUploader avatarUploader;

	/**
	 * Holds 男 or 女, or null when no user info is loaded. It is set on click before confirmation,
	 * so submitSex sends the new choice.
	 */
	private String sex;

	public void initialize() {
		initData();
		refreshProfile();
	}

	public void initData() {
		avatarUploader = new AvatarUploader();
		AppManager.getInstance().addActivity(this);
		imageDir = new File(Environment.getExternalStorageDirectory() + "/exampleapp/Camera");
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bun");
		// A missing bundle or class leaves the school blank instead of failing.
		Classes mClass = bundle == null ? null : (Classes) bundle.getSerializable("mClass");
		schoolView.setText(mClass == null ? "" : mClass.getSchool());
	}

	public void refreshProfile() {
		titleView.setText("个人资料");
		// The name falls back to an empty string when getUserInfo returns null.
		nameView.setText(GlobalParams.getUserInfo(this) == null ? "" : GlobalParams.userInfo.getName());
		sex = GlobalParams.userInfo == null ? null : GlobalParams.userInfo.getSex();
		updateSexRadio();
		if (GlobalParams.userInfo != null)
			ImageLoader.getInstance().displayImage(GlobalParams.userInfo.getAvatar(), avatarView, ImageOptions.getDisplayOptions());
	}

	void onOptionClick(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			finish();
			break;

		case R.id.change_photo:
			showPhotoDialog();
			break;

		case R.id.userinfo_man_rb:
			// Tapping the sex already selected does nothing. Otherwise a confirm dialog opens and
			// sex is set at once, while the radio state changes only after the server returns
			// status 1.
			if (!manRadio.isSelected()) {
				new ConfirmDialog(this, this).show("您确定要设置性别为：男？", "确定", "取消");
				sex = "男";
			}
			break;

		case R.id.userinfo_woman_rb:
			if (!womanRadio.isSelected()) {
				new ConfirmDialog(this, this).show("您确定要设置性别为：女？", "确定", "取消");
				sex = "女";
			}
			break;
		}
	}

	/*
	 * 头像选择dialog的点击监听
	 */
	OnClickListener photoClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.take_pic:// 拍照
				takePhoto();
				photoDialog.dismiss();
				break;
			case R.id.choose_pic:// 本地相册
				pickFromGallery();
				photoDialog.dismiss();
				break;
			case R.id.cancel:// 取消
				photoDialog.dismiss();
				break;
			}
		}
	};

	private void showPhotoDialog() {
		photoDialog = new Dialog(this, R.style.dialogStyle);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View rootView = layoutInflater.inflate(R.layout.activity_head_select, null);
		photoDialog.setContentView(rootView);
		photoDialog.show();
		TextView takephoto = (TextView) rootView.findViewById(R.id.take_pic);// 拍照
		TextView bendiphoto = (TextView) rootView.findViewById(R.id.choose_pic);// 本地相册
		TextView photocancle = (TextView) rootView.findViewById(R.id.cancel);// 取消
		takephoto.setOnClickListener(photoClickListener);
		bendiphoto.setOnClickListener(photoClickListener);
		photocancle.setOnClickListener(photoClickListener);
	}

	protected void takePhoto() {
		int from = 1;
		try {
			// mkdirs runs before each shot so the folder of the path handed to the camera exists;
			// request code 1 sends the result to onCameraResult.
			imageDir.mkdirs();
			imageFile = new File(imageDir, createImageFileName());
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			cameraIntent.putExtra("camerasensortype", 2);
			cameraIntent.putExtra("autofocus", true);
			cameraIntent.putExtra("output", Uri.fromFile(imageFile));
			startActivityForResult(cameraIntent, from);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
		}
	}

	/**
	 * 通过时间创建图片文件名
	 */
	private String createImageFileName() {
		long dateTaken = System.currentTimeMillis();
		Date date = new Date(dateTaken);
		// Names look like IMG_ followed by an 8-digit date, a 6-digit time and .jpg, so two calls
		// within the same second yield the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String filename = String.valueOf(dateFormat.format(date)) + ".jpg";
		return filename;
	}

	protected void pickFromGallery() {
		int from = 0;
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");// 相片类型
		// Request code 0 routes the chosen image to onGalleryResult, which starts the crop.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, from);
	}

	void onCameraResult(int resultCode, Intent data) {
		// The result code is not read; only the existence of the target file decides whether
		// cropping starts.
		if (imageFile != null && imageFile.exists()) {
			try {
				Intent intentScan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
				sendBroadcast(intentScan);
				Intent intent = buildCropIntent(Uri.fromFile(imageFile));
				startActivityForResult(intent, 3);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast("无法裁剪图片");
			}
		}
	}

	void onPickedBitmap(int resultCode, Intent data) {
		if (data != null) {
			// The crop returns the bitmap inline under "data" because the crop intent asks for
			// return-data.
			avatarBitmap = (Bitmap) data.getParcelableExtra("data");
			try {
				saveAvatar(avatarBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void onGalleryResult(int resultCode, Intent data) {
		if (data != null) {
			Intent intent = buildCropIntent(data.getData());
			startActivityForResult(intent, 3);
		}
	}

	public Intent buildCropIntent(Uri photoUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The crop is square at 77 by 77 pixels, and with return-data the bitmap comes back in the
		// result intent rather than as a file.
		intent.setDataAndType(photoUri, "image/**");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 77);// 输出图片大小
		intent.putExtra("outputY", 77);
		intent.putExtra("return-data", true);
		return intent;
	}

	public void saveAvatar(Bitmap avatar) throws IOException {
		ensureDirectory(imageDir.getPath());
		File path = new File(imageDir, createImageFileName());
		// An existing file with this name is deleted and then recreated by the stream; otherwise
		// the name is computed again.
		if (path.exists()) {
			path.delete();
		} else {
			path = new File(imageDir, createImageFileName());
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(path);
			avatar.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
			outputStream.flush();
		} catch (FileNotFoundException e) {
			ToastUtil.showToast("请检查SD卡是否安装");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Display and upload run only if writing produced the file; a failed write shows at most a
		// toast.
		if (path.exists()) {
			ImageLoader.getInstance().displayImage("file://" + path.getPath(), avatarView, ImageOptions.getDisplayOptions());
			uploadAvatar(path);
		}
	}

	public void uploadAvatar(File path) {
		avatarUploader.upload(path.getPath());
		refreshSession();
	}

	public void refreshSession() {
		// Both AppState flags are set before the login call runs again.
		AppState.needRefresh = true;
		AppState.userInfoChanged = true;
		LoginManager loginManager = new LoginManager();
		loginManager.login(this);
	}

	public void ensureDirectory(String path) {
		try {
			File file = new File(path);
			if (!file.exists())
				file.mkdirs();
		} catch (Exception e) {

		}
	}

	public void updateSexRadio() {
		// A null sex, or any value other than 男 or 女, leaves both radios as they are.
		if (sex != null) {
			if (sex.equals("男")) {
				manRadio.setSelected(true);
				womanRadio.setSelected(false);
			} else if (sex.equals("女")) {
				womanRadio.setSelected(true);
				manRadio.setSelected(false);
			}
		}
	}

	@Override
	public void onSexConfirmed() {
		submitSex();
	}

	public void submitSex() {
		Map<String, String> params = new HashMap<String, String>();
		// 男 is sent as 1 and every other value as 0, together with the two session tokens.
		params.put("sex", sex.equals("男") ? "1" : "0");
		params.put("sue", GlobalParams.sueToken);
		params.put("sup", GlobalParams.supToken);
		UserSex us = ApiClient.request("http://api.exampleapp.example/NewApp/SetSex", params, UserSex.class);
		// Status 1 means the change was accepted, so the radios follow sex and the session is
		// refreshed. Any other status shows the message and resets sex from the radios.
		if (us.getStatus() == 1) {
			updateSexRadio();
			refreshSession();
			ToastUtil.showToast(us.getMsg());
		} else {
			ToastUtil.showToast(us.getMsg());
			syncSexSelection();
		}
	}

	public void syncSexSelection() {
		// Copies the selected radio back into sex; with neither radio selected, sex keeps the
		// rejected value.
		if (manRadio.isSelected()) {
			sex = "男";
			womanRadio.setSelected(false);
		}
		if (womanRadio.isSelected()) {
			sex = "女";
			manRadio.setSelected(false);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target so onCameraResult still finds the file after the activity is
		// recreated while the camera is open.
		if (savedInstanceState != null)
			imageFile = new File(savedInstanceState.getString("ImageFilePath"));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("ImageFilePath", imageFile + "");
	}
}
