/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): a map of strings with typed reads, and nested maps.
 */
package jp.co.sysalia.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain values live in the map itself and nested maps in children, and set chooses between them by
 * type. has and empty(key) look at both, but getQuery and getValues see only strings.
 */
public class HashMapEX extends HashMap<String, String> {
    private final Map<String, HashMapEX> children = new HashMap<>();

    public static boolean empty(HashMapEX hash) {
        return hash == null || (hash.isEmpty() && hash.children.isEmpty());
    }

    public boolean empty(String key) {
        HashMapEX child = children.get(key);
        return child != null ? empty(child) : get(key) == null || get(key).isEmpty();
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(StringUtil.urlencode(entry.getKey())).append('=').append(StringUtil.urlencode(entry.getValue()));
        }
        return query.toString();
    }

    public boolean has(String key) {
        return containsKey(key) || children.containsKey(key);
    }

    public void set(String key, Object value) {
        if (value instanceof HashMapEX) children.put(key, (HashMapEX) value);
        else put(key, String.valueOf(value));
    }

    public String getString(String key) {
        return get(key);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public int getInteger(String key) {
        return (int) getLong(key);
    }

    public HashMapEX getHashMapEX(String key, HashMapEX fallback) {
        HashMapEX child = children.get(key);
        return child != null ? child : fallback;
    }

    public String[] getValues() {
        return values().toArray(new String[0]);
    }
}
