// Server stand-in (package fadsserver), written from the app's callers: the analysis tab (FADSMainDataAnalysisFragment) and its pickers.
package fadsserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static fadsserver.FadsServer.dec;
import static fadsserver.FadsServer.map;
import static fadsserver.FadsServer.money;
import static fadsserver.FadsServer.plain;
import static fadsserver.FadsServer.str;
import static fadsserver.FadsServer.today;
import static fadsserver.FadsServer.within;

/**
 * Every analysis is computed from the business and arrears rows within stratDate..endDate (yyyy-MM-dd).
 * Per-period analyses use days when the range lies in one month, else months; a blank bound spans the data.
 */
class AnalysisRoutes {
    static void register(Map<String, Route> r) {
        r.put("biz/analyseIAverage/findAllIAverage.do", (s, q) -> map("induList", s.table("industries")));
        r.put("biz/common/findProjectClass.do", (s, q) -> map("listPro", match(s.table("projectClasses"), "projectTypeNo", str(q, "projectTypeNo"))));
        r.put("biz/common/findAllProject.do", (s, q) -> map("listPro", match(s.table("projects"), "projectClass", str(q, "projectClass"))));
        r.put("biz/analyseArap/analyseAMoneyAndNum.do", AnalysisRoutes::arap);
        r.put("biz/analyseBill/analyseBill.do", AnalysisRoutes::bill);
        r.put("biz/analyseEvent/anlyseEventByDateUnit.do", AnalysisRoutes::event);
        r.put("biz/analyseIAverage/analyseIAverage.do", AnalysisRoutes::average);
        r.put("biz/analyseLirun/analyseLirun.do", AnalysisRoutes::profit);
    }

    static List<Map<String, Object>> match(List<Map<String, Object>> rows, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (value.isEmpty() || value.equals(str(row, key))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Per customer of the receivables ("10") or payables ("20") opened in the range: overdue count (analyseObject "0") or amount still owed. */
    static Object arap(Store s, Map<String, Object> q) throws Fail {
        String flag = "10".equals(type(q)) ? "0" : "1";
        boolean count = "0".equals(str(q, "analyseObject"));
        Map<String, BigDecimal> per = new LinkedHashMap<>();
        for (Map<String, Object> a : s.table("araps")) {
            if (flag.equals(str(a, "arapFlag")) && within(a, "stratDate", str(q, "stratDate"), str(q, "endDate"))) {
                per.merge(str(a, "customerName"), count ? (overdue(s, a) ? BigDecimal.ONE : BigDecimal.ZERO) : dec(a.get("arrearageAmount")), BigDecimal::add);
            }
        }
        List<Map.Entry<String, BigDecimal>> es = new ArrayList<>(per.entrySet());
        es.removeIf(e -> e.getValue().signum() == 0);
        es.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : es) {
            list.add(count ? map("customerName", e.getKey(), "amount", null, "overNum", e.getValue().toPlainString())
                    : map("customerName", e.getKey(), "amount", plain(e.getValue())));
        }
        return map("analyseList", list);
    }

    /** Past its endDate while money was still owed: open after endDate today, or settled by a record dated after endDate. */
    static boolean overdue(Store s, Map<String, Object> a) {
        String last = today();
        if ("完结".equals(str(a, "status"))) {
            last = "";
            for (Map<String, Object> b : s.table("business")) {
                if (str(b, "arapNo").equals(str(a, "arapNo")) && str(b, "date").compareTo(last) > 0) {
                    last = str(b, "date");
                }
            }
        }
        return !str(a, "endDate").isEmpty() && last.compareTo(str(a, "endDate")) > 0;
    }

    /** The income ("10") or expense ("20") amounts in the range per bill type, of projectNo or else of projectClass. */
    static Object bill(Store s, Map<String, Object> q) throws Fail {
        String type = type(q);
        Predicate<Map<String, Object>> of = project(s, q);
        List<Object> list = new ArrayList<>();
        for (String code : new String[] {"0", "1", "2"}) {
            BigDecimal sum = sum(s, type, str(q, "stratDate"), str(q, "endDate"), b -> code.equals(str(b, "billTypeNo")) && of.test(b));
            if (sum.signum() != 0) {
                list.add(map("billType", BusinessRoutes.BILL.get(code), "amount", plain(sum)));
            }
        }
        return map("analyseList", list);
    }

    /** The amounts of projectNo (else projectClass, else the whole type) per period: tableData keyed yyyyMM / yyyyMMdd. */
    static Object event(Store s, Map<String, Object> q) throws Fail {
        String type = type(q);
        Predicate<Map<String, Object>> of = project(s, q);
        String name = !str(q, "projectNo").isEmpty() ? str(s.find("projects", "projectNo", str(q, "projectNo")), "projectName")
                : !str(q, "projectClass").isEmpty() ? str(s.find("projectClasses", "projectClass", str(q, "projectClass")), "projectClassName")
                : BusinessRoutes.TYPE.get(type);
        List<String> x = new ArrayList<>();
        Map<String, Object> table = new LinkedHashMap<>();
        for (String[] p : periods(s, q, true)) {
            x.add(p[1]);
            table.put(p[0], map("year", p[4] + "年", "month", p[5] + "月" + (p[6].isEmpty() ? "" : p[6] + "日"), "projectName", name,
                    "amount", sum(s, type, p[2], p[3], of).doubleValue()));
        }
        return map("xData", x, "tableData", table);
    }

    /** Income and retained profit (income - expenses) per period, with the industry's average profit rate. */
    static Object average(Store s, Map<String, Object> q) throws Fail {
        Map<String, Object> industry = s.find("industries", "industryNo", str(q, "industryNo"));
        if (industry == null) {
            throw new Fail("请选择行业");
        }
        List<String> x = new ArrayList<>();
        Map<String, Object> sorted = new LinkedHashMap<>();
        for (String[] p : periods(s, q, true)) {
            BigDecimal income = sum(s, "10", p[2], p[3], b -> true);
            x.add(p[1]);
            sorted.put(p[0], map("year", p[4], "month", p[5], "day", p[6], "income", income.doubleValue(),
                    "retainedProfits", income.subtract(sum(s, "20", p[2], p[3], b -> true)).doubleValue()));
        }
        return map("iAverage", industry, "xData", x, "dataSortMap", sorted);
    }

    /** Per month: income, pay, gross profit (income - expenses for goods, i.e. records naming a product) and net profit (income - pay). */
    static Object profit(Store s, Map<String, Object> q) throws Fail {
        List<String> x = new ArrayList<>();
        List<Object> index = new ArrayList<>();
        for (String[] p : periods(s, q, false)) {
            BigDecimal income = sum(s, "10", p[2], p[3], b -> true);
            BigDecimal pay = sum(s, "20", p[2], p[3], b -> true);
            BigDecimal goods = sum(s, "20", p[2], p[3], b -> !str(b, "productsName").isEmpty());
            x.add(p[1]);
            index.add(map("monthName", p[1].substring(0, p[1].length() - 1), "grossProfit", money(income.subtract(goods)),
                    "nerPofit", money(income.subtract(pay)), "income", money(income), "pay", money(pay)));
        }
        return map("indexData", index, "xData", x);
    }

    /** projectTypeNo "10" or "20". */
    static String type(Map<String, Object> q) throws Fail {
        String type = str(q, "projectTypeNo");
        if (!"10".equals(type) && !"20".equals(type)) {
            throw new Fail("请选择收入或支出");
        }
        return type;
    }

    /** Records of projectNo if sent, else of a project in projectClass if sent, else all. */
    static Predicate<Map<String, Object>> project(Store s, Map<String, Object> q) {
        String no = str(q, "projectNo");
        String cls = str(q, "projectClass");
        return b -> no.isEmpty() ? cls.isEmpty() || cls.equals(str(s.find("projects", "projectNo", b.get("projectNo")), "projectClass"))
                : no.equals(str(b, "projectNo"));
    }

    /** The sum of the amounts of the type's records dated from..to that pass the test. */
    static BigDecimal sum(Store s, String type, String from, String to, Predicate<Map<String, Object>> test) {
        BigDecimal t = BigDecimal.ZERO;
        for (Map<String, Object> b : s.table("business")) {
            if (type.equals(str(b, "projectTypeNo")) && within(b, "date", from, to) && test.test(b)) {
                t = t.add(dec(b.get("amount")));
            }
        }
        return t;
    }

    /**
     * The periods of stratDate..endDate, each {key yyyyMM[dd], label, first day, last day, year, month, day ("" for months)}.
     * A blank bound is the earliest (latest) record date or today.
     */
    static List<String[]> periods(Store s, Map<String, Object> q, boolean days) throws Fail {
        String lo = today();
        String hi = lo;
        for (Map<String, Object> b : s.table("business")) {
            String d = str(b, "date");
            lo = !d.isEmpty() && d.compareTo(lo) < 0 ? d : lo;
            hi = d.compareTo(hi) > 0 ? d : hi;
        }
        LocalDate from = date(str(q, "stratDate").isEmpty() ? lo : str(q, "stratDate"));
        LocalDate to = date(str(q, "endDate").isEmpty() ? hi : str(q, "endDate"));
        if (to.isBefore(from)) {
            throw new Fail("开始日期不能晚于结束日期");
        }
        days = days && from.withDayOfMonth(1).equals(to.withDayOfMonth(1));
        boolean oneYear = from.getYear() == to.getYear();
        List<String[]> out = new ArrayList<>();
        for (LocalDate d = days ? from : from.withDayOfMonth(1); !d.isAfter(to); d = days ? d.plusDays(1) : d.plusMonths(1)) {
            LocalDate end = days ? d : d.withDayOfMonth(d.lengthOfMonth());
            String y = "" + d.getYear();
            String m = "" + d.getMonthValue();
            String day = days ? "" + d.getDayOfMonth() : "";
            out.add(new String[] {String.format("%s%02d", y, d.getMonthValue()) + (days ? String.format("%02d", d.getDayOfMonth()) : ""),
                    days ? m + "月" + day + "日" : (oneYear ? "" : y + "年") + m + "月",
                    (d.isBefore(from) ? from : d).toString(), (end.isAfter(to) ? to : end).toString(), y, m, day});
        }
        return out;
    }

    static LocalDate date(String v) throws Fail {
        try {
            return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
        } catch (DateTimeParseException e) {
            throw new Fail("日期格式不正确：" + v);
        }
    }
}
