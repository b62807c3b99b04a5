/*
 * Buffers log records in memory and ships them to a LogHub service from one background thread.
 * init creates the client once and starts that thread, and any logging call made before it throws
 * IllegalStateException. Each logging call wraps its key-value pairs into one LogGroup and queues
 * it, and the queue keeps only the newest 100. The sender takes groups from the head. After a
 * failed post it puts the group back and sleeps until another group is queued.
 */
package com.melbeza.logclient;

import android.util.Log;

import loghub.sdk.core.LogGroup;
import loghub.sdk.core.LogHubClient;
import loghub.sdk.core.LogHubException;
import loghub.sdk.core.LogItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

public class LogClient {
	private static final int MAX_QUEUE_SIZE = 100;

	private static final String EMPTY = "";
	private static LinkedBlockingDeque<LogGroup> queue = new LinkedBlockingDeque<>();
	private static final Object lock = new Object();
	/**
	 * Counts queued groups; the sender compares it with its saved value to know whether anything
	 * new arrived while it waited.
	 */
	private static long offerCount;
	private static LogHubClient client;
	private static String token;


	private static synchronized void checkInitialized(){
		if(client == null){
			throw new IllegalStateException("LogClient必须初始化才能使用");
		}
	}

	public synchronized static void init(String address, String accessKeyId, String accessKeySecret,
										  String project, String token){
		// A second init is logged and ignored, so the first address, credentials and token stay in
		// use.
		if(client != null) {
			Log.e(EMPTY, "init: LogClient不允许重复初始化");
			return;
		}
		client = new LogHubClient(address, accessKeyId, accessKeySecret, project);
		LogClient.token = token;
		// The thread is started only once, since the early return above stops later calls from
		// reaching here.
		new LogHubThread().start();
	}

	public static void logEntry(String key, String value) {
		checkInitialized();
		enqueueEntry(EMPTY, EMPTY, key, value);
	}

	public static void logEntryWithTag(String tag, String topic, String key, String value) {
		checkInitialized();
		enqueueEntry(tag, topic, key, value);
	}

	public static void logMap(Map<String, String> contentMap) {
		checkInitialized();
		enqueueMapEntries(EMPTY, EMPTY, contentMap);
	}

	public static void logMapWithTag(String tag, String topic, Map<String, String> contentMap) {
		checkInitialized();
		enqueueMapEntries(tag, topic, contentMap);
	}

	public static void logBatch(List<Map<String, String>> logItemMapList) {
		checkInitialized();
		enqueueBatch(EMPTY, EMPTY, logItemMapList);
	}

	public static void logBatchWithTag(String tag, String topic, List<Map<String, String>> logItemMapList) {
		checkInitialized();
		enqueueBatch(tag, topic, logItemMapList);
	}
	
	private static void enqueueEntry(String tag, String topic, String key, String value) {
		LogItem entry = new LogItem();
		entry.putContent(key, value);
		enqueueRecord(tag, topic, entry);
	}
	
	private static void enqueueMapEntries(String tag, String topic, Map<String, String> contentMap) {
		LogItem entry = buildRecord(contentMap);
		enqueueRecord(tag, topic, entry);
	}
	
	private static void enqueueRecord(String tag, String topic, LogItem entry) {
		LogGroup record = new LogGroup(tag, topic);
		record.addLog(entry);
		offerEvent(record);
	}
	
	private static void enqueueBatch(String tag, String topic, List<Map<String, String>> logItemMapList) {
		// Every map becomes one item in a single group, so a batch is posted and dropped as one
		// unit.
		LogItem[] entryList = new LogItem[logItemMapList.size()];
		int i = 0;
		for(Map<String, String> logItemMap : logItemMapList) {
			entryList[i++] = buildRecord(logItemMap);
		}
		enqueueRecords(tag, topic, entryList);
	}
	
	private static void enqueueRecords(String tag, String topic, LogItem[] entryList) {
		LogGroup record = new LogGroup(tag, topic);
		for(LogItem entry : entryList) {
			record.addLog(entry);
		}
		offerEvent(record);
	}
	
	private static LogItem buildRecord(Map<String, String> contentMap){
		LogItem entry = new LogItem();
		for (Map.Entry<String, String> entryItem : contentMap.entrySet()) {
			entry.putContent(entryItem.getKey(), entryItem.getValue());
		}
		return entry;
	}

	// Keeps at most MAX_QUEUE_SIZE groups, dropping the oldest, and wakes the sender thread
	private static void offerEvent(LogGroup record){
		try {
			queue.put(record);
			// With 100 groups queued, the 101st is added at the tail and the head, the oldest, is
			// removed, so the size returns to 100.
			if (queue.size() > MAX_QUEUE_SIZE) {
				queue.pollFirst();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		synchronized (lock) {
			offerCount++;
			lock.notifyAll();
		}
	}
	
	private static class LogHubThread extends Thread {
		LogHubThread() {
			super("LogHub");
		}

		@Override
		public void run() {
			// Runs for the life of the process; an interrupt is printed and the loop goes on.
			while(true) {
				try {
					LogGroup record = queue.takeFirst();
					long seen;
					// The count is read after taking, so only groups offered after this one was
					// removed end the wait on failure.
					synchronized (lock) {
						seen = offerCount;
					}
					try {
						client.postLogGroup(record, token);
					} catch (LogHubException e) {
						// Put the group back and wait until a new one is queued before retrying
						queue.putFirst(record);
						synchronized (lock){
							while (offerCount == seen) {
								lock.wait();
							}
						}
					}
				}catch (InterruptedException e){
					e.printStackTrace();
				}
			}
		}
	};
}
