/*
 * Adapts a list of SearchResult entries to history rows, each showing the entry's getContent. A
 * SearchHistoryHolder kept in each row's tag lets recycled rows skip the view lookup. getItem
 * returns the SearchResult at a position. The list is kept as passed in, so after changing it the
 * caller must call notifyDataSetChanged.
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
import com.dornetec.android.chs.model.SearchResult;

import java.util.List;

/**
 * Lists the lodger's search history, one keyword a row. SearchActivity handles the row taps.
 */
public class SearchResultAdapter extends BaseAdapter {
    // 上下文
    private Context mContext;
    // 数据源
    private List<SearchResult> mSearchResults;

    public SearchResultAdapter(Context context, List<SearchResult> searchResults) {
        super();
        this.mContext = context;
        this.mSearchResults = searchResults;
    }

    @Override
    public int getCount() {
        return mSearchResults.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so two equal keywords still get different ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.search_history_item_layout, null);
            holder = new SearchHistoryHolder(convertView);
            // Only a freshly inflated row gets a new holder. A recycled row's tag already holds
            // one.
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        // Written on every call because a reused row still carries the previous keyword.
        holder.tvSearchHistory.setText(mSearchResults.get(position).getContent());
        return convertView;
    }

    /**
     * 历史搜索条目的视图持有者
     */
    static class SearchHistoryHolder {
        @Bind(R.id.tv_search_history)
        TextView tvSearchHistory;

        SearchHistoryHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
