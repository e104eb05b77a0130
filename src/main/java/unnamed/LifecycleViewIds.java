/*
 * Holds two view id constants, assigned in a static block so they are not compile-time constants.
 */
package unnamed;

public final class LifecycleViewIds {
  public static final int report_drawn;

  public static final int view_tree_on_back_pressed_dispatcher_owner;

  static {
    report_drawn = 2131362490;
    view_tree_on_back_pressed_dispatcher_owner = 2131362755;
  }

  private LifecycleViewIds() {
  }
}
