// Server stand-in (package fadsserver), written from the app's callers: the account centre's accounts, customers/suppliers, goods and company.
package fadsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static fadsserver.FadsServer.amount;
import static fadsserver.FadsServer.like;
import static fadsserver.FadsServer.map;
import static fadsserver.FadsServer.page;
import static fadsserver.FadsServer.plain;
import static fadsserver.FadsServer.str;

/**
 * Every list, save, update and delete replies with the page pageNumber of the table (rows whose name holds
 * searchName). Ids and numbers of new rows come from Store.nextId; a rename is carried into the records naming the row.
 */
class MineRoutes {
    static void register(Map<String, Route> r) {
        r.put("biz/account/findAllAccount.do", (s, q) -> list(s, q, "accounts", "accountName", "account"));
        // accountType is the label the add and edit screens show ("现金账户" / "银行账户")
        r.put("biz/account/saveAccount.do", (s, q) -> {
            String name = need(q, "accountName", "请输入账户名称");
            s.table("accounts").add(map("accountId", s.nextId(""), "accountNo", s.nextId("ZH"), "accountName", name,
                    "accountType", str(q, "accountType"), "balance", plain(amount(q, "balance")), "bankName", str(q, "bankName"),
                    "bankNo", str(q, "bankNo"), "remark", str(q, "remark")));
            return list(s, q, "accounts", "accountName", "account");
        });
        r.put("biz/account/updateAccount.do", (s, q) -> {
            Map<String, Object> a = row(s, q, "accounts", "accountNo", "账户");
            a.putAll(map("accountName", need(q, "accountName", "请输入账户名称"), "accountType", str(q, "accountType"),
                    "balance", plain(amount(q, "balance")), "bankName", str(q, "bankName"), "bankNo", str(q, "bankNo"),
                    "remark", str(q, "remark")));
            for (String side : new String[] {"diaoRu", "diaoChu"}) {
                rename(s, "business", side + "AccountNo", a.get("accountNo"), side + "AccountName", a.get("accountName"));
            }
            return list(s, q, "accounts", "accountName", "account");
        });
        r.put("biz/account/delAccount.do", (s, q) -> {
            s.table("accounts").remove(row(s, q, "accounts", "accountNo", "账户"));
            return list(s, q, "accounts", "accountName", "account");
        });

        r.put("biz/customer/findALLCustomer.do", (s, q) -> list(s, q, "customers", "name", "list"));
        r.put("biz/customer/saveCustomer.do", (s, q) -> {
            String name = need(q, "name", "请输入客户/供应商名称");
            s.table("customers").add(map("customerId", s.nextId(""), "customerNo", s.nextId("KH"), "name", name,
                    "tel", str(q, "tel"), "email", str(q, "email"), "address", str(q, "address"), "remark", str(q, "remark")));
            return list(s, q, "customers", "name", "list");
        });
        r.put("biz/customer/updCustomer.do", (s, q) -> {
            Map<String, Object> c = row(s, q, "customers", "customerNo", "客户/供应商");
            rename(s, "araps", "customerName", c.get("name"), "customerName", need(q, "name", "请输入客户/供应商名称"));
            c.putAll(map("name", str(q, "name"), "tel", str(q, "tel"), "email", str(q, "email"), "address", str(q, "address"),
                    "remark", str(q, "remark")));
            rename(s, "business", "customerNo", c.get("customerNo"), "customerName", c.get("name"));
            return list(s, q, "customers", "name", "list");
        });
        r.put("biz/customer/delCustomer.do", (s, q) -> {
            s.table("customers").remove(row(s, q, "customers", "customerNo", "客户/供应商"));
            return list(s, q, "customers", "name", "list");
        });

        r.put("biz/products/findALLProducts.do", (s, q) -> list(s, q, "products", "productsName", "productList"));
        r.put("biz/products/saveProcuct.do", (s, q) -> {
            String name = need(q, "productsName", "请输入货物名称");
            s.table("products").add(map("productsId", s.nextId(""), "productsNo", s.nextId("CP"), "productsName", name,
                    "description", str(q, "description")));
            return list(s, q, "products", "productsName", "productList");
        });
        r.put("biz/products/updProduct.do", (s, q) -> {
            Map<String, Object> p = row(s, q, "products", "productsNo", "货物");
            rename(s, "araps", "productsName", p.get("productsName"), "productsName", need(q, "productsName", "请输入货物名称"));
            p.putAll(map("productsName", str(q, "productsName"), "description", str(q, "description")));
            rename(s, "business", "productsNo", p.get("productsNo"), "productsName", p.get("productsName"));
            return list(s, q, "products", "productsName", "productList");
        });
        r.put("biz/products/delProducts.do", (s, q) -> {
            s.table("products").remove(row(s, q, "products", "productsNo", "货物"));
            return list(s, q, "products", "productsName", "productList");
        });

        r.put("biz/company/queryCompany.do", (s, q) -> company(s));
        // stores the form as sent, companyType and industryNo included
        r.put("biz/company/updateCompany.do", (s, q) -> {
            Map<String, Object> c = s.table("company").get(0);
            String name = need(q, "companyName", "请输入企业名称");
            if (!str(q, "industryNo").isEmpty() && s.find("industries", "industryNo", str(q, "industryNo")) == null) {
                throw new Fail("请选择行业");
            }
            c.putAll(map("companyName", name, "companyType", str(q, "companyType"), "address", str(q, "address"),
                    "industryNo", str(q, "industryNo"), "mobile", str(q, "mobile"), "email", str(q, "email")));
            return company(s);
        });
    }

    /** The company and the industries, numbered "1".."N" in list order as MinIndustryCodeActivity returns them. */
    static Map<String, Object> company(Store s) {
        return map("company", s.table("company").get(0), "induList", s.table("industries"));
    }

    static Map<String, Object> list(Store s, Map<String, Object> q, String table, String nameKey, String wrapper) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            if (like(row, nameKey, str(q, "searchName"))) {
                rows.add(row);
            }
        }
        return map(wrapper, page(rows, q.get("pageNumber")));
    }

    static Map<String, Object> row(Store s, Map<String, Object> q, String table, String key, String what) throws Fail {
        Map<String, Object> row = s.find(table, key, str(q, key));
        if (row == null) {
            throw new Fail("找不到这个" + what);
        }
        return row;
    }

    static String need(Map<String, Object> q, String key, String message) throws Fail {
        if (str(q, key).isEmpty()) {
            throw new Fail(message);
        }
        return str(q, key);
    }

    /** Sets nameKey to name in the table's rows whose key holds value. */
    static void rename(Store s, String table, String key, Object value, String nameKey, Object name) {
        for (Map<String, Object> row : s.table(table)) {
            if (!str(row, key).isEmpty() && str(row, key).equals(String.valueOf(value))) {
                row.put(nameKey, name);
            }
        }
    }
}
