// Server stand-in (package fadsserver), written from the app's callers: the home dashboard's account chart and the messages.
package fadsserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static fadsserver.FadsServer.dec;
import static fadsserver.FadsServer.map;
import static fadsserver.FadsServer.money;
import static fadsserver.FadsServer.str;

class HomeRoutes {
    static void register(Map<String, Route> r) {
        // ReceivableAccountLayout / AccountsPayableLayout: each account with its money and share of the total
        r.put("biz/index/accountChart.do", (s, req) -> {
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> a : s.table("accounts")) {
                total = total.add(dec(a.get("balance")));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : s.table("accounts")) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                BigDecimal b = dec(a.get("balance"));
                row.put("accountMoney", money(b));
                row.put("ratio", (total.signum() == 0 ? BigDecimal.ZERO
                        : b.multiply(BigDecimal.valueOf(100)).divide(total, 1, RoundingMode.HALF_UP)).setScale(1) + "%");
                list.add(row);
            }
            return map("listAccoutChart", list);
        });
        // FADSMainHomeFragment bell: msgClass ["-1"] = every class; the messages as one URL-encoded HTML text
        r.put("biz/message/message.do", (s, req) -> {
            Object classes = req.get("msgClass");
            StringBuilder html = new StringBuilder();
            for (Map<String, Object> m : s.table("messages")) {
                if (!(classes instanceof List) || ((List<?>) classes).contains("-1") || ((List<?>) classes).contains(str(m, "msgClass"))) {
                    html.append("<h4>").append(str(m, "title")).append("</h4><p style=\"color:#888\">")
                            .append(str(m, "createTime")).append("</p>").append(str(m, "content"));
                }
            }
            return map("messageStr", URLEncoder.encode(html.toString(), StandardCharsets.UTF_8));
        });
    }
}
