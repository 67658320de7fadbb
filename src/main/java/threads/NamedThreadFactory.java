/*
 * Creates threads from the platform default factory that run their task through PriorityRunnable
 * and all carry the single name given at construction.
 */
package threads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Factory for creating threads with a fixed name.
 */
public class NamedThreadFactory implements ThreadFactory {
  private final String name;
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  public NamedThreadFactory(@RecentlyNonNull String str) {
    Preconditions.checkNotNull(str, "Name must not be null");
    this.name = str;
  }

  @Override
  @RecentlyNonNull
  public final Thread newThread(@RecentlyNonNull Runnable runnable) {
    Thread newThread = defaultFactory.newThread(new PriorityRunnable(runnable, 0));
    // No suffix is added, so every thread from this factory has an identical name.
    newThread.setName(name);
    return newThread;
  }
}
