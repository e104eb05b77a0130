/*
 * Dagger module exposing three named RxJava schedulers as singletons: the Android main thread, the
 * unbounded IO pool for blocking calls, and the CPU-sized computation pool.
 */
package unnamed

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Singleton

@Module
class SchedulerModule {

  @Provides
  @Singleton
  @Named("MainScheduler")
  fun mainScheduler() : Scheduler {
      return AndroidSchedulers.mainThread();
  }

  @Provides
  @Singleton
  @Named("IOScheduler")
  fun ioScheduler() : Scheduler {
    return Schedulers.io();
  }

  @Provides
  @Singleton
  @Named("CompScheduler")
  fun computationScheduler() : Scheduler {
    return Schedulers.computation();
  }
}
