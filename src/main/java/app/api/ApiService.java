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

import io.reactivex.l_2;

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

    /**
     * Declared in an interface, so this is implicitly public, static and final, and one instance
     * is shared by every caller. It is meant for the image parts passed to uploadFile.
     * MediaType.parse returns null for a malformed type, so if this literal is ever changed it
     * must stay a valid "type/subtype" string.
     */
    MediaType imageJpeg = MediaType.parse("image/jpeg");

    // ==================================== 通用接口 ====================================

    /**
     * 上传文件
     */
    @Multipart
    @POST("/userinfo/file/upload")
    l_2<ApiResult<String>> uploadFile(@Part List<MultipartBody.Part> partList);

    /**
     * 获取启动页
     */
    @GET("/mobile/getLaunchPage")
    l_2<ApiResult<StartPageRes>> getLaunchPage();

    /**
     * 获取弹出页
     */
    @GET("/mobile/getPopUpPage")
    l_2<ApiResult<StartPageRes>> getPopUpPage();

    /**
     * 上传埋点数据
     */
    @POST("/data/datacollection/building")
    l_2<ApiResult<Void>> reportBuriedPoint(@Body BuriedPointReq req);

    /**
     * app检查版本更新
     */
    @POST("/userinfo/file/checkAppVersion")
    l_2<ApiResult<AppUpdateRes>> checkAppVersion(@Body CheckVersionReq req);

    // ==================================== 注册接口 ====================================

    /**
     * 注册
     */
    @POST("/appLoginApi/registerRequest")
    l_2<ApiResult<Void>> register(@Body RegisterReq req);

    // ==================================== 登录接口 ====================================

    /**
     * 登录
     */
    @POST("/userinfo/appLogin/signIn")
    l_2<ApiResult<UserInfo>> signIn(@Body LoginReq req);

    /**
     * 发送验证码
     */
    @POST("/push/verifi-code/sendCode")
    l_2<ApiResult<Void>> sendVerificationCode(@Body VerificationReq req);

    /**
     * 绑定手机号
     */
    @POST("/appLoginApi/bindPhone")
    l_2<ApiResult<Void>> bindPhone(@Body BindPhoneReq req);

    /**
     * 校验验证码
     */
    @POST("/push/verifi-code/verifiCode")
    l_2<ApiResult<Void>> verifyCode(@Body CheckVerifyReq req);

    /**
     * 退出登录
     */
    @GET("/appLoginApi/loginOut")
    l_2<ApiResult<Void>> logOut();

    // ==================================== 修改密码接口 ====================================

    /**
     * 修改密码
     */
    @POST("/userinfo/appLogin/updatePassword")
    l_2<ApiResult<Void>> updatePassword(@Body ModifyPwdReq req);

    /**
     * 重置密码
     */
    @POST("/userinfo/appLogin/forgetPassword")
    l_2<ApiResult<Void>> resetPassword(@Body ModifyPwdReq req);

    /**
     * 设置密码
     */
    @POST("/userinfo/appLogin/setPass")
    l_2<ApiResult<Void>> setPassword(@Body ModifyPwdReq req);

    // ==================================== 首页接口 ====================================

    /**
     * 获取首页数据
     */
    @GET("/homepage/showIndex")
    l_2<ApiResult<IndexRes>> getIndex();

    /**
     * 获取更多功能模块
     */
    @GET("/homepage/getMoreInfo")
    l_2<ApiResult<MoreFunctionRes>> getMoreFunctions();

    /**
     * 获取天气
     */
    @GET("/weather/getWeather")
    l_2<ApiResult<WeatherRes>> getWeather();

    /**
     * 获取首页资讯
     */
    @POST("/InformationController/getIndexInformation")
    l_2<ApiResult<MessageListRes>> getIndexInformation();

    /**
     * 首页修改自定义常用功能
     */
    @POST("/homepage/editMyApplication")
    l_2<ApiResult<Void>> editMyApplication(@Body FunctionModifyReq req);

    // ==================================== c3功能接口 ====================================

    /**
     * 检查人脸状态
     */
    @POST("/one-card/api/checkFace")
    l_2<ApiResult<C3FaceStatusRes>> checkFace();

    /**
     * 人脸识别数据上传
     */
    @POST("/one-card/api/saveOrUpdatePhotoImage")
    l_2<ApiResult<Void>> uploadFacePhoto(@Body C3FaceUploadReq req);

    /**
     * 获取职员照片列表
     */
    @POST("/one-card/api/getEmpPhoto")
    l_2<ApiResult<C3FaceImgRes>> getEmployeePhoto();

    /**
     * 获取c3支付状态
     */
    @POST("/one-card/api/getC3PayStatus")
    l_2<ApiResult<C3PayStatusRes>> getC3PayStatus();

    /**
     * 获取用户授权token
     */
    @POST("/one-card/api/getUserToken")
    l_2<ApiResult<Void>> getUserToken();

    /**
     * 扫码开门生成二维码
     */
    @POST("/one-card/api/openDoorByQrCode")
    l_2<ApiResult<C3QrCodeRes>> openDoorByQrCode();

    // ==================================== 消息接口 ====================================

    /**
     * 搜索消息列表
     */
    @POST("/push/information/getInformation")
    l_2<ApiResult<MessageListRes>> getMessages(@Body SearchMessageReq req);

    /**
     * 消息列表
     */
    @POST("/push/information/getInformation")
    l_2<ApiResult<MessageListRes>> getInformation(@Body MessageListReq req);

    /**
     * 详情消息
     */
    @POST("/push/information/findInfoDetail")
    l_2<ApiResult<MessageInfoRes>> getMessageDetail(@Body MessageInfoReq req);

    /**
     * 消息列表标记已读
     */
    @POST("/push/information/allRead")
    l_2<ApiResult<Void>> markAllMessagesRead(@Body AllMessageReadReq req);

    /**
     * 获取未读消息数量
     */
    @POST("/push/information/unReadNum")
    l_2<ApiResult<UnReadMessageRes>> getUnreadMessageNum();

    /**
     * 获取用户信息
     */
    @GET("/userinfo/appLogin/getUserByToken")
    l_2<ApiResult<UserInfo>> getUserByToken();

    /**
     * 修改用户信息
     */
    @POST("/userinfo/appLogin/updateUserInfo")
    l_2<ApiResult<Void>> updateUserInfo(@Body UserInfo userInfo);

    /**
     * 刷新token
     */
    @GET("/userinfo/appLogin/refreshToken")
    l_2<ApiResult<RefreshTokenRes>> refreshToken();

    /**
     * banner详情
     */
    @POST("/BannerController/findBannerDetail")
    l_2<ApiResult<Void>> findBannerDetail(@Body BannerInfoReq req);

    // ==================================== 厕所接口 ====================================

    /**
     * 获取厕所空闲列表
     */
    @GET("/parkapi/deviceNew/getToiletList")
    l_2<ApiResult<ToiletRes>> getToiletList(@Query("status") String status);

    // ==================================== 门禁接口 ====================================

    /**
     * 楼栋门禁权限
     */
    @GET("/BildingContrl/getUserAuthArea")
    l_2<ApiResult<BasAdminFloor>> getUserAuthArea();

    /**
     * 楼栋开门
     */
    @POST("/BildingContrl/openDoor")
    l_2<ApiResult<Void>> openBuildingDoor(@Body OpenDoorReq req);

    /**
     * 查询设备状态
     */
    @GET("/parkapi/deviceNew/queryStatusByKey")
    l_2<ApiResult<BasDeviceListRes.ListBean>> queryDeviceStatus(@Query("devicekey") String devicekey, @Query("systemId") String systemId);

    /**
     * 电梯权限楼层
     */
    @POST("/BildingContrl/liftInfo")
    l_2<ApiResult<LiftInfoRes>> getLiftInfo(@Body LiftInfoReq req);

    /**
     * 校验密码
     */
    @POST("/appLoginApi/checkPassword")
    l_2<ApiResult<Void>> checkPassword(@Body CheckPwdReq req);

    /**
     * 忘记密码
     */
    @POST("/appLoginApi/forgetPassword")
    l_2<ApiResult<Void>> forgetPasswordApp(@Body ForgetPasswordReq req);

    /**
     * 常用电梯列表
     */
    @GET("/BildingContrl/getCommenLift")
    l_2<ApiResult<MostMostUseRes>> getCommonLifts();

    /**
     * （常用电梯）获取楼层标识列表
     */
    @GET("/parkapi/liftCommon/getStoreyAreaList")
    l_2<ApiResult<FloorSelectRes>> getStoreyAreaList(@Query("areaType") String areaType);

    /**
     * 所有楼层
     */
    @GET("/parkapi/device/allFloor")
    l_2<ApiResult<AllFloorRes>> getAllFloors(@Query("enterpriseId") String enterpriseId);

    /**
     * 删除常用电梯
     */
    @DELETE("/parkapi/liftCommon/delCommonLift/{id}")
    l_2<ApiResult<Void>> deleteCommonLift(@Path("id") String id);

    /**
     * 添加编辑楼层
     */
    @POST("/parkapi/liftCommon/saveCommonLift")
    l_2<ApiResult<Void>> saveCommonLift(@Body FloorAddEditReq req);

    /**
     * 获取门禁列表
     */
    @GET("/parkapi/device/getDoorListById")
    l_2<ApiResult<BasDoorListRes>> getDoorList(@Query("id") String id);

    /**
     * 常用楼层列表
     */
    @GET("/parkapi/liftCommon/getCommonLiftList")
    l_2<ApiResult<FloorOftenUseListRes>> getCommonLiftList();

    /**
     * 呼叫电梯
     */
    @POST("/parkapi/liftCommon/callLift")
    l_2<ApiResult<CallLiftRes>> callLift(@Body CallLiftReq req);

    // ==================================== 楼层与配置接口 ====================================

    /**
     * 根据分类获取楼层
     */
    @GET("/parkapi/deviceNew/allFloor")
    l_2<ApiResult<AreaRes>> getAreaFloors(@Query("enterpId") String enterpId);

    /**
     * 获取系统配置
     */
    @POST("/appLoginApi/getLoginSet")
    l_2<ApiResult<SystemConfigRes>> getLoginConfig(@Body SystemConfigReq req);

    // ==================================== 模式接口 ====================================

    /**
     * 根据首页编号查询模式
     */
    @POST("/parkapi/commonMode/selectModeNew")
    l_2<ApiResult<BasModeHomeListRes>> selectHomeModes(@Body BasModeHomeListReq req);

    /**
     * 获取模式列表
     */
    @GET("/parkapi/commonMode/selectMode")
    l_2<ApiResult<BasModeListRes>> getModeList();

    /**
     * 模式操作
     */
    @POST("/parkapi/commonMode/operateMode")
    l_2<ApiResult<Void>> operateMode(@Body ModeOperateReq req);

    /**
     * 保存模式
     */
    @POST("/parkapi/commonMode/saveMode")
    l_2<ApiResult<Void>> saveMode(@Body ModeSaveReq req);

    /**
     * 查询已保存模式
     */
    @POST("/parkapi/commonMode/selectDevice")
    l_2<ApiResult<ModeSaveReq>> selectDevice(@Body ModeGetDeleteReq req);

    /**
     * 删除模式
     */
    @POST("/parkapi/commonMode/deleteMode")
    l_2<ApiResult<Void>> deleteMode(@Body ModeGetDeleteReq req);

    // ==================================== 设备接口 ====================================

    /**
     * 获取分组设备
     */
    @GET("/parkapi/deviceNew/getGroupDeviceById")
    l_2<ApiResult<BasDeviceListRes>> getGroupDeviceById(@Query("systemId") String systemId);

    /**
     * 根据楼层和设备类型获取设备列表
     */
    @POST("/parkapi/device/allDeviceForFloorWithType")
    l_2<ApiResult<BasDeviceListRes>> getDevicesByFloorAndType(@Body BasDeviceListReq req);

    /**
     * 操作设备
     */
    @POST("/parkapi/device/operateDevice")
    l_2<ApiResult<Void>> operateDevice(@Body OperateDeviceReq req);

    // ==================================== 会议接口 ====================================

    /**
     * 获取会议时间间隔
     */
    @GET("/MeetingroomPreBookNewController/getMeetingTime")
    l_2<ApiResult<TimeIntervalRes>> getMeetingTime();

    /**
     * 添加参会人员
     */
    @POST("/MeetingroomPreBookNewController/addMeetingPerson")
    l_2<ApiResult<Void>> addMeetingPerson(@Body ModifyMeetingInfoReq req);

    /**
     * 根据时间和会议室id获取会议状态
     */
    @POST("/MeetingroomPreBookNewController/getDatasByRecordTimeAndMeetingroomId")
    l_2<ApiResult<MeetingBookingStatusRes>> getMeetingBookingStatus(@Body MeetingBookingStatusReq req);

    /**
     * 获取会议室列表
     */
    @POST("/MeetingroomPreBookNewController/getmeetingroomList")
    l_2<ApiResult<MeetingBookingListRes>> getMeetingroomBookingList(@Body MeetingBookingListReq req);

    /**
     * 预定会议室
     */
    @POST("/MeetingroomPreBookNewController/bookMeetingroom")
    l_2<ApiResult<BookMeetingRes>> bookMeetingroom(@Body BookMeetingReq req);

    /**
     * 打开会议室门
     */
    @POST("/MeetingroomPreBookNewController/openDoor")
    l_2<ApiResult<Void>> openMeetingRoomDoor(@Body OpenMeetingRoomReq req);

    /**
     * 获取会议室人数
     */
    @POST("/MeetingroomPreBookNewController/getMeetingroomPersonNum")
    l_2<ApiResult<MeetingPersonNumRes>> getMeetingPersonNum(@Body BaseReq req);

    /**
     * 查询公司用户列表
     */
    @POST("/MeetingroomPreBookNewController/findUserList")
    l_2<ApiResult<CompanyUserRes>> getCompanyUsers(@Body CompanyUserReq req);

    /**
     * 最近会议预定列表
     */
    @POST("/MeetingroomPreBookNewController/getListDatasByUserId")
    l_2<ApiResult<RecentMeetingRes>> getRecentMeetings(@Body BaseReq req);

    /**
     * 根据会议预定id查询会议详情
     */
    @POST("/MeetingroomPreBookNewController/getDatasByMeetingroomBookId")
    l_2<ApiResult<MeetingInfoByMeetingIdRes>> getMeetingInfoById(@Body MeetingInfoByMeetingIdReq req);

    /**
     * 智能预定
     */
    @POST("/MeetingroomPreBookNewController/intelligenceBookMeetingroom")
    l_2<ApiResult<MeetingSmartBookRes>> smartBookMeetingroom(@Body BookMeetingReq req);

    /**
     * 获取人工预定列表
     */
    @POST("/MeetingroomPreBookNewController/getDatasByManual")
    l_2<ApiResult<MeetingBookingListRes>> getManualBookingList(@Body MeetingBookingListReq req);

    /**
     * 修改会议状态
     */
    @POST("/MeetingroomPreBookNewController/updateMeetingStatus")
    l_2<ApiResult<ModifyMeetingStatusRes>> updateMeetingStatus(@Body ModifyMeetingStatusReq req);

    /**
     * 发送会议日程
     */
    @POST("/MeetingroomPreBookNewController/meetingInviteInfo")
    l_2<ApiResult<Void>> sendMeetingInvite(@Body MeetingRemindReq req);

    /**
     * 设置会议日程
     */
    @POST("/MeetingroomPreBookNewController/myMeetingInviteInfo")
    l_2<ApiResult<Void>> getMyMeetingInvites(@Body MeetingRemindReq req);

    /**
     * 我的会议列表
     */
    @POST("/MeetingroomPreBookNewController/myMeetingList")
    l_2<ApiResult<MyMeetingRes>> getMyMeetings(@Body MyMeetingReq req);

    // ==================================== 证件相关接口 ====================================

    @GET("/certificate/certificateExpend/getEnterprise")
    l_2<ApiResult<EnterpriseListRes>> getEnterprises(@Query("enterpriseName") String name);

    /**
     * This takes no query or body. Which certificate comes back is decided only by what the shared
     * request setup attaches, not by anything passed here.
     */
    @GET("/certificate/certificateExpend/getCertificate")
    l_2<ApiResult<CertificateRes>> getCertificate();

    /**
     * The result type is Void, so a caller learns only success or failure from the ApiResult
     * wrapper. Read the saved state back through getCertificate if it is needed.
     */
    @POST("/certificate/certificateExpend/saveCertificate")
    l_2<ApiResult<Void>> saveCertificate(@Body SaveCertificateReq req);

    /**
     * Like saveCertificate, only the ApiResult status is meaningful here, because no payload is
     * returned.
     */
    @POST("/certificate/certificateExpend/cancelCheck")
    l_2<ApiResult<Void>> cancelCertificateCheck(@Body CancelCheckReq req);


}
