// Stand-in for the Aliyun LogHub SDK (loghub.sdk.core), a log service that cannot be had here:
// posted log groups are written to the Android log and sent nowhere.
package loghub.sdk.core;

import android.util.Log;

public class LogHubClient {

    private final String project;

    public LogHubClient(String endpoint, String accessKeyId, String accessKeySecret, String project) {
        this.project = project;
    }

    public void postLogGroup(LogGroup group, String logStore) throws LogHubException {
        if (group == null) {
            throw new LogHubException("log group is null");
        }
        Log.d("LogHub", project + "/" + logStore + ": " + group);
    }
}
