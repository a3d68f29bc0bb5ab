package com.dornetec.android.chs.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.main.adapter.HouseInventoryAdapter;
import com.dornetec.android.chs.model.HouseCollectDetail;
import com.dornetec.android.chs.model.HouseParamModel;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.service.UserService;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;
import com.dornetec.android.chs.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 看房清单: the tenant's collected houses with the state of each one's booking. Rows can be
 * selected; the selected ones can be deleted from the list or booked together
 * (HouseInventoryTwoActivity). A booked row can have its booking cancelled, and a row opens the
 * house's detail. Opened without extras; the list is fetched again on every resume.
 */
public class HouseInventoryActivity extends BaseActivity implements HouseInventoryAdapter.SelectItemCallBack,
        HouseInventoryAdapter.ItemClickClickListener, HouseInventoryAdapter.OnCancelClickListener {

    @Bind(R.id.in_top_two_title)
    TextView mTopTitle;
    @Bind(R.id.lv_house_inventory)
    ListView mLvHouseInventory;
    @Bind(R.id.tv_house_inventory_empty)
    TextView mTvEmpty; // 清单为空时的提示
    @Bind(R.id.ll_house_inventory_buttons)
    LinearLayout mLlButtons; // 删除、预约按钮

    /**
     * 失败原因 1: 用户主动取消预约 (the code HouseInventoryAdapter shows for it)
     */
    private static final int FAILURE_REASON_USER_CANCEL = 1;

    private List<HouseCollectDetail> mHouseList = new ArrayList<>();
    /**
     * The selected rows, in the order they were selected. The adapter reports both selecting and
     * deselecting through onSelect, so each report toggles the item here.
     */
    private List<HouseCollectDetail> mSelectList = new ArrayList<>();
    private HouseInventoryAdapter mInventoryAdapter;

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
        checkUserMachineCode(new Runnable() {
            @Override
            public void run() {
                getHouseInventoryList();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("看房清单");
        MobclickAgent.onPause(this);
    }

    /**
     * Checks that the login still holds on this device (0: logged in elsewhere, 1: this device).
     * On 0 the user is logged out locally and sent to login, as the other screens do; on 1 next
     * runs.
     */
    private void checkUserMachineCode(final Runnable next) {
        int type = 0;
        UserService userService = restAdapter.create(UserService.class);
        userService.checkUserMachineCode(InnjiaApplication.getInstance().getmJsonWebToken(),
                type, InnjiaApplication.getInstance().getMachineCode(),
                new Callback<Integer>() {
                    @Override
                    public void success(Integer integer, Response response) {
                        if (integer == 0) {
                            LocalDBUtils dbUtils = new LocalDBUtils();
                            UserDBModel userDBModel = dbUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                            if (userDBModel != null) {
                                UserModel userModel = new UserModel();
                                userModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                                userModel.setLogout(true);
                                dbUtils.updateUser(userModel);
                            }
                            InnjiaApplication.getInstance().setmPhone("");
                            InnjiaApplication.getInstance().setLodgerID(0);
                            new AlertDialog(HouseInventoryActivity.this).builder()
                                    .setMsg(getString(R.string.another_login))
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(HouseInventoryActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    }).setCancelable(false).show();
                        } else if (integer == 1) {
                            next.run();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Tools.showTips(HouseInventoryActivity.this, "网络错误");
                    }
                });
    }

    /**
     * 获取看房清单. Each load gets a fresh adapter, so the selection starts empty again.
     */
    private void getHouseInventoryList() {
        showSimpleProgress();
        UserService userService = restAdapter.create(UserService.class);
        userService.getHouseInventoryList(InnjiaApplication.getInstance().getmJsonWebToken(),
                String.valueOf(InnjiaApplication.getInstance().getLodgerID()),
                new Callback<List<HouseCollectDetail>>() {
                    @Override
                    public void success(List<HouseCollectDetail> houseCollectDetails, Response response) {
                        hideSimpleProgress();
                        mHouseList.clear();
                        if (houseCollectDetails != null) {
                            mHouseList.addAll(houseCollectDetails);
                        }
                        mSelectList.clear();
                        mInventoryAdapter = new HouseInventoryAdapter(HouseInventoryActivity.this, mHouseList,
                                HouseInventoryActivity.this);
                        // Both listeners are read when rows are drawn, so they are set before the
                        // adapter goes to the list.
                        mInventoryAdapter.setOnItemClickListener(HouseInventoryActivity.this);
                        mInventoryAdapter.setOnCancleClickListener(HouseInventoryActivity.this);
                        mLvHouseInventory.setAdapter(mInventoryAdapter);
                        if (mHouseList.size() == 0) {
                            mLvHouseInventory.setVisibility(View.GONE);
                            mLlButtons.setVisibility(View.GONE);
                            mTvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            mLvHouseInventory.setVisibility(View.VISIBLE);
                            mLlButtons.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideSimpleProgress();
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
     * 取消预约
     */
    @Override
    public void onCancelClick(View v, final HouseCollectDetail item) {
        new AlertDialog(this).builder().setMsg(getString(R.string.house_inventory_cancel_confirm))
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkUserMachineCode(new Runnable() {
                            @Override
                            public void run() {
                                disAppointment(item);
                            }
                        });
                    }
                })
                .setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void disAppointment(HouseCollectDetail item) {
        showSimpleProgress();
        UserService userService = restAdapter.create(UserService.class);
        userService.disAppointment(InnjiaApplication.getInstance().getmJsonWebToken(),
                item.getHouseReservID(), FAILURE_REASON_USER_CANCEL, new Callback<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean, Response response) {
                        hideSimpleProgress();
                        if (aBoolean) {
                            getHouseInventoryList();
                        } else {
                            Tools.showTips(HouseInventoryActivity.this, R.string.house_inventory_cancel_fail);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideSimpleProgress();
                        Toast.makeText(HouseInventoryActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除所选房源
     */
    @OnClick(R.id.house_inventory_delete_but)
    void deleteOnClick() {
        if (mSelectList.size() == 0) {
            Tools.showTips(this, R.string.house_inventory_select_tip);
            return;
        }
        final List<HouseCollectDetail> deleteList = new ArrayList<>(mSelectList);
        new AlertDialog(this).builder().setMsg(getString(R.string.house_inventory_delete_confirm))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkUserMachineCode(new Runnable() {
                            @Override
                            public void run() {
                                deleteCollect(deleteList);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Sends one CancelCollect per collection and reloads the list once every answer is in.
     */
    private void deleteCollect(final List<HouseCollectDetail> deleteList) {
        showSimpleProgress();
        final int[] remaining = {deleteList.size()};
        final boolean[] failed = {false};
        UserService userService = restAdapter.create(UserService.class);
        for (HouseCollectDetail item : deleteList) {
            userService.deleteConllect(InnjiaApplication.getInstance().getmJsonWebToken(),
                    String.valueOf(item.getCollectID()), new Callback<Boolean>() {
                        @Override
                        public void success(Boolean aBoolean, Response response) {
                            if (!aBoolean) {
                                failed[0] = true;
                            }
                            onAnswer();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            failed[0] = true;
                            onAnswer();
                        }

                        private void onAnswer() {
                            remaining[0]--;
                            if (remaining[0] == 0) {
                                hideSimpleProgress();
                                if (failed[0]) {
                                    Tools.showTips(HouseInventoryActivity.this, R.string.house_inventory_delete_fail);
                                }
                                getHouseInventoryList();
                            }
                        }
                    });
        }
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
