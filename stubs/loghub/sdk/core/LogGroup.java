// Stand-in for the Aliyun LogHub SDK (loghub.sdk.core), a log service not served by Maven
// Central: log entries under one source tag and topic.
package loghub.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    private final String source;
    private final String topic;
    private final List<LogItem> logs = new ArrayList<>();

    public LogGroup(String source, String topic) {
        this.source = source;
        this.topic = topic;
    }

    public void addLog(LogItem item) {
        logs.add(item);
    }

    public List<LogItem> getLogs() {
        return logs;
    }

    @Override
    public String toString() {
        return "source=" + source + " topic=" + topic + " logs=" + logs;
    }
}
