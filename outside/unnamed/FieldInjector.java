/*
 * Static helper that writes a supplied view model into the fragment's viewModel field.
 */
package unnamed;

import dagger.MembersInjector;

public abstract class FieldInjector implements MembersInjector {
  public static void injectField(AutoAdjustSlideFragment argInstance,
      SmartModeViewModel viewModel) {
    argInstance.viewModel = viewModel;
  }
}
