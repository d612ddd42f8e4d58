/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations. Each method maps to one GET, POST or DELETE path and returns an RxJava Observable
 * of ApiResult, the shared envelope, with Void where only the envelope's status matters. Paths
 * start with a slash, so Retrofit resolves them against the host of the base URL and drops any
 * path the base URL carries. @Body objects go through the Retrofit instance's converter, @Query
 * values are appended to the URL and left out when null, and the single @Path value fills the {id}
 * segment of deleteCommonLift. getMessages and getInformation post different request types to the
 * same path.
 */
package app.api;

import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.model.BasAdminFloor;
import cn.dalberex.qianhai.model.BuriedPointReq;
import cn.dalberex.qianhai.model.base.BaseReq;
import cn.dalberex.qianhai.model.req.AllMessageReadReq;
import cn.dalberex.qianhai.model.req.BannerInfoReq;
import cn.dalberex.qianhai.model.req.BasDeviceListReq;
import cn.dalberex.qianhai.model.req.BasModeHomeListReq;
import cn.dalberex.qianhai.model.req.BindPhoneReq;
import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.model.req.C3FaceUploadReq;
import cn.dalberex.qianhai.model.req.CallLiftReq;
import cn.dalberex.qianhai.model.req.CancelCheckReq;
import cn.dalberex.qianhai.model.req.CheckPwdReq;
import cn.dalberex.qianhai.model.req.CheckVerifyReq;
import cn.dalberex.qianhai.model.req.CheckVersionReq;
import cn.dalberex.qianhai.model.req.CompanyUserReq;
import cn.dalberex.qianhai.model.req.FloorAddEditReq;
import cn.dalberex.qianhai.model.req.ForgetPasswordReq;
import cn.dalberex.qianhai.model.req.FunctionModifyReq;
import cn.dalberex.qianhai.model.req.LoginReq;
import cn.dalberex.qianhai.model.req.MeetingBookingListReq;
import cn.dalberex.qianhai.model.req.MeetingBookingStatusReq;
import cn.dalberex.qianhai.model.req.MeetingInfoByMeetingIdReq;
import cn.dalberex.qianhai.model.req.MeetingRemindReq;
import cn.dalberex.qianhai.model.req.MessageInfoReq;
import cn.dalberex.qianhai.model.req.MessageListReq;
import cn.dalberex.qianhai.model.req.ModeGetDeleteReq;
import cn.dalberex.qianhai.model.req.ModeOperateReq;
import cn.dalberex.qianhai.model.req.ModeSaveReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingInfoReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingStatusReq;
import cn.dalberex.qianhai.model.req.ModifyPwdReq;
import cn.dalberex.qianhai.model.req.MyMeetingReq;
import cn.dalberex.qianhai.model.req.OpenDoorReq;
import cn.dalberex.qianhai.model.req.OpenMeetingRoomReq;
import cn.dalberex.qianhai.model.req.OperateDeviceReq;
import cn.dalberex.qianhai.model.req.RegisterReq;
import cn.dalberex.qianhai.model.req.SaveCertificateReq;
import cn.dalberex.qianhai.model.req.SearchMessageReq;
import cn.dalberex.qianhai.model.req.SystemConfigReq;
import cn.dalberex.qianhai.model.req.VerificationReq;
import cn.dalberex.qianhai.model.res.AllFloorRes;
import cn.dalberex.qianhai.model.res.AppUpdateRes;
import cn.dalberex.qianhai.model.res.AreaRes;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;
import cn.dalberex.qianhai.model.res.BasDoorListRes;
import cn.dalberex.qianhai.model.res.BasModeHomeListRes;
import cn.dalberex.qianhai.model.res.BasModeListRes;
import cn.dalberex.qianhai.model.res.BookMeetingRes;
import cn.dalberex.qianhai.model.res.C3FaceImgRes;
import cn.dalberex.qianhai.model.res.C3FaceStatusRes;
import cn.dalberex.qianhai.model.res.C3PayStatusRes;
import cn.dalberex.qianhai.model.res.C3QrCodeRes;
import cn.dalberex.qianhai.model.res.CallLiftRes;
import cn.dalberex.qianhai.model.res.CertificateRes;
import cn.dalberex.qianhai.model.res.CompanyUserRes;
import cn.dalberex.qianhai.model.res.EnterpriseListRes;
import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;
import cn.dalberex.qianhai.model.res.FloorSelectRes;
import cn.dalberex.qianhai.model.res.IndexRes;
import cn.dalberex.qianhai.model.res.LiftInfoReq;
import cn.dalberex.qianhai.model.res.LiftInfoRes;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import cn.dalberex.qianhai.model.res.MeetingBookingStatusRes;
import cn.dalberex.qianhai.model.res.MeetingInfoByMeetingIdRes;
import cn.dalberex.qianhai.model.res.MeetingPersonNumRes;
import cn.dalberex.qianhai.model.res.MeetingSmartBookRes;
import cn.dalberex.qianhai.model.res.MessageInfoRes;
import cn.dalberex.qianhai.model.res.MessageListRes;
import cn.dalberex.qianhai.model.res.ModifyMeetingStatusRes;
import cn.dalberex.qianhai.model.res.MoreFunctionRes;
import cn.dalberex.qianhai.model.res.MostMostUseRes;
import cn.dalberex.qianhai.model.res.MyMeetingRes;
import cn.dalberex.qianhai.model.res.RecentMeetingRes;
import cn.dalberex.qianhai.model.res.RefreshTokenRes;
import cn.dalberex.qianhai.model.res.StartPageRes;
import cn.dalberex.qianhai.model.res.SystemConfigRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;
import cn.dalberex.qianhai.model.res.ToiletRes;
import cn.dalberex.qianhai.model.res.UnReadMessageRes;
import cn.dalberex.qianhai.model.res.WeatherRes;
import cn.dalberex.qianhai.net.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * api接口
 */
public interface ApiService {

    MediaType imageJpeg = MediaType.parse("image/jpeg");

    // ==================================== 通用接口 ====================================

    /**
     * 上传文件
     */
    @Multipart
    @POST("/userinfo/file/upload")
    Observable<ApiResult<String>> uploadFile(@Part List<MultipartBody.Part> partList);

    /**
     * 获取启动页
     */
    @GET("/mobile/getLaunchPage")
    Observable<ApiResult<StartPageRes>> getLaunchPage();

    /**
     * 获取弹出页
     */
    @GET("/mobile/getPopUpPage")
    Observable<ApiResult<StartPageRes>> getPopUpPage();

    /**
     * 上传埋点数据
     */
    @POST("/data/datacollection/building")
    Observable<ApiResult<Void>> reportBuriedPoint(@Body BuriedPointReq req);

    /**
     * app检查版本更新
     */
    @POST("/userinfo/file/checkAppVersion")
    Observable<ApiResult<AppUpdateRes>> checkAppVersion(@Body CheckVersionReq req);

    // ==================================== 注册接口 ====================================

    /**
     * 注册
     */
    @POST("/appLoginApi/registerRequest")
    Observable<ApiResult<Void>> register(@Body RegisterReq req);

    // ==================================== 登录接口 ====================================

    /**
     * 登录
     */
    @POST("/userinfo/appLogin/signIn")
    Observable<ApiResult<UserInfo>> signIn(@Body LoginReq req);

    /**
     * 发送验证码
     */
    @POST("/push/verifi-code/sendCode")
    Observable<ApiResult<Void>> sendVerificationCode(@Body VerificationReq req);

    /**
     * 绑定手机号
     */
    @POST("/appLoginApi/bindPhone")
    Observable<ApiResult<Void>> bindPhone(@Body BindPhoneReq req);

    /**
     * 校验验证码
     */
    @POST("/push/verifi-code/verifiCode")
    Observable<ApiResult<Void>> verifyCode(@Body CheckVerifyReq req);

    /**
     * 退出登录
     */
    @GET("/appLoginApi/loginOut")
    Observable<ApiResult<Void>> logOut();

    /**
     * 注销账号
     */
    @POST("/appLoginApi/logout")
    Observable<ApiResult<Void>> logout(@Query("userId") String userId, @Query("code") String code);

    // ==================================== 修改密码接口 ====================================

    /**
     * 修改密码
     */
    @POST("/userinfo/appLogin/updatePassword")
    Observable<ApiResult<Void>> updatePassword(@Body ModifyPwdReq req);

    /**
     * 重置密码
     */
    @POST("/userinfo/appLogin/forgetPassword")
    Observable<ApiResult<Void>> resetPassword(@Body ModifyPwdReq req);

    /**
     * 设置密码
     */
    @POST("/userinfo/appLogin/setPass")
    Observable<ApiResult<Void>> setPassword(@Body ModifyPwdReq req);

    // ==================================== 首页接口 ====================================

    /**
     * 获取首页数据
     */
    @GET("/homepage/showIndex")
    Observable<ApiResult<IndexRes>> getIndex();

    /**
     * 获取更多功能模块
     */
    @GET("/homepage/getMoreInfo")
    Observable<ApiResult<MoreFunctionRes>> getMoreFunctions();

    /**
     * 获取天气
     */
    @GET("/weather/getWeather")
    Observable<ApiResult<WeatherRes>> getWeather();

    /**
     * 获取首页资讯
     */
    @POST("/InformationController/getIndexInformation")
    Observable<ApiResult<MessageListRes>> getIndexInformation();

    /**
     * 首页修改自定义常用功能
     */
    @POST("/homepage/editMyApplication")
    Observable<ApiResult<Void>> editMyApplication(@Body FunctionModifyReq req);

    // ==================================== c3功能接口 ====================================

    /**
     * 检查人脸状态
     */
    @POST("/one-card/api/checkFace")
    Observable<ApiResult<C3FaceStatusRes>> checkFace();

    /**
     * 人脸识别数据上传
     */
    @POST("/one-card/api/saveOrUpdatePhotoImage")
    Observable<ApiResult<Void>> uploadFacePhoto(@Body C3FaceUploadReq req);

    /**
     * 获取职员照片列表
     */
    @POST("/one-card/api/getEmpPhoto")
    Observable<ApiResult<C3FaceImgRes>> getEmployeePhoto();

    /**
     * 获取c3支付状态
     */
    @POST("/one-card/api/getC3PayStatus")
    Observable<ApiResult<C3PayStatusRes>> getC3PayStatus();

    /**
     * 获取用户授权token
     */
    @POST("/one-card/api/getUserToken")
    Observable<ApiResult<Void>> getUserToken();

    /**
     * 扫码开门生成二维码
     */
    @POST("/one-card/api/openDoorByQrCode")
    Observable<ApiResult<C3QrCodeRes>> openDoorByQrCode();

    // ==================================== 消息接口 ====================================

    /**
     * 搜索消息列表
     */
    @POST("/push/information/getInformation")
    Observable<ApiResult<MessageListRes>> getMessages(@Body SearchMessageReq req);

    /**
     * 消息列表
     */
    @POST("/push/information/getInformation")
    Observable<ApiResult<MessageListRes>> getInformation(@Body MessageListReq req);

    /**
     * 详情消息
     */
    @POST("/push/information/findInfoDetail")
    Observable<ApiResult<MessageInfoRes>> getMessageDetail(@Body MessageInfoReq req);

    /**
     * 消息列表标记已读
     */
    @POST("/push/information/allRead")
    Observable<ApiResult<Void>> markAllMessagesRead(@Body AllMessageReadReq req);

    /**
     * 获取未读消息数量
     */
    @POST("/push/information/unReadNum")
    Observable<ApiResult<UnReadMessageRes>> getUnreadMessageNum();

    /**
     * 获取用户信息
     */
    @GET("/userinfo/appLogin/getUserByToken")
    Observable<ApiResult<UserInfo>> getUserByToken();

    /**
     * 修改用户信息
     */
    @POST("/userinfo/appLogin/updateUserInfo")
    Observable<ApiResult<Void>> updateUserInfo(@Body UserInfo userInfo);

    /**
     * 刷新token
     */
    @GET("/userinfo/appLogin/refreshToken")
    Observable<ApiResult<RefreshTokenRes>> refreshToken();

    /**
     * banner详情
     */
    @POST("/BannerController/findBannerDetail")
    Observable<ApiResult<Void>> findBannerDetail(@Body BannerInfoReq req);

    // ==================================== 厕所接口 ====================================

    /**
     * 获取厕所空闲列表
     */
    @GET("/parkapi/deviceNew/getToiletList")
    Observable<ApiResult<ToiletRes>> getToiletList(@Query("status") String status);

    // ==================================== 门禁接口 ====================================

    /**
     * 楼栋门禁权限
     */
    @GET("/BildingContrl/getUserAuthArea")
    Observable<ApiResult<BasAdminFloor>> getUserAuthArea();

    /**
     * 楼栋开门
     */
    @POST("/BildingContrl/openDoor")
    Observable<ApiResult<Void>> openBuildingDoor(@Body OpenDoorReq req);

    /**
     * 查询设备状态
     */
    @GET("/parkapi/deviceNew/queryStatusByKey")
    Observable<ApiResult<BasDeviceListRes.ListBean>> queryDeviceStatus(@Query("devicekey") String devicekey, @Query("systemId") String systemId);

    /**
     * 电梯权限楼层
     */
    @POST("/BildingContrl/liftInfo")
    Observable<ApiResult<LiftInfoRes>> getLiftInfo(@Body LiftInfoReq req);

    /**
     * 校验密码
     */
    @POST("/appLoginApi/checkPassword")
    Observable<ApiResult<Void>> checkPassword(@Body CheckPwdReq req);

    /**
     * 忘记密码
     */
    @POST("/appLoginApi/forgetPassword")
    Observable<ApiResult<Void>> forgetPasswordApp(@Body ForgetPasswordReq req);

    /**
     * 常用电梯列表
     */
    @GET("/BildingContrl/getCommenLift")
    Observable<ApiResult<MostMostUseRes>> getCommonLifts();

    /**
     * （常用电梯）获取楼层标识列表
     */
    @GET("/parkapi/liftCommon/getStoreyAreaList")
    Observable<ApiResult<FloorSelectRes>> getStoreyAreaList(@Query("areaType") String areaType);

    /**
     * 所有楼层
     */
    @GET("/parkapi/device/allFloor")
    Observable<ApiResult<AllFloorRes>> getAllFloors(@Query("enterpriseId") String enterpriseId);

    /**
     * 删除常用电梯
     */
    @DELETE("/parkapi/liftCommon/delCommonLift/{id}")
    Observable<ApiResult<Void>> deleteCommonLift(@Path("id") String id);

    /**
     * 添加编辑楼层
     */
    @POST("/parkapi/liftCommon/saveCommonLift")
    Observable<ApiResult<Void>> saveCommonLift(@Body FloorAddEditReq req);

    /**
     * 获取门禁列表
     */
    @GET("/parkapi/device/getDoorListById")
    Observable<ApiResult<BasDoorListRes>> getDoorList(@Query("id") String id);

    /**
     * 常用楼层列表
     */
    @GET("/parkapi/liftCommon/getCommonLiftList")
    Observable<ApiResult<FloorOftenUseListRes>> getCommonLiftList();

    /**
     * 呼叫电梯
     */
    @POST("/parkapi/liftCommon/callLift")
    Observable<ApiResult<CallLiftRes>> callLift(@Body CallLiftReq req);

    // ==================================== 楼层与配置接口 ====================================

    /**
     * 根据分类获取楼层
     */
    @GET("/parkapi/deviceNew/allFloor")
    Observable<ApiResult<AreaRes>> getAreaFloors(@Query("enterpId") String enterpId);

    /**
     * 获取系统配置
     */
    @POST("/appLoginApi/getLoginSet")
    Observable<ApiResult<SystemConfigRes>> getLoginConfig(@Body SystemConfigReq req);

    // ==================================== 模式接口 ====================================

    /**
     * 根据首页编号查询模式
     */
    @POST("/parkapi/commonMode/selectModeNew")
    Observable<ApiResult<BasModeHomeListRes>> selectHomeModes(@Body BasModeHomeListReq req);

    /**
     * 获取模式列表
     */
    @GET("/parkapi/commonMode/selectMode")
    Observable<ApiResult<BasModeListRes>> getModeList();

    /**
     * 模式操作
     */
    @POST("/parkapi/commonMode/operateMode")
    Observable<ApiResult<Void>> operateMode(@Body ModeOperateReq req);

    /**
     * 保存模式
     */
    @POST("/parkapi/commonMode/saveMode")
    Observable<ApiResult<Void>> saveMode(@Body ModeSaveReq req);

    /**
     * 查询已保存模式
     */
    @POST("/parkapi/commonMode/selectDevice")
    Observable<ApiResult<ModeSaveReq>> selectDevice(@Body ModeGetDeleteReq req);

    /**
     * 删除模式
     */
    @POST("/parkapi/commonMode/deleteMode")
    Observable<ApiResult<Void>> deleteMode(@Body ModeGetDeleteReq req);

    // ==================================== 设备接口 ====================================

    /**
     * 获取分组设备
     */
    @GET("/parkapi/deviceNew/getGroupDeviceById")
    Observable<ApiResult<BasDeviceListRes>> getGroupDeviceById(@Query("systemId") String systemId);

    /**
     * 根据楼层和设备类型获取设备列表
     */
    @POST("/parkapi/device/allDeviceForFloorWithType")
    Observable<ApiResult<BasDeviceListRes>> getDevicesByFloorAndType(@Body BasDeviceListReq req);

    /**
     * 操作设备
     */
    @POST("/parkapi/device/operateDevice")
    Observable<ApiResult<Void>> operateDevice(@Body OperateDeviceReq req);

    // ==================================== 会议接口 ====================================

    /**
     * 获取会议时间间隔
     */
    @GET("/MeetingroomPreBookNewController/getMeetingTime")
    Observable<ApiResult<TimeIntervalRes>> getMeetingTime();

    /**
     * 添加参会人员
     */
    @POST("/MeetingroomPreBookNewController/addMeetingPerson")
    Observable<ApiResult<Void>> addMeetingPerson(@Body ModifyMeetingInfoReq req);

    /**
     * 根据时间和会议室id获取会议状态
     */
    @POST("/MeetingroomPreBookNewController/getDatasByRecordTimeAndMeetingroomId")
    Observable<ApiResult<MeetingBookingStatusRes>> getMeetingBookingStatus(@Body MeetingBookingStatusReq req);

    /**
     * 获取会议室列表
     */
    @POST("/MeetingroomPreBookNewController/getmeetingroomList")
    Observable<ApiResult<MeetingBookingListRes>> getMeetingroomBookingList(@Body MeetingBookingListReq req);

    /**
     * 预定会议室
     */
    @POST("/MeetingroomPreBookNewController/bookMeetingroom")
    Observable<ApiResult<BookMeetingRes>> bookMeetingroom(@Body BookMeetingReq req);

    /**
     * 打开会议室门
     */
    @POST("/MeetingroomPreBookNewController/openDoor")
    Observable<ApiResult<Void>> openMeetingRoomDoor(@Body OpenMeetingRoomReq req);

    /**
     * 获取会议室人数
     */
    @POST("/MeetingroomPreBookNewController/getMeetingroomPersonNum")
    Observable<ApiResult<MeetingPersonNumRes>> getMeetingPersonNum(@Body BaseReq req);

    /**
     * 查询公司用户列表
     */
    @POST("/MeetingroomPreBookNewController/findUserList")
    Observable<ApiResult<CompanyUserRes>> getCompanyUsers(@Body CompanyUserReq req);

    /**
     * 最近会议预定列表
     */
    @POST("/MeetingroomPreBookNewController/getListDatasByUserId")
    Observable<ApiResult<RecentMeetingRes>> getRecentMeetings(@Body BaseReq req);

    /**
     * 根据会议预定id查询会议详情
     */
    @POST("/MeetingroomPreBookNewController/getDatasByMeetingroomBookId")
    Observable<ApiResult<MeetingInfoByMeetingIdRes>> getMeetingInfoById(@Body MeetingInfoByMeetingIdReq req);

    /**
     * 智能预定
     */
    @POST("/MeetingroomPreBookNewController/intelligenceBookMeetingroom")
    Observable<ApiResult<MeetingSmartBookRes>> smartBookMeetingroom(@Body BookMeetingReq req);

    /**
     * 获取人工预定列表
     */
    @POST("/MeetingroomPreBookNewController/getDatasByManual")
    Observable<ApiResult<MeetingBookingListRes>> getManualBookingList(@Body MeetingBookingListReq req);

    /**
     * 修改会议状态
     */
    @POST("/MeetingroomPreBookNewController/updateMeetingStatus")
    Observable<ApiResult<ModifyMeetingStatusRes>> updateMeetingStatus(@Body ModifyMeetingStatusReq req);

    /**
     * 发送会议日程
     */
    @POST("/MeetingroomPreBookNewController/meetingInviteInfo")
    Observable<ApiResult<Void>> sendMeetingInvite(@Body MeetingRemindReq req);

    /**
     * 设置会议日程
     */
    @POST("/MeetingroomPreBookNewController/myMeetingInviteInfo")
    Observable<ApiResult<Void>> getMyMeetingInvites(@Body MeetingRemindReq req);

    /**
     * 我的会议列表
     */
    @POST("/MeetingroomPreBookNewController/myMeetingList")
    Observable<ApiResult<MyMeetingRes>> getMyMeetings(@Body MyMeetingReq req);

    // ==================================== 证件相关接口 ====================================

    @GET("/certificate/certificateExpend/getEnterprise")
    Observable<ApiResult<EnterpriseListRes>> getEnterprises(@Query("enterpriseName") String name);

    /**
     * A bare GET with no query parameters or body, so Retrofit sends only the path and this call's
     * URL never varies. That differs from getEnterprises just above, which appends enterpriseName
     * to the URL only when the name is non-null. The CertificateRes payload is read out of the
     * ApiResult envelope like every other endpoint here.
     */
    @GET("/certificate/certificateExpend/getCertificate")
    Observable<ApiResult<CertificateRes>> getCertificate();

    /**
     * The SaveCertificateReq is serialised by the Retrofit instance's converter into the request
     * body. The payload type is Void, so success or failure shows only in the ApiResult envelope,
     * and no saved record comes back to the caller.
     */
    @POST("/certificate/certificateExpend/saveCertificate")
    Observable<ApiResult<Void>> saveCertificate(@Body SaveCertificateReq req);

    /**
     * Posts a CancelCheckReq to the cancelCheck path. Like saveCertificate, it returns only the
     * envelope with a Void payload, so a caller that wants the resulting certificate state would
     * read it again through getCertificate.
     */
    @POST("/certificate/certificateExpend/cancelCheck")
    Observable<ApiResult<Void>> cancelCertificateCheck(@Body CancelCheckReq req);


}
