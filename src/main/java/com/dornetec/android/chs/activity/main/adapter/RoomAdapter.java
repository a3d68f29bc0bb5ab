/*
 * Binds a list of HouseViewModel objects to RecyclerView cards that show the picture, title,
 * district and station, price, rent type, decoration type, payment terms and floor area.
 * onCreateViewHolder inflates a card and makes the adapter its click listener. onBindViewHolder
 * fills the card and stores the model in the card's tag, and onClick reads the tag back and passes
 * the model to the registered listener. The rent, decoration, payment and deposit codes are
 * indexes into string-array resources, and each is range-checked before use.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.model.HouseViewModel;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.HouseHolder>
        implements View.OnClickListener {

    /**
     * This list is held by reference and getRoomList returns it unchanged. Changes made through it
     * become the adapter's data, and callers must notify the adapter themselves.
     */
    private List<HouseViewModel> mRooms;
    private Context mContent;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public RoomAdapter(Context context, List<HouseViewModel> houses) {

        mContent = context;
        mRooms = houses;
    }

    public List<HouseViewModel> getRoomList() {
        return mRooms;
    }

    @Override
    public void onClick(View v) {
        // The tag is the HouseViewModel set in onBindViewHolder. With no listener registered, a
        // click does nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (HouseViewModel) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, HouseViewModel model);
    }

    @Override
    public HouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated with the parent for its layout params but is not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContent).inflate(R.layout.house_item_layout, parent, false);
        HouseHolder holder = new HouseHolder(view);
        // One listener, this adapter, serves every card, and the tag tells the cards apart.
        view.setOnClickListener(this);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HouseHolder holder, int position) {
        // A null list or an out-of-range position skips binding and only logs. The card then keeps
        // whatever an earlier bind put in it.
        if (mRooms != null
                && mRooms.size() >= 1
                && position >= 0
                && position < mRooms.size()) {
            HouseViewModel houseModel = mRooms.get(position);
            ImageLoader.getInstance().displayImage(houseModel.getHouseUrl(), holder.ivHouse);
            // A null, empty or blank URL clears the image, shows the room_cover background and
            // makes the mask visible. Any other URL gets a white background and hides the mask.
            if (houseModel.getHouseUrl() == null || houseModel.getHouseUrl().equals("") || TextUtils.isEmpty(houseModel.getHouseUrl().trim())) {
                holder.ivHouse.setImageDrawable(null);
                holder.ivHouse.setBackgroundResource(R.drawable.room_cover);
                holder.ivHouseMask.setVisibility(View.VISIBLE);
            } else {
                holder.ivHouse.setBackgroundResource(R.color.white);
                holder.ivHouseMask.setVisibility(View.GONE);
            }
            holder.tvHouseTitle.setText(houseModel.getHouseName());
            // District and station are joined by a hyphen, and a null part prints as "null".
            holder.tvHouseCity.setText(houseModel.getDistrictName() + "-" + houseModel.getSubStationName());
            holder.tvHouseMoney.setText("¥ " + houseModel.getPriceRent());
            // The tag lets onClick hand this model to the listener.
            holder.itemView.setTag(houseModel);

            // 租房方式
            String[] TypeRentArr = InnjiaApplication.getInstance().getResources().getStringArray(R.array.houseRentType);
            // The rent code is used directly as an index. An out-of-range code only logs and
            // leaves the previous text in place.
            if (TypeRentArr != null && TypeRentArr.length > 0 && houseModel.getTypeRent() >= 0 && houseModel.getTypeRent() < TypeRentArr.length) {
                holder.tvTypeRent.setText(TypeRentArr[houseModel.getTypeRent()]);
            } else {
                Log.e("TypeRentArr", "TypeRentArr数组越界");
            }

            // 装修类型
            int index = houseModel.getTypeDecorating();
            String[] typeDecorating = InnjiaApplication.getInstance().getResources().getStringArray(R.array.houseDecorationType);
            // -1 means there is no decoration type and hides the label. An in-range index shows
            // the label. An out-of-range index leaves the visibility and text as a recycled card
            // had them.
            if (index == -1) {
                holder.tvTypeDecorating.setVisibility(View.GONE);
            } else {
                if (typeDecorating != null && typeDecorating.length > 0 && index >= 0 && index < typeDecorating.length) {
                    holder.tvTypeDecorating.setVisibility(View.VISIBLE);
                    holder.tvTypeDecorating.setText(typeDecorating[index]);
                } else {
                    Log.e("typeDecorating", "typeDecorating数组越界");
                }
            }

            // 租金支付方式
            int indexPay = houseModel.getTypePay();
            int indexPledge = houseModel.getTypeDeposit();

            String[] housePayType = InnjiaApplication.getInstance().getResources().getStringArray(R.array.housePayType);
            String[] TypeDeposit = InnjiaApplication.getInstance().getResources().getStringArray(R.array.TypeDeposit);

            // Both indexes must be in range or nothing is written. Deposit index 0 shows the
            // payment text alone. Any other deposit index appends its label, so indexPay 1 with
            // indexPledge 2 shows housePayType[1] followed by TypeDeposit[2].
            if (housePayType != null && housePayType.length > 0 && indexPay >= 0 && indexPay < housePayType.length &&
                    TypeDeposit != null && TypeDeposit.length > 0 && indexPledge >= 0 && indexPledge < TypeDeposit.length) {
                if (indexPledge == 0) {
                    holder.tvTypePay.setText(housePayType[indexPay]);
                } else {
                    holder.tvTypePay.setText(housePayType[indexPay] + TypeDeposit[indexPledge]);
                }
            } else {
                Log.e("housePayType", "housePayType数组越界");
            }

            // 房子面积
            holder.tvAreaNumber.setText((int) houseModel.getAreaNumber() + "m²");
        } else {
            Log.e("RoomAdapter", "mRooms is error");
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so the list must be non-null here.
        return mRooms.size();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. ButterKnife fills
     * its nine fields from the card view in the constructor.
     */
    class HouseHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_house)
        ImageView ivHouse;
        @Bind(R.id.iv_home_house_mask)
        ImageView ivHouseMask;
        @Bind(R.id.tv_house_title)
        TextView tvHouseTitle;
        @Bind(R.id.tv_house_city)
        TextView tvHouseCity;

        @Bind(R.id.house_item_tv_price_rent)
        TextView tvHouseMoney;
        @Bind(R.id.house_item_type_rent)
        TextView tvTypeRent;
        @Bind(R.id.house_item_type_decorating)
        TextView tvTypeDecorating;
        @Bind(R.id.house_item_type_pay)
        TextView tvTypePay;
        @Bind(R.id.house_item_tv_AreaNumber)
        TextView tvAreaNumber;

        public HouseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
