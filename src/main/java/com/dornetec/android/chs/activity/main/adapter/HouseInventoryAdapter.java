/*
 * Fills an AdapterView with collected houses: each row shows picture, title, place, rent, area and
 * decoration, a booking section driven by the reservation state, and a selection hook. getView
 * sets every part of a row on each call because row views are recycled, and records which position
 * each hook button now shows in mViewDataMap. A tap on a hook or its layout goes through
 * OnItemClick, which flips that position's flag in mSelectMap and reports the item to the
 * SelectItemCallBack. Picture and info taps go to the ItemClickClickListener; a cancel tap goes
 * through onClick to the OnCancelClickListener with the row's model.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.model.HouseCollectDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseInventoryAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;

    /**
     * Both listeners start null and onClick calls them without a check, so each must be set before
     * a matching click arrives.
     */
    private ItemClickClickListener mItemClickClickListener = null;
    private OnCancelClickListener mOnCancelClickListener = null;

    private List<HouseCollectDetail> mData;

    /**
     * Maps each hook button object to the position it last showed; created lazily in getView and
     * overwritten as rows are recycled, so it holds one entry per button object.
     */
    private Map<View, Integer> mViewDataMap;
    /**
     * Selected flag per list position; an absent key means unselected. Keys are positions, not
     * house ids, so a selection stays with its position if mData changes.
     */
    private Map<Integer,Boolean> mSelectMap = new HashMap<>();

    private SelectItemCallBack mCallBack;


    public HouseInventoryAdapter(Context context, List<HouseCollectDetail> data,SelectItemCallBack onSelectCallBack) {
        mContext = context;
        mData = data;
        mCallBack = onSelectCallBack;
    }

    /**
     * In getView only the cancel text gets this adapter as listener; it reads the
     * HouseCollectDetail stored in that view's tag. The picture and info areas get
     * mItemClickClickListener set on them directly. Other ids do nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_room_pic:
            case R.id.ll_room_info:
                mItemClickClickListener.onClick(view);
                break;
            case R.id.tv_appoint_cancel:
                mOnCancelClickListener.onCancelClick(view, (HouseCollectDetail) view.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Toggles one row's selection. Either the hook button itself or its layout is clicked; for the
     * layout the button is found inside it. Example: position 3 absent from mSelectMap becomes
     * true, the button shows anniu and the callback gets mData.get(3); a second tap stores false,
     * shows xuan_anniu and fires the callback again.
     */
    private View.OnClickListener OnItemClick = new View.OnClickListener() {
        public void onClick(View view) {
            boolean flag = false;
            ImageButton isSelectIb = null;
            if (view instanceof ImageButton) {
                isSelectIb = (ImageButton) view;
                flag = true;
            }
            if (!flag) {
                isSelectIb = view.findViewById(R.id.btn_hook);
            }
            if (isSelectIb != null) {
                int postionTemp = mViewDataMap.get(isSelectIb);
                if (mSelectMap.containsKey(postionTemp) && mSelectMap.get(postionTemp) == true) {
                    mSelectMap.put(postionTemp, false);
                    isSelectIb.setBackgroundResource(R.mipmap.xuan_anniu);
                }else {
                    isSelectIb.setBackgroundResource(R.mipmap.anniu);
                    // 将选中的位置保存下来
                    mSelectMap.put(postionTemp, true);
                }
                // The callback fires on both select and deselect and gets only the item, so a
                // receiver that needs the new state must track it itself.
                if (mCallBack != null){
                    mCallBack.onSelect(mData.get(postionTemp));
                }
            }
        }
    };

    /**
     * item区域的监听
     */
    public void setOnItemClickListener(ItemClickClickListener listener) {
        // Takes effect for rows drawn afterwards, since getView copies the current listener onto
        // each row.
        mItemClickClickListener = listener;
    }

    public void setOnCancleClickListener(OnCancelClickListener listener){
        mOnCancelClickListener = listener;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the house id, not the position.
        return mData.get(position).getHouseId();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.house_inventory_item_layout,null);
        }
        // A fresh holder is bound on every call, recycled view or not; none is stored in the tag.
        InventoryModel holder = new InventoryModel(convertView);
        HouseCollectDetail model = mData.get(position);

        String mHouseUrl = model.getHouseUrl();
        // A null or blank URL shows the room_cover placeholder with the mask. Each branch resets
        // the image, background and mask that the other branch sets, because the view may be
        // recycled.
        if(mHouseUrl != null && !TextUtils.isEmpty(mHouseUrl.trim())) {
            ImageLoader.getInstance().displayImage(model.getHouseUrl(),holder.ivHouse);
            holder.ivHouseMask.setVisibility(View.GONE);
            holder.ivHouse.setBackgroundResource(R.color.white);
        }else {
            holder.ivHouse.setImageDrawable(null);
            holder.ivHouse.setBackgroundResource(R.drawable.room_cover);
            holder.ivHouseMask.setVisibility(View.VISIBLE);
        }
        holder.tvHouseTitle.setText(model.getHouseName());
        holder.tvHouseCity.setText(model.getDistrictName() + " - " + model.getSubStationName());
        holder.tvHouseMoney.setText("¥ " + model.getPriceRent());
        holder.tvAreaNumber.setText((int)model.getAreaNumber() + "m\u00B2");
        int indexTypeDecorating = model.getTypeDecorating();
        String[] typeDecoration = mContext.getResources()
                .getStringArray(R.array.houseDecorationType);
        // -1 hides the decoration label; 0 to length-1 shows it (a recycled row may have hidden it)
        // with the name from houseDecorationType.
        if(indexTypeDecorating == -1){
            holder.tv_typeDecorating.setVisibility(View.GONE);
        }else if(indexTypeDecorating >= 0 && indexTypeDecorating < typeDecoration.length){
            holder.tv_typeDecorating.setVisibility(View.VISIBLE);
            holder.tv_typeDecorating.setText(typeDecoration[indexTypeDecorating]);
        }


        // Hidden by default; the branches below show it again, except booking states 0 and 1,
        // which keep the hook hidden.
        holder.isSelectLayout.setVisibility(View.GONE);

        // Off-shelf (flgCheck 0) or taken (isFree 1) rows disable both click areas, show the
        // shelved tip and hide the booking lines.
        if (model.getFlgCheck() == 0 || model.getIsFree() == 1){
            // 房源下架或已被租
            holder.rlRoomPic.setEnabled(false);
            holder.llRoomInfo.setEnabled(false);
            holder.isSelectLayout.setVisibility(View.VISIBLE);
            holder.shelvedIv.setVisibility(View.VISIBLE);
            holder.shelvedTv.setVisibility(View.VISIBLE);
            holder.mRlLine.setVisibility(View.GONE);
            holder.mRlAppointState.setVisibility(View.GONE);
            holder.shelvedTv.setText(R.string.house_shelved_free_tip);
            holder.shelvedTv.setBackgroundResource(R.mipmap.yuyue_shibai);
        }else {
            // -1 means no booking, 0 to 4 are booking stages, and 5 or more shows the row as an
            // invalid house. A value below -1 enters the below-5 branch, matches no stage and
            // keeps only the enabled areas and the visibility just set.
            int state = model.getReservationState();
            if (state != -1){
                holder.shelvedIv.setVisibility(View.VISIBLE);
                holder.shelvedTv.setVisibility(View.VISIBLE);
                holder.mRlLine.setVisibility(View.VISIBLE);
                holder.mRlAppointState.setVisibility(View.VISIBLE);
                String[] InterViewTime = InnjiaApplication.getInstance().getResources()
                        .getStringArray(R.array.appointTime);
                // Falls back to the first time label when getInterViewTime is outside the array;
                // for example, 7 with three labels gives index 0.
                int index = 0;
                if(InterViewTime != null && InterViewTime.length > 0){
                    if(model.getInterViewTime() >= 0 && model.getInterViewTime() < InterViewTime.length){
                        index = model.getInterViewTime();
                    }
                }
                if (state < 5){
                    holder.rlRoomPic.setEnabled(true);
                    holder.llRoomInfo.setEnabled(true);
                    // States 0 and 1 show the booking date and time with the cancel text; 3 and 4
                    // show the date without cancel; 2 shows the failure reason instead of a date.
                    if (state == 0){
                        holder.isSelectLayout.setVisibility(View.GONE);
                        holder.shelvedTv.setText(R.string.house_shelved_state_comfirm);
                        holder.mTvAppointCancel.setVisibility(View.VISIBLE);
                        holder.shelvedTv.setBackgroundResource(R.mipmap.yuyue_tijiao);
                        holder.mTvAppointDate.setText("预约时间:"+model.getInterViewDate()+" "+InterViewTime[index]);
                    }else if(state == 1){
                        holder.isSelectLayout.setVisibility(View.GONE);
                        holder.shelvedTv.setText(R.string.house_shelved_state_tip);
                        holder.mTvAppointCancel.setVisibility(View.VISIBLE);
                        holder.shelvedTv.setBackgroundResource(R.mipmap.yuyue_chenggong);
                        holder.mTvAppointDate.setText("预约时间:"+model.getInterViewDate()+" "+InterViewTime[index]);
                    }else if(state == 2){
                        holder.isSelectLayout.setVisibility(View.VISIBLE);
                        holder.shelvedTv.setText("预约失败");
                        holder.shelvedTv.setBackgroundResource(R.mipmap.yuyue_shibai);
                        String failureReason;

                        holder.mTvAppointCancel.setVisibility(View.GONE);
                        // Codes 1 and 2 have their own text; any other code, 0 included, gives the
                        // generic reason.
                        if(model.getFailureReason() == 1){
                            failureReason = "用户主动取消预约";

                        }else if(model.getFailureReason() == 2){
                            failureReason = "联系不到房东";
                        }else {
                            failureReason = "其他原因";
                        }
                        holder.mTvAppointDate.setText("原因:"+failureReason);
                    }else if(state == 3){
                        holder.isSelectLayout.setVisibility(View.VISIBLE);
                        holder.mTvAppointDate.setText("预约时间:"+model.getInterViewDate()+" "+InterViewTime[index]);

                        holder.mTvAppointCancel.setVisibility(View.GONE);
                        holder.shelvedTv.setText(R.string.house_shelved_state_yikanfang);
                        holder.shelvedTv.setBackgroundResource(R.mipmap.yuyue_shibai);
                    }else if (state == 4){
                        holder.isSelectLayout.setVisibility(View.VISIBLE);
                        holder.mTvAppointDate.setText("预约时间:"+model.getInterViewDate()+" "+InterViewTime[index]);
                        holder.mTvAppointCancel.setVisibility(View.GONE);
                        holder.shelvedTv.setText(R.string.house_shelved_state_weikanfang);
                        holder.shelvedTv.setBackgroundResource(R.mipmap.yuyue_shibai);
                    }
                }else {
                    // Same disabled areas as an off-shelf row, but the tip reads 无效房源 and the
                    // booking lines stay visible from above.
                    holder.rlRoomPic.setEnabled(false);
                    holder.llRoomInfo.setEnabled(false);
                    holder.isSelectLayout.setVisibility(View.VISIBLE);
                    holder.shelvedTv.setText("无效房源");
                    holder.mTvAppointCancel.setVisibility(View.GONE);
                    holder.shelvedTv.setBackgroundResource(R.mipmap.yuyue_shibai);
                }

            }else {
                // No booking: both areas are clickable, the hook shows, and every booking view is
                // hidden.
                holder.rlRoomPic.setEnabled(true);
                holder.llRoomInfo.setEnabled(true);
                holder.isSelectLayout.setVisibility(View.VISIBLE);
                holder.shelvedIv.setVisibility(View.GONE);
                holder.shelvedTv.setVisibility(View.GONE);
                holder.mRlLine.setVisibility(View.GONE);
                holder.mRlAppointState.setVisibility(View.GONE);
            }
        }



        // Besides the view itself, this house id tag is the only row data a click on these areas
        // carries.
        holder.rlRoomPic.setTag(model.getHouseId());
        holder.llRoomInfo.setTag(model.getHouseId());

        holder.isSelectLayout.setOnClickListener(OnItemClick);
        holder.isSelectIb.setOnClickListener(OnItemClick);

        // The listener current at this call is copied onto the row; if none has been set yet, the
        // row gets null.
        holder.rlRoomPic.setOnClickListener(mItemClickClickListener);
        holder.llRoomInfo.setOnClickListener(mItemClickClickListener);

        // The whole model goes in the tag so onClick can pass it to the cancel listener.
        holder.mTvAppointCancel.setTag(model);
        holder.mTvAppointCancel.setOnClickListener(this);
        if(mViewDataMap == null){
            mViewDataMap = new HashMap<>();
        }
        // Needed on every call: a recycled button now belongs to this position, and OnItemClick
        // reads the position from here.
        mViewDataMap.put(holder.isSelectIb,position);
        // Restores the hook image from mSelectMap, since a recycled button may still show another
        // row's choice; anniu marks selected and xuan_anniu unselected, as in OnItemClick.
        if (mSelectMap.containsKey(position) && mSelectMap.get(position) == true){
            holder.isSelectIb.setBackgroundResource(R.mipmap.anniu);
        }else {
            holder.isSelectIb.setBackgroundResource(R.mipmap.xuan_anniu);
        }
        return convertView;
    }

    /**
     * Holder whose seventeen view fields ButterKnife fills from one row view in the constructor.
     */
    static class InventoryModel {

        @Bind(R.id.rl_room_pic)
        RelativeLayout rlRoomPic;
        @Bind(R.id.ll_room_info)
        LinearLayout llRoomInfo;
        @Bind(R.id.iv_house)
        ImageView ivHouse;
        @Bind(R.id.iv_home_house_mask) ImageView ivHouseMask;
        @Bind(R.id.tv_house_title)
        TextView tvHouseTitle;
        @Bind(R.id.tv_house_city)
        TextView tvHouseCity;
        @Bind(R.id.house_item_tv_price_rent)
        TextView tvHouseMoney;
        @Bind(R.id.house_item_tv_AreaNumber)
        TextView tvAreaNumber; // 房源的面积数
        @Bind(R.id.house_item_tv_typeDecorating)
        TextView tv_typeDecorating;

        // 是否选中
        @Bind(R.id.btn_hook)
        ImageButton isSelectIb;
        @Bind(R.id.btn_hook_layout)
        RelativeLayout isSelectLayout;

        // 下架状态
        @Bind(R.id.iv_shelved)
        ImageView shelvedIv;
        @Bind(R.id.tv_shelved)
        TextView shelvedTv;

        // 预约看房
        @Bind(R.id.rl_line)
        RelativeLayout mRlLine;
        @Bind(R.id.rl_appoint_state)
        RelativeLayout mRlAppointState;
        @Bind(R.id.tv_appoint_date)
        TextView mTvAppointDate;
        @Bind(R.id.tv_appoint_cancel)
        TextView mTvAppointCancel;

        InventoryModel(View view){
           ButterKnife.bind(this,view);
        }
    }

    /**
     * Pairs a position with a selected flag; the constructor sets both through the setters.
     */
    class SelectModel {
        private int positon;
        private boolean isSelect = false;

        public SelectModel(int positon, boolean isSelect) {
            super();
            setPositon(positon);
            setSelect(isSelect);

        }
        private boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public int getPositon() {
            return positon;
        }

        public void setPositon(int positon) {
            this.positon = positon;
        }
    }

    /**
     * Receives the item whose selection was just toggled, in either direction.
     */
    public interface SelectItemCallBack {
        void onSelect(HouseCollectDetail item);
    }

    /**
     * Extends View.OnClickListener so getView can set it directly on the picture and info areas.
     */
    public interface ItemClickClickListener extends View.OnClickListener{
        /**
         * item区域的监听
         */
        void onClick(View v);
    }

    /**
     * Called from onClick with the cancel view and the row's HouseCollectDetail taken from its
     * tag.
     */
    public interface OnCancelClickListener{
        void onCancelClick(View v, HouseCollectDetail item);
    }

}
