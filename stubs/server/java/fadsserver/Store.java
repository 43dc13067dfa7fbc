// Server stand-in (package fadsserver), written from the app's callers: its in-memory data, seeded from seed.json.
package fadsserver;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tables of schema-free rows keyed by the app's model field names. Dates in seed.json are written
 * "@Y-MM-DD" and get the current year, so the app's default ranges (this year) see the seeded data.
 */
public class Store {
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Session ids handed out by login, each "<accounts>:<random>". */
    public final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private int seq;

    public synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("/fadsserver/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@Y", Year.now().toString());
            tables.clear();
            tables.putAll(FadsServer.JSON.readValue(text, new TypeReference<LinkedHashMap<String, List<Map<String, Object>>>>() { }));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        sessions.clear();
        seq = 1000;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A new id such as "BD1001"; seeded ids stay below 1000. */
    public synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** The first row of the table whose key holds the value (not blank), or null. */
    public Map<String, Object> find(String table, String key, Object value) {
        String v = value == null ? "" : value.toString().trim();
        for (Map<String, Object> row : table(table)) {
            if (!v.isEmpty() && v.equals(FadsServer.str(row, key))) {
                return row;
            }
        }
        return null;
    }
}
