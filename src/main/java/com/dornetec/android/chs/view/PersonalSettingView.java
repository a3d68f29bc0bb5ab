/*
 * A RelativeLayout row that inflates a layout holding a title text, a content text and an image.
 * It binds those views with ButterKnife and shows a title read from XML, and callers then set and
 * read the content text.
 */
package com.dornetec.android.chs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class PersonalSettingView extends RelativeLayout {
    /**
     * XML namespace of the title attribute, which must match the prefix declared in layouts using
     * this view.
     */
    private static final String NAMESPACE = "http://schemas.android.com/apk/com.innjia.lodger";

    @Bind(R.id.tv_user_info)
    TextView   mTvUserInfoTitle;
    @Bind(R.id.tv_user_info_content)
    TextView   mTvUserInfoContent;
    @Bind(R.id.iv_user_info_input)
    ImageView  mIvUserInfoInput;

    private String mTitle;

    public PersonalSettingView(Context context) {
        super(context);
        initView();
    }

    public PersonalSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the title attribute, and it must set mTitle before initView
        // applies it. The other two leave mTitle null.
        mTitle = attrs.getAttributeValue(NAMESPACE, "title");
        initView();
    }

    public PersonalSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must precede ButterKnife.bind, which looks up the inflated children, and
        // setTitle needs the bound field.
        View.inflate(getContext(), R.layout.personal_setting_item_layout, this);
        ButterKnife.bind(this);
        setTitle(mTitle);
    }

    public void setTitle(String title) {
        mTvUserInfoTitle.setText(title);
    }

    public void setContent(String content) {
        mTvUserInfoContent.setText(content);
    }

    public String getContent() {
        return mTvUserInfoContent.getText().toString();
    }
}
