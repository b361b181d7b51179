/*
 * Shows exercise questions in a list adapter that reuses rows through the convertView tag and
 * binds views with ButterKnife through HolderView. Each row shows the English text with '#' turned
 * into line breaks, a position counter, and a recording area only for questions the student has
 * done. The states map holds which row is highlighted; a tap moves the highlight and redraws the
 * list. The recording callbacks and changeItemState have empty bodies in this adapter.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.Detail;
import me.dorbevo.talk.android.phone.holder.BaseHolderView;

/**
 * 做练习
 */
public class DoExamBaseAdapter extends DoWorkListBaseAdapter {

	private Context context;
	private List<Detail.DataEntity.ListEntity> list;
	public static final int WORK_NOTDONE = 1;//没做
	public static final int WORK_DOING= 2;//正在做
	public static final int WORK_DONE= 3;//做完
	public static final int WORK_DONE_DOING= 4;//重做
	/**
	 * One highlight flag per question, created for every item at construction with the first row
	 * highlighted. A click leaves exactly one flag true.
	 */
	HashMap<Integer,Boolean> states = new HashMap<>();


	/**
	 * Takes the question list from dataEntity and seeds a highlight flag for each index, so
	 * states.get(position) in getView always finds a value.
	 */
	public DoExamBaseAdapter(Context context, Detail.DataEntity dataEntity){
		this.context = context;
		list = dataEntity.getList();
		for(int i =0;i<list.size();i++){
			states.put(i,i == 0);
		}

	}

	@Override
	public void onRecordingBuffer(byte[] bytes, int total) {

	}

	@Override
	protected void changeItemState(int flag, BaseHolderView holder) {

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// A new row is inflated once and its holder stored as the tag; a recycled row reuses that
		// holder instead of looking up its views again.
		if(convertView==null){
			convertView=View.inflate(context, R.layout.do_exam_item, null);
			holder=new HolderView(convertView);
			convertView.setTag(holder);
		}else{
			holder= (HolderView) convertView.getTag();
		}

		// Only the first row shows the tvDes text. The background for every row, including this
		// one, is settled by the states check that follows.
		if(position == 0) {
			holder.llItem.setBackgroundColor(Color.parseColor("#FBF4D4"));
			holder.tvDes.setVisibility(View.VISIBLE);
		} else {
			holder.tvDes.setVisibility(View.GONE);
		}
		if(states.get(position)){
			holder.llItem.setBackgroundColor(Color.parseColor("#FBF4D4"));
		}else {
			holder.llItem.setBackgroundColor(0xFFFFFFFF);
		}
		// The recording area is INVISIBLE rather than GONE for undone questions, so the row keeps
		// the same height either way.
		if(list.get(position).isStu_done()){
			holder.llWorkContent.setVisibility(View.VISIBLE);
		}else{
			holder.llWorkContent.setVisibility(View.INVISIBLE);
		}
		// Each '#' in the English text becomes a line break, so "Hi#there" shows on two lines.
		holder.tvContent.setText(list.get(position).getEn().replace("#", "\n"));
		// Shows a 1-based counter over the total; for example, position 2 in a list of 5 reads
		// "3/5".
		holder.tvPosition.setText(position + 1 + "/" + list.size());

		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every flag is cleared before the tapped one is set. notifyDataSetChanged then
				// redraws all rows, because the row highlighted before also has to lose its
				// colour.
				for(Integer key : states.keySet()){
					states.put(key,false);
				}
				states.put(position,true);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public void onRecordStop() {
	}

	public static class HolderView extends BaseHolderView{
		@Bind(R.id.rlItem)
		LinearLayout llItem;

		@Bind(R.id.tvContent)
		TextView tvContent;

		@Bind(R.id.tvDes)
		TextView tvDes;
		//是否做过的时候显示录音
		@Bind(R.id.llWorkContent)
		LinearLayout llWorkContent;
		//录音时长
		@Bind(R.id.tvDuration)
		TextView tvDuration;
		//题号/总数
		@Bind(R.id.tvPosition)
		TextView tvPosition;
		public HolderView(View view){
			ButterKnife.bind(this,view);
		}
	}



}
