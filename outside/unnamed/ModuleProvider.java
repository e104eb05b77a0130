/*
 * Supplies the I/O scheduler from a SchedulerModule: get delegates to the static provideModule,
 * which calls ioScheduler, passes the result through ProvisionChecks.requireProvided and casts it.
 */
package unnamed;

public final class ModuleProvider implements ProviderContract {
  public final SchedulerModule module;

  public ModuleProvider(SchedulerModule module) {
    this.module = module;
  }

  public static ModuleProvider create(SchedulerModule schedulerModule) {
    return new ModuleProvider(schedulerModule);
  }

  public static IoScheduler provideModule(SchedulerModule schedulerModule) {
    return (IoScheduler)ProvisionChecks.requireProvided(schedulerModule.ioScheduler());
  }

  @Override
  public IoScheduler get() {
    return provideModule(module);
  }
}
