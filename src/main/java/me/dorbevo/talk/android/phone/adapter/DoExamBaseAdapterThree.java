/*
 * Shows a list of exam questions, each row holding an inner list of answer choices. The
 * constructor registers one result record per question in DoExamActivity.choosesThreeItem, keyed
 * by index, and in ExamCatalogActivity.submitTask. getView reuses row holders and splits each
 * question's text into a title and choices. It builds an inner adapter for the row and wires
 * choice taps and audio playback according to the static flags StudentWorkFragment.job_status,
 * ExamCatalogActivity.type and numLimit. A tapped choice goes through updateSingle, which
 * recolours the visible choices and passes the pick to the inner adapter.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PlayMp3Utils;
import me.dorbevo.talk.android.phone.utils.pictrueutil.Global;
import me.dorbevo.talk.android.phone.utils.pictrueutil.PagerActivity;

public class DoExamBaseAdapterThree extends BaseAdapter {

	/**
	 * Static, so one timestamp is shared by every instance that calls isFastClick.
	 */
	private static long lastClickTime = 0;

	private Context context;
	private List<DetailNew.DataEntity.ListEntity> list;
	private DetailNew.DataEntity dataEntity;
	/**
	 * Kept as text and parsed with Integer.parseInt at each comparison, so a non-numeric value
	 * throws NumberFormatException there.
	 */
	private String clickNum;
	/**
	 * Replaced on every getView call, so it holds the choices of the last bound row.
	 */
	List<String> chooeseList;

	DoExamItemBaseAdapterThree adapterThree;

	boolean isCheck = true;

	public DoExamBaseAdapterThree(Context context, DetailNew.DataEntity dataEntity) {
		this.context = context;
		this.list = dataEntity.getList();
		this.dataEntity = dataEntity;
		this.clickNum = dataEntity.getClick_number();
		// Index i is the key in choosesThreeItem, giving keys 0 to size-1. The record is stored
		// before its setters run, but it is the same object, so the stored entry gets the values.
		for (int i = 0; i < list.size(); i++) {
			// 初始化  单题的信息
			BestSentenceBean bestSentenceBean = new BestSentenceBean();
			DoExamActivity.choosesThreeItem.put(i, bestSentenceBean);
			bestSentenceBean.setMyNumDouble(dataEntity.getList().get(i).getStu_score());
			bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
			bestSentenceBean.setSentenceID(dataEntity.getList().get(i).getSentence_id());
			// An empty words score is replaced by a one-entry placeholder with answer "?" and
			// score 0.
			if (TextUtils.isEmpty(dataEntity.getList().get(i).getWords_score()))
				bestSentenceBean.setTextColor("[{\"stu_answer\":\"?\",\"score\":0}]");
			else
				bestSentenceBean.setTextColor(dataEntity.getList().get(i).getWords_score());

			if (ExamCatalogActivity.submitTask.size() == 0) {
				ExamCatalogActivity.submitTask.add(bestSentenceBean);
			} else {
				// Entries whose sentence id matches this record are removed before the new record
				// is appended.
				for (int j = 0; j < ExamCatalogActivity.submitTask.size(); j++) {
					if (ExamCatalogActivity.submitTask.get(j).getSentenceID() == bestSentenceBean.getSentenceID()) {
						// 去掉重复的值
						ExamCatalogActivity.submitTask.remove(j);
					}
				}
				ExamCatalogActivity.submitTask.add(bestSentenceBean);
			}
		}
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The holder is created once per inflated view and kept in its tag. A recycled view brings
		// its old holder, so the row content below is rewritten on each bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.do_exam_item_three, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 显示答案和分数
		if (StudentWorkFragment.job_status == 1) {
			viewHolder.tv_answer.setText(list.get(position).getAnswer());
			double v1 = list.get(position).getStu_score();
			if (v1 == 0) {
				viewHolder.tv_stu_score.setText("0");
			} else {
				viewHolder.tv_stu_score.setText("" + v1);
			}
			viewHolder.ll_answer.setVisibility(View.VISIBLE);
			viewHolder.tv_stu_score.setVisibility(View.VISIBLE);
			// 隐藏 播放次数
			viewHolder.tvClickTimes.setVisibility(View.GONE);
		} else {
			// The horn dims to 0.4 once the play count equals the limit, for example playTimes 3
			// with clickNum "3".
			if (list.get(position).getPlayTimes() == Integer.parseInt(clickNum)) {
				viewHolder.ivHorn.setAlpha(0.4f);
			} else {
				viewHolder.ivHorn.setAlpha(1f);
				viewHolder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
			}
		}
		// Element 0 is the title and the rest are trimmed choices: "Pick one#A #B" gives the title
		// "Pick one" and the choices ["A","B"], while "#A#B" gives an empty title, which is hidden
		// below.
		String[] chooseItems = list.get(position).getEn().split("#");
		chooeseList = new ArrayList<>();
		chooeseList.clear();
		for (int i = 0; i < chooseItems.length; i++) {
			if (i == 0) {
				continue;
			}
			chooeseList.add(chooseItems[i].trim());
		}

		// Likewise, adapterThree refers to the inner adapter of the last bound row.
		adapterThree = new DoExamItemBaseAdapterThree(context, list.size(), position, chooeseList, list.get(position), dataEntity);

		// A final copy is needed so the click listeners below can reach this row's views.
		final ViewHolder holder = viewHolder;

		viewHolder.listView.setAdapter(adapterThree);

		// For example position 0 of 5 questions shows "1/5".
		viewHolder.tvPosition.setText((position + 1) + "/" + list.size());
		viewHolder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");

		if (!TextUtils.isEmpty(chooseItems[0])) {
			viewHolder.tv_item_title.setVisibility(View.VISIBLE);
			// Literal backslash-n sequences in the data become real line breaks.
			viewHolder.tv_item_title.setText(chooseItems[0].replace("\\n", "\n"));
		} else {
			viewHolder.tv_item_title.setVisibility(View.GONE);
		}


		//  音频
		if (TextUtils.isEmpty(list.get(position).getMp3())) {
			// INVISIBLE keeps the horn's space in the layout, unlike GONE.
			viewHolder.ll_Horn.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.ll_Horn.setVisibility(View.VISIBLE);
		}

		//图片
		if (list.get(position).getImages() == null || list.get(position).getImages().length == 0 || list.get(position).getImages()[0].trim().equals("")) {
			viewHolder.iv_picture.setVisibility(View.GONE);
			viewHolder.tv_pic.setVisibility(View.GONE);
		} else {
			// Only the first row shows a picture; later rows hide it even when they have images.
			if (position == 0) {
				viewHolder.iv_picture.setVisibility(View.VISIBLE);
				viewHolder.tv_pic.setVisibility(View.VISIBLE);
				PicassoUtils.show(context, list.get(position).getImages()[0], viewHolder.iv_picture);
				viewHolder.iv_picture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The full image array goes both to Global and to the "url" extra of the
						// pager screen.
						Global.setImageSource(list.get(position).getImages());
						Intent intent = new Intent(context, PagerActivity.class);
						intent.putExtra("url", list.get(position).getImages());
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.drawable.open_activity, R.drawable.exti_activity);
					}
				});
			} else {
				viewHolder.iv_picture.setVisibility(View.GONE);
				viewHolder.tv_pic.setVisibility(View.GONE);
			}
		}

		//选择此项
		if (ExamCatalogActivity.type.equals("1")) {
			// Choice taps are handled only when type is "1". The listener carries this row's
			// position so the pick is recorded for the right question.
			viewHolder.listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(android.widget.AdapterView<?> parent, View view, int i, long id) {
					updateSingle(i, holder.listView, position);
				}
			});
		}

		//播放音频
		if (ExamCatalogActivity.type.equals("1") || StudentWorkFragment.job_status == 1) {
			// The horn gets a listener only when type is "1" or job_status is 1.
			viewHolder.ivHorn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps are ignored while New_VoiceUtils reports audio playing.
					if (!New_VoiceUtils.isPlaying()) {
						// Plays are counted only outside job_status 1 and when numLimit is not 1;
						// otherwise the audio plays without counting.
						if (StudentWorkFragment.job_status != 1 && ExamCatalogActivity.numLimit != 1) {
							// Once the count reaches clickNum, further taps do nothing. The count
							// is raised before playback and the label is refreshed at once, for
							// example from "(1/3)" to "(2/3)".
							if (list.get(position).getPlayTimes() < Integer.parseInt(clickNum)) {
								list.get(position).setPlayTimes(list.get(position).getPlayTimes() + 1);
								PlayMp3Utils.playMp3(list.get(position).getMp3(), position, holder.ivHorn, context);
								holder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");

								if (list.get(position).getPlayTimes() == Integer.parseInt(clickNum)) {
									holder.ivHorn.setAlpha(0.4f);
								} else {
									holder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
								}
							}
						} else {
							PlayMp3Utils.playMp3(list.get(position).getMp3(), position, holder.ivHorn, context);
						}
					}
				}
			});
		}

		// numLimit 1 hides the counter while keeping its space.
		if (ExamCatalogActivity.numLimit == 1) {
			viewHolder.tvClickTimes.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Returns true when under 1000 ms have passed since the last accepted click, and only accepted
	 * clicks move the timestamp. With taps at 0, 600 and 1200 ms the results are false, true and
	 * false.
	 */
	public synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Here position is the choice index in the inner list and pos is the question row. Only
	 * on-screen choices have child views, so recolouring is skipped when the tapped choice is
	 * off-screen. The inner adapter's llChooseOnClick is still called in every case.
	 */
	private void updateSingle(int position, ListView listView, int pos) {
		// 获取第一个可见view的位置
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();

		if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
			// Child indexes count from the first visible choice: with first visible 2 and tapped
			// choice 4, the child is at index 2.
			View view = listView.getChildAt(position - firstVisiblePosition);
			int i = position - firstVisiblePosition;
			LinearLayout ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
			ImageView ivChoosed = (ImageView)view.findViewById(R.id.iv_choosed);
			ll_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
			ivChoosed.setVisibility(View.VISIBLE);

			// Every other visible child is reset to the gray background with its check mark
			// hidden.
			for (int j = 0; j < listView.getChildCount(); j++) {
				if(j == i){
					continue;
				}
				View view1 = listView.getChildAt(j);
				i = position - firstVisiblePosition;
				LinearLayout ll_choose1 = (LinearLayout) view1.findViewById(R.id.ll_choose);
				ll_choose1.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);

				ImageView ivChoosed2 = (ImageView)view1.findViewById(R.id.iv_choosed);
				ivChoosed2.setVisibility(View.INVISIBLE);
			}
		}

		((DoExamItemBaseAdapterThree) listView.getAdapter()).llChooseOnClick(pos, position);
	}

	/**
	 * Its fields are filled by the generated binder when the constructor calls ButterKnife.bind.
	 * Every id must exist in the inflated row layout, or binding throws.
	 */
	class ViewHolder {
		@Bind(R.id.lv_do_exam_item_three_item)
		ListView listView;
		@Bind(R.id.ivHorn)
		ImageView ivHorn;
		@Bind(R.id.tvPosition)
		TextView tvPosition;
		@Bind(R.id.tvClickTimes)
		TextView tvClickTimes;
		@Bind(R.id.tv_answer)
		TextView tv_answer;
		@Bind(R.id.tv_stu_score)
		TextView tv_stu_score;
		@Bind(R.id.ll_answer)
		LinearLayout ll_answer;
		@Bind(R.id.tv_item_title)
		TextView tv_item_title;
		@Bind(R.id.ll_Horn)
		LinearLayout ll_Horn;
		@Bind(R.id.iv_picture)
		ImageView iv_picture;
		@Bind(R.id.tv_pic)
		TextView tv_pic;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
