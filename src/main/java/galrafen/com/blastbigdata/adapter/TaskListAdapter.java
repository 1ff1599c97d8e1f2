/*
 * Shows one row per Task, alternating two layouts by position parity: even positions use
 * activity_task_item1 with ViewHolder1, and odd positions use activity_task_item2 with
 * ViewHolder2. Both branches fill start time, amounts, a state label and an alarm count, and make
 * the row open TaskDetail. Reporting two view types means the list only hands back a recycled row
 * of the matching type.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.TaskDetail;
import galrafen.com.blastbigdata.bean.Task;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class TaskListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Task>tasks = new ArrayList<>();

	public TaskListAdapter(Context context, ArrayList<Task>tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	/**
	 * getItemViewType may only return 0 up to viewTypeCount minus 1, and 0 and 1 meet that.
	 * Because these fields are final with constant initializers, they can also serve as switch
	 * case labels.
	 */
	final int viewTypeCount = 2;
	final int viewTypeFirst = 0;
	final int viewTypeSecond = 1;

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are position based: position 0 gives 1 and position 5 gives 6, so an id follows the
		// row, not the task.
		return position + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Parity picks the layout: position 4 gives type 0 and position 7 gives type 1.
		return position % 2 == 0 ? viewTypeFirst : viewTypeSecond;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		final Task task = tasks.get(position);
		// Only the holder matching viewType is assigned; the other stays null, and the later
		// switch touches only the assigned one.
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		if(convertView != null){
			switch (viewType){
				case viewTypeFirst:
					// The cast holds because, with two view types reported, the list only returns
					// a row inflated for this same type.
					holder1 = (ViewHolder1) convertView.getTag();
					break;
				case viewTypeSecond:
					holder2 = (ViewHolder2) convertView.getTag();
					break;
			}
		}else{
			switch (viewType){
				case viewTypeFirst:
					convertView = View.inflate(context, R.layout.activity_task_item1, null);
					holder1 = new ViewHolder1(convertView);
					convertView.setTag(holder1);
					break;
				case viewTypeSecond:
					convertView = View.inflate(context, R.layout.activity_task_item2, null);
					holder2 = new ViewHolder2(convertView);
					convertView.setTag(holder2);
					break;
			}
		}
		switch (viewType){
			case viewTypeFirst:
				// gmt_start holds epoch milliseconds and must parse as a long. An empty value
				// clears the time text.
				if(!"".equals(task.getGmt_start())){
					holder1.time.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(task.getGmt_start()))));
				}else{
					holder1.time.setText("");
				}
				// Units are appended to the raw values: 50 shows 50公斤 and 20 shows 20发.
				holder1.explosiveAmount.setText(task.getDynamiteAmount() + "公斤");
				holder1.detonatorAmount.setText(task.getDetonatorAmount() + "发");
				holder1.taskStatus.setText(getStateLabel(task.getBlasting_task_state()));
				// An alarm count of 2 reads 2条.
				holder1.alarm.setText(task.getAlarmCount() + "条");
				// Set again on each bind so a recycled row opens the task it now shows; the task
				// id travels as blastingTaskId in a bundle.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, TaskDetail.class);
						Bundle bundle = new Bundle();
						bundle.putString("blastingTaskId", task.getBlasting_task_id());
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				});
				break;
			case viewTypeSecond:
				// Same rule as the even branch: only an empty string clears the text, and a null
				// value reaches Long.parseLong, which throws NumberFormatException.
				if(!"".equals(task.getGmt_start())){
					holder2.time.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(task.getGmt_start()))));
				}else{
					holder2.time.setText("");
				}
				holder2.explosiveAmount.setText(task.getDynamiteAmount() + "公斤");
				holder2.detonatorAmount.setText(task.getDetonatorAmount() + "发");
				holder2.taskStatus.setText(getStateLabel(task.getBlasting_task_state()));
				holder2.alarm.setText(task.getAlarmCount() + "条");
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, TaskDetail.class);
						Bundle bundle = new Bundle();
						bundle.putString("blastingTaskId", task.getBlasting_task_id());
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				});
				break;
		}


		return convertView;
	}

	/**
	 * Maps state codes 1 to 8 in order, for example 1 to 未开始, 4 to 已起爆 and 8 to 审核不通过. Any other
	 * code, null included, yields the empty string.
	 */
	private String getStateLabel(String taskState) {
		return "1".equals(taskState) ? "未开始" : "2".equals(taskState) ? "已领用" : "3".equals(taskState) ? "已装填" : "4".equals(taskState) ? "已起爆" : "5".equals(taskState) ? "已完成" : "6".equals(taskState) ? "已取消" : "7".equals(taskState) ?"待审核": "8".equals(taskState) ?"审核不通过":"";
	}

	/**
	 * Bound to the same five ids as ViewHolder2; the two classes differ only in type, one for each
	 * row layout.
	 */
	class ViewHolder1 {
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.explosive_amount)
		TextView explosiveAmount;
		@BindView(R.id.detonator_amount)
		TextView detonatorAmount;
		@BindView(R.id.task_status)
		TextView taskStatus;
		@BindView(R.id.alarm)
		TextView alarm;

		public ViewHolder1(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
	class ViewHolder2 {
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.explosive_amount)
		TextView explosiveAmount;
		@BindView(R.id.detonator_amount)
		TextView detonatorAmount;
		@BindView(R.id.task_status)
		TextView taskStatus;
		@BindView(R.id.alarm)
		TextView alarm;

		public ViewHolder2(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
