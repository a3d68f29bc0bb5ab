/*
 * Shows each string of the rent-range array as a row and gives the row at the selected index a
 * different text color from the rest. Only the text color follows the selection, and the
 * background comes from the row layout. Recycled rows keep their holder in the view tag, so each
 * row's TextView is looked up once.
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

public class RentRangeAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The selected index starts at 0. seleteItem sets it without redrawing, so the caller must
     * refresh the list afterwards.
     */
    private int mSelectPosition = 0;
    private String[] mRentRange;
    RentRangeHolder mRentRangeHolder = null;

    public RentRangeAdapter(Context context, String[] rentRange) {
        this.mContext = context;
        this.mRentRange = rentRange;
    }

    public void seleteItem(int position) {
        this.mSelectPosition = position;
    }

    @Override
    public int getCount() {
        return mRentRange.length;
    }

    @Override
    public Object getItem(int position) {
        return mRentRange[position];
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so the id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row is inflated and its holder is stored in the tag.
        // Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.rent_range_item_layout, null);
            mRentRangeHolder = new RentRangeHolder(convertView);
            convertView.setTag(mRentRangeHolder);
        } else {
            mRentRangeHolder = (RentRangeHolder) convertView.getTag();
        }
        // Both branches set the color so a recycled row does not keep the highlight from its
        // earlier position.
        if (mSelectPosition == position) {
            mRentRangeHolder.tvRantRange.setTextColor(mContext.getResources().getColor(R.color.colorFF624C));
        } else {
            mRentRangeHolder.tvRantRange.setTextColor(mContext.getResources().getColor(R.color.darkGray));
        }
        mRentRangeHolder.tvRantRange.setText(mRentRange[position]);
        return convertView;
    }

    static class RentRangeHolder {
        @Bind(R.id.tv_rant_range)
        TextView tvRantRange;

        RentRangeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
