/*
 * Holds the app's shared static constants: a base server address, the relative request paths of
 * its endpoints, many string keys that other code refers to by name, a TaskResult enum of result
 * states, an OkHttp JSON media type and an external image cache folder. Most values are literals.
 * HTTP_URL, JSON and IMAGE_CACHE_PATH are computed once, when the class is first initialized, so
 * they reflect the system property and storage root seen at that moment. FADSApplication reads
 * IMAGE_CACHE_PATH inside onCreate, and that read triggers this initialization early.
 */
package com.eltatro.lczydl.fads_app;

import android.os.Environment;

import com.squareup.okhttp.MediaType;

/**
 * The base address just below comes from the fads.server.url system property and falls back to its
 * built-in default when the property is unset; it is read only once, at class initialization, so
 * setting the property later has no effect.
 */
public class FADSConstant {

	// -------------------------请求接口地址-----------------------------------------------------
	public static final String HTTP_URL = System.getProperty("fads.server.url", "http://app-server.example/fads/");

	/**
	 * A separate fixed root, so overriding fads.server.url leaves this value unchanged.
	 */
	public static final String HTTP_IMG_URL = "http://app-server.example/";
	/**
	 * Each endpoint constant is a relative path with no leading slash; joined after a base that
	 * ends in a slash, as HTTP_URL's default does, it yields exactly one separator.
	 */
	public static final String URL_GET_LOGIN = "biz/login/login.do";
	public static final String URL_GET_LOGOUT = "biz/common/logout.do";// 退出
	public static final String URL_GET_MESSAGE = "biz/message/message.do";
	public static final String URL_GET_CONSULTANCY = "biz/finance/getConsultancy.do";// 平台咨询（在线电话等）
	public static final String URL_GET_COMPANY = "biz/company/queryCompany.do";// 公司管理
	public static final String URL_GET_ANALYSEIAVERAGE = "biz/analyseIAverage/analyseIAverage.do"; // 指数均值
	public static final String URL_GET_FINDALLIAVERAGE = "biz/analyseIAverage/findAllIAverage.do"; // 指数均值查询
	public static final String URL_GET_ANALYSELIRUN = "biz/analyseLirun/analyseLirun.do";// 利润实时分析
	public static final String URL_GET_ANLYSEEVENTBYDATEUNIT = "biz/analyseEvent/anlyseEventByDateUnit.do";// 流水账分析查询
	public static final String URL_GET_FINDBULUARAPLISTS = "biz/business/findBuluArapLists.do";// 补录信息查看
	public static final String URL_GET_YZBD = "biz/queryArap/yzBD.do"; // 回款记录补录/验证
	public static final String URL_GET_ANALYSEBILL = "biz/analyseBill/analyseBill.do";// 协议(应收、应付)分析/折线状图
	public static final String URL_GET_ANALYSEAMONEYANDNUM = "biz/analyseArap/analyseAMoneyAndNum.do";// 应收款分析
	public static final String URL_GET_FINDALLCUSTOMER = "biz/customer/findALLCustomer.do";// 查询所有供应商客户
	public static final String URL_GET_SAVEPROCUCT = "biz/products/saveProcuct.do";// 往来对象-产品包新建
	public static final String URL_GET_FINDALLPRODUCTS = "biz/products/findALLProducts.do";// 产品包查询
	public static final String URL_GET_DELPRODUCTS = "biz/products/delProducts.do";// 产品包删除
	public static final String URL_GET_FINDDETAIL = "biz/finance/findDetail.do";
	public static final String URL_GET_FINDPROJECTCLASS = "biz/common/findProjectClass.do";// 项目分类查询
	public static final String URL_GET_FINDALLPROJECT = "biz/common/findAllProject.do";// 所有项目查询
	public static final String URL_GET_UPDCUSTOMER = "biz/customer/updCustomer.do";// 往来对象-客户更新
	public static final String URL_GET_DELCUSTOMER = "biz/customer/delCustomer.do";// 往来对象-客户删除
	public static final String URL_GET_SAVEBUSINESS = "biz/business/saveBusiness.do";// 业务补录
	public static final String URL_GET_SAVECUSTOMER = "biz/customer/saveCustomer.do";// 往来对象-客户新增
	public static final String URL_GET_UPDPRODUCT = "biz/products/updProduct.do";// 往来对象-产品更新
	public static final String URL_GET_FINDLIST = "biz/finance/findList.do";
	public static final String URL_GET_UPDATECOMPANY = "biz/company/updateCompany.do";// 公司删除/编辑
	public static final String URL_GET_QUERYBDATA = "biz/queryBData/initPage.do";// 业务补录查询初始化
	public static final String URL_GET_QUERYBUSINESSLIST = "biz/queryBData/queryBusinessList.do";// 业务补录查询
	public static final String URL_GET_DELBUSINESS = "biz/queryBData/delBusiness.do";// 业务补录删除
	public static final String URL_GET_UPBUSINESS = "biz/queryBData/upBusiness.do";// 补录修改
	public static final String URL_GET_FINDALLACCOUNT = "biz/account/findAllAccount.do";// 基本账户查询
	public static final String URL_GET_SAVEACCOUNT = "biz/account/saveAccount.do";// 基本账户新增
	public static final String URL_GET_UPDATEACCOUNT = "biz/account/updateAccount.do";// 基本账户更新
	public static final String URL_GET_DELACCOUNT = "biz/account/delAccount.do";// 基本账户删除
	public static final String URL_GET_LOADARAP = "biz/queryArap/loadArap.do";// 应收应付查询
	public static final String URL_GET_UPARAPDATA = "biz/queryArap/upArapData.do";// 应收应付修改
	public static final String URL_GET_DELARAP = "biz/queryArap/delArap.do";// 应收应付删除
	/**
	 * The policy, news and company endpoints each pair a findList path with a findDetail path that
	 * share a prefix and differ only in the last segment.
	 */
	public static final String URL_GET_FINANACEPOLICY = "biz/finanacePolicy/findList.do";// 政策建议
	public static final String URL_GET_FINANACEPOLICY_FINDDETAIL = "biz/finanacePolicy/findDetail.do";// 政策建议详情页
	public static final String URL_GET_FINANACENEWS = "biz/finanaceNews/findList.do";// 金融资讯
	public static final String URL_GET_FINANACENEWS_FINDDETAIL = "biz/finanaceNews/findDetail.do";// 金融资讯详情页
	public static final String URL_GET_FINANACECOMPANY = "biz/finanaceCompany/findList.do"; // 第三方金融公司推荐
	public static final String URL_GET_FINANACECOMPANY_FINDDETAIL = "biz/finanaceCompany/findDetail.do"; // 第三方金融公司推荐详情页

	public static final String URL_GET_SETPWD = "biz/updPwd/updPwd.do";// 修改密码

	public static final String URL_GET_BUSINESS = "biz/business/initPage.do";// 补录页面数据加载接口
	public static final String URL_GET_ACCOUNTCHART = "biz/index/accountChart.do";// 流水账分析

	// --------------------------SP参数------------------------------------------------------

	public static final String PERSONNELID = "personnelId";
	/**
	 * The key text is accounts, not username, so code that reads the value back must use this
	 * constant rather than retype a name.
	 */
	public static final String KEY_USERNAME = "accounts";
	public static final String KEY_PASSWORD = "password";

	public static final String KEY_SESSIONID = "sessionId";

	public static final int MENU_GROUP_ID = 200;
	public static final int MENU_ITEM_ID = 300;

	// --------------------------------SP参数 结束----------------------------------------------

	/**
	 * 商品主页父栏目列表品url编码
	 */
	public static final String KEY_CATEGORY_NAME = "category_name";

	// -------------js传参
	// ---------------------------------------------------------------------

	public static final String FLAG = "flag";

	public static final String AMOUNTNO = "amountNo";
	/**
	 * The key text is exactly stratDate as spelled here.
	 */
	public static final String STRATDATE = "stratDate";
	public static final String ENDDATE = "endDate";
	/**
	 * 表体数据
	 */
	public static final String KEY_LIST = "List";
	public static final String KEY_BODY = "body";
	public static final String KEY_DATAS = "datas";
	/**
	 * 表头数据
	 */
	public static final String KEY_HEAD = "head";
	/**
	 * 工作台
	 */
	public static final String KEY_PRODUCTLIST = "productList";
	public static final String KEY_INDULIST = "induList";
	public static final String LISTPROJECT = "listProject";
	public static final String LISTACCOUTCHART = "listAccoutChart";
	public static final String TOTALAMOUNT = "totalAmount";
	public static final String DESCRIPTION = "description";
	public static final String INDUSTRYAVERAGE = "industryAverage";
	public static final String AMOUNTTYPE = "amountType";
	public static final String COUNT = "count";
	public static final String ANALYSELIST = "analyseList";
	public static final String LISTPRO = "listPro";
	public static final String INDEXDATA = "indexData";
	public static final String XDATA = "xData";
	public static final String ONEPAGE = "onePage";
	public static final String TABLEDATA = "tableData";

	public static final String ANALYSEOBJECT = "analyseObject";
	/**
	 * 流水账分析
	 */
	public static final String ACCOUNTLIST = "accountList";
	public static final String ACCOUNTTYPE = "accountType";

	/**
	 * 利润实时分析
	 */
	public static final String DATASORTMAP = "dataSortMap";
	public static final String PROJECTVOLIST = "projectVoList";

	public static final String COMPANYNAME = "companyName";
	public static final String TYPENO = "typeNo";
	/**
	 * KEY_LIST above is the capitalized List and this one is the lowercase list; keys compare
	 * case-sensitively, so they are two different keys.
	 */
	public static final String LIST = "list";
	public static final String OBJ = "obj";

	public static final String KEY_COMPANY = "company";

	public static final String ARAPNO = "arapNo";
	public static final String CUSTOMERNAME = "customerName";

	public static final String ADDRESS = "address";
	public static final String TEL = "tel";
	public static final String PROJECTNO = "projectNo";

	/**
	 * These are unprefixed keys; ARAPREMARK and SEARCHREMARK further down are different strings
	 * from REMARK.
	 */
	public static final String AMOUNT = "amount";
	public static final String NAME = "name";
	public static final String MOBILE = "mobile";
	public static final String EMAIL = "email";
	public static final String REMARK = "remark";

	/**
	 * PAGE and PAGENUMBER further down are different keys, page and pageNumber.
	 */
	public static final String PAGE = "page";
	public static final String BILLTYPE = "billType";
	public static final String INDUSTRY_NO = "industryNo";
	public static final String BALANCE = "balance";
	public static final String BILLTYPENO = "billTypeNo";
	/**
	 * Repeats INDUSTRY_NO's value, so both names give the same industryNo key and either can be
	 * used.
	 */
	public static final String INDUSTRYNO = "industryNo";
	/**
	 * 项目管理
	 */
	public static final String PROJECTID = "projectId";
	public static final String PROJECTCLASS = "projectClass";
	public static final String PROJECTTYPENO = "projectTypeNo";
	public static final String PROJECTLIST = "projectList";

	public static final String ARAPID = "arapId";
	public static final String ARAPLIST = "arapList";
	public static final String BUSINESSDATANO = "businessDataNo";

	/**
	 * 微信分享
	 */

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	public static final String PARTNERID = "YOUR_PARTNER_ID";// 商户ID

	/**
	 * OkHttp content type for JSON bodies with an explicit UTF-8 charset; the string is well
	 * formed, so parse returns a non-null value.
	 */
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	/**
	 * Built from the external storage root at class initialization and ending in a slash; when
	 * external storage is reported, FADSApplication uses this folder as its disk image cache and
	 * creates it if it is missing.
	 */
	public static final String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory()
			+ "/mc/android/cache/image/";
	/**
	 * 资讯栏目
	 */

	public static final String ARTICLEID = "articleId";
	/**
	 * The key text carries a search prefix, searchArticleCatId, which the constant name lacks.
	 */
	public static final String ARTICLECATID = "searchArticleCatId";

	/**
	 * Result states that a task can report; a switch over it has five cases, including CANCELLED,
	 * which has no description of its own.
	 */
	public enum TaskResult {
		/**
		 * 成功
		 */
		OK,
		/**
		 * 失败
		 */
		ERROR,
		CANCELLED,
		/**
		 * 网络错误
		 */
		NET_ERROR,
		/**
		 * 服务器返回为空
		 */
		NOTHING
	}

	public static final String DATE = "date";

	/**
	 * Each search-prefixed key is a different string from its plain counterpart, for example
	 * searchCustomerName versus customerName, so a value sent under one is not found under the
	 * other.
	 */
	public static final String SEARCHACCOUNTTYPE = "searchAccountType";
	public static final String SEARCHSTARTDATE = "searchStartDate";
	public static final String SEARCHENDDATE = "searchEndDate";
	public static final String SEARCHAMOUNT = "searchAmount";
	public static final String SEARCHBILLTYPE = "searchBillType";
	public static final String COMPANYTYPE = "companyType";
	public static final String BANKNAME = "bankName";
	public static final String ACCOUNTNAME = "accountName";
	public static final String BANKNO = "bankNo";
	public static final String ACCOUNT = "account";
	/**
	 * ACCOUNTID and ACCOUNTNO are separate keys, as are the Id and No pairs for customers and
	 * products, and each names its own field.
	 */
	public static final String ACCOUNTID = "accountId";
	public static final String ACCOUNTNO = "accountNo";

	public static final String SEARCHCUSTOMERNAME = "searchCustomerName";

	public static final String CUSTOMERNO = "customerNo";

	public static final String CUSTOMERID = "customerId";

	public static final String SEARCHNAME = "searchName";
	public static final String SEARCHPROJECTTYPENO = "searchProjectTypeNo";
	public static final String SEARCHPROJECTNO = "searchProjectNo";
	/**
	 * searchAAmount, with a doubled A, is a different key from searchAmount above.
	 */
	public static final String SEARCHAAMOUNT = "searchAAmount";
	public static final String SEARCHSTATUS = "searchStatus";

	/**
	 * There are three distinct keys, for the new password, its repeat and the old one; nothing
	 * here compares newPwd with repeatPwd.
	 */
	public static final String KEY_NEWPWD = "newPwd";
	public static final String KEY_REPEATPWD = "repeatPwd";
	public static final String KEY_OLDPWD = "oldPwd";

	public static final String SEARCHREMARK = "searchRemark";

	public static final String ARAPREMARK = "arapRemark";

	public static final String SEARCHPRODUCTSNAME = "searchProductsName";
	public static final String PRODUCTSNO = "productsNo";
	public static final String PRODUCTSNAME = "productsName";
	public static final String PRODUCTSID = "productsId";
	/**
	 * Same value as KEY_PRODUCTLIST, so either constant names the same productList key.
	 */
	public static final String PRODUCTLIST = "productList";

	public static final String SEARCHUPDTIMEEND = "searchUpdTimeEnd";
	public static final String SEARCHUPDTIMESTART = "searchUpdTimeStart";

	/**
	 * There are two account keys and two amount keys, one of each for the diaoChu side and one for
	 * the diaoRu side, with the values spelled exactly as shown.
	 */
	public static final String DIAOCHUACCOUNTNO = "diaoChuAccountNo";
	public static final String DIAORUACCOUNTNO = "diaoRuAccountNo";
	public static final String DIAORUAMOUNTNO = "diaoRuAmountNo";
	public static final String DIAOCHUAMOUNTNO = "diaoChuAmountNo";

	public static final String SUMALLAMOUNT = "sumAllAmount";
	public static final String ARAPFLAG = "arapFlag";

	public static final String PAGENUMBER = "pageNumber";
	
	public static final String COUNTARREARAGEALLAMOUNT = "countArrearageAllAmount";
	public static final String COUNTPAIDAMOUNT = "countPaidAmount";
	public static final String COUNTTOTALAMOUNT = "countTotalAmount";

	/**
	 * 业务补录错误信息提示
	 */
	public static final String MESSAGE = "message";
	/**
	 * MESSAGE, MESSAGECODE and MSGCLASS are three separate keys, so a message's text, code and
	 * class are read independently.
	 */
	public static final String MESSAGECODE = "messageCode";
	public static final String MSGCLASS = "msgClass";
	
	public static final String FINANCEPERSONNEL = "financePersonnel";

	/**
	 * A font file name rather than a request key; a lookup by this name needs a file with exactly
	 * this name and case.
	 */
	public static final String ICON_TTF = "fontawesome-webfont.ttf";

	public static final String IAVERAGE = "iAverage";
	public static final String LISTAAVO = "listAAVo";
	public static final String T_CONSULTANCY = "t_consultancy";
}
