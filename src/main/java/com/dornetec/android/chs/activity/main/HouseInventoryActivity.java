package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.BaseActivity;
import com.dornetec.android.chs.activity.main.adapter.HouseInventoryAdapter;
import com.dornetec.android.chs.model.HouseCollectDetail;
import com.dornetec.android.chs.model.HouseParamModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 看房清单: the tenant's collected houses with the state of each one's booking. Rows are selected
 * through the adapter; the selected ones can be deleted from the list or booked together
 * (HouseInventoryTwoActivity). A booked row's cancel text cancels its booking, and a row opens the
 * house's detail. Opened without extras; the list is fetched again on every resume.
 */
public class HouseInventoryActivity extends BaseActivity implements HouseInventoryAdapter.SelectItemCallBack,
        HouseInventoryAdapter.ItemClickClickListener, HouseInventoryAdapter.OnCancelClickListener {

    @Bind(R.id.in_top_two_title)
    TextView mTopTitle;
    @Bind(R.id.lv_house_inventory)
    ListView mLvHouseInventory;

    /**
     * 失败原因 1: 用户主动取消预约 (the code HouseInventoryAdapter shows for it)
     */
    private static final int FAILURE_REASON_USER_CANCEL = 1;

    /**
     * The selected rows, in the order they were selected. The adapter reports both selecting and
     * deselecting through onSelect, so each report toggles the item here.
     */
    private List<HouseCollectDetail> mSelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_inventory);
        ButterKnife.bind(this);
        mTopTitle.setText(R.string.house_inventory_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("看房清单");
        MobclickAgent.onResume(this);
        getHouseInventoryList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("看房清单");
        MobclickAgent.onPause(this);
    }

    /**
     * 获取看房清单. Each load gets a fresh adapter, so the selection starts empty again.
     */
    private void getHouseInventoryList() {
        UserService userService = restAdapter.create(UserService.class);
        userService.getHouseInventoryList(InnjiaApplication.getInstance().getmJsonWebToken(),
                String.valueOf(InnjiaApplication.getInstance().getLodgerID()),
                new Callback<List<HouseCollectDetail>>() {
                    @Override
                    public void success(List<HouseCollectDetail> houseCollectDetails, Response response) {
                        mSelectList.clear();
                        HouseInventoryAdapter adapter = new HouseInventoryAdapter(HouseInventoryActivity.this,
                                houseCollectDetails, HouseInventoryActivity.this);
                        // Both listeners are read when rows are drawn, so they are set before the
                        // adapter goes to the list.
                        adapter.setOnItemClickListener(HouseInventoryActivity.this);
                        adapter.setOnCancleClickListener(HouseInventoryActivity.this);
                        mLvHouseInventory.setAdapter(adapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(HouseInventoryActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 选中/取消选中某个房源
     */
    @Override
    public void onSelect(HouseCollectDetail item) {
        if (mSelectList.contains(item)) {
            mSelectList.remove(item);
        } else {
            mSelectList.add(item);
        }
    }

    /**
     * 点击房源: the row's views carry the house id as their tag. The detail screen reads the
     * room id from the application, as when opened from the home list.
     */
    @Override
    public void onClick(View v) {
        int houseId = (Integer) v.getTag();
        InnjiaApplication.getInstance().setmRoomID(houseId);
        skipActivity(HouseDetailActivity.class, null);
    }

    /**
     * 取消预约, then the list is fetched again to show the booking's new state.
     */
    @Override
    public void onCancelClick(View v, HouseCollectDetail item) {
        UserService userService = restAdapter.create(UserService.class);
        userService.disAppointment(InnjiaApplication.getInstance().getmJsonWebToken(),
                item.getHouseReservID(), FAILURE_REASON_USER_CANCEL, new Callback<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean, Response response) {
                        getHouseInventoryList();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(HouseInventoryActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除所选房源
     */
    @OnClick(R.id.house_inventory_delete_but)
    void deleteOnClick() {
        deleteCollect(new ArrayList<>(mSelectList));
    }

    /**
     * Sends CancelCollect with one collection's CollectID at a time; after the last answer the list
     * is fetched again.
     */
    private void deleteCollect(final List<HouseCollectDetail> deleteList) {
        if (deleteList.size() == 0) {
            getHouseInventoryList();
            return;
        }
        UserService userService = restAdapter.create(UserService.class);
        userService.deleteConllect(InnjiaApplication.getInstance().getmJsonWebToken(),
                String.valueOf(deleteList.remove(0).getCollectID()), new Callback<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean, Response response) {
                        deleteCollect(deleteList);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(HouseInventoryActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 预约所选房源: HouseInventoryTwoActivity reads the houses as a JSON list of HouseParamModel in
     * "houseId" (as HouseDetailActivity builds it), and "abovePage" tells the success screen to
     * come back to this list. This screen closes, as the detail screen does, because the success
     * screen opens the list anew.
     */
    @OnClick(R.id.house_inventory_book_but)
    void bookOnClick() {
        if (mSelectList.size() == 0) {
            Tools.showTips(this, R.string.house_inventory_select_tip);
            return;
        }
        List<HouseParamModel> list = new ArrayList<>();
        for (HouseCollectDetail item : mSelectList) {
            HouseParamModel houseModel = new HouseParamModel();
            houseModel.setHouseId(String.valueOf(item.getHouseId()));
            houseModel.setLandlordId(String.valueOf(item.getLandlordID()));
            list.add(houseModel);
        }
        Intent intent = new Intent(this, HouseInventoryTwoActivity.class);
        intent.putExtra("houseId", new Gson().toJson(list));
        intent.putExtra("abovePage", "houseInventory");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.rl_login_back_personal)
    void backOnClick() {
        finish();
    }
}
