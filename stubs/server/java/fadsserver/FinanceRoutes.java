// Server stand-in (package fadsserver), written from the app's callers: the notice screens (consultancy, talent pool, articles).
package fadsserver;

import java.util.Map;

import static fadsserver.FadsServer.map;
import static fadsserver.FadsServer.page;
import static fadsserver.FadsServer.str;

/** Articles: finanaceCompany lists category "10", finanacePolicy "20", finanaceNews "30"; each detail path finds its own category's. */
class FinanceRoutes {
    static void register(Map<String, Route> r) {
        r.put("biz/finance/getConsultancy.do", (s, q) -> map("t_consultancy", s.table("consultancy").get(0)));
        r.put("biz/finance/findList.do", (s, q) -> map("List", page(s.table("talents"), q.get("pageNumber"))));
        r.put("biz/finance/findDetail.do", (s, q) -> map("financePersonnel", found(s.find("talents", "personnelId", str(q, "personnelId")), "找不到这位人才")));
        String[][] paths = {{"finanaceCompany", "10"}, {"finanacePolicy", "20"}, {"finanaceNews", "30"}};
        for (String[] p : paths) {
            r.put("biz/" + p[0] + "/findList.do", (s, q) -> map("List", page(AnalysisRoutes.match(s.table("articles"), "category", p[1]), q.get("pageNumber"))));
            r.put("biz/" + p[0] + "/findDetail.do", (s, q) -> {
                Map<String, Object> a = s.find("articles", "articleId", str(q, "articleId"));
                return map("obj", found(a != null && p[1].equals(str(a, "category")) ? a : null, "找不到这篇文章"));
            });
        }
    }

    static Map<String, Object> found(Map<String, Object> row, String message) throws Fail {
        if (row == null) {
            throw new Fail(message);
        }
        return row;
    }
}
