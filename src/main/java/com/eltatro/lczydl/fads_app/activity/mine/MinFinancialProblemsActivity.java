/*
 * Shows a consultancy's contact details and opens five HTML detail pages about it. initView starts
 * a background task that posts the stored session id to the consultancy endpoint. If the header
 * check passes and the body is empty, a built-in JSON sample is used instead, and the
 * t_consultancy node is parsed into consultancyModel. When the task ends OK with a model,
 * updateView fills the name, address, contact, phone, QQ and website views. Each row click copies
 * one HTML field of the model into the shared htmlUrl, and startHtmlActivity hands it to
 * MinEnterpriseIntroductionActivity under the HTMLURL extra.
 */
package com.eltatro.lczydl.fads_app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity;
import com.eltatro.lczydl.fads_app.dao.SharePreferencesDao;
import com.eltatro.lczydl.fads_app.model.ConsultancyModel;
import com.eltatro.lczydl.fads_app.net.HttpNet;
import com.eltatro.lczydl.fads_app.task.BaseTask;
import com.eltatro.lczydl.fads_app.task.BaseTaskListener;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MinFinancialProblemsActivity extends BaseAppCompatActivity {

    /**
     * These five labels only receive the shared typeface in initView; their click handling is
     * attached to the separate ..._ll row ids, not to these views.
     */
    @Bind(R.id.company_profile_tv)  public TextView companyProfileIntent;         // 公司简介文本view
    @Bind(R.id.business_enterprise_tv)  public TextView businessEnterpriseIntent;       // 主营业务文本view
    @Bind(R.id.business_partner_tv)  public TextView businessPartnerIntent;       // 合作伙伴文本view
    @Bind(R.id.qualification_honor_tv)  public TextView qualificationHonorIntent;       // 企业资质荣誉文本view
    @Bind(R.id.staff_introduction_tv)  public TextView staffIntroductionIntent;       // 员工介绍文本view

    /**
     * Filled by updateView. companyNameTv and websiteTv are always overwritten, possibly with "",
     * while the other four keep their layout text when the matching model field is null.
     */
    @Bind(R.id.company_name_tv) public TextView companyNameTv;
    @Bind(R.id.company_address_tv) public TextView companyAddressTv;
    @Bind(R.id.company_content_name_tv) public TextView companyContentNameTv;
    @Bind(R.id.company_content_number_tv) public TextView companyContentNumberTv;
    @Bind(R.id.online_consulting_tv) public TextView onlineConsultingTv;
    @Bind(R.id.website_tv) public TextView websiteTv;

    /**
     * Read once when the activity object is constructed, before onCreate runs, and sent as the
     * sessionId post parameter; a session change after construction is not picked up.
     */
    public String sessionId = SharePreferencesDao.getInstance().getSessionId();
    /**
     * Stays null until the background task parses a t_consultancy node. It is written in
     * doInBackground and read by updateView and the five click handlers, so clicks before loading
     * finishes, or after a failed load, send an empty string.
     */
    private ConsultancyModel consultancyModel;

    /**
     * Shared by all five click handlers and emptied once a page is opened, so a handler whose field
     * is null opens an empty page.
     */
    private String htmlUrl = "";
    /**
     * Extra key under which startHtmlActivity stores the page content for
     * MinEnterpriseIntroductionActivity.
     */
    public static final String HTMLURL = "HTMLURL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because initView dereferences the bound
        // text views.
        setContentView(R.layout.layout_main_financial_problems_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Base class flag; it is set before the title and the task so the base class sees it from
        // the start.
        isRootView=false;
        setTitle(R.string.financial_problems);
        // typeface is inherited from the base class and is applied only to the five row labels,
        // not to the contact views.
        companyProfileIntent.setTypeface(typeface);
        businessEnterpriseIntent.setTypeface(typeface);
        businessPartnerIntent.setTypeface(typeface);
        qualificationHonorIntent.setTypeface(typeface);
        staffIntroductionIntent.setTypeface(typeface);

        // true is passed on as the showProgressDialog argument in doOnPreExecute, so the base
        // listener can show progress while loading.
        LocaleTaskListener listener = new LocaleTaskListener(true);
        BaseTask task = new BaseTask(listener, MinFinancialProblemsActivity.this);
        // The request runs in the listener's doInBackground, and the views are filled from
        // doOnPostExecuteOK, so the fields are still empty when initView returns.
        task.execute();
    }

    /**
     * Left empty because all loading starts from initView.
     */
    @Override
    public void initData() {

    }

    /**
     * 公司简介查看
     */
    @OnClick(R.id.company_profile_ll)
    public void companyProfileClick(){
        // Only overwrites htmlUrl when the field is present. Otherwise the page is opened anyway
        // with htmlUrl still "".
        if(consultancyModel!=null && consultancyModel.getConsultancyInfo()!=null){
            htmlUrl = consultancyModel.getConsultancyInfo();
        }
        startHtmlActivity();
    }
    /**
     * 主营业务查看
     */
    @OnClick(R.id.business_enterprise_ll)
    public void consultancyBusinessClick(){
        // Same pattern as companyProfileClick, using the main business HTML field.
        if(consultancyModel!=null && consultancyModel.getConsultancyBusiness()!=null){
            htmlUrl = consultancyModel.getConsultancyBusiness();
        }
        startHtmlActivity();
    }
    /**
     * 合作伙伴查看
     */
    @OnClick(R.id.business_partner_ll)
    public void consultancyPartnerClick(){
        // Same pattern as companyProfileClick, using the partner HTML field.
        if(consultancyModel!=null && consultancyModel.getConsultancyPartner()!=null){
            htmlUrl = consultancyModel.getConsultancyPartner();
        }
        startHtmlActivity();
    }
    /**
     * 企业资质荣誉查看
     */
    @OnClick(R.id.qualification_honor_ll)
    public void consultancyHonorClick(){
        // Same pattern as companyProfileClick, using the qualification and honor HTML field.
        if(consultancyModel!=null && consultancyModel.getConsultancyHonor()!=null){
            htmlUrl = consultancyModel.getConsultancyHonor();
        }
        startHtmlActivity();
    }
    /**
     * 员工介绍查看
     */
    @OnClick(R.id.staff_introduction_ll)
    public void consultancyMemberInfoClick(){
        // Same pattern as companyProfileClick, using the staff introduction HTML field.
        if(consultancyModel!=null && consultancyModel.getConsultancyMemberInfo()!=null){
            htmlUrl = consultancyModel.getConsultancyMemberInfo();
        }
        startHtmlActivity();
    }

    /**
     * An inner class, so it reads the activity's sessionId and writes its consultancyModel
     * directly rather than passing them through the task.
     */
    private class LocaleTaskListener extends BaseTaskListener {
        /**
         * Holds the HttpNet.doPost response. checkhead inspects it, and element 1 is used as the
         * JSON body.
         */
        String [] array;
        /**
         * Forwarded as the progress flag in doOnPreExecute; the constructor argument overrides
         * this default.
         */
        boolean isLoading = true;
        public LocaleTaskListener(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void doOnPreExecute(Context context, boolean showProgressDialog, Object... obj) {
            // Ignores the context and flag it is given and passes the activity and isLoading
            // instead.
            super.doOnPreExecute(MinFinancialProblemsActivity.this, isLoading, obj);
        }

        /**
         * Returns ERROR on a failed header check or on any exception, and OK otherwise, even when
         * no t_consultancy node was found.
         */
        @Override
        public FADSConstant.TaskResult doInBackground(Object... paramObj) {
            try {
                Map<String,String> argsMap = new HashMap<>();
                argsMap.put("sessionId",sessionId);
                // Relative path; HttpNet.doPost receives it together with the activity and the
                // parameter map.
                String url = "biz/finance/getConsultancy.do";
                array = HttpNet.doPost(MinFinancialProblemsActivity.this, url, argsMap);
                // On an error header the method returns before the fallback, so the built-in
                // sample is used only when the header passes and the body is empty.
                if (checkhead(array).equals(FADSConstant.TaskResult.ERROR)) {
                    return FADSConstant.TaskResult.ERROR;
                }else{
                    JacksonUtil ju = JacksonUtil.getInstance();
                    // The sample JSON is built on every call, even when the server body is not
                    // empty and it goes unused.
                    String jsonStr =initJSONData();
                    // 服务器未返回数据时使用本地默认数据
                    if(array[1].equals("")) {
                        array[1] = jsonStr;
                    }
                    // readTree returns the t_consultancy subtree as a string. A null result leaves
                    // consultancyModel as it was, which is null on the first load.
                    String consultancyNode = ju.readTree(array[1],"t_consultancy");
                    if(consultancyNode!=null){
                        // Jackson maps the node onto ConsultancyModel, so the JSON keys must match
                        // what that class expects, including those built in initJSONData.
                        consultancyModel = ju.readValue(consultancyNode, ConsultancyModel.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.toString());
                return FADSConstant.TaskResult.ERROR;
            }
            return FADSConstant.TaskResult.OK;
        }

        @Override
        public void doOnPostExecuteOK(Object... paramObjs) {
            // The null check matters because OK is also returned when the response had no
            // t_consultancy node; in that case the views keep their layout text.
            super.doOnPostExecuteOK();
            if (consultancyModel!=null){
                updateView();
            }
        }

        @Override
        public void doOnPostExecuteError(Object... obj) {
            // Only the base error handling runs. The views stay as laid out and the click handlers
            // open pages with an empty string.
            super.doOnPostExecuteError(obj);
        }

        @Override
        public void doOnCancelled(Object... obj) {
            super.doOnCancelled(obj);
        }
    }

    /**
     * Must run on the UI thread after consultancyModel is set; it dereferences the model without a
     * null check, which is why doOnPostExecuteOK checks first.
     */
    public void updateView() {
        String tempStr = "";
        if (consultancyModel.getConsultancyNames()!=null) {
            // Example: "A,B,C" gives tempStr "A\nB\nC\n", one name per line with a trailing
            // newline. An empty string splits to one empty element and yields "\n".
            String [] arr = consultancyModel.getConsultancyNames().split(",");
            for (String name:arr) {
                tempStr = tempStr+name+"\n";
            }
        }
        // Set even when names are null, so a reload without names clears the earlier text to "".
        companyNameTv.setText(tempStr);
        // Each of these four checks leaves the view's current text untouched on null rather than
        // blanking it.
        if (consultancyModel.getConsultancyAddress()!=null) {
            companyAddressTv.setText(consultancyModel.getConsultancyAddress());
        }
        if (consultancyModel.getConsultancyContact()!=null) {
            companyContentNameTv.setText(consultancyModel.getConsultancyContact());
        }
        if (consultancyModel.getConsultancyPhone()!=null) {
            companyContentNumberTv.setText(consultancyModel.getConsultancyPhone());
        }
        if (consultancyModel.getConsultancyQQ()!=null) {
            onlineConsultingTv.setText(consultancyModel.getConsultancyQQ());
        }
        // tempStr is reset so the website text does not start with the company names.
        tempStr="";
        // A model without consultancyURLs leaves the field empty. Each entry gets its own line, so
        // label and link entries alternate as they appear in the list.
        if (consultancyModel.getConsultancyURLs()!=null) {
            // Example: the built-in sample's four entries give four lines, each ending in "\n", in
            // list order.
            for (int i=0;i<consultancyModel.getConsultancyURLs().size();i++) {
                tempStr = tempStr+consultancyModel.getConsultancyURLs().get(i)+"\n";
            }
        }
        // Always set, so a null list shows "".
        websiteTv.setText(tempStr);
    }

    /**
     * 启动一个Html的Activity
     */
    private void startHtmlActivity() {
        // Explicit intent: setClass below fixes the target, so no intent filter is involved.
        Intent intent = new Intent();
        // The current value is copied into the extra before the reset on the next line; swapping
        // these two steps would always send "".
        intent.putExtra(HTMLURL,htmlUrl);
        htmlUrl = "";
        // The target is fixed here, whichever of the five handlers made the call.
        intent.setClass(MinFinancialProblemsActivity.this, MinEnterpriseIntroductionActivity.class);
        startActivity(intent);
    }

    /**
     * 本地默认数据，服务器返回空数据时使用
     */
    private String initJSONData(){
        // Builds the same shape the parser expects: a top-level t_consultancy object holding the
        // scalar fields, the URL list and five HTML strings.
        Map<String, Object> map = new HashMap<>();

        map.put("consultancyId", "d72s3c93s45256721dsf23osd");
        map.put("consultancyNames", "示例甲公司,示例乙事务所,示例丙事务所");
        map.put("consultancyAddress", "示例市示例区示例街1号");
        map.put("consultancyContact", "张三");
        map.put("consultancyPhone", "0000-00000000/4000000000/13800000000");
        map.put("consultancyQQ", "10000");

        // Entries go in label-then-link pairs, and updateView shows each entry on its own line, so
        // the pairs keep this order.
        List<String> consultancyURLs =  new ArrayList<>();
        consultancyURLs.add("税务师事务所");
        consultancyURLs.add("http://tax-office.example");
        consultancyURLs.add("示例甲公司");
        consultancyURLs.add("http://www.consulting.example");
        map.put("consultancyURLs", consultancyURLs);
        // These five HTML strings become the page content for the five rows, so in the fallback
        // the value sent as HTMLURL is markup rather than a link.
        map.put("consultancyInfo",consultancyInfo());
        map.put("consultancyBusiness",consultancyBusiness());
        map.put("consultancyPartner",consultancyPartner());
        map.put("consultancyHonor",consultancyHonor());
        map.put("consultancyMemberInfo",consultancyMemberInfo());
        // Wrapping under the t_consultancy key is required, because doInBackground reads only that
        // node.
        Map<String, Map<String, Object>> mapT = new HashMap<>();
        mapT.put("t_consultancy", map);

        // org.json's JSONObject turns the nested map into an object and the list into an array, so
        // the fallback string parses the same way a server body would.
        JSONObject jsonObj=new JSONObject(mapT);
        return jsonObj.toString();
    }

    /**
     * 公司简介
     */
    private String consultancyInfo(){
        // Returns a series of inline-styled paragraphs used as the company profile page in the
        // fallback data; it is called only from initJSONData.
        return "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "企业主要从事财务管理软件服务、税收筹划、审计、评估、财税顾问、代理记帐、代办工商等专家量身式服务。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "企业拥有一流的服务团队，有80%以上人员具有注册会计师、注册税务师、注册资产评估师、注册投资咨询工程师、高级会计师等资格。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "曾先后为大型集团公司培训辅导，在并购、重组、投资、纳税风险诊断、企业内部控制和风险管理等方面提供财税筹划方案，为大中型企业担任财税顾问。" +
                "同时也为中小微企业提供代理记帐、代理申报、工商代办等基本服务。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "企业文化：以“厚德载物，诚信铸金”为企业文化，坚持“独立、客观、公正”的执业原则，为中外客户提供高层次财税服务</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "企业宗旨：秉承“快乐、盈利、奉献”的服务宗旨。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "企业理念：诚信</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "企业愿景：成为财税服务的领跑者!</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "示例乙事务所于2007年9月成立。为国家AA级税务师事务所。哈尔滨市税务局指定所得税汇算鉴证单位，高新技术鉴定单位，" +
                "黑龙江省税务局12366远程专家答疑坐席单位，黑龙江注册税务师常务理事，黑龙江注册税务师惩戒委员会主委。" +
                "本事务所每年税法宣传月由省国税局指定入驻税务机关大厅进行现场宣传和答疑，定期对12366咨询台工作人员进行财税实务培训和解答并现场接听解答纳税人咨询。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "示例甲公司，2014年2月24日成立，提供财务软件服务、企业管理咨询、组织结构设计、内控制度设计等专业服务，同时哈尔滨市也为高校毕业生就业见习基地。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "示例丙事务所（以下简称示例丙所），其成立于2010年3月26日,根据黑财注[2010]19号文件规定，经黑龙江省财政厅批准成立，" +
                "由多名中国执业注册会计师发起设立，并购后注册资本变更到200万元。</p>";
    }

    /**
     * 主要业务方向
     */
    private String consultancyBusiness(){
        // Returns styled paragraphs for the main business page, ending with an empty paragraph
        // containing a line break.
        return "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "税务师事务所业务：主要经营项目有涉税服务与鉴证、财税筹划、司法鉴定、财税顾问与财税咨询、纳税审查、出口退税、纳税评估、财税培训、" +
                "专项税审、司法审计、代办事项、代理记帐等业务。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "会计师事务所业务：报表审计、外汇审计、专项审计（办理企业合并、分立、清算等和其他事宜中的审计业务）、验资等业务。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "企业管理咨询公司业务：企业管理软件服务，企业管理咨询，财务咨询，工程造价咨询，商务信息咨询，企业形象策划及咨询，经济信息咨询，" +
                "商业企业投资咨询，人力资源咨询，教育信息咨询，庆典策划及咨询，企业营销策划，公关策划，文化艺术交流策划，会务服务等业务。</p><p><br/></p>";
    }

    /**
     * 合作伙伴
     */
    private String consultancyPartner(){
        // Returns a single paragraph with one styled span, indented with four non-breaking spaces
        // instead of the text-indent rule used by the other helpers.
        return "<p><span style='color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; font-size: 14px; font-variant-ligatures: normal; font-variant-position:" +
                " normal; font-variant-numeric: normal; font-variant-alternates: normal; font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; " +
                "widows: 1; background-color: rgb(255, 255, 255);'>&nbsp;&nbsp;&nbsp;&nbsp;目前已为众多客户提供了卓有成效的优质服务，服务客户分布全国各地，主要包括：中国财监办黑龙江办事处、哈尔滨市城市投资股份公司、" +
                "哈尔滨市水务投资集团、哈尔滨市财政局、哈尔滨市水务局、哈尔滨市法制办、黑龙江省通信管理局、黑龙江省广播电视网络股份有限公司 、黑龙江岁宝热电股份公司、绿地集团、东方集团、辰能集团、外贸集团、黑龙江国际工程集团、" +
                "上海红星美凯龙房地产开发有限公司哈尔滨分公司、百威英博东北区域公司、双城雀巢有限公司等知名企业提供财税服务。</span></p>";
    }

    /**
     * 荣誉资质
     */
    private String consultancyHonor(){
        // Returns one styled paragraph per entry for the qualification and honor page; the entries
        // are concatenated in the order written.
        return "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2007年9月示例乙事务所经国家税务总局批准成立</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2008年示例乙事务所入围哈尔滨市地税局企业所得税鉴证单位资质。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2009年示例乙事务所入围黑龙江省高新技术企业鉴证单位，2月经黑龙江省司法厅批准获得司法资质。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2009年经黑龙江省注协推荐，李四成为税务行业黑龙江省统战部联络员。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2010年李四入选国家统战部联络员，并颁发国家证书。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2012年李四连任国家统战部联络员，帮颁发国家证书。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2011年示例乙事务所获得国家级A级事务所证书（黑龙江省最高级别）。李四当选黑龙江省注册税务师协会常务理事，" +
                "当年作为黑龙江省唯一代表参加国家统战工作会议。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2012年李四当选黑龙江省国家税务局12366远程坐席答疑专家。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2013年黑龙江省成立行业惩戒委员会，聘李四为专家。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "示例乙事务所获得AA资格。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2014年2月成立示例甲公司，当年收购示例丙事务所并完成增资至200万元。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2015年3月李四作为黑龙江省唯一代表参加国家统战工作会议，5月当选黑龙江省高级知识分子联谊会执行董事，10月获得深圳证券交易所独立董事资质资格。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2015年示例甲公司获得哈尔滨市高校毕业生就业见习基地资质。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2015年4月3日《黑龙江经济报》发表对示例乙事务所的报道文章《守信 示例乙的起跳点》；</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2015年7月10日《黑龙江经济报》发表采访文章《李四的胆识与情怀》；</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2015年于国家税务总局和中国注册税务师协会主办的《注册税务师》杂志2015第9期刊登对事务所李四的采访文章《一个普通人的注税情怀》；</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "2015年黑龙江省国家税务局内刊登载示例乙事务所涉税事迹。</p>";
    }

    /**
     * 员工介绍
     */
    private String consultancyMemberInfo(){
        // Returns two styled paragraphs used as the staff introduction page in the fallback data.
        return "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "李四：（注册税务师、注册资产评估师、注册投资咨询工程师、高级会计师），现任黑龙江省注册税务师协会常务理事，为行业黑龙江省税务咨询热线12366远程坐席专家；" +
                "黑龙江省高级知识分子协会执行董事；黑龙江省心连心（义务）财税援助委员会常务会长；黑龙江省事务所行业惩戒委员会特聘专家。潜心研究税收法规及会计制度，实务操作经验丰富。</p>" +
                "<p style='box-sizing: border-box; margin-top: 0px; margin-bottom: 10px; color: rgb(57, 57, 57); font-family: 微软雅黑, Arial; " +
                "font-size: 14px; font-variant-ligatures: normal; font-variant-position: normal; font-variant-numeric: normal; font-variant-alternates: normal; " +
                "font-variant-east-asian: normal; line-height: 23px; text-indent: 28px; white-space: normal; widows: 1; background-color: rgb(255, 255, 255);'>" +
                "王五：（注册会计师、注册税务师、高级会计师），现任会计师事务所所长，具有多年企业财务管理经验和会计师事务所和税务师事务所执业经验。</p>";
    }

    /**
     * Declares a callback that receives the clicked view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
