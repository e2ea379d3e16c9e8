// In-memory state of the stub backend: the seed's tables (lists of JSON rows), tokens and one-time codes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
    final JSONObject seed;
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private int seq = 10000;

    Store(JSONObject seed) {
        this.seed = seed;
        for (String k : seed.keySet()) {
            Object v = seed.get(k);
            if (v instanceof JSONArray && !((JSONArray) v).isEmpty() && ((JSONArray) v).get(0) instanceof JSONObject) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) v) rows.add((JSONObject) o);
                tables.put(k, rows);
            }
        }
    }

    List<JSONObject> t(String table) {
        List<JSONObject> rows = tables.get(table);
        if (rows == null) tables.put(table, rows = new ArrayList<>());
        return rows;
    }

    JSONObject byId(String table, Object id) {
        for (JSONObject row : t(table)) if (String.valueOf(row.get("id")).equals(String.valueOf(id))) return row;
        return null;
    }

    String setting(String key) {
        return seed.getJSONObject("settings").getString(key);
    }

    int next() {
        return ++seq;
    }
}
