// Stand-in for the Aliyun LogHub SDK (loghub.sdk.core), a log service not served by Maven
// Central: one log entry of key/value contents.
package loghub.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogItem {
    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public Map<String, String> getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return contents.toString();
    }
}
