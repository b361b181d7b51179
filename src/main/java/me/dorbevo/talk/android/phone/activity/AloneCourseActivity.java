/*
 * Shows a paged list of courses filtered by the nj and type_id extras, with pull-to-refresh,
 * load-more, a cart badge and a fly-to-cart animation. toStart requests the first page and, when a
 * live id is stored, the cart contents; both replies arrive in onSuccess, told apart by request
 * code, and list failures are handled in onFailed. Refresh and load-more share curPage and the
 * isSpni flag: a refresh resets to page 1 and marks the next reply to replace the list, while
 * load-more advances the page and appends. Add taps from the adapter go to MyAddCarListener, which
 * builds a round thumbnail and runs setAnim, whose end callback bumps the addNum badge that each
 * cart reply overwrites with the server count.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.ClassificationMoreAdapter;
import me.dorbevo.talk.android.phone.bean.ClassificationCourseBean;
import me.dorbevo.talk.android.phone.bean.GetAddCarInfoBean;
import me.dorbevo.talk.android.phone.middle.ClassificationCourseMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastCarInforMiddle;
import me.dorbevo.talk.android.phone.utils.DialogUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;

/**
 * 独家精品课程列表
 */

public class AloneCourseActivity extends BaseAppCompatActivity implements View.OnClickListener {
	@Bind(R.id.lv_along_name)
	TextView lv_along_name;
	@Bind(R.id.along_course_back)
	ImageView along_course_back;
	@Bind(R.id.refresh_and_along_list)
	RefreshAndLoadMoreView refresh_and_along_list;
	@Bind(R.id.along_course_list)
	LoadMoreListView along_course_list;
	@Bind(R.id.img_along_schedule_car)
	ImageView imageCar;
	@Bind(R.id.tv_along_schedule_addNum)
	TextView tv_addNum;
	@Bind(R.id.title_course)
	RelativeLayout title_course;
	@Bind(R.id.rl_along_course_empty)
	RelativeLayout rl_along_course_empty;
	@Bind(R.id.btn_along_course)
	Button btn_along_course;
	@Bind(R.id.along_course_view)
	View along_course_view;
	/**
	 * Number of courses asked for per request; a reply shorter than this is taken as the last
	 * page.
	 */
	private int pageSize = 8;
	/**
	 * One-based page number of the most recent list request, shared by refresh, load-more and the
	 * failure rollback.
	 */
	private int curPage = 1;
	ClassificationCourseBean course_bean;
	/**
	 * Backing list handed to the adapter; every change to it is followed by notifyDataSetChanged,
	 * and item clicks index straight into it.
	 */
	private ArrayList<ClassificationCourseBean.DataEntity> list = new ArrayList<>();
	private ClassificationMoreAdapter myadapter;

	int nj;
	int type_id;
	private ViewGroup anim_mask_layout;//动画层
	private ImageView animationImage;//购买的商品
	/**
	 * Count shown on the cart badge, set from the server in onSuccess and incremented locally when
	 * an add animation ends.
	 */
	private int addNum;
	/**
	 * True when the pending list request came from pull-to-refresh, so its reply replaces the list
	 * instead of appending.
	 */
	private boolean isSpni;

	@Override
	protected int getLayoutId() {

		// The theme is chosen from the stored user role: role 1 gets AppTheme, any other role gets
		// AppTheme1.
		if(PreferencesUtils.getUserInfo().getRole() == 1) {
			setTheme(R.style.AppTheme);
		}

		else {
			setTheme(R.style.AppTheme1);
		}
		return R.layout.activity_along_course_list;
	}

	@Override
	protected void toStart() {
		// Title and header colours follow the same role split as the theme in getLayoutId.
		if(PreferencesUtils.getUserInfo().getRole() == 1){
			title_course.setBackgroundResource(R.color.title_blue);
			along_course_view.setBackgroundResource(R.color.title_blue);
		}

		else {
			title_course.setBackgroundResource(R.color.green);
			along_course_view.setBackgroundResource(R.color.green);
		}
		showMyprogressDialog();
			lv_along_name.setText(getIntent().getStringExtra("name"));
			// Missing extras default to 0 for nj and type_id.
			nj = getIntent().getIntExtra("nj", 0);
			type_id = getIntent().getIntExtra("type_id", 0);
			// Cart contents are requested only when a non-empty live id is stored; the reply
			// updates the badge under request code 6.
			if(!PreferencesUtils.isLiveId().equals("")) {
				new GetBroadcastCarInforMiddle(this, this).getCarInfors(PreferencesUtils.isLiveId());
			}

		// First page request; curPage is still 1 and isSpni is false, so the reply is appended to
		// the empty list.
		new ClassificationCourseMiddle(this, this).getCourse(nj, ""+type_id, curPage, pageSize,
				new ClassificationCourseBean());
		myadapter = new ClassificationMoreAdapter(this, list);
		along_course_list.setAdapter(myadapter);
		// The refresh container and the list view are linked both ways so each can coordinate its
		// loading state with the other.
		refresh_and_along_list.setLoadMoreListView(along_course_list);
		along_course_list.setRefreshAndLoadMoreView(refresh_and_along_list);
		btn_along_course.setOnClickListener(this);
		//刷新监听
		refresh_and_along_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isSpni = true;
				// Refresh restarts paging from page 1 whatever was loaded before.
				curPage = 1;
				new ClassificationCourseMiddle(AloneCourseActivity.this, AloneCourseActivity.this).getCourse(nj,
						"" + type_id, curPage, pageSize,
						new ClassificationCourseBean());
			}
		});
		along_course_back.setOnClickListener(this);
		//加载更多监听
		along_course_list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isSpni = false;
				loadData();
			}
		});
		//条目点击跳转
		along_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			                        long id) {
				Intent intent = new Intent(AloneCourseActivity.this, CourseDetailActivity.class);
				// The click position is used directly as an index into list.
				intent.putExtra("course_id", list.get(position).getCourse_id());
				intent.putExtra("isBuy", false);
				startActivity(intent);

			}
		});
		imageCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (UserUtil.isLogin()) {

					// Because && binds tighter than ||, the prompt appears when a role-2 user has
					// an unfilled class, or when the school is unfilled for any role.
					if (PreferencesUtils.getUserInfo().getRole()==2&&PreferencesUtils.isTrueClass().equals("请补充")||PreferencesUtils.isSchool().equals("请补充")) {
						DialogUtils.showMsgDialog(AloneCourseActivity.this);
					} else {
						Intent intent = new Intent(AloneCourseActivity.this, ShoppingCartActivity.class);
						startActivity(intent);


					}
				} else {
					DialogUtils.showLoginDialog(AloneCourseActivity.this);
				}



			}
		});


	}



	/**
	 * Advances the page before asking for it; if the request fails, onFailed steps curPage back.
	 * For example, with pages 1 and 2 loaded, this requests page 3.
	 */
	private void loadData() {
		curPage++;
		new ClassificationCourseMiddle(this, this).getCourse(nj,
				"" + type_id, curPage, pageSize,
				new ClassificationCourseBean());

	}
	@Override
	public void onSuccess(Object result, int requestCode) {
		super.onSuccess(result, requestCode);
		hideMyprogressDialog();
		// Code 12 carries a ClassificationCourseBean list page and code 6 a GetAddCarInfoBean cart
		// reply; any other code is ignored here.
		if (requestCode == 12) {
			//刷新清空数据
			if (isSpni) {
				// Clearing happens before the status check, so a refresh whose reply has no data
				// or a bad status also leaves the list empty.
				list.clear();
				myadapter.notifyDataSetChanged();
			}
			course_bean = (ClassificationCourseBean) result;
			if (course_bean.getData() != null && course_bean.getStatus() == 1) {
				//本页没有数据：第一页时显示空视图，不再加载更多
				if (course_bean.getData().size() == 0 ) {
					// An empty page after page 1 only ends load-more; the empty view appears only
					// when page 1 itself has no courses.
					if (curPage == 1) {
						rl_along_course_empty.setVisibility(View.VISIBLE);
					}
					along_course_list.setHaveMoreData(false);
					refresh_and_along_list.setRefreshing(false);
					along_course_list.onLoadComplete();

				} else {
					rl_along_course_empty.setVisibility(View.GONE);
					//每页不为零，加载数据
					list.addAll(course_bean.getData());
					myadapter.notifyDataSetChanged();
					// With pageSize 8, a page of 5 courses turns load-more off, while a full page
					// of 8 leaves it on, even if no further page exists.
					if (course_bean.getData().size() < pageSize) {
						along_course_list.setHaveMoreData(false);
					} else {
					along_course_list.setHaveMoreData(true);
				}
				refresh_and_along_list.setRefreshing(false);
				along_course_list.onLoadComplete();}
			} else {
				refresh_and_along_list.setRefreshing(false);
				along_course_list.onLoadComplete();
			}
			// The add listener is set again after every list reply, whatever its status.
			myadapter.setListener(new AloneCourseActivity.MyAddCarListener());
		}else if (requestCode == 6) {
			GetAddCarInfoBean bean = (GetAddCarInfoBean) result;
			if (bean != null && bean.getStatus() == 1) {
				// The badge shows the number of entries in the cart reply and is hidden when that
				// number is 0.
				addNum = bean.data.size();
				if(addNum == 0){
					tv_addNum.setVisibility(View.GONE);
				}else{
					tv_addNum.setVisibility(View.VISIBLE);
					tv_addNum.setText(addNum + "");
				}
			}else if(bean != null && bean.getStatus() == 0){
				addNum = 0;
				tv_addNum.setVisibility(View.GONE);
					}
				}


	}

	@Override
	public void onFailed(int requestCode) {
		super.onFailed(requestCode);
		UIUtils.showToast(context, "网络异常，请检查网络！", 0);
		if (requestCode == 12) {
			// A failed load-more asks for the same page next time.
			if (!isSpni && curPage > 1) {
				curPage--;
			}
			refresh_and_along_list.setRefreshing(false);
			along_course_list.onLoadComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.along_course_back:
				finish();
				break;
			case R.id.btn_along_course:
				Intent intent = new Intent(this, ClassificationMoreActivity.class);
				startActivity(intent);
				break;
		}

	}
	/**
	 * Called by the adapter with the tapped view and its row position; the tapped view's window
	 * position becomes the animation's start point.
	 */
	class MyAddCarListener implements ClassificationMoreAdapter.AddClickListener{

		@Override
		public void add(View view, int position) {
			final int[] startLocation = new int[2];
			view.getLocationInWindow(startLocation);
			animationImage = new ImageView(AloneCourseActivity.this);
			// The row's live image is loaded asynchronously, so the animation can start before the
			// picture appears.
			Picasso.with(AloneCourseActivity.this)
					.load(list.get(position).getLive_img_path())
					.transform(new CircleImageTransformation())
					.into(animationImage);
			setAnim(animationImage, startLocation);
		}
	}
	/**
	 * 创建动画层
	 */
	private ViewGroup createAnimLayout() {
		// The overlay is added to the window's decor view so the flying image can cross the list
		// and title bar. A new layer is created and added on every call.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * 将View放到动画层中的指定位置
	 *
	 * @param parent
	 * @param view
	 * @param location
	 */
	private View addViewToAnimLayout(final ViewGroup parent, final View view,
	                                 int[] location) {
		// Sizes the view to 122 by 37 dp and places it by margins at the given window coordinates,
		// which line it up with the tapped row inside the full-window layer.
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				dipTopx(this, 122),
				dipTopx(this, 37));
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 设置动画
	 *
	 * @param v
	 * @param startLocation
	 */
	private void setAnim(final View v, int[] startLocation) {
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);//把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
		int[] endLocation = new int[2];// 存储动画结束位置的XY坐标
		imageCar.getLocationInWindow(endLocation);// imageCar是那个购物车


		// Translations are relative to the image's own position. For example, with the car at
		// window (900, 100) and the tap at y = 600, the image moves 860 px right and 500 px up.
		int endX = endLocation[0] - 40;// 动画位移的X坐标
		int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
		// X moves linearly while Y accelerates, which bends the path into a curve toward the cart.
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0,0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		TranslateAnimation translateAnimationY = new TranslateAnimation( 0,0, 0,endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationY.setFillAfter(true);

		// The image shrinks from 1.8 times to 0.1 times its size around a pivot at 10% of its
		// width and height, while it spins once about its centre.
		ScaleAnimation mScaleAnimation = new ScaleAnimation(1.8f, 0.1f, 1.8f, 0.1f,
				TranslateAnimation.RELATIVE_TO_SELF,
				0.1f,
				TranslateAnimation.RELATIVE_TO_SELF,
				0.1f);
		mScaleAnimation.setInterpolator(new AccelerateInterpolator());  //设置加速中
		mScaleAnimation.setRepeatCount(0);// 动画重复执行的次数
		mScaleAnimation.setFillAfter(true);

		RotateAnimation rotate  = new RotateAnimation(0f,360f,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		rotate.setInterpolator(lin);
		rotate.setRepeatCount(0);// 动画重复执行的次数
		rotate.setFillAfter(true);

		// Passing false lets each child keep its own interpolator; the 800 ms duration set below
		// applies to every child.
		AnimationSet set = new AnimationSet(false);

		set.setFillAfter(false);//设置为false 动画转化结束后不停留在结束位置
		set.addAnimation(mScaleAnimation);
		set.addAnimation(rotate);

		set.addAnimation(translateAnimationX);
		set.addAnimation(translateAnimationY);
		set.setDuration(800);// 动画的执行时间
		view.startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.GONE);
				tv_addNum.setVisibility(View.VISIBLE);
				// The badge is incremented locally so it updates at once, before any new cart
				// reply arrives.
				tv_addNum.setText(++addNum + "");
				int[] carLocation = new int[2];
				imageCar.getLocationInWindow(carLocation);// imageCar是那个购物车
				// Nudges the cart 10 px down and back: with one repeat in REVERSE mode this takes
				// two passes of 400 ms each.
				TranslateAnimation translateAnimationY = new TranslateAnimation( 0,0, 0,10);
				translateAnimationY.setInterpolator(new LinearInterpolator());
				translateAnimationY.setRepeatCount(1);// 动画重复执行的次数
				translateAnimationY.setRepeatMode(Animation.REVERSE);
				translateAnimationY.setFillAfter(false);
				translateAnimationY.setDuration(400);
				imageCar.startAnimation(translateAnimationY);
			}
		});

	}

	/**
	 *
	 * Description: 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 *
	 * @param context
	 * @param dpValue
	 * @return int
	 */
	public int dipTopx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 37 dp at density
		// 1.5 gives 55.5 + 0.5 = 56 px.
		return (int) (dpValue * scale + 0.5f);
	}

	class CircleImageTransformation implements Transformation {
		private static final String KEY = "circleImageTransformation";
		@Override
		public Bitmap transform(Bitmap source) {
			// Crops the centred square of the source. For example, a 200x100 bitmap gives minEdge
			// 100, dx 50 and dy 0.
			int minEdge = Math.min(source.getWidth(), source.getHeight());

			int dx = (source.getWidth() - minEdge) / 2;
			int dy = (source.getHeight() - minEdge) / 2;
			// Init shader
			Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			Matrix matrix = new Matrix();
			// Shifting the shader by -dx, -dy maps the centred square onto the output's origin
			// before the oval is drawn.
			matrix.setTranslate(-dx, -dy);
			shader.setLocalMatrix(matrix);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(shader);

			// Create result bitmap output

			Bitmap output = Bitmap.createBitmap(minEdge, minEdge, source.getConfig());
			Canvas canvas = new Canvas(output);
			canvas.drawOval(new RectF(0, 0, minEdge, minEdge), paint);

			// Picasso requires the source to be recycled when a transformation returns a new
			// bitmap.
			source.recycle();
			return output;
		}

		@Override
		public String key() {
			// Picasso uses this key in its cache key, so all images passed through this
			// transformation share the same suffix.
			return KEY;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the cart badge each time the screen resumes, for example after returning from
		// the shopping cart.
		if(!PreferencesUtils.isLiveId().equals("")){
			new GetBroadcastCarInforMiddle(this, this).getCarInfors(PreferencesUtils.isLiveId());
		}
	}
}
