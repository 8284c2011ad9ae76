/*
 * Static request builders for a JSON remote-call API. Each method fills a params map and
 * serializes it with fastjson into the "content" entry of a second map, which also names the
 * remote "method". It then passes that second map through a Urls helper and hands the result, with
 * the caller's Callback, to the inherited post. No fields are kept between calls; the current
 * user's id is read fresh on each call from either App.getInstance().getUserId_2() or
 * Const.getUserId(), depending on the method. login, getCaptcha and resetPassword go through
 * Urls.genPara, while every other method uses Urls.genTokenPara. Nothing is returned, so a caller
 * sees the outcome only through its callback.
 */
package com.zl.yx.util;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * Every member is a static void method and no member reads or writes a field of this class, so
 * calls share no state here and can be issued in any order; each one builds fresh maps and never
 * reuses a map from an earlier call.
 */
@SuppressWarnings({"VisibleForTests", "ConstantConditions"})
public class OesApi extends BaseApi{
    /**
     * 登录
     * @param username
     * @param password
     * @param callback
     */
    public static void login(String username, String password, Callback callback){
        // The credentials go into the inner map under the wire names loginname and password; this
        // inner map is never sent as a map, only its JSON text is.
        Map params = new HashMap();
        params.put("loginname", username);
        params.put("password", password);

        Map map = new HashMap();
        // The outer map holds exactly two entries, the remote method name and the JSON string of
        // params. The parameters therefore travel double encoded, as a JSON object turned into a
        // string value inside the outer parameter set.
        map.put("method", "user.login");
        map.put("content", JSON.toJSONString(params));
        // Like getCaptcha and resetPassword, this builds its parameters with Urls.genPara, whereas
        // every request further down in this class goes through Urls.genTokenPara.
        post(Urls.genPara(map), callback);
    }

    /**
     * 获取验证码
     * @param mobile
     * @param callback
     */
    public static void getCaptcha(String mobile, Callback callback){
        // Only the mobile number is placed in the payload; no user id is read here, so this can be
        // called before any user id is available from App or Const.
        Map params = new HashMap();
        params.put("mobile", mobile);

        Map map = new HashMap();
        map.put("method", "user.registermsg");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genPara(map), callback);
    }

    /**
     * 重新设置密码
     * @param username
     * @param password
     * @param captcha
     * @param callback
     */
    public static void resetPassword(String username, String password, String captcha, Callback callback){
        Map params = new HashMap();
        params.put("loginname", username);
        params.put("password", password);
        // The captcha argument travels under the key rand, next to loginname and the new password;
        // a server-side handler sees no key named captcha.
        params.put("rand", captcha);

        Map map = new HashMap();
        map.put("method", "user.resetPassword");
        map.put("content", JSON.toJSONString(params));

        // Built with Urls.genPara like login, not with the token-based builder used by the later
        // methods.
        post(Urls.genPara(map), callback);
    }

    /**
     * 加载论坛列表
     * @param pageNumber
     * @param isAll
     * @param categoryId
     * @param roomId
     * @param callback
     */
    public static void loadCourseDiscussList(int pageNumber, String isAll, String roomId, String categoryId, Callback callback){
        // The parameter order differs from the javadoc: the signature is (pageNumber, isAll,
        // roomId, categoryId), and categoryId is sent as course_id. Callers must therefore pass
        // the room id third and the category id fourth; both are String, so a swap still compiles.
        Map params = new HashMap();
        // TextUtils.isEmpty is true for null and for a zero-length string, so room_id is left out
        // of the payload in both cases instead of being sent empty.
        if(!TextUtils.isEmpty(roomId)){
            params.put("room_id", roomId);
        }
        // isAll works here only as a switch on its emptiness: any non-empty value adds the current
        // App user's id. For example, isAll "0" still adds user_id, while isAll null or "" leaves
        // user_id out.
        if(!TextUtils.isEmpty(isAll)){
            params.put("user_id", App.getInstance().getUserId_2());
        }
        if(!TextUtils.isEmpty(categoryId)){
            params.put("course_id", categoryId);
        }
        // Unlike the three keys above, is_all is always put. fastjson by default does not write
        // map entries whose value is null, so a null isAll vanishes from the JSON, while "" is
        // sent as an empty string.
        params.put("is_all", isAll);
        // pageNumber is boxed to Integer and written as a JSON number. Worked case: (2, "1", "",
        // "c9") leaves room_id out, adds user_id from App, and sends course_id "c9", is_all "1"
        // and pageNumber 2.
        params.put("pageNumber", pageNumber);

        Map map = new HashMap();
        map.put("method", "train.getCourseDiscuss");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 发表论坛
     * @param roomId
     * @param courseId
     * @param content
     * @param callback
     */
    public static void addDiscuss(String roomId, String courseId, String content, Callback callback){
        // All four keys are put unconditionally, and the author id always comes from App, never
        // from the caller; a null roomId or courseId is simply dropped by fastjson's default null
        // handling.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("user_id", App.getInstance().getUserId_2());
        params.put("content", content);

        Map map = new HashMap();
        map.put("method", "train.saveDiscuss");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 加载评价列表
     * @param pageNumber
     * @param roomId
     * @param courseId
     * @param callback
     */
    public static void loadCommentList(int pageNumber, String roomId, String courseId, Callback callback){
        // No user id is attached to this list request; the payload is just room_id, course_id and
        // the page number.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("pageNumber", pageNumber);

        Map map = new HashMap();
        map.put("method", "train.getCourseDegree");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 添加评价
     * @param roomId
     * @param courseId
     * @param content
     * @param level
     * @param callback
     */
    public static void addComment(String roomId, String courseId, String content, String level, Callback callback){
        // level is forwarded as the caller's string with no parsing or range check in this method,
        // so whatever value is passed reaches train.saveDegree as is.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("level", level);
        params.put("user_id", App.getInstance().getUserId_2());
        params.put("content", content);

        Map map = new HashMap();
        map.put("method", "train.saveDegree");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 加载问答列表
     * @param pageNumber
     * @param roomId
     * @param userId
     * @param isAnswer
     * @param callback
     */
    public static void loadQuestionList(int pageNumber, String roomId, String categoryId, String userId, String isAnswer, Callback callback){
        // Here user_id and is_answer come from the caller instead of App, and the categoryId
        // argument is sent as course_id. Any null argument is put as a null value, which fastjson
        // leaves out of the JSON by default.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", categoryId);
        params.put("pageNumber", pageNumber);
        params.put("user_id", userId);
        params.put("is_answer", isAnswer);

        Map map = new HashMap();
        map.put("method", "train.getCourseQuestion");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 添加问答
     * @param roomId
     * @param courseId
     * @param content
     * @param callback
     */
    public static void addQuestion(String roomId, String courseId, String content, Callback callback){
        // Same payload shape as addDiscuss, with the current App user as author, but sent to
        // train.saveQuestion.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("user_id", App.getInstance().getUserId_2());
        params.put("content", content);

        Map map = new HashMap();
        map.put("method", "train.saveQuestion");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 加载问答
     * @param pageNumber
     * @param questionId
     * @param callback
     */
    public static void loadAnswerList(int pageNumber, String questionId, Callback callback){
        // Answers are requested by question alone: only question_id and pageNumber go out, with no
        // room, course or user id.
        Map params = new HashMap();
        params.put("question_id", questionId);
        params.put("pageNumber", pageNumber);

        Map map = new HashMap();
        map.put("method", "train.getCourseQuestionAnswer");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 添加问答
     * @param courseId
     * @param questionId
     * @param content
     * @param callback
     */
    public static void addAnswer(String courseId, String questionId, String content, Callback callback){
        // courseId is the first argument and questionId the second, while the keys are put in a
        // different order; both are String, so swapped arguments compile silently and send the ids
        // under the wrong keys.
        Map params = new HashMap();
        params.put("question_id", questionId);
        params.put("user_id", App.getInstance().getUserId_2());
        params.put("course_id", courseId);
        params.put("content", content);

        Map map = new HashMap();
        map.put("method", "train.saveAnswer");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 加载配套资料
     * @param pageNumber
     * @param roomId
     * @param courseId
     * @param callback
     */
    public static void loadAchieveList(int pageNumber, String roomId, String courseId, Callback callback){
        // Pages through the course files for one room and course; like loadCommentList, it
        // attaches no user id.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("pageNumber", pageNumber);

        Map map = new HashMap();
        map.put("method", "train.getCourseFile");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 加载作业
     * @param pageNumber
     * @param roomId
     * @param categoryId
     * @param callback
     */
    public static void loadHomeworkList(int pageNumber, String roomId, String categoryId, Callback callback){
        // Same three keys as loadAchieveList plus the current App user's id; the categoryId
        // argument is what goes out as course_id.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", categoryId);
        params.put("pageNumber", pageNumber);
        params.put("user_id", App.getInstance().getUserId_2());

        Map map = new HashMap();
        map.put("method", "train.getCourseHomework");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取目标作业列表
     * @param pageNumber
     * @param roomHomeworkId
     * @param callback
     */
    public static void getCourseUserHomework(int pageNumber, String roomHomeworkId, Callback callback){
        // Keyed only by room_homework_id and page, so the list is not filtered by the current user
        // in this request.
        Map params = new HashMap();
        params.put("room_homework_id", roomHomeworkId);
        params.put("pageNumber", pageNumber);

        Map map = new HashMap();
        map.put("method", "train.getCourseUserHomework");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取作业评论
     * @param pageNumber
     * @param userHomeworkId
     * @param callback
     */
    public static void getCourseUserHomeworkComment(int pageNumber, String userHomeworkId, Callback callback){
        // Comments are requested per submitted homework through user_homework_id; no user id is
        // sent.
        Map params = new HashMap();
        params.put("user_homework_id", userHomeworkId);
        params.put("pageNumber", pageNumber);

        Map map = new HashMap();
        map.put("method", "train.getCourseUserHomeworkComment");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取七牛上传token
     * @param callback
     */
    public static void getImageToken(Callback callback){
        // The only input is the current App user's id, sent to train.qiniutoken; the method takes
        // no file details.
        Map params = new HashMap();
        params.put("user_id", App.getInstance().getUserId_2());

        Map map = new HashMap();
        map.put("method", "train.qiniutoken");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 保存七牛服务器上传信息到服务器
     * @param roomId
     * @param courseId
     * @param name
     * @param size
     * @param key
     * @param callback
     */
    public static void saveQiNiuUploadToServer(String roomId, String courseId, String name, String surfix, String key, long size, String type, Callback callback){
        // Argument-to-key mapping: surfix becomes file_suffix, key becomes url and type becomes
        // source_type. size is a long, so file_size is written as a JSON number, e.g. 20480 rather
        // than "20480".
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("name", name);
        params.put("file_suffix", surfix);
        params.put("url", key);
        params.put("file_size", size);
        params.put("source_type", type);
        params.put("user_id", App.getInstance().getUserId_2());

        Map map = new HashMap();
        map.put("method", "train.saveUpload");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 保存七牛服务器上传信息到服务器
     * @param roomId
     * @param courseId
     * @param name
     * @param size
     * @param key
     * @param callback
     */
    public static void saveThemeQiNiuUploadToServer(String themeId, String roomId, String courseId, String name, String surfix, String key, long size, String type, Callback callback){
        // Same entries as saveQiNiuUploadToServer plus a leading theme_id, and the remote method
        // is theme.saveUpload instead of train.saveUpload.
        Map params = new HashMap();
        params.put("theme_id", themeId);
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("name", name);
        params.put("file_suffix", surfix);
        params.put("url", key);
        params.put("file_size", size);
        params.put("source_type", type);
        params.put("user_id", App.getInstance().getUserId_2());

        Map map = new HashMap();
        map.put("method", "theme.saveUpload");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 保存视频上传信息到服务器
     * @param roomId
     * @param firstImage
     * @param courseId
     * @param name
     * @param size
     * @param key
     * @param callback
     */
    public static void savePolyVideoUploadToServer(String firstImage, String vid, String roomId, String courseId, String name, String surfix, String key, String size, Callback callback){
        // This targets the same train.saveUpload method as saveQiNiuUploadToServer, but size is a
        // String here, so file_size is serialized as a JSON string rather than a number.
        Map params = new HashMap();
        params.put("room_id", roomId);
        params.put("course_id", courseId);
        params.put("name", name);
        params.put("file_suffix", surfix);
        params.put("url", key);
        params.put("file_size", size);
        // source_type is fixed to KCFCG in this method instead of coming from the caller, unlike
        // the two upload-saving methods above.
        params.put("source_type", "KCFCG");
        params.put("user_id", App.getInstance().getUserId_2());
        // first_image and vid are the fields only this variant adds; null values for either are
        // dropped from the JSON by fastjson's default settings.
        params.put("first_image", firstImage);
        params.put("vid", vid);

        Map map = new HashMap();
        map.put("method", "train.saveUpload");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 更新用户信息
     * @param params
     * @param callback
     */
    public static void saveUserUploadToServer(Map params, Callback callback){
        // The caller's own map is modified: user_id is put into it, replacing any user_id the
        // caller set, and it stays there after the call. A null params throws NullPointerException
        // before any request is built.
        params.put("user_id", App.getInstance().getUserId_2());

        Map map = new HashMap();
        map.put("method", "user.updateUser");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 编辑密码
     * @param params
     * @param callback
     */
    public static void editPassword(Map params, Callback callback){
        // This follows the same in-place rule as saveUserUploadToServer: the passed map gets the
        // current App user's id, then the whole map is serialized. Every other key the caller put,
        // whatever it is, is sent along.
        params.put("user_id", App.getInstance().getUserId_2());

        Map map = new HashMap();
        map.put("method", "user.editPassword");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取课程信息
     * @param catId
     * @param type
     * @param callback
     */
    public static void getCourseInfor(String catId, String id, String type, Callback callback){
        // From here, some methods take the user id from Const.getUserId() and others from
        // App.getInstance().getUserId_2(); each method reads its own source. Note also the
        // argument order: catId is sent as course_id and id as room_id.
        Map params = new HashMap();
        params.put("user_id", Const.getUserId());
        params.put("room_id", id);
        params.put("course_id", catId);
        params.put("type", type);

        Map map = new HashMap();
        map.put("method", "train.getCourseByType");
        map.put("content", JSON.toJSONString(params));

        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取课程二级列表
     * @param callback
     */
    public static void loadCourses(Callback callback){
        // The payload is the Const user id alone, sent to train.getCourse.
        Map params = new HashMap();
        params.put("user_id", Const.getUserId());

        Map map = new HashMap();
        map.put("method", "train.getCourse");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 记录视频播放位置
     * @param roomId
     * @param videoId
     * @param time
     * @param vid
     * @param callback
     */
    public static void postVideoPosition(String roomId, String videoId, long time, Map vid, Callback callback){
        // The outer map gets its method entry before params is even created; that order is
        // harmless because content is set only after params is fully filled.
        Map map = new HashMap();
        map.put("method", "train.saveTime");
        Map params = new HashMap();
        params.put("user_id", Const.getUserId());
        params.put("room_id", roomId);
        params.put("log_rsc_id", videoId);
        // Only the phy_rsc_id entry of the vid map is read. A null vid throws
        // NullPointerException, and a map without that key yields null, which fastjson leaves out
        // of the JSON by default.
        params.put("phy_rsc_id", vid.get("phy_rsc_id"));
        // time is a long and is written unchanged as a JSON number; this method applies no
        // conversion or bounds check to it.
        params.put("time", time);
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }
    // The caller supplies the remote method name, so this one builder serves any endpoint that
    // takes user_id and vid. method is not checked here before it is put into the outer map.
    public static void setCurVideo(String vid,String method, Callback callback){
        Map map = new HashMap();
        map.put("method", method);
        Map params = new HashMap();
        params.put("user_id", Const.getUserId());
        params.put("vid", vid);
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }
    /**
     * 获取单个作业信息
     * @param catId
     * @param id
     * @param callback
     */
    public static void getTaskInfor(String catId, String id, Callback callback){
        // This is the same request as getCourseInfor with type fixed to RW. The outer map is
        // created first but is filled only after params is complete.
        Map map = new HashMap();
        Map params = new HashMap();
        params.put("user_id", Const.getUserId());
        params.put("room_id", id);
        params.put("course_id", catId);
        params.put("type", "RW");

        map.put("method", "train.getCourseByType");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取二级讨论列表
     * @param discussId
     * @param callback
     */
    public static void getDiscussDetailList(int pageNumber, String discussId, Callback callback){
        // From here, many methods name the inner map map and the outer one methodMap; the
        // two-level wrapping is the same as above.
        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("discuss_id", discussId);

        Map methodMap = new HashMap();
        methodMap.put("method", "train.getCourseDiscussReply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 发表二级讨论
     * @param content
     * @param discussId
     * @param callback
     */
    public static void saveDiscussReply(String content, String discussId, Callback callback){
        // The reply text sits under content in the inner map, and the outer map's own content
        // entry then holds the JSON of that whole inner map. The name content therefore appears at
        // both levels, e.g. content: "{\"content\":\"hi\",...}".
        Map map = new HashMap();
        map.put("content", content);
        map.put("discuss_id", discussId);
        map.put("user_id", App.getInstance().getUserId_2());

        Map methodMap = new HashMap();
        methodMap.put("method", "train.saveDiscussReply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 提交作业
     * @param content
     * @param id
     * @param courseId
     * @param roomHomeworkId
     * @param callback
     */
    public static void addUserHomework(String content, String id, String courseId, String roomHomeworkId, String title, String file, Callback callback){
        // The id argument is what goes out as room_id. file is sent as a single string value under
        // file, with no splitting or encoding applied in this method.
        Map map = new HashMap();
        map.put("content", content);
        map.put("room_id", id);
        map.put("course_id", courseId);
        map.put("room_homework_id", roomHomeworkId);
        map.put("title", title);
        map.put("file", file);
        map.put("user_id", App.getInstance().getUserId_2());

        Map methodMap = new HashMap();
        methodMap.put("method", "train.saveUserHomework");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 添加作业评价
     * @param id
     * @param userHomeworkId
     * @param content
     * @param level
     * @param callback
     */
    public static void addHomeworkComment(String id, String userHomeworkId, String content, String level, Callback callback){
        // id is sent as room_id and level as given. The rater is always the current App user,
        // mirroring addComment but keyed by user_homework_id instead of course_id.
        Map map = new HashMap();
        map.put("room_id", id);
        map.put("user_homework_id", userHomeworkId);
        map.put("level", level);
        map.put("user_id", App.getInstance().getUserId_2());
        map.put("content", content);

        Map methodMap = new HashMap();
        methodMap.put("method", "train.saveUserHomeworkComment");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 点赞
     * @param objectId
     * @param type
     * @param callback
     */
    public static void saveUpvote(String objectId, String type, Callback callback){
        // objectId and type are forwarded unchanged together with the current App user's id; this
        // method does not interpret type.
        Map map = new HashMap();
        map.put("object_id", objectId);
        map.put("user_id", App.getInstance().getUserId_2());
        map.put("type", type);

        Map methodMap = new HashMap();
        methodMap.put("method", "train.saveUpvote");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 查询作业信息
     * @param userHomeworkId
     * @param callback
     */
    public static void getUserHomeworkById(String userHomeworkId, Callback callback){
        // The current App user's id is sent along with user_homework_id, unlike
        // getCourseUserHomeworkComment, which sends no user id.
        Map map = new HashMap();
        map.put("user_homework_id", userHomeworkId);
        map.put("user_id", App.getInstance().getUserId_2());

        Map methodMap = new HashMap();
        methodMap.put("method", "train.getUserHomeworkById");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取课题列表
     * @param callback
     */
    public static void getTheme(Callback callback){
        // The theme list is requested with the current App user's id as the only parameter.
        Map params = new HashMap();
        params.put("user_id", App.getInstance().getUserId_2());

        Map map = new HashMap();
        map.put("method", "theme.getTheme");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取课题步骤列表
     * @param objectId
     * @param callback
     */
    public static void getThemeStep(String objectId, Callback callback){
        // Steps are requested by object_id alone. getThemeDetail and getThemeStepDetail below
        // build this same one-key payload and differ only in the remote method name.
        Map map = new HashMap();
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getThemeStep");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取课题详细
     * @param objectId
     * @param callback
     */
    public static void getThemeDetail(String objectId, Callback callback){
        // Same one-key payload as getThemeStep, sent to theme.getThemeDetail.
        Map map = new HashMap();
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getThemeDetail");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取课题步骤详细
     * @param objectId
     * @param callback
     */
    public static void getThemeStepDetail(String objectId, Callback callback){
        // Same one-key payload again, sent to theme.getThemeStepDetail.
        Map map = new HashMap();
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getThemeStepDetail");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取论坛列表
     * @param pageNumber
     * @param objectId
     * @param userId
     * @param callback
     */
    public static void getThemeDiscuss(int pageNumber, String objectId, String userId, Callback callback){
        // user_id comes from the caller here, so a null userId drops the key from the JSON.
        // getDiscuss further down calls the same theme.getDiscuss method without any user_id.
        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("object_id", objectId);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getDiscuss");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 发表论坛
     * @param themeId
     * @param roomId
     * @param objectId
     * @param content
     * @param callback
     */
    public static void saveThemeDiscuss(String themeId, String roomId, String objectId, String content, Callback callback) {
        // All five keys are put, with the author always the current App user; the caller supplies
        // the theme, room and object ids.
        Map map = new HashMap();
        map.put("theme_id", themeId);
        map.put("room_id", roomId);
        map.put("object_id", objectId);
        map.put("user_id", App.getInstance().getUserId_2());
        map.put("content", content);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.saveDiscuss");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取课题二级论坛
     * @param pageNumber
     * @param objectId
     * @param roomId
     * @param callback
     */
    public static void getThemeDiscussDetail(int pageNumber, String objectId, String roomId, Callback callback){
        // Unlike getThemeDiscuss, the user id here is always the current App user, not a
        // parameter, and a room_id is added.
        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("object_id", objectId);
        map.put("user_id", App.getInstance().getUserId_2());
        map.put("room_id", roomId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getDiscussDetail");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 发表课题二级论坛
     * @param content
     * @param themeId
     * @param roomId
     * @param objectId
     * @param callback
     */
    public static void saveThemeDiscussReply(String content, String themeId, String roomId, String objectId, Callback callback) {
        // content is the first argument here, before themeId, roomId and objectId; the payload
        // matches saveThemeDiscuss and goes to theme.saveDiscussReply.
        Map map = new HashMap();
        map.put("content", content);
        map.put("theme_id", themeId);
        map.put("room_id", roomId);
        map.put("object_id", objectId);
        map.put("user_id", App.getInstance().getUserId_2());

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.saveDiscussReply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取课题评价列表
     * @param pageNumber
     * @param objectId
     * @param callback
     */
    public static void getThemePJZJ(int pageNumber, String objectId, Callback callback){
        // Only the page and object_id are sent; no user id is attached to this list request.
        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getThemePJZJ");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 添加课题评价
     * @param objectId
     * @param comment
     * @param commentLevel
     * @param callback
     */
    public static void savethemePJZJ(String objectId, String comment, String commentLevel, Callback callback){
        // This endpoint uses its own key names, comment and comment_level, rather than the content
        // and level keys of addComment and addHomeworkComment.
        Map map = new HashMap();
        map.put("object_id", objectId);
        map.put("comment", comment);
        map.put("user_id", App.getInstance().getUserId_2());
        map.put("comment_level", commentLevel);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.savethemePJZJ");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取消息列表
     * @param callback
     */
    public static void loadMessages(Callback callback){
        // The Const user id is the only parameter for notice.getNotice.
        Map params = new HashMap();
        params.put("user_id", Const.getUserId());

        Map map = new HashMap();
        map.put("method", "notice.getNotice");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 根据类型获取消息列表
     * @param pageNumber
     * @param type
     * @param callback
     */
    public static void loadMessagesByType(int pageNumber, String roomId, String type, Callback callback){
        // room_id is optional by the same TextUtils test as in loadCourseDiscussList, so null or
        // "" leaves it out, while user_id, pageNumber and type are always put.
        Map params = new HashMap();
        if(!TextUtils.isEmpty(roomId)){
            params.put("room_id", roomId);
        }
        params.put("user_id", Const.getUserId());
        params.put("pageNumber", pageNumber);
        params.put("type", type);

        Map map = new HashMap();
        map.put("method", "notice.getNoticeByType");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 标记通知已经看过
     * @param noticeId
     * @param callback
     */
    public static void saveNotice(String noticeId, Callback callback){
        // The notice is marked for the Const user id, paired with the given notice_id.
        Map params = new HashMap();
        params.put("user_id", Const.getUserId());
        params.put("notice_id", noticeId);

        Map map = new HashMap();
        map.put("method", "notice.saveUserNotice");
        map.put("content", JSON.toJSONString(params));
        post(Urls.genTokenPara(map), callback);
    }

    /**
     * 获取专家论坛
     * @param pageNumber
     * @param objectId
     * @param callback
     */
    public static void getDiscussYT(int pageNumber, String objectId, Callback callback){
        // Same page-plus-object_id payload as getThemePJZJ, sent to theme.getDiscussYT.
        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getDiscussYT");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 保存专家论坛
     * @param content
     * @param objectId
     * @param callback
     */
    public static void saveDiscussYT(String content, String objectId, Callback callback){
        // The author is the current App user; content and object_id come from the caller
        // unchanged.
        Map map = new HashMap();
        map.put("content", content);
        map.put("object_id", objectId);
        map.put("user_id", App.getInstance().getUserId_2());

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.saveDiscussYT");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 添加智慧币
     * @param actionCode
     * @param objectId
     * @param note
     * @param callback
     */
    public static void pointCoin(String actionCode, String userId, String objectId, String note, Callback callback) {
        // userId comes from the caller rather than App or Const, so the request names whichever
        // user id is passed.
        Map map = new HashMap();
        map.put("action_code", actionCode);

        // object_id is added only when StringUtils.isEmpty reports objectId as non-empty, while
        // action_code, user_id and note are always put. For example, ("A", "u1", "", null) sends
        // action_code A and user_id u1, with object_id absent and the null note dropped by
        // fastjson.
        if (!StringUtils.isEmpty(objectId)) {
            map.put("object_id", objectId);
        }

        map.put("user_id", userId);
        map.put("note", note);

        Map methodMap = new HashMap();
        methodMap.put("method", "point.point_coin");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    public static void getPoints(Callback callback){
        // The App user id is read once into a local and sent as the only parameter.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getPoints");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取工作室列表
     * @param pageNumber
     * @param userId
     * @param callback
     */
    public static void getMyWorkRoom(String userId, int pageNumber, Callback callback){
        // The argument order here is userId then pageNumber, the reverse of most list loaders in
        // this class, which take pageNumber first.
        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "workRoom.getMyWorkRoom");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 加载工作室详情
     * @param roomId
     * @param callback
     */
    public static void getWorkRoomInfo(String roomId, Callback callback){
        // The room is looked up together with the current App user's id; the same two-key payload
        // recurs in getUserRoomStudyRquestUrl.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("room_id", roomId);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "workRoom.getWorkRoomInfo");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 加载工作室授权地址
     * @param roomId
     * @param callback
     */
    public static void getUserRoomStudyRquestUrl(String roomId, Callback callback){
        // Same room_id and App user payload as getWorkRoomInfo, sent to
        // workRoom.getUserRoomStudyRequestUrl.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("room_id", roomId);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "workRoom.getUserRoomStudyRequestUrl");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 加载工作室论坛
     * @param pageNumber
     * @param callback
     */
    public static void getUserRoomTopic(String roomId, int pageNumber, Callback callback){
        // The arguments are roomId then pageNumber; the current App user's id is added, and the
        // three keys go to workRoom.getUserRoomTopic.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId);
        map.put("room_id", roomId);
        map.put("pageNumber", pageNumber);

        Map methodMap = new HashMap();
        methodMap.put("method", "workRoom.getUserRoomTopic");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 加载工作室课程列表
     * @param pageNumber
     * @param callback
     */
    public static void getUserRoomCourse(String roomId, int pageNumber, Callback callback){
        // Same three-key payload as getUserRoomTopic, sent to workRoom.getUserRoomCourse instead.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId);
        map.put("room_id", roomId);
        map.put("pageNumber", pageNumber);

        Map methodMap = new HashMap();
        methodMap.put("method", "workRoom.getUserRoomCourse");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 加载资源信息（课程或课题）
     * @param objectId
     * @param callback
     */
    public static void getResourceRequestUrl(String objectId, Callback callback){
        // Only object_id is sent and no user id is attached.
        Map map = new HashMap();
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "workRoom.getResourceRequestUrl");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取课题附件
     * @param pageNumber
     * @param objectId
     * @param callback
     */
    public static void getThemeStepFile(int pageNumber, int pageSize, String objectId, Callback callback) {
        // This is the only loader here that lets the caller set pageSize; the others send
        // pageNumber alone. Both are ints written as JSON numbers, so (1, 20, id) sends pageNumber
        // 1 and pageSize 20.
        Map map = new HashMap();
        map.put("object_id", objectId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getThemeStepFile");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }
    /**
     *删除成果资料
     */
    public static void delAchievements(String roomFileId, Callback callback) {
        Map map = new HashMap();
        // The key is roomFileId in camel case, unlike the snake_case keys used by most methods
        // here, and it is sent with exactly this spelling.
        map.put("roomFileId", roomFileId);
        Map methodMap = new HashMap();
        methodMap.put("method", "roomFile.delAchievements");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }
    /**
     *删除回复
     */
    public static void deleteReply(String sayReplyId, Callback callback) {
        Map map = new HashMap();
        // As in delAchievements, the single key sayReplyId is camel case and no user id is
        // attached to the delete request.
        map.put("sayReplyId", sayReplyId);
        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.delUserSayReply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }
    public static void getDiscuss(int pageNumber, String objectId,Callback callback){
        // Same remote method as getThemeDiscuss, but without any user_id key, so the request
        // carries only page and object_id.
        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "theme.getDiscuss");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取动态
     * @param pageNumber
     * @param otherId
     * @param callback
     */
    public static void getUserSayPage(int pageNumber, String otherId, Callback callback){
        Map map = new HashMap();
        // The requesting user always comes from Const.getUserId(), and the page number is always
        // included.
        map.put("user_id", Const.getUserId());
        map.put("pageNumber", pageNumber);

        // other_id is added only when StringUtils.isEmpty reports otherId as non-empty. With null
        // or "", the request carries just user_id and pageNumber.
        if (!StringUtils.isEmpty(otherId)) {
            map.put("other_id", otherId);
        }

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getMySay");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 点赞
     * @param objectId
     * @param callback
     */
    public static void sayPraise(String objectId, Callback callback){
        // The Const user id is paired with the object_id being praised; there is no state or type
        // argument in this payload.
        Map map = new HashMap();
        map.put("user_id", Const.getUserId());
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.sayPraise");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 查看评论详情
     * @param objectId
     * @param callback
     */
    public static void getMySay(String objectId, Callback callback){
        // The detail is requested with both the Const user id and object_id.
        Map map = new HashMap();
        map.put("user_id", Const.getUserId());
        map.put("object_id", objectId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getMySayDetail");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 回复
     * @param objectId
     * @param content
     * @param callback
     */
    public static void replySay(String objectId, String content, Callback callback){
        // The reply is sent under the Const user id with the target object_id and content text.
        Map map = new HashMap();
        map.put("user_id", Const.getUserId());
        map.put("object_id", objectId);
        map.put("content", content);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.replySay");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    public static void saveMySay(String objectId, String content, String contentFile, Callback callback){
        // user_id and content are always put, while object_id and content_file are added only when
        // StringUtils.isEmpty says they are non-empty. Worked case: (null, "hello", "") sends just
        // user_id and content.
        Map map = new HashMap();
        map.put("user_id", Const.getUserId());
        if (!StringUtils.isEmpty(objectId)) {
            map.put("object_id", objectId);
        }
        map.put("content", content);

        if (!StringUtils.isEmpty(contentFile)) {
            map.put("content_file", contentFile);
        }

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.saveMySay");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    public static void getMyNews(int pageNumber, Callback callback){
        // The Const user id and page number form the whole payload for userDynamic.getMyNews.
        Map map = new HashMap();
        map.put("user_id", Const.getUserId());
        map.put("pageNumber", pageNumber);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getMyNews");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    public static void userSign(Callback callback){
        // The request carries only the Const user id; no date or other argument is added here.
        Map map = new HashMap();
        map.put("user_id", Const.getUserId());

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.userSign");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    public static void getMyMessageCount(Callback callback){
        // This reads the App user id, not the Const one used by the neighbouring userDynamic
        // methods, and sends it alone.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getMyMessageCount");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 最新消息
     * @param pageNumber
     * @param callback
     */
    public static void getMyUnRead(int pageNumber, Callback callback){
        // The App user id and page number form the whole payload.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getMyUnRead");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 查看详情
     * @param contactId
     * @param callback
     */
    public static void getMyUnReadDetail(String contactId, Callback callback){
        // The contact is identified by contact_id together with the current App user's id.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("contact_id", contactId);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getMyUnReadDetail");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 发送私信
     * @param objectId
     * @param content
     * @param toUserId
     * @param callback
     */
    public static void saveUserMsg(String objectId, String content, String toUserId, Callback callback){
        // Unlike sendPrivateLetter below, this also sends an object_id and goes to
        // userDynamic.saveUserMsg rather than user.sendPrivateLetter.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId);
        map.put("object_id", objectId);
        map.put("content", content);
        map.put("to_user_id", toUserId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.saveUserMsg");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 好友申请列表
     * @param pageNumber
     * @param callback
     */
    public static void getFrdApply(int pageNumber, Callback callback){
        // Friend requests are paged with the App user id and pageNumber only.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getFrdApply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    public static void agreeFrdApply(String objectId, Callback callback){
        // agreeFrdApply, refuseFrdApply and clearFrdApply send the identical pair object_id and
        // user_id; only the remote method name tells them apart.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("object_id", objectId);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.agreeFrdApply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 拒绝好友申请
     * @param objectId
     * @param callback
     */
    public static void refuseFrdApply(String objectId, Callback callback){
        // Same two-key payload as agreeFrdApply, sent to userDynamic.refuseFrdApply.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("object_id", objectId);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.refuseFrdApply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 清空好友申请
     * @param objectId
     * @param callback
     */
    public static void clearFrdApply(String objectId, Callback callback){
        // Same two-key payload again, sent to userDynamic.clearFrdApply; objectId is forwarded
        // even though this clears a list.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("object_id", objectId);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.clearFrdApply");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取活动
     * @param pageNumber
     * @param callback
     */
    public static void getEvt(int pageNumber, Callback callback){
        // Events are paged by pageNumber with the current App user's id.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("pageNumber", pageNumber);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.getEvt");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 好友列表
     * @param callback
     */
    public static void getUserFriend(Callback callback){
        // The remote method sits under message rather than user or userDynamic, and the App user
        // id is its only parameter.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "message.getUserFriend");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 最新消息 、消息详情删除
     * @param contactId
     * @param callback
     */
    public static void deleteMyUnRead(String contactId, Callback callback) {
        // Both user_id from App and contact_id are sent, so the delete is tied to the current App
        // user.
        String userId = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId);
        map.put("contact_id", contactId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.deleteMyUnRead");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 删除活动
     * @param contactId
     * @param callback
     */
    public static void deleteEvt(String contactId, Callback callback) {
        // The parameter is named contactId but is sent as object_id, and no user id is attached.
        Map map = new HashMap();
        map.put("object_id", contactId);

        Map methodMap = new HashMap();
        methodMap.put("method", "userDynamic.deleteEvt");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取用户信息
     * @param userId
     * @param callback
     */
    public static void loadUserInfor(String userId, Callback callback){
        // The user whose info is loaded is whatever id the caller passes, not necessarily the
        // current user.
        Map map = new HashMap();
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getUserinfo");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 分享
     * @param userFileId
     * @param state
     * @param callback
     */
    public static void shareUserFile(String userFileId, String state, Callback callback){
        // state is forwarded unchanged next to user_file_id, and no user id is added.
        Map map = new HashMap();
        map.put("user_file_id", userFileId);
        map.put("state", state);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.shareUserFile");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 获取我的资源列表
     * @param userId
     * @param pageNumber
     * @param callback
     */
    public static void getUserFile(int pageNumber, String state, String userId, Callback callback) {
        // The argument order is pageNumber, state, userId; state and userId are both String, so a
        // swapped call compiles and sends them under each other's keys.
        Map map = new HashMap();
        map.put("user_id", userId);
        map.put("pageNumber", pageNumber);
        map.put("state", state);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getUserFile");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    public static void getUserRelation(String otherId, Callback callback){
        // The relation is requested between the current App user as user_id and the given
        // other_id.
        Map map = new HashMap();
        map.put("user_id", App.getInstance().getUserId_2());
        map.put("other_id", otherId);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getUserRelation");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 更新好友关系
     */
    public static void updateUserFriend(String otherId,String content, String state, Callback callback) {
        // The current App user is user_id, and state and content are forwarded unchanged for
        // other_id.
        Map map = new HashMap();
        map.put("user_id", App.getInstance().getUserId_2());
        map.put("other_id", otherId);
        map.put("state", state);
        map.put("content", content);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.updateUserFriend");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }


    public static void getRoomUser(String roomId, Callback callback){
        // Only room_id is sent; no user id is attached to this lookup.
        Map map = new HashMap();
        map.put("room_id", roomId);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getRoomUser");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 关注列表
     * @param userId
     * @param type
     * @param callback
     */
    public static void getUserFollow(String userId, String type, Callback callback) {
        String userId2 = App.getInstance().getUserId_2();

        Map map = new HashMap();

        // type.equals throws NullPointerException on a null type. With "he", both ids are sent and
        // other_id is the current App user; with "me", only user_id is sent. Any other value, say
        // "all", leaves the map empty, so content is {}.
        if(type.equals("he")){
            map.put("user_id", userId);
            map.put("other_id", userId2);
        }else if(type.equals("me")){
            map.put("user_id", userId);
        }

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getUserFollow");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 关注
     * @param otherId
     * @param state
     * @param callback
     */
    public static void followUser(String otherId, String state, Callback callback) {
        // The follower is always the current App user; state is forwarded as given for the
        // other_id being followed.
        String userId2 = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId2);
        map.put("other_id", otherId);
        map.put("state", state);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.followUser");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 发私信
     * @param content
     * @param toUserId
     * @param callback
     */
    public static void sendPrivateLetter(String content, String toUserId, Callback callback) {
        // This sends no object_id, unlike saveUserMsg, and goes to user.sendPrivateLetter with the
        // App user as sender.
        String userId2 = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("user_id", userId2);
        map.put("content", content);
        map.put("to_user_id", toUserId);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.sendPrivateLetter");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 粉丝列表
     * @param userId
     * @param callback
     */
    public static void getUserFans(String userId, Callback callback) {
        // other_id is always the current App user here, whereas getUserFollow adds it only when
        // type is "he".
        String userId2 = App.getInstance().getUserId_2();

        Map map = new HashMap();
        map.put("other_id", userId2);
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getUserFans");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }

    /**
     * 学习轨迹
     * @param userId
     * @param callback
     */
    public static void getUserStudy(String userId,Callback callback){
        // The study record is requested for the caller-supplied userId alone, with no paging keys.
        Map map = new HashMap();
        map.put("user_id", userId);

        Map methodMap = new HashMap();
        methodMap.put("method", "user.getUserStudy");
        methodMap.put("content", JSON.toJSONString(map));
        post(Urls.genTokenPara(methodMap), callback);
    }
}
