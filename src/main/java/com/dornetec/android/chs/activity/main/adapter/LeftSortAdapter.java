/*
 * Feeds an AdapterView with one text row per string in the given array and highlights the row at
 * the selected index with its own text and background colors. Callers set the selection with
 * seleteItem and must then ask the list to redraw, because seleteItem only records the index.
 * getView reuses recycled rows through a holder kept in each row's tag.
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

public class LeftSortAdapter extends BaseAdapter {
	/**
	 * The selected row index starts at 0, so the first row is highlighted until seleteItem is
	 * called. Nothing checks its range, so a value outside 0 to count-1 highlights no row.
	 */
	private int mSelectPosition = 0;
	private Context mContext;
	private String[] mLeftSort;
	/**
	 * Holds the holder of the row that getView handled last. Every call reassigns it, so it only
	 * has meaning inside getView.
	 */
	LeftSortHolder mLeftSortHolder = null;

	public LeftSortAdapter(Context context, String[] mLeftSort) {
		this.mContext = context;
		this.mLeftSort = mLeftSort;
	}

	public void seleteItem(int position) {
		this.mSelectPosition = position;
	}

	@Override
	public int getCount() {
		return mLeftSort.length;
	}

	@Override
	public Object getItem(int position) {
		return mLeftSort[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so a new row is inflated and its
		// holder is kept in the tag. Otherwise the tag's holder is reused.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.left_sort_item_layout, null);
			mLeftSortHolder = new LeftSortHolder(convertView);
			convertView.setTag(mLeftSortHolder);
		} else {
			mLeftSortHolder = (LeftSortHolder) convertView.getTag();
		}
		// Each branch sets both colors because a recycled row may still carry the highlight of a
		// row it showed before.
		if (mSelectPosition == position) {
			mLeftSortHolder.tvLeftSort.setTextColor(mContext.getResources().getColor(R.color.colorFF624C));
			mLeftSortHolder.tvLeftSort.setBackgroundColor(mContext.getResources().getColor(R.color.sort_bgColor));
		} else {
			mLeftSortHolder.tvLeftSort.setTextColor(mContext.getResources().getColor(R.color.darkGray));
			mLeftSortHolder.tvLeftSort.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		mLeftSortHolder.tvLeftSort.setText(mLeftSort[position]);
		return convertView;
	}
	static class LeftSortHolder{
		 @Bind(R.id.tv_left_sort) TextView tvLeftSort;
		 LeftSortHolder(View view) {
			 ButterKnife.bind(this, view);
		}
	}
}
