/*
 * Adapts a list of City objects for a list view, one text row per city showing its name. A
 * CityHolder kept in each row's tag lets recycled rows skip the view lookup. The list is kept as
 * the same reference that was passed in, so a caller that changes it must call
 * notifyDataSetChanged.
 */
package com.dornetec.android.chs.activity.changecity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornetec.android.chs.R;
import com.dornetec.android.chs.model.City;

import java.util.List;

/**
 * Lists the open cities by name. getItem gives the City, which ChangeCityActivity reads on a tap.
 */
public class ChangeCityAdapter extends BaseAdapter {
    // 上下文
    private Context mContext;
    // 数据源
    private List<City> mCities;

    public ChangeCityAdapter(Context context, List<City> cities) {
        super();
        this.mContext = context;
        this.mCities = cities;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not a city id, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder;
        // A null convertView means there is no row to recycle: a new row is inflated and its
        // holder stored in the tag. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.change_city_item_layout, null);
            holder = new CityHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }
        // Set on every call, since a recycled row still shows the previous city's name.
        holder.tvCityName.setText(mCities.get(position).getName());
        return convertView;
    }

    /**
     * 城市条目的视图持有者
     */
    static class CityHolder {
        @Bind(R.id.tv_city_name)
        TextView tvCityName;

        CityHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
