/*
 * Holds int identifiers for animator resources, each a constant expression, in a class with a
 * private constructor so it is used only through static fields.
 */
package tool.local.player;

public final class R$animator {
    private R$animator() {}

    public static final int design_appbar_state_list_animator = 2130837504;

    public static final int design_fab_hide_motion_spec = 2130837505;

    public static final int design_fab_show_motion_spec = 2130837506;

    /**
     * Values jump from design_fab_show_motion_spec at 2130837506 to 2130837517 here, so
     * identifiers are ordered but not consecutive.
     */
    public static final int mtrl_btn_state_list_anim = 2130837517;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;

    public static final int mtrl_card_state_list_anim = 2130837519;

    public static final int mtrl_chip_state_list_anim = 2130837520;

    public static final int mtrl_extended_fab_hide_motion_spec = 2130837523;

    public static final int mtrl_extended_fab_show_motion_spec = 2130837524;

    public static final int mtrl_extended_fab_state_list_animator = 2130837525;

    public static final int mtrl_fab_hide_motion_spec = 2130837526;

    public static final int mtrl_fab_show_motion_spec = 2130837527;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837528;

    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837529;
}
