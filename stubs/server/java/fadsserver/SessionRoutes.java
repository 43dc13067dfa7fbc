// Server stand-in (package fadsserver), written from the app's callers: sign in, sign out, change password.
package fadsserver;

import java.util.Map;
import java.util.UUID;

import static fadsserver.FadsServer.map;
import static fadsserver.FadsServer.str;

class SessionRoutes {
    static void register(Map<String, Route> r) {
        // LoginActivity: accounts, password -> sessionId
        r.put(FadsServer.LOGIN, (s, req) -> {
            Map<String, Object> user = s.find("users", "accounts", str(req, "accounts"));
            if (user == null || !str(user, "password").equals(str(req, "password"))) {
                throw new Fail("账号或密码错误");
            }
            String id = str(user, "accounts") + ":" + UUID.randomUUID();
            s.sessions.add(id);
            return map("sessionId", id);
        });
        // MinSetUpActivity
        r.put("biz/common/logout.do", (s, req) -> {
            s.sessions.remove(str(req, "sessionId"));
            return map();
        });
        // MinModifyPasswordActivity: oldPwd, newPwd, repeatPwd
        r.put("biz/updPwd/updPwd.do", (s, req) -> {
            String sid = str(req, "sessionId");
            Map<String, Object> user = s.find("users", "accounts", sid.substring(0, sid.lastIndexOf(':')));
            if (user == null || !str(user, "password").equals(str(req, "oldPwd"))) {
                throw new Fail("原密码错误");
            }
            if (str(req, "newPwd").isEmpty() || !str(req, "newPwd").equals(str(req, "repeatPwd"))) {
                throw new Fail("两次输入的新密码不一致");
            }
            user.put("password", str(req, "newPwd"));
            return map();
        });
    }
}
