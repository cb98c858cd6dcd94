/*
 * Thread-pool helpers: one builds a fixed pool, and the other submits one Runnable per input
 * through a factory and waits for all of them.
 */
package pl.prirolio.put.util.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorServices {

	public interface RunnableFactory<T> {
		Runnable createRunnable(T input);
	}

	public static ExecutorService createFixedThreadPoolExecutorService(int numThreads) {
		// Zero selects the processor count, while a negative value reaches newFixedThreadPool,
		// which rejects it with IllegalArgumentException.
		return Executors.newFixedThreadPool(numThreads != 0?
				numThreads: Runtime.getRuntime().availableProcessors());
	}

	public static <T> void executeAll(final ExecutorService executorService,
			RunnableFactory<T> factory, List<T> args) {
		List<Future<?>> futures = new ArrayList<Future<?>>();
		try {
			for (T arg: args) {
				Future<?> f = executorService.submit(factory.createRunnable(arg));
				futures.add(f);
			}
			// All tasks are submitted before any is awaited, so they run in parallel. The first
			// failure in list order is rethrown, and later tasks keep running.
			for (Future<?> f: futures)
				f.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
