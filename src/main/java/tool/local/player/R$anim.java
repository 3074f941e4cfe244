/*
 * Holds one int identifier per named animation resource, in a class that cannot be instantiated,
 * so the names are only read as static fields. Most fields are constant expressions, which the
 * Java compiler copies into any class that reads them. By contrast, back_enter, back_exit,
 * push_left_in and push_left_out get their values in the static initializer and are read at run
 * time. All values are distinct and rise in the same order as the names, but not by steady steps,
 * so one identifier cannot be derived from another.
 */
package tool.local.player;

public final class R$anim {
    /**
     * With a private constructor nothing can create an instance, leaving static field access as
     * the only way to use these identifiers.
     */
    private R$anim() {}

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

    /**
     * This blank final is declared without a value and must be assigned exactly once, which the
     * static initializer does; because it is not a constant expression it cannot serve as a switch
     * case label, unlike abc_tooltip_exit above.
     */
    public static final int back_enter;

    public static final int back_exit;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771982;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771983;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771984;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771985;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771986;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771987;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771988;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771989;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771990;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771991;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771992;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771993;

    /**
     * The sequence breaks here: the previous identifier is 2130771993 and this one is 2130772007,
     * a jump of 14, so callers must not step through these values by adding one.
     */
    public static final int decelerate_cubic = 2130772007;

    public static final int decelerate_factor_interpolator = 2130772008;

    public static final int decelerate_low_factor_interpolator = 2130772009;

    public static final int design_bottom_sheet_slide_in = 2130772010;

    public static final int design_bottom_sheet_slide_out = 2130772011;

    public static final int design_snackbar_in = 2130772012;

    public static final int design_snackbar_out = 2130772013;

    public static final int dialog_bottom_enter = 2130772014;

    public static final int dialog_bottom_out = 2130772015;

    public static final int dialog_top_enter = 2130772016;

    public static final int dialog_top_out = 2130772017;

    public static final int fade_in = 2130772037;

    /**
     * fade_in is 2130772037 and this is 2130772039, two apart, another place where neighbouring
     * names do not have neighbouring values.
     */
    public static final int fade_out = 2130772039;

    public static final int fragment_fast_out_extra_slow_in = 2130772041;

    public static final int grow_from_bottom = 2130772042;

    public static final int grow_from_bottomleft_to_topright = 2130772043;

    public static final int grow_from_bottomright_to_topleft = 2130772044;

    public static final int grow_from_top = 2130772045;

    public static final int grow_from_topleft_to_bottomright = 2130772046;

    public static final int grow_from_topright_to_bottomleft = 2130772047;

    public static final int mtrl_bottom_sheet_slide_in = 2130772048;

    public static final int mtrl_bottom_sheet_slide_out = 2130772049;

    public static final int mtrl_card_lowers_interpolator = 2130772050;

    public static final int pop_from_bottom_anim_in = 2130772051;

    public static final int pop_from_bottom_anim_out = 2130772052;

    public static final int popup_enter = 2130772053;

    public static final int popup_exit = 2130772054;

    /**
     * Like back_enter, this blank final takes its value in the static initializer, 2130772057,
     * which sits between popup_exit at 2130772054 and scale_enter at 2130772059.
     */
    public static final int push_left_in;

    public static final int push_left_out;

    public static final int scale_enter = 2130772059;

    public static final int scale_exit = 2130772060;

    public static final int scale_in_center = 2130772061;

    public static final int scale_out_center = 2130772062;

    public static final int shrink_from_bottom = 2130772065;

    public static final int shrink_from_bottomleft_to_topright = 2130772066;

    public static final int shrink_from_bottomright_to_topleft = 2130772067;

    public static final int shrink_from_top = 2130772068;

    public static final int shrink_from_topleft_to_bottomright = 2130772069;

    public static final int shrink_from_topright_to_bottomleft = 2130772070;

    public static final int slide_in_left = 2130772071;

    public static final int slide_in_right = 2130772072;

    public static final int slide_out_left = 2130772073;

    public static final int slide_out_right = 2130772074;

    public static final int slide_still = 2130772075;

    public static final int swipe_back_enter = 2130772076;

    public static final int swipe_back_exit = 2130772077;

    public static final int swipe_back_exit_still = 2130772078;

    public static final int translate_pop_in = 2130772079;

    public static final int translate_pop_out = 2130772080;

    static {
        // These four assignments run once, when the class is initialized; back_enter and back_exit
        // continue the run of values right after abc_tooltip_exit at 2130771979, with 2130771980
        // and 2130771981.
        back_enter = 2130771980;
        back_exit = 2130771981;
        push_left_in = 2130772057;
        push_left_out = 2130772058;
    }
}
