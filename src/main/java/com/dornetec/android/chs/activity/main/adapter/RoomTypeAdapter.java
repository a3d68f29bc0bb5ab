/*
 * Fills a list view from a fixed array of room-type labels, one text row per entry. The row whose
 * index was last passed to seleteItem gets the accent color and every other row gets dark gray.
 * Rows are reused through a holder kept as each row's tag, so the text view is looked up once per
 * inflated row.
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

public class RoomTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Highlighted row index, starting at the first entry. It is never checked against the array
     * length, so a value outside 0..length-1 highlights no row.
     */
    private int mSelectPosition = 0;
    private String[] mRoomTypes;
    RoomTypeHolder mRoomTypeHolder = null;
    public RoomTypeAdapter(Context mContext,String[] roomTypes) {
        this.mContext = mContext;
        this.mRoomTypes=roomTypes;
    }
    /**
     * Only stores the index. Colors change the next time getView runs for each row, for example
     * after the host refreshes the list.
     */
    public void seleteItem(int position){
        mSelectPosition=position;
    }
    @Override
    public int getCount() {
        // A null array throws here, so the constructor needs a real array; an empty one gives an
        // empty list.
        return mRoomTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return mRoomTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.room_type_item_layout, null);
            mRoomTypeHolder = new RoomTypeHolder(convertView);
            convertView.setTag(mRoomTypeHolder);
        }else {
            mRoomTypeHolder = (RoomTypeHolder) convertView.getTag();
        }
        // Both branches set a color because a reused row may still carry the highlight from the
        // row it showed before.
        if(mSelectPosition==position){
            mRoomTypeHolder.tvRoomType.setTextColor(mContext.getResources().getColor(R.color.colorFF624C));
        }else{
            mRoomTypeHolder.tvRoomType.setTextColor(mContext.getResources().getColor(R.color.darkGray));
        }
        mRoomTypeHolder.tvRoomType.setText(mRoomTypes[position]);
        return convertView;
    }

    static class RoomTypeHolder {
        @Bind(R.id.tv_room_type)
        TextView tvRoomType;
        RoomTypeHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
