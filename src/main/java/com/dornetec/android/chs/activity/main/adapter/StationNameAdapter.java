/*
 * Fills a list view with subway station beans, showing each station's name and giving the row at
 * the selected index the accent color. Each name view also carries its station id as a tag, so a
 * click handler can read the id back from the view. setDataChange replaces the backing list and
 * asks the list view to redraw, which also applies any index stored by seleteItem.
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
import com.dornetec.android.chs.model.SubwayStation;

import java.util.List;

public class StationNameAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts at row 0. seleteItem only stores a new value, so the highlight moves on the next
     * redraw.
     */
    private int mSelectPosition = 0;
    private List<SubwayStation.SubwayStationBean> mStationNameList;
    StationNameHolder mStationNameHolder = null;

    public StationNameAdapter(Context mContext, List<SubwayStation.SubwayStationBean> StationNameList) {
        this.mContext = mContext;
        this.mStationNameList = StationNameList;
    }

    public void seleteItem(int position) {
        mSelectPosition = position;
    }

    @Override
    public int getCount() {
        return mStationNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStationNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.station_name_layout, null);
            mStationNameHolder = new StationNameHolder(convertView);
            convertView.setTag(mStationNameHolder);
        }else {
            mStationNameHolder = (StationNameHolder) convertView.getTag();
        }
        // Every row gets one of the two colors, because a reused row may still show the previous
        // row's highlight.
        if(mSelectPosition==position){
            mStationNameHolder.tvStatiomName.setTextColor(mContext.getResources().getColor(R.color.colorFF624C));
        }else{
            mStationNameHolder.tvStatiomName.setTextColor(mContext.getResources().getColor(R.color.darkGray));
        }
        mStationNameHolder.tvStatiomName.setText(mStationNameList.get(position).getStationName());
        // The id tag goes on the TextView, not on the row, because the row's own tag holds the
        // holder. Putting the id on the row would break the holder cast in getView.
        mStationNameHolder.tvStatiomName.setTag(mStationNameList.get(position).getStationId());
        return convertView;
    }

    static class StationNameHolder {
        @Bind(R.id.tv_station_name)
        TextView tvStatiomName;

        StationNameHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public void setDataChange(List<SubwayStation.SubwayStationBean> mList){
        // A null list is ignored and the old rows stay. An empty list is accepted and shows no
        // rows.
        if(mList!=null){
            mStationNameList=mList;
            this.notifyDataSetChanged();
        }
    }
}
