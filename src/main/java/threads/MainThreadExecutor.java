package threads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} which posts all work to the thread of the given {@link Looper} using a {@link Handler}.
 */
public class MainThreadExecutor implements Executor {
  /**
   * Every command is queued on the looper's thread in post order; execute never runs it on the
   * calling thread.
   */
  private final Handler handler;

  public MainThreadExecutor(@RecentlyNonNull Looper looper) {
    handler = new Handler(looper);
  }

  @Override
  public final void execute(@RecentlyNonNull Runnable command) {
    // If the looper has quit, post returns false and the command is dropped without an exception.
    handler.post(command);
  }
}
