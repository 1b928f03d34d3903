/*
 * Holds the server addresses the app calls as public static strings, each built once when the
 * class is first loaded. The base address comes from the oursky.api system property, with a
 * default if the property is unset. Every field except the push handler is that base plus a
 * relative path, so the base decides the host for the account, document, contact, chat, phone book
 * and OurSpace routes alike. The fields are not final, but the concatenation runs only during
 * class initialization. Reassigning the base later therefore leaves every derived address on the
 * old host.
 */
package com.bravario.oursky.net;

/**
 * @title API接口 路由 管理类
 */
public class Api {

    public static  String API_URL_ANYUN = System.getProperty("oursky.api", "https://api.example/");

    /**
     * Evaluated right after the base, so it captures the base's value at load time; a later
     * assignment to API_URL_ANYUN does not reach this string or any other derived one.
     */
    public static  String API_URL_ANYUN_LINK = API_URL_ANYUN+"link/";

    /**
     * First head picture prefix; like the y0 and Z0 ones it ends in a slash, so a file name can be
     * appended directly without adding a separator.
     */
    public static String API_URL_ANYUN_PIC_X0 = API_URL_ANYUN + "HeadPic/X0/";

    /**
     * Built the same way as the X0 prefix, with the segment spelled y0 exactly as written here;
     * the string is sent as is.
     */
    public static String API_URL_ANYUN_PIC_Y0 = API_URL_ANYUN + "HeadPic/y0/";

    /**
     * Third head picture prefix, again the base plus a fixed folder path ending in a slash.
     */
    public static String API_URL_ANYUN_PIC_Z0 = API_URL_ANYUN + "HeadPic/Z0/";

    /**
     * Complete route with no query string, so any parameters have to travel in the request itself,
     * for example through an OkUtil params map.
     */
    public static String GetAppLatestVersion = API_URL_ANYUN + "api/Account/GetAppLatestVersion";

    /**
     * Unlike the other routes, this one is a template: its query string holds the literal
     * placeholders {email} and {password}. Nothing in this class replaces them, so a caller that
     * sends the string unchanged sends the braces themselves.
     */
    public static String Login = API_URL_ANYUN + "api/Account/Login?email={email}&password={password}";

    /**
     * First of the api/AnShi routes; the catalog, resource, recycle bin and blog fields below
     * share this prefix and move with the base.
     */
    public static String GetMyCompany = API_URL_ANYUN + "api/AnShi/GetMyCompany";

    /**
     *根据catalogId获取其下一级文件夹和文件 GET
     *
     *Request：{catalogId}
     */
    public static String GetResourceListByCatalog = API_URL_ANYUN + "api/AnShi/GetResourceListByCatalog?";

    /**
     *根据catalogId获取其下一级图片 GET
     *
     *Request：catalogId ="-1"; typeId = "3"; memberId
     */
    public static String GetImageListByCatalog = API_URL_ANYUN + "api/AnShi/GetImageListByCatalog?";

    /**
     *重命名文件或文件夹  POST
     */
    public static String RenameResourcePost = API_URL_ANYUN + "api/AnShi/RenameResource";

    /**
     * 批量删除文件或文件夹 POST
     *
     * Request：{companyId, memberId, uncheckedIds}
     */
    public static String BatchDeleteResource = API_URL_ANYUN + "api/AnShi/BatchDeleteResource";

    /**
     *批量复制或移动文件或文件夹  POST
     *
     * Request：{ companyId memberId, pasteCatalogId, isRemove}
     */
    public static String BatchMoveResource = API_URL_ANYUN + "api/AnShi/BatchMoveResource";

    /**
     *链接  POST
     *
     * Request：companyId;memberId;linkId;nName;urlPage;
     */
    public static String LinkResource = API_URL_ANYUN + "api/AnShi/LinkResource";

    /**
     * 获取所有文件目录
     */
    public static String GetOwnAllCatalog = API_URL_ANYUN + "api/AnShi/GetOwnAllCatalog";


    /**
     * 新建文件夹  POST
     *
     * Request：companyId;memberId;catalogId;nName;
     */
    public static String CreateCatalog = API_URL_ANYUN + "api/AnShi/CreateCatalog";

    /**
     * 上传图片接口 POST
     *
     * Request：图片名固定  attach.jpg/attach1.jpg/attach2.jpg/attach3.jpg/attach4.jpg/attach5.jpg/attach6.jpg/attach7.jpg/attach8.jpg
     */
    public static String UploadPhotos = API_URL_ANYUN + "api/AnShi/UploadPhotos";

    /**
     * 获取群组聊天列表 GET
     *
     * Request：memberId+companyId
     */
    public static String GetGroupChatList = API_URL_ANYUN + "api/Contact/GetGroupChatList";

    /**
     * 获取部门和团队列表 GET
     *
     * Request：{companyId ,departId,memberId 当前登录人ID};{部门顶级，部门id为空}
     */
    public static String GetDepartmentAndTeamList = API_URL_ANYUN + "api/Contact/GetDepartmentAndTeamList";

    /**
     * 获取部门和团队列表(获取全部) GET
     *
     * Request：{companyId}
     */
    public static String GetDepartmentAndTeamListForCompany = API_URL_ANYUN + "api/Contact/GetDepartmentAndTeamListForCompany";

    /**
     * 获取子部门列表 GET  (获取顶级部门的组 已加入 )
     *
     * Request：{departId;memberId;companyId}
     */
    public static String GetChildDepartmentList = API_URL_ANYUN + "api/Contact/GetChildDepartmentList";

    /**
     * 获取子部门列表 GET（获取顶级部门的组 已加入|未加入）
     *
     * Request：{departId;memberId;companyId}
     */
    public static String GetChildDepartmentListForCompany = API_URL_ANYUN + "api/Contact/GetChildDepartmentListForCompany";

    /**
     * 获取成员列表(分为部门成员和团队成员) GET
     *
     * Request：{memberId;companyId;departmentId:; isManage:1/0;//1:部门成员0：团队成员
     */
    public static String GetMemberList = API_URL_ANYUN + "api/Contact/GetMemberList";

    /**
     * 获取安度聊天列表 GET
     *
     * Request：memberId; companyId;
     */
    public static String GetChatList = API_URL_ANYUN + "api/AnDu/GetChatList";


    /**
     * 获取与我相联系的成员列表 GET
     *
     * Request：memberId; companyId;realName;
     */
    public static String AnDuGetMemberList = API_URL_ANYUN + "api/AnDu/GetMemberList";

    /**
     * 添加群聊到IM GET
     *
     * Request：companyId;memberId;anduId;name;ispublic
     */
    public static String AddGroupChatToIM = API_URL_ANYUN + "api/AnDu/AddGroupChatToIM";

    /**
     * 获取群聊成员列表（组成员/团队成员 >>） GET
     *
     * Request：memberId;anduId;companyId先判断 是否 在treads表中 是，查询聊天组和团队成员 否，查询聊天组成员
     */
    public static String GetGroupChatMemberList = API_URL_ANYUN + "api/AnDu/GetGroupChatMemberList";

    /**
     * 聊天成员详情 GET （判断是否是ATT 管理员：true(600,408) 普通成员: false(601,408)）
     *
     * Request：memberId;anduId;companyId
     */
    public static String GetGroupChatOwnerAndMembers = API_URL_ANYUN + "api/AnDu/GetGroupChatOwnerAndMembers";


    /**
     * 更新群聊群名称 POST
     *
     * Request：groupId
     */
    public static String UpdateGroupChatName = API_URL_ANYUN + "api/AnDu/UpdateGroupChatName";


    /**
     * 添加成员进群聊 POST
     *
     * Request：groupId; memberList;
     */
    public static String AddGroupChatMembers = API_URL_ANYUN + "api/AnDu/AddGroupChatMembers";

    /**
     * 移除群成员 POST 管理员：true(600,408) 普通成员: false(601,408)
     * Request：groupId; memberList;
     */
    public static String RemoveGroupChatMembers = API_URL_ANYUN + "api/AnDu/RemoveGroupChatMembers";

    /**
     * 根据安度用户Id获取或创建聊天id GET
     *
     * Request：{memberId , anduId; companyId;}
     */
    public static String GetChatIdByAnUid = API_URL_ANYUN + "api/AnDu/GetChatIdByAnUid";

    /**
     * 根据环信群组ID 获取聊天id GET
     *
     * Request：{memberId , anduId; companyId;}
     */
    public static String GetChatIdByIMChatroom = API_URL_ANYUN + "api/AnDu/GetChatIdByIMChatroom";

    /**
     * 发其他聊天文件  POST
     *
     * Request：chatId;companyId;memberId;typeId;
     * imageFiles：图片名称 请依次命名为 attach 和 attach1- -attach8
     */
    public static String AddChatFiles = API_URL_ANYUN + "api/AnDu/AddChatFiles";

    /**
     * 创建群聊非IM环境 POST
     * Request:GroupChatName;MemberList
     */
    public static String AddGroupChatNoIM = API_URL_ANYUN + "api/AnDu/AddGroupChatNoIM";

    /**
     * 删除聊天-对群聊不能勾选 POST
     * Request:{ companyId*; memberId*; chatIds*}
     */
    public static String DeleteGroupChat = API_URL_ANYUN + "api/AnDu/DeleteGroupChat";

    /**
     * The only address not derived from API_URL_ANYUN. It comes from its own property,
     * oursky.push, so moving the base to another host leaves push requests where they were. Its
     * default is a complete URL with the http scheme, an explicit port 808 and a handler file
     * rather than an api/ route.
     */
    public static String ApnsPushHandler = System.getProperty("oursky.push", "http://push.example:808/ApnsPushHandler.ashx");

    /**
     * 获取聊天成员详情
     */
    public static String GetChatMemberDetail = API_URL_ANYUN + "api/AnDu/GetChatMemberDetail";

    /**
     * 获取个人聊天隐私性 POST
     * Request:companyId; memberId; privacyId;
     */
    public static String GetChatPrivacy = API_URL_ANYUN + "api/AnDu/GetChatPrivacy";

    /**
     * 设置个人聊天隐私性POST
     * Request:companyId; memberId; privacyId;
     */
    public static String SetChatPrivacy = API_URL_ANYUN + "api/AnDu/SetChatPrivacy";

    /**
     * 获取回收站列表
     */
    public static String GetRecycleBinList = API_URL_ANYUN + "api/AnShi/GetRecycleBinList";

    /**
     * 发同步日志
     * Request:companyId;memberId;ntitle;Kontent;postDate
     */
    public static String PostBlog = API_URL_ANYUN + "api/AnShi/PostBlog";
    /**
     * 编辑日记
     * Request:companyId;memberId;blogId;ntitle;Kontent;postDate
     */
    public static String EditBlog = API_URL_ANYUN + "api/AnShi/EditBlog";
    /**
     * 查看/编辑日记
     * Request:companyId;memberId;blogId
     */
    public static String GetBlogContent = API_URL_ANYUN + "api/AnShi/GetBlogContent";

    //清空回收站
    public static String ClearRecycleBin = API_URL_ANYUN + "api/AnShi/ClearRecycleBin";

    //批量取消删除（还原）
    public static String BatchCancelDel = API_URL_ANYUN + "api/AnShi/BatchCancelDel";

    //回收站批量彻底删除文件(夹)
    public static String BatchDelRecycle = API_URL_ANYUN + "api/AnShi/BatchDelRecycle";

    /**
     * Start of a group of api/Contact routes with no query string, so their parameters are
     * supplied by the request, not by this string.
     */
    public static String AddDepartment = API_URL_ANYUN + "api/Contact/AddDepartment";

    public static String AddTeam = API_URL_ANYUN + "api/Contact/AddTeam";

    /**
     * Same api/Contact prefix as the department and team routes around it; only the last segment
     * differs.
     */
    public static String AddMember = API_URL_ANYUN + "api/Contact/AddMember";

    public static String AddManage = API_URL_ANYUN + "api/Contact/AddManage";

    /**
     * GetMemberListForCompany and the next field, GetMembersForCompany, are separate routes that
     * differ only in their final segment, so one cannot stand in for the other.
     */
    public static String GetMemberListForCompany = API_URL_ANYUN + "api/Contact/GetMemberListForCompany";

    public static String GetMembersForCompany = API_URL_ANYUN + "api/Contact/GetMembersForCompany";

    //批量设置文档查看权限
    public static String BatchSetResPrivacy = API_URL_ANYUN + "api/AnShi/BatchSetResPrivacy";
    //设置查看权限
    public static String SetResPrivacyByWhole = API_URL_ANYUN + "api/AnShi/SetResPrivacyByWhole";
    //获取查看权限
    public static String GetResPrivacy = API_URL_ANYUN + "api/AnShi/GetResPrivacy";

    /**
     * The delete and rename routes here share the api/Contact prefix with the add routes above, so
     * a change of base moves them together.
     */
    public static String DeleteDepartOrTeam = API_URL_ANYUN + "api/Contact/DeleteDepartOrTeam";

    public static String DeleteMember = API_URL_ANYUN + "api/Contact/DeleteMember";

    public static String EditDepartOrTeamName = API_URL_ANYUN + "api/Contact/EditDepartOrTeamName";

    /**
     * AddLink sits among the contact routes but is built on api/AnShi, like the document routes
     * earlier in the class.
     */
    public static String AddLink = API_URL_ANYUN + "api/AnShi/AddLink";

    /**
     * Start of the api/PhoneBook group. The path segment is spelled AddOneCantact exactly, and
     * that spelling is what reaches the server: renaming the field is harmless, but editing the
     * path changes the route.
     */
    public static String AddOneCantact = API_URL_ANYUN + "api/PhoneBook/AddOneCantact";

    public static String AddListContact = API_URL_ANYUN + "api/PhoneBook/AddListContact";

    /**
     * Returns to the same PhoneBook prefix; GetAllContactsByClassId below differs from this route
     * only by its suffix.
     */
    public static String GetAllContacts = API_URL_ANYUN + "api/PhoneBook/GetAllContacts";

    public static String GetAllClass = API_URL_ANYUN + "api/PhoneBook/GetAllClass";

    public static String AddClass = API_URL_ANYUN + "api/PhoneBook/AddClass";

    public static String ChooseClassForContact = API_URL_ANYUN + "api/PhoneBook/ChooseClassForContact";

    public static String GetAllContactsByClassId = API_URL_ANYUN + "api/PhoneBook/GetAllContactsByClassId";

    /**
     * Uses the same Cantact spelling in its path segment as AddOneCantact.
     */
    public static String DeleteOneCantact = API_URL_ANYUN + "api/PhoneBook/DeleteOneCantact";

    /**
     * Field name and path segment are both spelled EditOneCantac, and the request goes to that
     * exact route.
     */
    public static String EditOneCantac = API_URL_ANYUN + "api/PhoneBook/EditOneCantac";

    /**
     * DeleteClass and EditClass close the PhoneBook group; they share the prefix with AddClass and
     * differ only in their last segment.
     */
    public static String DeleteClass = API_URL_ANYUN + "api/PhoneBook/DeleteClass";
    public static String EditClass = API_URL_ANYUN + "api/PhoneBook/EditClass";

    //获取顶部菜单列表  0-同心   1-企业空间  2-个人空间
    public static String GetTopNavByTabId = API_URL_ANYUN + "api/OurSpace/GetTopNavByTabId";

    //获取图片列表
    public static String GetResListByNavId = API_URL_ANYUN + "api/OurSpace/GetResListByNavId";

    //获取所有图谱
    public static String GetAllRes = API_URL_ANYUN + "api/OurSpace/GetAllRes";

    //获取全部轮播图图谱列表
    public static String GetLoopResListByNavId = API_URL_ANYUN + "api/OurSpace/GetLoopResListByNavId";

    //获取所有专家
    public static String GetAllExperts = API_URL_ANYUN + "api/OurSpace/GetAllExperts";

    //获取所有专家
    public static String GetAllExpertsFly = API_URL_ANYUN + "api/OurSpace/GetAllExpertsFly";

    //获取所有专家
    public static String GetAllExpertsConn = API_URL_ANYUN + "api/OurSpace/GetAllExpertsConn";

    //对专家的建议或问题提交
    public static String AddFeedback = API_URL_ANYUN + "api/OurSpace/AddFeedback";

    //搜索
    public static String Search = API_URL_ANYUN + "api/OurSpace/Search";

    //对专家打分
    public static String AddScore = API_URL_ANYUN + "api/OurSpace/AddScore";

    //获取平均分评分显示
    public static String GetScoreShow = API_URL_ANYUN + "api/OurSpace/GetScoreShow";

    //答题首页数据（简版）
    public static String GetQuesIndexDataSimple = API_URL_ANYUN + "api/OurSpace/GetQuesIndexDataSimple";

    //获取今日题目列表
    public static String GetTodayQuestionList = API_URL_ANYUN + "api/OurSpace/GetTodayQuestionList";

    //提交答案
    public static String SubmitRightQuesRtnResult = API_URL_ANYUN + "api/OurSpace/SubmitRightQuesRtnResult";

    //获取所有题目和答案
    public static String GetAllQuestions = API_URL_ANYUN + "api/OurSpace/GetAllQuestions";

    //答题是否通过
    public static String GetQuesPassLog = API_URL_ANYUN + "api/OurSpace/GetQuesPassLog";

    //答题分数排行
    public static String GetQuesScoreSort = API_URL_ANYUN + "api/OurSpace/GetQuesScoreSort";
}
