/*
 * Shared constants: preference file names and keys, role, course and progress codes compared with
 * server data, broadcast action strings, fragment and screen indexes, and login and request codes.
 * Several groups reuse the same literals, so a value is meaningful only together with the field it
 * is compared against. getUserId reads the current user id through the App singleton.
 */
package com.zl.yx.util;

public class Const {
    public static final String USER_LOGIN_FILE = "user_login_file";
    public static final String ROLE_ROOM_OWNER = "0";
    public static final String ROLE_ROOM_ASSISTANT = "1";
    public static final String ROLE_ROOM_ZZ = "2";
    /**
     * Unlike the other fields it is not final, so it can be reassigned at runtime.
     */
    public static String IMAGE_CACHE_PATH = "imageloader/Cache";
    public static final String USER_VIDEO_FILE = "user_video_file";

    //不同完成度的显示颜色
    public static final String excellent = "00E";//优秀
    public static final String fine = "00D";//良好
    public static final String unqualify = "00C";//不合格
    public static final String qualify = "00B";//合格
    public static final String unhandler = "00A";//未学习

    //班级角色
    public static final String ROOM_ROLE_FILE = "room_role_file";

    /**
     * This is a preference key name, separate from the IF_DOWNLOAD flag values further down.
     */
    public static final String IF_DOWNLOAD_STR = "if_download_str";
    public static final String IF_GOOD = "00B";
    public static final String IF_NOT_GOOD = "00A";
    public static final String UPDATE_FILE = "update_file";


    //消息
    public static final String IS_LOGIN = "is_login";
    public static final String USER_PROFILE = "user_profile";//用户个人资料
    /**
     * App saves the user map and the constant map under these keys, so renaming them would leave
     * values already saved on devices unread.
     */
    public static final String USER_INFOR = "user_infor";
    public static final String CONST_INFOR = "constInfo";
    public static final String ISFIRSTSTART = "isfirstStart";
    /**
     * The remember-password flag is stored under this key, and existing settings are found only by
     * this exact string.
     */
    public static final String USERPASSWORDREMEMBER = "cookieRemember";
    public static final String USER_LOGIN_TYPE = "user_login_type";
    public static final String USER_LOGIN_DATE = "user_login_date";

    /**
     * 更新消息
     */
    public static final String ZTF_MESSAGE="ztf";// 主题房
    public static final String FZW_MESSAGE="fzw";// 发展网
    public static final String KCF_MESSAGE="kcf";// 课程房
    public static final String YXSQMESSAGE="yxsq";// 优学社群

    /**
     * 班级课程难度
     */
    public static final String COURSE_REQUIRED = "required";//必修
    public static final String COURSE_ELECTIVE = "elective";//选修

    /**
     * ColorManager compares these with a record's rsc_type field.
     */
    public static final String COURSE_PUBLIC = "1";//公共课
    public static final String COURSE_LEARNING = "2";//正式课
    public static final String COURSE_SPECIAL = "3";//专项课程

    public static final String COURSE_STUDY_METHOD_REQUIRED = "required";//必修
    public static final String COURSE_STUDY_METHOD_OPTIONAL = "elective";//选修

    public static final String COURSE_PROGRESS_DONE="100";
    /**
     * 学习进度是否下载
     */
    public static final String IF_DOWNLOAD = "1";//下载
    public static final String IF_NOT_DOWNLOAD = "0";//未下载
    /**
     * ywAPI消息目前只有两种
     */
    public static final String INDEX_PRIVATE_MESSAGE = "1";//私聊消息
    public static final String INDEX_FRIDEND_APPLY = "2";//好友请求

    /**
     * ywAPI友好申请的反馈action
     */
    public static final String FRIEND_APPLY_AGREE = "00A";//同意
    public static final String FRIEND_APPLY_REFUSE = "00X";//拒绝
    public static final String FRIEND_APPLY_UNDETERMINED = "00B";//待定
    /**
     * 朋友圈关注的反馈
     */
    public static final String FOUCUS_STATE_ALLOW = "00A"; //关注
    public static final String FOUCUS_STATE_CANCLE = "00B"; //取消关注

    /**
     * 主题状态
     */
    public static final String THEME_STATE_END = "已结束";
    public static final String THEME_STATE_STARTING = "进行中";
    public static final String THEME_STATE_UNSTART = "未进行";

    //*social home*//*
    public static final int MY_SOCIA_CIRCLE_FRIENDS = 30;
    public static final int MY_SOCIA_CIRCLE_FOUCUS = 31;
    public static final int MY_SOCIA_CIRCLE_FANS = 32;

    public static final String SOCIAL_CIRCLE_TYPE_HIS_SOCIAL_CIRLE = "his_social_cirle";
    /**
     * 进度步骤状态
     */
    public static final String THEME_STEP_STATE_UNSTART_OR_END = "0";
    public static final String THEME_STEP_STATE_ON_GOING = "1";
    /**
     * 进度步骤完成度
     */
    public static final String THEME_STEP_SCORE_EXCELLENCE = "1";
    public static final String THEME_STEP_SCORE_WELL = "2";
    public static final String THEME_STEP_SCORE_QUALFIED = "3";
    public static final String THEME_STEP_SCORE_FAIL = "4";
    /**
     * 主题进度三个进度条
     */
    public static final String THEME_STUDY_CAT_CGJJ = "CGJJ";
    public static final String THEME_STUDY_CAT_YTSJ = "YTSJ";
    public static final String THEME_STUDY_CAT_ZJYL = "ZJYL";
    public static final String THEME_STUDY_CAT_PJZJ = "PJZJ";
    /** 资料阅览学习方式 */
    public static final String THEME_STUDY_CAT_ZJYL_VEDIO_METHOD = "1";
    public static final String THEME_STUDY_CAT_ZJYL_TEXT_METHOD = "2";



    /**
     * Fragment indexes are grouped by tens: 0 to 3, 10 to 12 and 20 to 23.
     */
    public static final int MAIN_FRAGMENT_ONE = 0;
    public static final int MAIN_FRAGMENT_TWO = 1;
    public static final int MAIN_FRAGMENT_THREE = 2;
    public static final int MAIN_FRAGMENT_FOUR = 3;
    public static final int MAIN_FRAGMENT_TEN = 10;
    public static final int MAIN_FRAGMENT_ELEVEN = 11;
    public static final int MAIN_FRAGMENT_TWELVE = 12;
    public static final int MAIN_FRAGMENT_TWENTY = 20;
    public static final int MAIN_FRAGMENT_TWENTY_ONE = 21;
    public static final int MAIN_FRAGMENT_TWENTY_TWO = 22;
    public static final int MAIN_FRAGMENT_TWENTY_THREE = 23;

    public static final int SWITCH_GUIDACTIVITY = 1001;
    public static final int SWITCH_WELCOMEACTIVITY = 1002;

    /**
     * 登陆方式
     */
    public static final int PASSWORD_ERROR = 0;
    public static final int NO_USER_LOGIN = 1;//未登录
    public static final int USER_NAME_LOGIN = 2;//用户名登录
    public static final int NET_ERROR_CODE=2;//网络错误
    public static final int REQUEST_OK=1;//请求成功
    //第三方登录的方式
    public static final int THIRD_PART_LOGIN = 0;


    /**
     * 课程状态的类型
     */
    public static final String ACTION_REQUIRED = "REQUIRED";//必修课程
    public static final String ACTION_ELECTIVE = "ELECTIVE";//选修课程

    /**
     * 主题
     */
    public static final String ACTION_SIGN = "SIGN";//进度顺序
    public static final String ACTION_EVALUATION = "EVALUATION";//课程评价
    public static final String ACTION_PRAISE_SAY = "PRAISE_SAY";//表扬 评论
    public static final String ACTION_COMMMENT_SAY = "COMMMENT_SAY";//心得 评论
    public static final String ACTION_COMMUNION = "COMMUNION";
    public static final String ACTION_QUESTION = "QUESTION";//提问 ,随笔  回复
    public static final String ACTION_SAY = "SAY"; //课程发表提问,随笔
    public static final String ACTION_THEME_DEGREE = "THEME_DEGREE";//主题的完成度
    /**
     * The sent string is RESOURCE_DEGREE, not the field name, so receivers must register for this
     * constant rather than a literal built from the name.
     */
    public static final String ACTION_COURSE_DEGREE = "RESOURCE_DEGREE";//完成度
    public static final String ACTION_LOGIN = "LOGIN"; //登陆广播

    public static final String ACTION_UPLOAD_HEAD_IMG = "UPLOAD_HEAD_IMG"; //上传头像

    /**
     * 未读消息的反馈
     */
    public static final String MESSAGE_COUNT_UPDATE = "message_count_update";
    public static final String CHILD_MESSAGE_COUNT_UPDATE = "child_message_count_update";
    public static final String OPENIM_MESSAGE_COUNT_UPDATE = "openim_message_count_update";
    public static final String MESSAGE_FROM_PRIVATE_MESSAGE = "private_message";
    public static final String MESSAGE_FROM_FRIEND_APPAY = "friend_apply";
    public static final String MESSAGE_FROM_MYSELF = "myself";
    public static final String MESSAGE_READ = "1";//已读
    public static final String MESSAGE_NOT_READ = "0";//未读


    /**
     * social circle type
     */
    public static final String SOCIAL_CIRCLE_TYPE_MY = "me";
    public static final String SOCIAL_CIRCLE_TYPE_HIS = "he";

    /**
     * Does the same lookup as App.getUserId_2, but is reachable statically through
     * App.getInstance().
     */
    public static String getUserId(){
        return StringUtils.getMapKeyVal(App.getInstance().getmUser(), "user_id");
    }
}
