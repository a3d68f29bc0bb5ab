/*
 * Shows SubwayStation entries as selectable rows and highlights the selected row with its own text
 * and background colors. Each row shows the station name followed by the suffix 号线. It also puts
 * that name, parsed as an Integer, in the text view's tag. setDataChange swaps in a new list and
 * redraws. seleteItem only records the index, so a redraw must follow it.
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

public class ParentLineAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The highlighted index is 0 until seleteItem changes it. Nothing checks its range, so an
     * out-of-range value highlights no row.
     */
    private int mSelectPosition = 0;
    private List<SubwayStation> mParentLineNameList;
    ParentLineHolder mParentLineHolder = null;

    public ParentLineAdapter(Context context, List<SubwayStation> mParentLineNameList) {
        this.mContext = context;
        this.mParentLineNameList = mParentLineNameList;
    }

    public void seleteItem(int position) {
        this.mSelectPosition = position;
    }

    @Override
    public int getCount() {
        return mParentLineNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mParentLineNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row keeps its holder in the tag, and a recycled row gets it back from there.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.parentline_item_layout, null);
            mParentLineHolder = new ParentLineHolder(convertView);
            convertView.setTag(mParentLineHolder);
        } else {
            mParentLineHolder = (ParentLineHolder) convertView.getTag();
        }
        // Both colors are set in each branch so a recycled row drops any highlight from its
        // earlier position.
        if (mSelectPosition == position) {
            mParentLineHolder.tvParentLine.setTextColor(mContext.getResources().getColor(R.color.colorFF624C));
            mParentLineHolder.tvParentLine.setBackgroundColor(mContext.getResources().getColor(R.color.sort_bgColor));
        } else {
            mParentLineHolder.tvParentLine.setTextColor(mContext.getResources().getColor(R.color.darkGray));
            mParentLineHolder.tvParentLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // For a station name "3" the row reads "3号线".
        mParentLineHolder.tvParentLine.setText(mParentLineNameList.get(position).getSubwayName() + "号线");
        // Integer.valueOf throws NumberFormatException when the name is not a decimal integer, so
        // every station name given to this adapter must parse. For example, "3" gives tag 3.
        mParentLineHolder.tvParentLine.setTag(Integer.valueOf(mParentLineNameList.get(position).getSubwayName()));
        return convertView;
    }

    static class ParentLineHolder {
        @Bind(R.id.tv_parent_line)
        TextView tvParentLine;
        ParentLineHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * A null list is ignored and the old data is kept. Otherwise the new list replaces the current
     * one by reference and the view is told to redraw. mSelectPosition keeps its old value, which
     * may now point past the end of a shorter list.
     */
    public void setDataChange(List<SubwayStation> mList) {
        if (mList != null) {
            this.mParentLineNameList = mList;
            notifyDataSetChanged();
        }
    }
}
