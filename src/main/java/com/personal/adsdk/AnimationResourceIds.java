/*
 * Holds a fixed table of named integer constants, one per animation name, for other code to read
 * as static fields. The class has no methods and no mutable state. Most values are compile-time
 * constants; a few are blank finals set once in the static initializer.
 */
package com.personal.adsdk;

public final class AnimationResourceIds {
   /**
    * Values are not consecutive (2130771979 is followed by 2130771981), so callers must use each
    * field by name rather than derive one value from its neighbour's.
    */
   public static final int abc_fade_in = 2130771968;
   public static final int abc_fade_out = 2130771969;
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
   public static final int abc_popup_enter = 2130771971;
   public static final int abc_popup_exit = 2130771972;
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int abc_slide_in_bottom = 2130771974;
   public static final int abc_slide_in_top = 2130771975;
   public static final int abc_slide_out_bottom = 2130771976;
   public static final int abc_slide_out_top = 2130771977;
   public static final int abc_tooltip_enter = 2130771978;
   public static final int abc_tooltip_exit = 2130771979;
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;
   public static final int design_bottom_sheet_slide_in = 2130771994;
   public static final int design_bottom_sheet_slide_out = 2130771995;
   public static final int design_snackbar_in = 2130771996;
   public static final int design_snackbar_out = 2130771997;
   /**
    * A blank final with no initializer here must get exactly one assignment in the static block
    * below, or compilation fails.
    */
   public static final int fade_in;
   public static final int fragment_fast_out_extra_slow_in = 2130771999;
   public static final int mtrl_bottom_sheet_slide_in = 2130772012;
   public static final int mtrl_bottom_sheet_slide_out = 2130772013;
   public static final int mtrl_card_lowers_interpolator = 2130772014;
   /**
    * Like fade_in, this field cannot serve as a switch case label, because it is not a constant
    * expression.
    */
   public static final int slide_in_left;
   public static final int slide_in_right;
   public static final int slide_out_left;
   public static final int slide_out_right;
   public static final int zoom_in;
   public static final int zoom_out;

   // Assigned at class initialization, so these are not compile-time constants
   static {
      // Each blank final is assigned exactly once in this block. Because the fields are not
      // inlined, code compiled against this class reads the value at run time, and the first such
      // read triggers this initializer.
      fade_in = 2130771998;
      slide_in_left = 2130772019;
      slide_in_right = 2130772020;
      slide_out_left = 2130772021;
      slide_out_right = 2130772022;
      zoom_in = 2130772025;
      zoom_out = 2130772026;
   }
}
