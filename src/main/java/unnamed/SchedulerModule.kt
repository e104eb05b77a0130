package unnamed

import dagger.Module
import dagger.Provides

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
