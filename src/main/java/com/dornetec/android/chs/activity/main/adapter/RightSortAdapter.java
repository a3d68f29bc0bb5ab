/*
 * Shows one row per string in the given array and marks the row at the selected index with a
 * different text color. seleteItem only stores the index, so the list must be redrawn afterwards
 * for the change to show. getView keeps each row's holder in its tag for reuse.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class RightSortAdapter extends BaseAdapter {
	/**
	 * The selected index starts at 0. Nothing checks its range, so an out-of-range value
	 * highlights no row.
	 */
	private int mSelectPosition = 0;
	private Context mContext;
	private String[] mRightSort;
	RightSortHolder mRightSortHolder = null;

	public RightSortAdapter(Context context, String[] mRightSort) {
		this.mContext = context;
		this.mRightSort = mRightSort;
	}

	public void seleteItem(int position) {
		this.mSelectPosition = position;
	}

	@Override
	public int getCount() {
		return mRightSort.length;
	}

	@Override
	public Object getItem(int position) {
		return mRightSort[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when nothing is recycled, and its holder is stored in the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.right_sort_layout, null);
			mRightSortHolder = new RightSortHolder(convertView);
			convertView.setTag(mRightSortHolder);
		} else {
			mRightSortHolder = (RightSortHolder) convertView.getTag();
		}
		// Each branch sets the color so a recycled row loses any highlight it had before.
		if (mSelectPosition == position) {
			mRightSortHolder.tvRightSort.setTextColor(mContext.getResources().getColor(R.color.colorFF624C));

		} else {
			mRightSortHolder.tvRightSort.setTextColor(mContext.getResources().getColor(R.color.darkGray));
		}
		mRightSortHolder.tvRightSort.setText(mRightSort[position]);
		return convertView;
	}

	static class RightSortHolder {
		@Bind(R.id.tv_right_sort)
		TextView tvRightSort;

		RightSortHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
