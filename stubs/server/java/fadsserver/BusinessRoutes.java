// Server stand-in (package fadsserver), written from the app's callers: recording, listing, editing and deleting business records.
package fadsserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static fadsserver.FadsServer.amount;
import static fadsserver.FadsServer.atLeast;
import static fadsserver.FadsServer.dec;
import static fadsserver.FadsServer.like;
import static fadsserver.FadsServer.map;
import static fadsserver.FadsServer.money;
import static fadsserver.FadsServer.page;
import static fadsserver.FadsServer.plain;
import static fadsserver.FadsServer.str;
import static fadsserver.FadsServer.today;
import static fadsserver.FadsServer.within;

/**
 * Business rows hold BusinessDataModel's fields. projectTypeNo "10" income (its account is diaoRu),
 * "20" expense (diaoChu), "30" transfer (both); every row moves its accounts' balances.
 */
class BusinessRoutes {
    static final String[] FIELDS = {"businessDataId", "companyNo", "businessDataNo", "billTypeNo", "billTypeName", "date",
            "amount", "diaoChuAccountNo", "diaoChuAccountName", "diaoRuAccountNo", "diaoRuAccountName", "overdueNum", "arapNo",
            "customerNo", "customerName", "productsNo", "productsName", "projectNo", "projectName", "projectTypeNo",
            "projectTypeName", "remark", "deleteFlag", "createTime", "createUserId", "updateTime", "updateUserId"};
    static final Map<String, String> BILL = Map.of("0", "发票", "1", "收据", "2", "无票");
    static final Map<String, String> TYPE = Map.of("10", "收入", "20", "支出", "30", "资金调拨");

    static void register(Map<String, Route> r) {
        // the input and details screens: the type's project classes with their projects, and the accounts
        r.put("biz/business/initPage.do", (s, req) -> {
            String type = str(req, "projectTypeNo");
            List<Map<String, Object>> vo = new ArrayList<>();
            for (Map<String, Object> c : s.table("projectClasses")) {
                List<Map<String, Object>> ps = new ArrayList<>();
                for (Map<String, Object> p : s.table("projects")) {
                    if (str(p, "projectClass").equals(str(c, "projectClass")) && str(p, "projectTypeNo").equals(type)) {
                        ps.add(map("projectId", p.get("projectId"), "projectNo", p.get("projectNo"), "projectName", p.get("projectName")));
                    }
                }
                if (!ps.isEmpty()) {
                    vo.add(map("projectClassName", c.get("projectClassName"), "listProject", ps));
                }
            }
            return map("projectVoList", vo, "accountList", s.table("accounts"));
        });
        r.put("biz/business/saveBusiness.do", BusinessRoutes::save);
        // IncomeFillArrearsActivity: the open arrears of arapFlag
        r.put("biz/business/findBuluArapLists.do", (s, req) -> ArapRoutes.list(s, req, true));
        // QueryIncomeActivity / QueryExpensesActivity: the projects of projectTypeNo
        r.put("biz/queryBData/initPage.do", (s, req) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : s.table("projects")) {
                if (str(p, "projectTypeNo").equals(str(req, "projectTypeNo"))) {
                    list.add(p);
                }
            }
            return map("projectList", list);
        });
        r.put("biz/queryBData/queryBusinessList.do", (s, req) -> list(s, req));
        r.put("biz/queryBData/upBusiness.do", BusinessRoutes::update);
        r.put("biz/queryBData/delBusiness.do", (s, req) -> {
            Map<String, Object> rec = record(s, req);
            Map<String, Object> arap = s.find("araps", "arapNo", rec.get("arapNo"));
            if (arap != null) {
                ArapRoutes.settle(arap, dec(arap.get("totalAmount")), dec(arap.get("paidAmount")).subtract(dec(rec.get("amount"))));
            }
            book(s, rec, -1);
            s.table("business").remove(rec);
            return list(s, map("searchProjectTypeNo", rec.get("projectTypeNo"), "pageNumber", "1"));
        });
    }

    /** typeNo "0" plain record, "1" record opening arrears, "2" record paying into arrears arapNo; projectTypeNo "30" a transfer. */
    static Object save(Store s, Map<String, Object> req) throws Fail {
        String type = str(req, "projectTypeNo");
        String typeNo = str(req, "typeNo");
        BigDecimal amt = amount(req, "amount");
        if (amt.signum() == 0 && !"1".equals(typeNo)) {
            throw new Fail("请输入正确的金额");
        }
        if (str(req, "date").isEmpty()) {
            throw new Fail("请选择日期");
        }
        String sid = str(req, "sessionId");
        String user = sid.substring(0, sid.lastIndexOf(':'));
        String no = s.nextId("BD");
        Map<String, Object> rec = new LinkedHashMap<>();
        for (String f : FIELDS) {
            rec.put(f, "");
        }
        rec.putAll(map("businessDataId", no, "businessDataNo", no, "companyNo", str(s.table("company").get(0), "companyId"),
                "date", str(req, "date"), "amount", plain(amt), "overdueNum", "0", "remark", str(req, "remark"), "deleteFlag", "0",
                "createTime", FadsServer.now(), "createUserId", user, "updateTime", today(), "updateUserId", user));
        project(s, rec, type, str(req, "projectNo"));
        if ("30".equals(type)) {
            String in = str(req, "diaoRuAmountNo");
            account(s, rec, "diaoChu", str(req, "diaoChuAmountNo"));
            account(s, rec, "diaoRu", in);
            if (in.equals(str(req, "diaoChuAmountNo"))) {
                throw new Fail("调出账户和调入账户不能相同");
            }
        } else {
            account(s, rec, "10".equals(type) ? "diaoRu" : "diaoChu", str(req, "amountNo"));
            bill(rec, str(req, "billType"));
            Map<String, Object> c = s.find("customers", "name", str(req, "customerName"));
            Map<String, Object> p = s.find("products", "productsName", str(req, "productsName"));
            rec.putAll(map("customerName", str(req, "customerName"), "customerNo", str(c, "customerNo"),
                    "productsName", str(req, "productsName"), "productsNo", str(p, "productsNo")));
            if ("1".equals(typeNo)) {
                BigDecimal total = amount(req, "totalAmount");
                if (total.signum() == 0) {
                    throw new Fail("请输入欠款总金额");
                }
                String flag = "10".equals(type) ? "0" : "1";
                Map<String, Object> arap = map("arapId", s.nextId(""), "arapNo", s.nextId("0".equals(flag) ? "YS" : "YF"),
                        "projectNo", rec.get("projectNo"), "projectName", rec.get("projectName"), "customerName", rec.get("customerName"),
                        "productsName", rec.get("productsName"), "totalAmount", "", "paidAmount", "", "arrearageAmount", "",
                        "stratDate", str(req, "stratDate"), "endDate", str(req, "endDate"), "updateTime", today(),
                        "remark", str(req, "arapRemark"), "status", "", "recordNum", no, "arapFlag", flag);
                ArapRoutes.settle(arap, total, amt);
                s.table("araps").add(arap);
                rec.put("arapNo", arap.get("arapNo"));
            } else if ("2".equals(typeNo)) {
                Map<String, Object> arap = s.find("araps", "arapNo", str(req, "arapNo"));
                if (arap == null) {
                    throw new Fail("找不到这笔欠款");
                }
                if (amt.compareTo(dec(arap.get("arrearageAmount"))) > 0) {
                    throw new Fail("补款金额不能大于欠款金额 " + money(dec(arap.get("arrearageAmount"))));
                }
                ArapRoutes.settle(arap, dec(arap.get("totalAmount")), dec(arap.get("paidAmount")).add(amt));
                arap.put("updateTime", today());
                rec.put("arapNo", arap.get("arapNo"));
            }
        }
        book(s, rec, 1);
        s.table("business").add(rec);
        return map("businessDataNo", no);
    }

    /** Changes what the details screens send; null or "" keeps the stored value. Balances and the arrears follow. */
    static Object update(Store s, Map<String, Object> req) throws Fail {
        Map<String, Object> old = record(s, req);
        Map<String, Object> rec = new LinkedHashMap<>(old);
        String type = str(rec, "projectTypeNo");
        if (!str(req, "projectNo").isEmpty()) {
            project(s, rec, type, str(req, "projectNo"));
        }
        if (!str(req, "billTypeNo").isEmpty()) {
            bill(rec, str(req, "billTypeNo"));
        }
        if (!str(req, "amount").isEmpty()) {
            rec.put("amount", plain(amount(req, "amount")));
        }
        for (String k : new String[] {"date", "remark"}) {
            if (!str(req, k).isEmpty()) {
                rec.put(k, str(req, k));
            }
        }
        Map<String, Object> c = s.find("customers", "customerNo", str(req, "customerNo"));
        if (c != null) {
            rec.putAll(map("customerNo", c.get("customerNo"), "customerName", c.get("name")));
        }
        Map<String, Object> p = s.find("products", "productsNo", str(req, "productsNo"));
        if (p != null) {
            rec.putAll(map("productsNo", p.get("productsNo"), "productsName", p.get("productsName")));
        }
        for (String side : "30".equals(type) ? new String[] {"diaoChu", "diaoRu"} : new String[] {"10".equals(type) ? "diaoRu" : "diaoChu"}) {
            String no = "30".equals(type) || str(req, "accountNo").isEmpty() ? str(req, side + "AccountNo") : str(req, "accountNo");
            if (!no.isEmpty()) {
                account(s, rec, side, no);
            }
        }
        if ("30".equals(type) && str(rec, "diaoChuAccountNo").equals(str(rec, "diaoRuAccountNo"))) {
            throw new Fail("调出账户和调入账户不能相同");
        }
        Map<String, Object> arap = s.find("araps", "arapNo", rec.get("arapNo"));
        if (arap != null) {
            ArapRoutes.settle(arap, dec(arap.get("totalAmount")),
                    dec(arap.get("paidAmount")).subtract(dec(old.get("amount"))).add(dec(rec.get("amount"))));
        }
        String sid = str(req, "sessionId");
        rec.putAll(map("updateTime", today(), "updateUserId", sid.substring(0, sid.lastIndexOf(':'))));
        book(s, old, -1);
        old.putAll(rec);
        book(s, old, 1);
        return map("businessDataNo", old.get("businessDataNo"));
    }

    /** The records matching every search key, newest first, paged, with the sum of all matching amounts. */
    static Map<String, Object> list(Store s, Map<String, Object> req) {
        String type = str(req, "searchProjectTypeNo");
        String project = str(req, "searchProjectNo");
        String bill = str(req, "searchBillType");
        String acct = str(req, "searchAccountType");
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> b : s.table("business")) {
            if ((type.isEmpty() || type.equals(str(b, "projectTypeNo")))
                    && (project.isEmpty() || project.equals(str(b, "projectNo")))
                    && (bill.isEmpty() || "-1".equals(bill) || bill.equals(str(b, "billTypeNo")))
                    && (acct.isEmpty() || "-1".equals(acct) || ofType(s, b.get("diaoRuAccountNo"), acct) || ofType(s, b.get("diaoChuAccountNo"), acct))
                    && like(b, "customerName", str(req, "searchCustomerName"))
                    && like(b, "productsName", str(req, "searchProductsName"))
                    && like(b, "remark", str(req, "searchRemark"))
                    && atLeast(b, "amount", str(req, "searchAmount"))
                    && within(b, "updateTime", str(req, "searchUpdTimeStart"), str(req, "searchUpdTimeEnd"))
                    && within(b, "date", str(req, "searchStartDate"), str(req, "searchEndDate"))) {
                rows.add(b);
                sum = sum.add(dec(b.get("amount")));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> b) -> str(b, "date")).thenComparing(b -> str(b, "createTime"))
                .thenComparing(b -> str(b, "businessDataNo")).reversed());
        return map("List", page(rows, req.get("pageNumber")), "sumAllAmount", money(sum));
    }

    /** searchAccountType "0" cash, "1" bank; accounts are typed "现金账户" / "银行账户". */
    static boolean ofType(Store s, Object accountNo, String code) {
        Map<String, Object> a = s.find("accounts", "accountNo", accountNo);
        return a != null && "0".equals(code) == str(a, "accountType").contains("现金");
    }

    /** Moves the record's amount into its diaoRu account and out of its diaoChu account (sign -1 undoes it). */
    static void book(Store s, Map<String, Object> rec, int sign) {
        BigDecimal a = dec(rec.get("amount")).multiply(BigDecimal.valueOf(sign));
        move(s, rec.get("diaoRuAccountNo"), a);
        move(s, rec.get("diaoChuAccountNo"), a.negate());
    }

    static void move(Store s, Object accountNo, BigDecimal delta) {
        Map<String, Object> a = s.find("accounts", "accountNo", accountNo);
        if (a != null) {
            a.put("balance", plain(dec(a.get("balance")).add(delta)));
        }
    }

    static Map<String, Object> record(Store s, Map<String, Object> req) throws Fail {
        Map<String, Object> rec = s.find("business", "businessDataNo", str(req, "businessDataNo"));
        if (rec == null) {
            throw new Fail("找不到这条流水记录");
        }
        return rec;
    }

    static void project(Store s, Map<String, Object> rec, String type, String projectNo) throws Fail {
        Map<String, Object> p = s.find("projects", "projectNo", projectNo);
        if (!TYPE.containsKey(type) || p == null || !type.equals(str(p, "projectTypeNo"))) {
            throw new Fail("请选择项目");
        }
        rec.putAll(map("projectNo", projectNo, "projectName", p.get("projectName"), "projectTypeNo", type, "projectTypeName", TYPE.get(type)));
    }

    static void account(Store s, Map<String, Object> rec, String side, String accountNo) throws Fail {
        Map<String, Object> a = s.find("accounts", "accountNo", accountNo);
        if (a == null) {
            throw new Fail("请选择账户");
        }
        rec.putAll(map(side + "AccountNo", accountNo, side + "AccountName", a.get("accountName")));
    }

    static void bill(Map<String, Object> rec, String code) throws Fail {
        if (!BILL.containsKey(code)) {
            throw new Fail("请选择票据类型");
        }
        rec.putAll(map("billTypeNo", code, "billTypeName", BILL.get(code)));
    }
}
