// Stand-in for the Aliyun LogHub SDK (loghub.sdk.core), a log service not served by Maven
// Central: a failed post.
package loghub.sdk.core;

public class LogHubException extends Exception {
    public LogHubException(String message) {
        super(message);
    }
}
