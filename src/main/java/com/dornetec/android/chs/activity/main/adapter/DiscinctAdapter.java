/*
 * Lists districts (Distinct items) by name and paints the row at the selected position in a
 * highlight color and every other row in dark gray. A DistinctHolder is kept in each row view's
 * tag, so a recycled view reuses its bound TextView.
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
import com.dornetec.android.chs.model.Distinct;

import java.util.List;

public class DiscinctAdapter extends BaseAdapter {
    // 上下文
    private Context mContext;
    // 数据源
    private List<Distinct> mDistinctList;
    // 被选中的位置
    private int mSelectPosition = 0;
    /**
     * Scratch holder that each getView call reassigns; it carries nothing from one row to the
     * next.
     */
    DistinctHolder mDistinctHolder = null;

    public DiscinctAdapter(Context mContext, List<Distinct> mDistinctList) {
        super();
        this.mContext = mContext;
        this.mDistinctList = mDistinctList;
    }

    /**
     * 设置选中的Item位置
     */
    public void seleteItem(int positon) {
        // Only stores the position and redraws nothing, so the color moves when the list next
        // calls getView. The starting value 0 highlights the first row.
        this.mSelectPosition = positon;
    }

    @Override
    public int getCount() {
        return mDistinctList.size();
    }

    @Override
    public Object getItem(int positon) {
        return mDistinctList.get(positon);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int positon, View conertView, ViewGroup parent) {
        // A new row inflates the layout and stores its holder as the tag; a recycled row gets that
        // holder back instead of binding again.
        if (conertView == null) {
            conertView = View.inflate(mContext, R.layout.distinct_item_layout, null);
            mDistinctHolder = new DistinctHolder(conertView);
            conertView.setTag(mDistinctHolder);
        } else {
            mDistinctHolder = (DistinctHolder) conertView.getTag();
        }
        // 根据是否选中区域,改变字体颜色
        if (mSelectPosition == positon) {
            mDistinctHolder.tvDistinctName.setTextColor(mContext.getResources()
                    .getColor(R.color.colorFF624C));
        } else {
            mDistinctHolder.tvDistinctName.setTextColor(mContext.getResources()
                    .getColor(R.color.darkGray));
        }
        // The name is set on every call because a recycled view still shows the name of its
        // previous row.
        mDistinctHolder.tvDistinctName.setText(mDistinctList.get(positon).getName());
        return conertView;
    }

    /**
     * 城区条目的视图持有者
     */
    static class DistinctHolder {
        @Bind(R.id.tv_distinct_name)
        TextView tvDistinctName;

        DistinctHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
