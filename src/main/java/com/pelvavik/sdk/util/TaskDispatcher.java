/*
 * Lazily created process-wide singleton around one cached thread pool; submit and execute both
 * hand a Runnable to that pool.
 */
package com.pelvavik.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class TaskDispatcher {
	private static TaskDispatcher instance;
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized TaskDispatcher getInstance() {
		if (instance == null) {
			instance = new TaskDispatcher();
		}
		return instance;
	}

	/**
	 * submit wraps the task in a Future that is dropped here, so an exception from the task stays
	 * inside that Future; execute lets it reach the worker thread instead.
	 */
	public void submit(Runnable task) {
		executor.submit(task);
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
