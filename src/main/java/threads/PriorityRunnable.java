package threads;

/**
 * Simple {@link Runnable} that runs its delegate at thread priority 0.
 */
final class PriorityRunnable
    implements Runnable {
  private final Runnable delegate;

  public PriorityRunnable(Runnable runnable, int priority) {
    delegate = runnable;
  }

  @Override
  public final void run() {
    // Affects the calling thread, overriding any priority inherited from the thread that created
    // it.
    android.os.Process.setThreadPriority(0);
    delegate.run();
  }
}
