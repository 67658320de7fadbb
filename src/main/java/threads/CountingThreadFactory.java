/*
 * Creates threads from the platform default factory, each running its task through
 * PriorityRunnable and named with the given prefix plus a per-factory sequence number.
 */
package threads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Factory for creating threads with a fixed name and a number indicating how many threads
 * have been created by this factory.
 */
public class CountingThreadFactory implements ThreadFactory {
  private final String name;
  /**
   * getAndIncrement is atomic, so concurrent newThread calls still get distinct numbers starting
   * at 0.
   */
  private final AtomicInteger counter = new AtomicInteger();
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  public CountingThreadFactory(@RecentlyNonNull String str) {
    Preconditions.checkNotNull(str, "Name must not be null");
    name = str;
  }

  @Override
  @RecentlyNonNull
  public final Thread newThread(@RecentlyNonNull Runnable command) {
    Thread newThread = defaultFactory.newThread(new PriorityRunnable(command, 0));
    String str = name;
    int andIncrement = counter.getAndIncrement();
    // For name "io" the first two threads are "io[0]" and "io[1]"; the extra 13 characters cover
    // both brackets and the longest int, "-2147483648".
    newThread.setName(new StringBuilder(str.length() + 13)
        .append(str).append("[").append(andIncrement).append("]").toString());
    return newThread;
  }
}
