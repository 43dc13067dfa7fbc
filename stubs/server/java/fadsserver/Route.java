// Server stand-in (package fadsserver), written from the app's callers: one server path's handler.
package fadsserver;

import java.util.Map;

public interface Route {
    /** Returns the reply's payload keys (never "message"); throws Fail for a {"message": ...} reply. */
    Object handle(Store s, Map<String, Object> req) throws Fail;
}
