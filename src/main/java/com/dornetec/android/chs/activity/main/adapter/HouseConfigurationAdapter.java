/*
 * Feeds a grid with a house's configurations, given as HouseDetailActivity.FitmentModel items,
 * each cell showing the item's drawable and name. getView inflates a cell only when none is handed
 * back for reuse, keeps a ConfigurationHolder in its tag, and sets both views on every call. The
 * list is kept as passed in: a list of 4 gives 4 cells, and changing it later needs
 * notifyDataSetChanged.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.main.HouseDetailActivity;

import java.util.List;

/**
 * Grid of a house's configurations: each cell shows the configuration's icon and name. The
 * activity builds the list (the first 4 or all of them) and makes a new adapter for each.
 */
public class HouseConfigurationAdapter extends BaseAdapter {
    // 上下文
    private Context mContext;
    // 数据源
    private List<HouseDetailActivity.FitmentModel> mFitmentList;

    public HouseConfigurationAdapter(Context context, List<HouseDetailActivity.FitmentModel> fitmentList) {
        super();
        this.mContext = context;
        this.mFitmentList = fitmentList;
    }

    @Override
    public int getCount() {
        return mFitmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFitmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id says nothing about which configuration a cell holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigurationHolder holder;
        // convertView is null when the grid has no cell to recycle. The holder goes into the tag
        // so that a recycled cell skips the view lookup.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.house_configuration_item_layout, null);
            holder = new ConfigurationHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConfigurationHolder) convertView.getTag();
        }
        HouseDetailActivity.FitmentModel model = mFitmentList.get(position);
        // The model carries a resource id, so the icon comes from the app's drawables rather than
        // from a loaded image.
        holder.ivConfiguration.setImageResource(model.getFitmentImgId());
        // Both views are set on every call because a recycled cell still shows its previous
        // configuration.
        holder.tvConfigurationName.setText(model.getFitmentName());
        return convertView;
    }

    /**
     * 房源配置条目的视图持有者
     */
    static class ConfigurationHolder {
        @Bind(R.id.iv_configuration)
        ImageView ivConfiguration;
        @Bind(R.id.tv_configuration_name)
        TextView tvConfigurationName;

        ConfigurationHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
