/*
 * Launches external processes on a fixed-size thread pool, one task per ProcessBuilder, and blocks
 * until every process has ended. Each task drains the process's standard output and then waits for
 * it to exit. The pool outlives run, so callers must call shutdown when finished, as main does in
 * its finally block.
 */
package pl.prirolio.put.util.concurrent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ConcurrentProcessExecution {

	private final ExecutorService executorService;

	/**
	 * A numThreads of 0 means one thread per available processor.
	 */
	public ConcurrentProcessExecution(int numThreads) {
		this.executorService = ExecutorServices
				.createFixedThreadPoolExecutorService(numThreads);
	}

	public void run(List<ProcessBuilder> processBuilders) {
		ExecutorServices.RunnableFactory<ProcessBuilder> rf = new ExecutorServices.RunnableFactory<ProcessBuilder>() {

			public Runnable createRunnable(final ProcessBuilder processBuilder) {
				return new Runnable() {
					public void run() {
						try {
							Process process = processBuilder.start();
							try (InputStream in = process.getInputStream()) {
								byte[] buffer = new byte[8192];
								// Output is read and discarded; draining it keeps the process from
								// stalling once the pipe buffer fills.
								while (in.read(buffer) != -1) {
								}
							}
							process.waitFor();
						} catch (IOException | InterruptedException e) {
							// This ends the task, and executeAll then receives it from Future.get
							// as an ExecutionException and wraps it again.
							throw new RuntimeException(e);
						}
					}
				};
			}
		};
		ExecutorServices.executeAll(executorService, rf, processBuilders);
	}

	public void shutdown() {
		executorService.shutdown();
	}

	public static void main(String[] args) {
		List<ProcessBuilder> pbs = new ArrayList<ProcessBuilder>();
		for (int i = 0; i < 10; i++) {
			ProcessBuilder pb = new ProcessBuilder("java.exe", "-version");
			pb.directory(new File("c:\\Program Files\\Java\\jdk1.6.0_30\\jre\\bin"));
			// Merging stderr into stdout lets the single drain loop consume both streams; java
			// -version writes to stderr.
			pb.redirectErrorStream(true);
			pbs.add(pb);
		}
		// Zero here selects one thread per processor.
		ConcurrentProcessExecution execution = new ConcurrentProcessExecution(0);
		try {
			execution.run(pbs);
		} finally {
			execution.shutdown();
		}
	}
}
