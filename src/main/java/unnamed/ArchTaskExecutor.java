/*
 * Process-wide executor that forwards disk I/O, main-thread posting and main-thread checks to a
 * replaceable delegate, which starts as a DefaultTaskExecutor. getInstance creates the single
 * instance lazily with double-checked locking. The two static Executor fields go through
 * getInstance each time a runnable runs, so they follow whatever delegate is current at that
 * moment.
 */
package unnamed;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

public class ArchTaskExecutor extends TaskExecutor {
  public static final Executor mainThreadExecutor = ArchTaskExecutor::postToMainThreadStatic;

  public static final Executor diskIoExecutor = ArchTaskExecutor::executeOnDiskIoStatic;

  public final TaskExecutor defaultTaskExecutor = new DefaultTaskExecutor();

  // Every call is forwarded to this executor
  public TaskExecutor delegate = defaultTaskExecutor;

  /**
   * Volatile, so a thread that sees a non-null INSTANCE without taking the lock also sees a fully
   * constructed object.
   */
  public static volatile ArchTaskExecutor INSTANCE;

  public static Executor getIoThreadExecutor() {
    return diskIoExecutor;
  }

  private ArchTaskExecutor() {
  }

  public static ArchTaskExecutor getInstance() {
    if (INSTANCE != null) {
      return INSTANCE;
    }

    synchronized (ArchTaskExecutor.class) {
      if (INSTANCE == null) {
        INSTANCE = new ArchTaskExecutor();
      }
    }

    return INSTANCE;
  }

  public static void postToMainThreadStatic(Runnable runnable) {
    getInstance().postToMainThread(runnable);
  }

  public static void executeOnDiskIoStatic(Runnable runnable) {
    getInstance().executeOnDiskIO(runnable);
  }

  @Override
  public void executeOnDiskIO(Runnable runnable) {
    delegate.executeOnDiskIO(runnable);
  }

  @Override
  public boolean isMainThread() {
    return delegate.isMainThread();
  }

  @Override
  public void postToMainThread(Runnable runnable) {
    delegate.postToMainThread(runnable);
  }
}
