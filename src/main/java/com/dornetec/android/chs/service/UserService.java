package com.dornetec.android.chs.service;

import com.dornetec.android.chs.model.AboutUs;
import com.dornetec.android.chs.model.AppointRequest;
import com.dornetec.android.chs.model.CheckBeforeReservationModel;
import com.dornetec.android.chs.model.City;
import com.dornetec.android.chs.model.CollectHouseRequest;
import com.dornetec.android.chs.model.Distinct;
import com.dornetec.android.chs.model.GuestBook;
import com.dornetec.android.chs.model.HouseCollectDetail;
import com.dornetec.android.chs.model.HouseInventoryResponseModel;
import com.dornetec.android.chs.model.HouseViewModel;
import com.dornetec.android.chs.model.InnJiaBackJsonOfVersionUpdate;
import com.dornetec.android.chs.model.LodgerDetailResponse;
import com.dornetec.android.chs.model.LodgerUpdateModel;
import com.dornetec.android.chs.model.LodgerUpdateUserResponse;
import com.dornetec.android.chs.model.LodgerUserLoginResponse;
import com.dornetec.android.chs.model.Message;
import com.dornetec.android.chs.model.Occupation;
import com.dornetec.android.chs.model.Province;
import com.dornetec.android.chs.model.SearchResult;
import com.dornetec.android.chs.model.SubwayStation;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * UserService接口
 */
public interface UserService {

    /**
     * 用户登录服务
     *
     * @param telephone   手机号
     * @param deviceId    设备ID
     * @param machineCode 机器码
     */
    @GET("/Lodger/Login")
    void lodgerLogin(@Query("Telephone") String telephone, @Query("DeviceId") String deviceId,
                     @Query("MachineCode") String machineCode, Callback<LodgerUserLoginResponse> lodgerUserLoginResponseCallback);

    /**
     * 用户登出服务
     *
     * @param telephone 手机号
     */
    @GET("/Reservation/Logout")
    void logout(@Header("Authorization") String Authorization, @Query("Telephone") String telephone,
                @Query("RegistrationID") String deviceId, Callback<Integer> userResultCallback);

    /**
     * 获取房源列表
     *
     * @return 查询的房源列表
     */
    @GET("/Reservation/GetAllHouseInfoList")
    void queryRooms(@Header("Authorization") String Authorization, @Query("Skip") int skip, @Query("Take") int take,
                    @Query("Free") boolean free, @Query("Ascending") boolean ascending,
                    @Query("Search") String search, @Query("FlgCheck") int flgCheck,
                    @QueryMap Map<String, Integer> map, Callback<List<HouseViewModel>> houseViewModelList);

    /**
     * 根据前端房源所在省份获取所有房源
     */
    @GET("/Reservation/GetAllHouseInfoListByProvince")
    void queryRoomsForProvince(@Header("Authorization") String Authorization, @Query("Skip") int skip, @Query("Take") int take,
                               @Query("Free") boolean free, @Query("Ascending") boolean ascending,
                               @Query("Search") String search, @Query("FlgCheck") int flgCheck,
                               @Query("ProvinceID") int ProvinceID,
                               @QueryMap Map<String, Integer> map, Callback<List<HouseViewModel>> houseViewModelList);

    /**
     * 获取某个城市各区的列表
     *
     * @return 城市的区列表
     */
    @GET("/Reservation/GetLocationList")
    void getDistinctListForCity(@Header("Authorization") String Authorization, @Query("cityName") String cityName, Callback<List<Distinct>> distinctList);

    /**
     * 查找房源时，返回历史记录
     *
     * @return 历史搜索记录
     */
    @GET("/Reservation/GetSearchHistoryList")
    void getSearchHistoryList(@Header("Authorization") String Authorization, @Query("TenantID") int TenantID, Callback<List<SearchResult>> searchResultList);

    /**
     * 清空历史搜索记录
     */
    @GET("/Reservation/DelSearchHistoryList")
    void delSearchHistoryList(@Header("Authorization") String Authorization, @Query("TenantID") int TenantID, Callback<Integer> result);

    /**
     * 收藏列表
     *
     * @param lodgerId 租户ID
     */
    @GET("/Reservation/GetBrowseHouseInfoList")
    void getHouseInventoryList(@Header("Authorization") String Authorization, @Query("LodgerId") String lodgerId, Callback<List<HouseCollectDetail>> result);


    /**删除收藏
     * @param Authorization 验证
     * @param housedetailid 收藏houseDetailId
     */
    @GET("/Reservation/CancelCollect")
    void deleteConllect(@Header("Authorization") String Authorization, @Query("info") String housedetailid, Callback<Boolean> callback);


    /**
     * 获取某个城市的地铁列表
     *
     * @return 城市的地铁站列表
     */
    @GET("/Reservation/GetSubwayInfo")
    void getSubwayStationList(@Header("Authorization") String Authorization, @Query("CityName") String cityName, Callback<List<SubwayStation>> subwayStationList);

    /**
     * 查询房源详情
     *
     * @param houseId 房源_id
     * @return 房源完整信息
     */
    @GET("/Reservation/GetHouseInfoDetail")
    void getHouseInfoDetail(@Header("Authorization") String Authorization, @Query("HouseId") int houseId
            , @Query("LodgerId") int lodgerId, Callback<HouseInventoryResponseModel> houseInfoResponse);

    /**
     * 预约房源
     *
     * @param appointRequest 预约详情
     * @return bool true 预约成功 false 预约失败
     */
    @POST("/Reservation/Appointment")
    void appointHouse(@Header("Authorization") String Authorization, @Body AppointRequest appointRequest, Callback<Boolean> callback);

    /**
     * 获取用户详细资料
     *
     * @param lodgerId 房客编号
     * @return user详细信息
     */
    @GET("/Reservation/GetUserInfo")
    void getUserDetail(@Header("Authorization") String Authorization, @Query("ID") String lodgerId, Callback<LodgerDetailResponse> lodgerDetailResponse);


    /**
     * 修改个人资料
     *
     * @param model 修改详情
     */
    @POST("/Reservation/UpdateUserInfo")
    void UpdateUserDetail(@Header("Authorization") String Authorization, @Body LodgerUpdateModel model, Callback<LodgerUpdateUserResponse> lodgerUpdateUserResponse);

    /**
     * 关于我们
     *
     * @return 版本信息，如网址
     */
    @GET("/AdministrationDivision/GetAboutUs")
    void getAboutUs(@Header("Authorization") String Authorization, Callback<AboutUs> aboutUs);

    /**
     * 意见反馈
     *
     * @param guestBook 反馈详情
     * @param result    返回结果
     */
    @POST("/Message/AddFeedback")
    void addFeedback(@Header("Authorization") String Authorization, @Body GuestBook guestBook, Callback<Boolean> result);

    /**
     * 获取全部开放城市名称
     *
     * @return 开放城市名称集合
     */
    @GET("/Landlord/GetOpenCity")
    void getOpenCity(@Header("Authorization") String Authorization, Callback<List<City>> city);

    /**
     * 获取职业列表
     *
     * @return 职业集合
     */
    @GET("/Landlord/GetOccupationList")
    void getOccupationList(@Header("Authorization") String Authorization, Callback<List<Occupation>> occupation);

    /**
     * 发送短信
     *
     * @param phone 手机号
     * @param type  短信类型
     */
    @GET("/AdministrationDivision/SendSMS")
    void sendSMS(@Header("Authorization") String Authorization, @Query("phone") String phone, @Query("type") Integer type, Callback<String> callback);

    /**
     * 获取未读消息数量
     */
    @GET("/Message/GetNoReadMessageCount")
    void getNoReadMessageCount(@Header("Authorization") String Authorization, @Query("userId") String userId, @Query("userType") String userType, Callback<Integer> result);

    /**
     * 获取消息
     *
     * @return 返回消息
     */
    @GET("/Message/GetMessage")
    void getMessage(@Header("Authorization") String Authorization, @Query("userId") Integer userId, @Query("userType") String userType, @Query("take") Integer take, @Query("skip") Integer skip, Callback<List<Message>> result);

    /**
     * 设置消息已读
     *
     * @param messageId 消息编号
     */
    @GET("/Message/SetMessageIsRead")
    void setMessageIsRead(@Header("Authorization") String Authorization, @Query("MessageId") int messageId, Callback<Integer> callback);

    /**
     * 心跳请求
     *
     * @param callback
     */
    @GET("/AdministrationDivision/HeartBeatOrder")
    void heartBeatOrder(Callback<Object> callback);

    /**
     * 注册或预约前校验机器码
     *
     * @param type        校验类型
     * @param machineCode 机器码
     * @param callback    校验结果
     */
    @GET("/AdministrationDivision/CheckUserMachineCode")
    void checkUserMachineCode(@Header("Authorization") String Authorization, @Query("type") int type, @Query("machineCode") String machineCode, Callback<Integer> callback);

    /**
     * 获取最新版本信息
     */
    @GET("/AdministrationDivision/GetVersionUpdate")
    void getVersionUpdate(@Query("version") String version, @Query("appType") int appType, @Query("roadCode") String roadCode, @Query("isIos") int isIos, Callback<InnJiaBackJsonOfVersionUpdate>
            innJiaBackJsonOfVersionUpdate);

    /**
     * 获取省市区列表
     *
     * @param callback 省份列表，各含城市及区
     */
    @GET("/AdministrationDivision/GetAdministrationDivision")
    void getAdministrationDivision(Callback<List<Province>> callback);

    /**
     * 收藏
     *
     * @param housecollect 收藏请求
     * @param result       收藏结果
     */
    @POST("/Reservation/Collect")
    void collectHouse(@Header("Authorization") String Authorization, @Body CollectHouseRequest housecollect, Callback<Boolean> result);

    /**
     * 取消看房
     *
     * @param housereservid 看房id
     */
    @GET("/Reservation/DisAppointment")
    void disAppointment(@Header("Authorization") String Authorization, @Query("housereservid") Integer housereservid, @Query("failurereason") Integer failurereason, Callback<Boolean> callback);

    /**
     * 预约前检查房源
     */
    @GET("/Reservation/CheckBeforeAppointment")
    void checkBeforeAppointment(@Header("Authorization") String Authorization, @Query("houseIdList") List<Integer> houseIdList, Callback<List<CheckBeforeReservationModel>> callback);
}
