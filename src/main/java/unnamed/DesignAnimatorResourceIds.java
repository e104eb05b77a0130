/*
 * Holds int identifiers for animator resources as static constants, declared in ascending order,
 * with no instances allowed. Those with an inline literal are compile-time constants, which javac
 * copies into any code that reads them. The eight assigned in the static block are not constant
 * expressions, so their values are read from this class when it is initialized.
 */
package unnamed;

public final class DesignAnimatorResourceIds {
  public static final int design_appbar_state_list_animator = 2130837521;

  public static final int design_fab_hide_motion_spec = 2130837522;

  public static final int design_fab_show_motion_spec = 2130837523;

  public static final int fragment_close_enter = 2130837528;

  public static final int fragment_close_exit = 2130837529;

  public static final int fragment_fade_enter = 2130837530;

  public static final int fragment_fade_exit = 2130837531;

  public static final int fragment_open_enter = 2130837532;

  public static final int fragment_open_exit = 2130837533;

  public static final int m3_appbar_state_list_animator = 2130837539;

  public static final int m3_btn_elevated_btn_state_list_anim = 2130837540;

  public static final int m3_btn_state_list_anim = 2130837541;

  public static final int m3_card_elevated_state_list_anim = 2130837542;

  public static final int m3_card_state_list_anim = 2130837543;

  public static final int m3_chip_state_list_anim = 2130837544;

  public static final int m3_elevated_chip_state_list_anim = 2130837545;

  public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837546;

  public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837547;

  public static final int m3_extended_fab_hide_motion_spec = 2130837548;

  public static final int m3_extended_fab_show_motion_spec = 2130837549;

  public static final int m3_extended_fab_state_list_animator = 2130837550;

  public static final int mtrl_btn_state_list_anim = 2130837552;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837553;

  public static final int mtrl_card_state_list_anim = 2130837554;

  public static final int mtrl_chip_state_list_anim = 2130837555;

  /**
   * Assigned in the static block rather than here, so it is not a constant expression and cannot
   * serve as a switch case label; its value fills the gap between 2130837555 and 2130837560.
   */
  public static final int mtrl_extended_fab_change_size_collapse_motion_spec;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec;

  public static final int mtrl_extended_fab_hide_motion_spec;

  public static final int mtrl_extended_fab_show_motion_spec;

  public static final int mtrl_extended_fab_state_list_animator = 2130837560;

  public static final int mtrl_fab_hide_motion_spec;

  public static final int mtrl_fab_show_motion_spec;

  public static final int mtrl_fab_transformation_sheet_collapse_spec;

  public static final int mtrl_fab_transformation_sheet_expand_spec;

  static {
    mtrl_extended_fab_change_size_collapse_motion_spec = 2130837556;
    mtrl_extended_fab_change_size_expand_motion_spec = 2130837557;
    mtrl_extended_fab_hide_motion_spec = 2130837558;
    mtrl_extended_fab_show_motion_spec = 2130837559;
    mtrl_fab_hide_motion_spec = 2130837561;
    mtrl_fab_show_motion_spec = 2130837562;
    mtrl_fab_transformation_sheet_collapse_spec = 2130837563;
    mtrl_fab_transformation_sheet_expand_spec = 2130837564;
  }

  /**
   * Private, so the class serves only as a holder of constants.
   */
  private DesignAnimatorResourceIds() {
  }
}
