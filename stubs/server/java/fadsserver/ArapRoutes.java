// Server stand-in (package fadsserver), written from the app's callers: receivables and payables (arrears).
package fadsserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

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
 * Arrears rows hold ArapModel's fields plus arapFlag ("0" receivable, "1" payable). status is "未完"
 * (open) or "完结" (closed); recordNum is the number of the business record that opened it.
 */
class ArapRoutes {
    static void register(Map<String, Route> r) {
        r.put("biz/queryArap/loadArap.do", (s, req) -> list(s, req, false));
        // the details screens: arapNo, remark, totalAmount
        r.put("biz/queryArap/upArapData.do", (s, req) -> {
            Map<String, Object> arap = arap(s, req);
            BigDecimal total = str(req, "totalAmount").isEmpty() ? dec(arap.get("totalAmount")) : FadsServer.amount(req, "totalAmount");
            settle(arap, total, dec(arap.get("paidAmount")));
            if (req.get("remark") != null) {
                arap.put("remark", str(req, "remark"));
            }
            arap.put("updateTime", today());
            return map("arapNo", arap.get("arapNo"));
        });
        // without arapFlag: may it go ("1" = business records still refer to it)? with arapFlag: delete it
        r.put("biz/queryArap/yzBD.do", (s, req) -> {
            Map<String, Object> arap = arap(s, req);
            boolean used = s.find("business", "arapNo", arap.get("arapNo")) != null;
            if (req.get("arapFlag") == null) {
                return map("flag", used ? "1" : "0");
            }
            if (used) {
                throw new Fail("此记录存在流水记录，请先删除流水记录");
            }
            s.table("araps").remove(arap);
            return map("flag", "0");
        });
    }

    /** The arrears of arapFlag matching every search key (only open ones if open), newest first, paged, with totals. */
    static Map<String, Object> list(Store s, Map<String, Object> req, boolean open) {
        String flag = str(req, "arapFlag");
        String no = str(req, "arapNo");
        String state = open ? "0" : str(req, "searchStatus");
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal owed = BigDecimal.ZERO;
        for (Map<String, Object> a : s.table("araps")) {
            if ((flag.isEmpty() || flag.equals(str(a, "arapFlag")))
                    && (no.isEmpty() || str(a, "arapNo").contains(no) || str(a, "recordNum").contains(no))
                    && (state.isEmpty() || "-1".equals(state) || "1".equals(state) == "完结".equals(str(a, "status")))
                    && like(a, "customerName", str(req, "searchCustomerName"))
                    && like(a, "productsName", str(req, "searchProductsName"))
                    && like(a, "remark", str(req, "searchRemark"))
                    && atLeast(a, "totalAmount", str(req, "searchAAmount"))
                    && within(a, "updateTime", str(req, "searchUpdTimeStart"), str(req, "searchUpdTimeEnd"))
                    && within(a, "stratDate", str(req, "searchStartDate"), str(req, "searchEndDate"))) {
                rows.add(a);
                total = total.add(dec(a.get("totalAmount")));
                paid = paid.add(dec(a.get("paidAmount")));
                owed = owed.add(dec(a.get("arrearageAmount")));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> a) -> str(a, "updateTime")).thenComparing(a -> str(a, "arapNo")).reversed());
        return map("listAAVo", page(rows, req.get("pageNumber")), "countTotalAmount", money(total),
                "countPaidAmount", money(paid), "countArrearageAllAmount", money(owed));
    }

    /** Sets total, paid, outstanding and status; refuses a paid sum outside 0..total. */
    static void settle(Map<String, Object> arap, BigDecimal total, BigDecimal paid) throws Fail {
        if (paid.signum() < 0 || paid.compareTo(total) > 0) {
            throw new Fail("已收（付）金额不能大于欠款总金额");
        }
        arap.putAll(map("totalAmount", plain(total), "paidAmount", plain(paid), "arrearageAmount", plain(total.subtract(paid)),
                "status", paid.compareTo(total) == 0 ? "完结" : "未完"));
    }

    static Map<String, Object> arap(Store s, Map<String, Object> req) throws Fail {
        Map<String, Object> a = s.find("araps", "arapNo", str(req, "arapNo"));
        if (a == null) {
            throw new Fail("找不到这笔欠款");
        }
        return a;
    }
}
