/*
 * Declares int ID constants that other code reads by name; the class has no methods and no
 * instance state. Most fields are compile-time constants with literal initializers. Six are blank
 * finals that the static block at the end assigns once, when the class initializes. The two kinds
 * act differently for callers: literal constants are copied into each reading class at compile
 * time, while blank finals are read from this class at run time.
 */
package app.resource;

/**
 * Marked final so no subclass can add or shadow fields; every member is static, so callers read
 * values as IdRes.name.
 */
public final class IdRes {
    /**
     * A field with a constant literal initializer is a constant variable. javac inlines its value
     * into every class that reads it, so after changing a number here each reader must be
     * recompiled. Such fields can also be used as switch case labels, and reading them does not
     * trigger IdRes initialization.
     */
    public static final int action_container = 2131230780;
    public static final int action_divider = 2131230782;
    public static final int action_image = 2131230783;
    public static final int action_text = 2131230789;
    public static final int actions = 2131230790;
    public static final int blocking = 2131230802;
    public static final int cancel_action = 2131230839;
    public static final int chronometer = 2131230850;
    public static final int confirm_button = 2131230856;
    public static final int contentWrap = 2131230860;
    public static final int end_padder = 2131230884;
    public static final int fade = 2131230896;
    public static final int ghost_view = 2131230917;
    public static final int ghost_view_holder = 2131230918;
    public static final int icon = 2131230932;
    public static final int image = 2131230935;
    public static final int invisible = 2131230945;
    public static final int italic = 2131230946;
    public static final int item_touch_helper_previous_elevation = 2131230947;
    /**
     * line1 and line3 are separate literals: line3 (2131230972) is two above line1 (2131230970),
     * and this class declares no field between them.
     */
    public static final int line1 = 2131230970;
    public static final int line3 = 2131230972;
    public static final int media_actions = 2131230990;
    public static final int message = 2131230995;
    public static final int month_title = 2131231005;
    public static final int notification_background = 2131231035;
    public static final int notification_main_column = 2131231036;
    public static final int notification_main_column_container = 2131231037;
    public static final int parent_matrix = 2131231049;
    public static final int rtmp_layout = 2131231069;
    /**
     * Java names are case-sensitive, so scale (2131231072) and Scale, declared further down with
     * 2131230735, are two distinct fields with unrelated values. The same holds for other pairs
     * that differ only in case or underscores.
     */
    public static final int scale = 2131231072;
    public static final int slide = 2131231097;
    public static final int src_atop = 2131231110;
    public static final int src_in = 2131231111;
    public static final int src_over = 2131231112;
    public static final int srl_classics_arrow = 2131231113;
    public static final int srl_classics_center = 2131231114;
    public static final int srl_classics_progress = 2131231115;
    public static final int srl_classics_title = 2131231116;
    public static final int srl_classics_update = 2131231117;
    public static final int status_bar_latest_event_content = 2131231120;
    public static final int tag_accessibility_actions = 2131231134;
    public static final int tag_accessibility_clickable_spans = 2131231135;
    public static final int tag_accessibility_heading = 2131231136;
    public static final int tag_accessibility_pane_title = 2131231137;
    public static final int tag_screen_reader_focusable = 2131231138;
    public static final int tag_transition_group = 2131231139;
    public static final int tag_unhandled_key_event_manager = 2131231140;
    public static final int tag_unhandled_key_listeners = 2131231141;
    public static final int text = 2131231144;
    public static final int text2 = 2131231145;
    public static final int time = 2131231157;
    public static final int title = 2131231158;
    public static final int touch_outside = 2131231167;
    public static final int transition_current_scene = 2131231168;
    public static final int transition_layout_save = 2131231169;
    public static final int transition_position = 2131231170;
    public static final int transition_scene_layoutid_cache = 2131231171;
    public static final int transition_transform = 2131231172;
    public static final int tx_trtc_layout = 2131231235;
    public static final int tx_video_view = 2131231236;
    public static final int view_common = 2131231252;
    public static final int view_offset_helper = 2131231253;
    /**
     * visible, invisible and gone are plain ID constants, not the View.VISIBLE, View.INVISIBLE and
     * View.GONE flags (0, 4 and 8), and must not be passed where those flags are expected.
     */
    public static final int visible = 2131231254;
    /**
     * Unrelated to ViewGroup.LayoutParams.WRAP_CONTENT (-2); the two are not interchangeable.
     */
    public static final int wrap_content = 2131231259;

    /**
     * Declaration order does not follow value order. TOP_END is 2131230736, one below TOP_START at
     * 2131230737, and BOTTOM_END is likewise one below BOTTOM_START. Look these IDs up by name;
     * never assume one equals another plus a fixed step.
     */
    public static final int TOP_START = 2131230737;
    public static final int TOP_END = 2131230736;
    public static final int BOTTOM_START = 2131230722;
    public static final int BOTTOM_END = 2131230721;
    public static final int fill = 2131230904;
    public static final int masked = 2131230989;
    public static final int none = 2131231033;

    /**
     * From here on, fields are not sorted by value: withText is 2131231257 while the next field,
     * screen, is 2131231073. A search or range check that relies on declaration order would fail.
     */
    public static final int withText = 2131231257;
    public static final int screen = 2131231073;
    public static final int spacer = 2131231103;
    public static final int FixedBehind = 2131230729;
    public static final int FixedFront = 2131230730;
    public static final int packed = 2131231045;
    /**
     * The numeric suffix does not give a fixed step. Values rise in the text order of the suffixes
     * (0, 1, 10, 11 … 19, 2, 20 …). So _0 is 2131230740, _1 is 2131230741 and _10 is 2131230742,
     * while _2 jumps to 2131230752. Computing base plus n gives wrong IDs; pick fields by name or
     * build an explicit array.
     */
    public static final int accessibility_custom_action_31 = 2131230765;
    public static final int accessibility_custom_action_30 = 2131230764;
    public static final int accessibility_custom_action_29 = 2131230762;
    public static final int accessibility_custom_action_28 = 2131230761;
    public static final int accessibility_custom_action_27 = 2131230760;
    public static final int accessibility_custom_action_26 = 2131230759;
    public static final int accessibility_custom_action_25 = 2131230758;
    public static final int accessibility_custom_action_24 = 2131230757;
    public static final int accessibility_custom_action_23 = 2131230756;
    public static final int accessibility_custom_action_22 = 2131230755;
    public static final int accessibility_custom_action_21 = 2131230754;
    public static final int accessibility_custom_action_20 = 2131230753;
    public static final int accessibility_custom_action_19 = 2131230751;
    public static final int accessibility_custom_action_18 = 2131230750;
    public static final int accessibility_custom_action_17 = 2131230749;
    public static final int accessibility_custom_action_16 = 2131230748;
    public static final int accessibility_custom_action_15 = 2131230747;
    public static final int accessibility_custom_action_14 = 2131230746;
    public static final int accessibility_custom_action_13 = 2131230745;
    public static final int accessibility_custom_action_12 = 2131230744;
    public static final int accessibility_custom_action_11 = 2131230743;
    public static final int accessibility_custom_action_10 = 2131230742;
    public static final int accessibility_custom_action_9 = 2131230771;
    public static final int accessibility_custom_action_8 = 2131230770;
    public static final int accessibility_custom_action_7 = 2131230769;
    public static final int accessibility_custom_action_6 = 2131230768;
    public static final int accessibility_custom_action_5 = 2131230767;
    public static final int accessibility_custom_action_4 = 2131230766;
    public static final int accessibility_custom_action_3 = 2131230763;
    public static final int accessibility_custom_action_2 = 2131230752;
    public static final int accessibility_custom_action_1 = 2131230741;
    public static final int accessibility_custom_action_0 = 2131230740;
    public static final int textSpacerNoButtons = 2131231147;
    public static final int always = 2131230795;
    public static final int collapseActionView = 2131230855;
    public static final int buttonPanel = 2131230838;
    public static final int content = 2131230858;
    public static final int custom = 2131230862;
    public static final int customPanel = 2131230863;
    public static final int action_mode_close_button = 2131230788;
    public static final int icon_group = 2131230933;
    public static final int titleDividerNoCustom = 2131231159;
    public static final int ifRoom = 2131230934;
    public static final int spread_inside = 2131231109;
    public static final int wrap = 2131231258;
    public static final int progress_circular = 2131231057;
    public static final int contentPanel = 2131230859;
    public static final int top = 2131231165;
    public static final int spread = 2131231108;
    public static final int bottom = 2131230803;
    public static final int MatchLayout = 2131230732;
    public static final int shortcut = 2131231092;

    /**
     * Blank final: it has no initializer here and gets its value only in the static block below.
     * It is therefore not a constant variable. Readers load it at run time, and it cannot be a
     * switch case label. The compiler rejects the class unless the static block assigns it exactly
     * once.
     */
    public static final int ll_error_refresh;
    public static final int action_bar_container = 2131230775;

    public static final int action_bar = 2131230773;
    public static final int parallax = 2131231046;

    public static final int pin = 2131231054;
    public static final int snackbar_text = 2131231100;
    public static final int snackbar_action = 2131231099;

    public static final int tabMode = 2131231127;
    public static final int fixed = 2131230910;
    public static final int scrollable = 2131231079;
    public static final int auto = 2131230797;
    public static final int onDateChanged = 2131231042;

    public static final int glide_custom_view_target_tag = 2131230919;

    /**
     * Declared apart from the earlier capitalised group, yet Scale (2131230735) and Translate
     * (2131230738) sit next to TOP_END (2131230736) and TOP_START (2131230737) in value. Grouping
     * in the source says nothing about numeric neighbours.
     */
    public static final int Scale = 2131230735;
    public static final int Translate = 2131230738;
    public static final int accessibility_action_clickable_span = 2131230739;
    public static final int action0 = 2131230772;
    public static final int action_bar_activity_content = 2131230774;
    public static final int action_bar_root = 2131230776;
    public static final int action_bar_spinner = 2131230777;
    public static final int action_bar_subtitle = 2131230778;
    public static final int action_bar_title = 2131230779;
    public static final int action_context_bar = 2131230781;
    public static final int action_menu_divider = 2131230784;
    public static final int action_menu_presenter = 2131230785;
    public static final int action_mode_bar = 2131230786;
    public static final int action_mode_bar_stub = 2131230787;
    public static final int activity_chooser_view_content = 2131230791;
    public static final int add = 2131230792;
    public static final int alertTitle = 2131230793;
    public static final int async = 2131230796;
    public static final int beginning = 2131230800;
    public static final int btn_toolbar_left = 2131230831;
    /**
     * Blank final, set in the static block to 2131230832, which fills the slot between
     * btn_toolbar_left (2131230831) and btn_toolbar_left_3 (2131230833). Reading this field
     * triggers IdRes class initialization; reading its literal neighbours does not.
     */
    public static final int btn_toolbar_left_2;
    public static final int btn_toolbar_left_3 = 2131230833;
    /**
     * Also a blank final. Its value, 2131230834, lies between btn_toolbar_left_3 and
     * btn_toolbar_right_image, so the blank finals follow the same numbering as the literals
     * around them and differ only in how callers read them.
     */
    public static final int btn_toolbar_right;
    public static final int btn_toolbar_right_image = 2131230835;
    public static final int btn_toolbar_right_image2 = 2131230836;
    public static final int cancel_button = 2131230840;
    public static final int center = 2131230842;
    public static final int checkbox = 2131230846;
    public static final int checked = 2131230847;
    public static final int chip = 2131230848;
    public static final int chip_group = 2131230849;
    public static final int clear_text = 2131230851;
    public static final int container = 2131230857;
    public static final int coordinator = 2131230861;
    /**
     * Blank final assigned 2131230864 below, between customPanel (2131230863) and cut
     * (2131230865).
     */
    public static final int custom_toolbar;
    public static final int cut = 2131230865;
    public static final int dataBinding = 2131230866;
    public static final int date_picker_actions = 2131230867;
    public static final int decor_content_parent = 2131230868;
    public static final int default_activity_button = 2131230869;
    public static final int design_bottom_sheet = 2131230870;
    public static final int design_menu_item_action_area = 2131230871;
    public static final int design_menu_item_action_area_stub = 2131230872;
    public static final int design_menu_item_text = 2131230873;
    public static final int design_navigation_view = 2131230874;
    public static final int dialog_button = 2131230876;
    public static final int disableHome = 2131230879;
    public static final int dropdown_menu = 2131230880;
    public static final int edit_query = 2131230881;
    public static final int emptyView = 2131230882;
    public static final int end = 2131230883;
    public static final int expand_activities_button = 2131230894;
    public static final int expanded_menu = 2131230895;
    public static final int filled = 2131230907;
    public static final int filter_chip = 2131230908;
    public static final int foot_arrow = 2131230911;
    public static final int foot_progress = 2131230912;
    public static final int foot_title = 2131230913;
    public static final int forever = 2131230914;
    public static final int gone = 2131230920;
    public static final int group_divider = 2131230921;
    public static final int header_arrow = 2131230923;
    public static final int header_center = 2131230924;
    public static final int header_progress = 2131230925;
    public static final int header_title = 2131230926;
    public static final int header_update = 2131230927;
    public static final int home = 2131230929;
    public static final int homeAsUp = 2131230930;
    public static final int indicator_container = 2131230943;
    public static final int info = 2131230944;
    public static final int iv_refresh = 2131230958;
    public static final int labeled = 2131230962;
    public static final int largeLabel = 2131230963;
    public static final int last_click_time = 2131230964;
    public static final int left = 2131230969;
    public static final int listMode = 2131230976;
    public static final int list_item = 2131230977;
    public static final int middle = 2131230996;
    public static final int mini = 2131230997;
    public static final int month_grid = 2131231000;
    public static final int month_navigation_bar = 2131231001;
    public static final int month_navigation_fragment_toggle = 2131231002;
    public static final int month_navigation_next = 2131231003;
    public static final int month_navigation_previous = 2131231004;
    public static final int mtrl_calendar_day_selector_frame = 2131231006;
    public static final int mtrl_calendar_days_of_week = 2131231007;
    public static final int mtrl_calendar_frame = 2131231008;
    public static final int mtrl_calendar_main_pane = 2131231009;
    public static final int mtrl_calendar_months = 2131231010;
    public static final int mtrl_calendar_selection_frame = 2131231011;
    public static final int mtrl_calendar_text_input_frame = 2131231012;
    public static final int mtrl_calendar_year_selector_frame = 2131231013;
    public static final int mtrl_card_checked_layer_id = 2131231014;
    public static final int mtrl_child_content_container = 2131231015;
    public static final int mtrl_internal_children_alpha_tag = 2131231016;
    public static final int mtrl_picker_fullscreen = 2131231017;
    public static final int mtrl_picker_header = 2131231018;
    public static final int mtrl_picker_header_selection_text = 2131231019;
    public static final int mtrl_picker_header_title_and_selection = 2131231020;
    public static final int mtrl_picker_header_toggle = 2131231021;
    public static final int mtrl_picker_text_input_date = 2131231022;
    public static final int mtrl_picker_text_input_range_end = 2131231023;
    public static final int mtrl_picker_text_input_range_start = 2131231024;
    public static final int mtrl_picker_title_text = 2131231025;
    public static final int multiply = 2131231026;
    public static final int navigation_header_container = 2131231028;
    public static final int never = 2131231029;
    public static final int normal = 2131231034;
    public static final int off = 2131231039;
    public static final int on = 2131231040;
    public static final int onAttachStateChangeListener = 2131231041;
    public static final int outline = 2131231043;
    public static final int parent = 2131231047;
    public static final int parentPanel = 2131231048;
    public static final int password_toggle = 2131231050;
    public static final int percent = 2131231052;
    public static final int progress_horizontal = 2131231058;
    public static final int radio = 2131231061;
    public static final int right = 2131231065;
    public static final int right_icon = 2131231066;
    public static final int right_side = 2131231067;
    public static final int rounded = 2131231068;
    public static final int save_non_transition_alpha = 2131231070;
    public static final int save_overlay_view = 2131231071;
    public static final int scrollIndicatorDown = 2131231075;
    public static final int scrollIndicatorUp = 2131231076;
    /**
     * scrollView (2131231077) and scroll_view (2131231078) differ only in case and an underscore,
     * yet are two fields with adjacent but different values; using the wrong name yields a
     * different ID.
     */
    public static final int scrollView = 2131231077;
    public static final int scroll_view = 2131231078;
    public static final int search_badge = 2131231080;
    public static final int search_bar = 2131231081;
    public static final int search_button = 2131231082;
    public static final int search_close_btn = 2131231083;
    public static final int search_edit_frame = 2131231084;
    public static final int search_go_btn = 2131231085;
    public static final int search_mag_icon = 2131231086;
    public static final int search_plate = 2131231087;
    public static final int search_src_text = 2131231088;
    public static final int search_voice_btn = 2131231089;
    public static final int select_dialog_listview = 2131231090;
    public static final int selected = 2131231091;
    public static final int showCustom = 2131231093;
    public static final int showHome = 2131231094;
    public static final int showTitle = 2131231095;
    public static final int smallLabel = 2131231098;
    public static final int split_action_bar = 2131231104;
    public static final int start = 2131231119;
    public static final int statusbarutil_fake_status_bar_view = 2131231121;
    public static final int statusbarutil_translucent_view = 2131231122;
    public static final int stretch = 2131231123;
    public static final int submenuarrow = 2131231124;
    public static final int submit_area = 2131231125;
    public static final int test_checkbox_android_button_tint = 2131231142;
    public static final int test_checkbox_app_button_tint = 2131231143;
    public static final int textSpacerNoTitle = 2131231148;
    public static final int textWatcher = 2131231151;
    public static final int text_input_end_icon = 2131231152;
    public static final int text_input_start_icon = 2131231153;
    public static final int textinput_counter = 2131231154;
    public static final int textinput_error = 2131231155;
    public static final int textinput_helper_text = 2131231156;
    public static final int title_bar = 2131231160;
    public static final int title_bar_container = 2131231161;
    public static final int title_container = 2131231162;
    public static final int title_template = 2131231164;
    public static final int topPanel = 2131231166;
    /**
     * Blank final assigned 2131231233 in the static block. In value it sits just before
     * tx_trtc_layout (2131231235), not next to the title fields around this declaration.
     */
    public static final int tv_toolbar_title;
    public static final int unchecked = 2131231244;
    public static final int uniform = 2131231245;
    public static final int unlabeled = 2131231246;
    public static final int up = 2131231247;
    public static final int useLogo = 2131231250;
    public static final int web_container = 2131231256;
    /**
     * Last blank final; the static block gives it 2131231260, one above wrap_content (2131231259).
     */
    public static final int wv_content;

    static {
        // Runs once, when IdRes is first initialized, after all the field initializers above,
        // because static initializers execute in textual order. Each of the six blank finals must
        // be assigned here exactly once. A new blank final with no assignment, or a second
        // assignment to one, fails compilation.
        btn_toolbar_left_2 = 2131230832;
        btn_toolbar_right = 2131230834;
        custom_toolbar = 2131230864;
        // ll_error_refresh is declared far from the other blank finals but still gets its single
        // value, 2131230980, here; where its declaration sits does not change when it is set.
        ll_error_refresh = 2131230980;
        tv_toolbar_title = 2131231233;
        wv_content = 2131231260;
    }
}
