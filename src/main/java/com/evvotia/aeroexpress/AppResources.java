/*
 * Integer resource identifiers grouped by resource type into nested classes, each with a private
 * constructor so none can be instantiated. Callers pass a value to Android resource APIs to reach
 * the real color, size, string, layout or view; the ints are keys, not the resources. The fields
 * are public static but not final, so they are not compile-time constants: other classes read them
 * at run time, any code could overwrite one, and they cannot be switch case labels. Within a group
 * values rise in alphabetical order of the field names, and each group keeps to its own numeric
 * band.
 */
package com.evvotia.aeroexpress;

public final class AppResources {
    /**
     * The outer class only namespaces the nested groups, so it also blocks instantiation.
     */
    private AppResources() {
    }

    /**
     * Animation identifiers of the kind accepted by AnimationUtils.loadAnimation; the three values
     * are not consecutive, so none can be reached by adding an offset to another.
     */
    public static final class anim {
        private anim() {
        }

        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int toast_blink_in = 2130772018;
    }

    /**
     * Color identifiers, not ARGB values: resolve them with ContextCompat.getColor first, because
     * passing one straight to a setter that expects a color int would paint whatever color those
     * bits happen to encode.
     */
    public static final class color {
        private color() {
        }

        /**
         * Values follow name order, not line order: main_color_active (2131034634) comes just
         * before main_color_b (2131034635), so reordering these lines changes nothing.
         */
        public static int main_color_b = 2131034635;
        public static int main_color_g = 2131034636;
        public static int main_color_g1 = 2131034637;
        public static int main_color_w = 2131034638;
        public static int link_color_active = 2131034219;
        public static int link_color_active_trans = 2131034220;
        public static int main_color_active = 2131034634;
        public static int additional_color_gray_2 = 2131034139;

        public static int search_selector_background_unselected = 2131034862;
        public static int search_selector_text_color = 2131034863;

        /**
         * The five tab and title colors are consecutive, 2131034874 to 2131034878, matching the
         * alphabetical order of their names.
         */
        public static int tab_bar_indicator = 2131034874;
        public static int tab_bar_text_color_checked = 2131034875;
        public static int tab_bar_text_color_unchecked = 2131034876;
        public static int tab_icon_color = 2131034877;
        public static int title_color = 2131034878;
    }

    /**
     * Dimension identifiers; Resources.getDimensionPixelSize or getDimension turns one into an
     * actual size in pixels.
     */
    public static final class dimen {
        private dimen() {
        }

        /**
         * Numbering is alphabetical, not numeric: text_size_10 is 2131100503, text_size_36 is
         * 2131100521 and text_size_6 follows at 2131100522, so a size's id cannot be computed from
         * its suffix.
         */
        public static int text_size_6 = 2131100522;
        public static int text_size_7 = 2131100523;
        public static int text_size_8 = 2131100524;
        public static int text_size_9 = 2131100525;
        public static int text_size_10 = 2131100503;
        public static int text_size_12 = 2131100504;
        public static int text_size_13 = 2131100505;
        public static int text_size_14 = 2131100506;
        public static int text_size_15 = 2131100507;
        public static int text_size_16 = 2131100508;
        public static int text_size_17 = 2131100509;
        public static int text_size_18 = 2131100510;
        public static int text_size_19 = 2131100511;
        public static int text_size_20 = 2131100512;
        public static int text_size_21 = 2131100513;
        public static int text_size_22 = 2131100514;
        public static int text_size_23 = 2131100515;
        public static int text_size_24 = 2131100516;
        public static int text_size_25 = 2131100517;
        public static int text_size_26 = 2131100518;
        public static int text_size_27 = 2131100519;
        public static int text_size_28 = 2131100520;
        public static int text_size_36 = 2131100521;

        /**
         * Same ordering: margin_1 is 2131100197, margin_10 is 2131100198 and margin_2 jumps to
         * 2131100208 after margin_19, so code that picks a margin by its number must use the named
         * field, not a base id plus an offset.
         */
        public static int margin_1 = 2131100197;
        public static int margin_2 = 2131100208;
        public static int margin_3 = 2131100219;
        public static int margin_4 = 2131100230;
        public static int margin_5 = 2131100237;
        public static int margin_6 = 2131100238;
        public static int margin_7 = 2131100239;
        public static int margin_8 = 2131100240;
        public static int margin_9 = 2131100241;
        public static int margin_10 = 2131100198;
        public static int margin_11 = 2131100199;
        public static int margin_12 = 2131100200;
        public static int margin_13 = 2131100201;
        public static int margin_14 = 2131100202;
        public static int margin_15 = 2131100203;
        public static int margin_16 = 2131100204;
        public static int margin_17 = 2131100205;
        public static int margin_18 = 2131100206;
        public static int margin_19 = 2131100207;
        public static int margin_20 = 2131100209;
        public static int margin_21 = 2131100210;
        public static int margin_22 = 2131100211;
        public static int margin_23 = 2131100212;
        public static int margin_24 = 2131100213;
        public static int margin_25 = 2131100214;
        public static int margin_26 = 2131100215;
        public static int margin_27 = 2131100216;
        public static int margin_28 = 2131100217;
        public static int margin_29 = 2131100218;
        public static int margin_30 = 2131100220;
        public static int margin_31 = 2131100221;
        public static int margin_32 = 2131100222;
        public static int margin_33 = 2131100223;
        public static int margin_34 = 2131100224;
        public static int margin_35 = 2131100225;
        public static int margin_36 = 2131100226;
        public static int margin_37 = 2131100227;
        public static int margin_38 = 2131100228;
        public static int margin_39 = 2131100229;
        public static int margin_40 = 2131100231;
        public static int margin_41 = 2131100232;
        public static int margin_42 = 2131100233;
        public static int margin_43 = 2131100234;
        public static int margin_44 = 2131100235;
        public static int margin_45 = 2131100236;

        /**
         * These seven are consecutive, 2131099742 to 2131099748, in alphabetical order, which is
         * why default_margin_quarter ends the run.
         */
        public static int default_margin = 2131099742;
        public static int default_margin_and_half = 2131099743;
        public static int default_margin_and_qr = 2131099744;
        public static int default_margin_double = 2131099745;
        public static int default_margin_half = 2131099746;
        public static int default_margin_half_and_qr = 2131099747;
        public static int default_margin_quarter = 2131099748;

        /**
         * Declared out of value order: dialog_button_margin (2131099798) sits between
         * dialog_button_height (2131099797) and dialog_button_min_width (2131099799).
         */
        public static int dialog_button_height = 2131099797;
        public static int dialog_button_min_width = 2131099799;
        public static int dialog_button_margin = 2131099798;
        public static int dialog_button_padding_side = 2131099800;

        /**
         * The four splash values run from 2131100492 to 2131100495 in alphabetical order, not in
         * the order written here.
         */
        public static int splash_screen_ufs_logo_margin = 2131100495;
        public static int splash_screen_logo_and_text_width = 2131100493;
        public static int splash_screen_logo_text_top_margin = 2131100494;
        public static int splash_screen_loading_spinner_top_margin = 2131100492;
    }

    /**
     * Drawable identifiers for selectors, backgrounds and icons, resolved with
     * ContextCompat.getDrawable or passed to setImageResource or setBackgroundResource.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int button_textcolor_selector = 2131165313;

        /**
         * dialog_btn_style (2131165342) falls between disabled and tapped because the numbering
         * follows the names, not the declarations.
         */
        public static int dialog_btn_default = 2131165340;
        public static int dialog_btn_disabled = 2131165341;
        public static int dialog_btn_tapped = 2131165343;
        public static int dialog_btn_text_style = 2131165344;
        public static int dialog_btn_style = 2131165342;

        public static int ic_aeroexpress_dark = 2131165347;
        public static int ic_search_dark = 2131165374;
        public static int ic_order_dark = 2131165370;
        public static int ic_help_dark = 2131165360;
        public static int ic_support_dark = 2131165375;
        public static int ic_train_dark = 2131165376;
        public static int ic_phone_dark = 2131165371;

        /**
         * These drawable icons are separate entries from mipmap.ic_launcher and
         * mipmap.ic_background, so choose the group to match the resource wanted.
         */
        public static int ic_launcher_x = 2131165362;
        public static int ic_background_x = 2131165350;
        public static int ic_foreground_x = 2131165359;

        public static int ic_questions_dark = 2131165372;
        public static int ic_all = 2131165348;

        public static int popup_toast_bg = 2131165450;

        public static int rounded_corners_4 = 2131165452;
        public static int rounded_corners_4_selected = 2131165453;
        public static int rounded_corners_11_with_fill = 2131165451;

        public static int splash_screen_a = 2131165454;
        public static int splash_screen_b = 2131165455;

        public static int tab_background = 2131165456;
    }

    /**
     * Font identifiers for ResourcesCompat.getFont; ufs_font_styles (2131230736) comes after every
     * roboto entry, in line with the alphabetical numbering.
     */
    public static final class font {
        private font() {
        }

        public static int font_300 = 2131230720;
        public static int font_400 = 2131230721;
        public static int font_500 = 2131230722;
        public static int font_700 = 2131230723;
        public static int ufs_font_styles = 2131230736;

        public static int roboto_black = 2131230724;
        public static int roboto_blackitalic = 2131230725;
        public static int roboto_bold = 2131230726;
        public static int roboto_bolditalic = 2131230727;
        public static int roboto_italic = 2131230728;
        public static int roboto_light = 2131230729;
        public static int roboto_lightitalic = 2131230730;
        public static int roboto_medium = 2131230731;
        public static int roboto_mediumitalic = 2131230732;
        public static int roboto_regular = 2131230733;

        public static int roboto_thin = 2131230734;
        public static int roboto_thinitalic = 2131230735;
    }

    /**
     * View and menu item identifiers, compared against findViewById targets or a MenuItem's
     * getItemId. Since they are not final, a switch over an id cannot use them as case labels, so
     * compare them with if-else chains.
     */
    public static final class id {
        private id() {
        }

        public static int aeroPager = 2131296329;
        public static int aeroTabs = 2131296330;
        public static int aero_widget_load_progress = 2131296331;
        public static int aero_widget_web_view = 2131296332;

        public static int btnAction = 2131296361;

        public static int clEmail = 2131296381;
        public static int clPhone = 2131296382;

        public static int container = 2131296393;
        public static int contacts_phone_description = 2131296392;

        public static int flAeroTabs = 2131296462;

        public static int ivAero = 2131296498;
        public static int ivArrowMail = 2131296499;
        public static int ivArrowPhone = 2131296500;
        public static int ivMail = 2131296501;
        public static int ivPhone = 2131296502;
        public static int ivSplashLogo = 2131296503;
        public static int ivTrains = 2131296504;

        public static int llAero = 2131296518;
        public static int llButtons = 2131296519;
        public static int llSupport = 2131296520;
        public static int llTrains = 2131296521;

        /**
         * The four bottom navigation item ids are consecutive, 2131296594 to 2131296597.
         */
        public static int navigation_help = 2131296594;
        public static int navigation_order = 2131296595;
        public static int navigation_search = 2131296596;
        public static int navigation_support = 2131296597;

        public static int pbProgress = 2131296638;

        public static int title = 2131296754;
        public static int toast_text = 2131296757;
        public static int toolbar = 2131296759;
        public static int tvAero = 2131296771;
        public static int tvCaption = 2131296772;
        public static int tvContacts = 2131296773;
        public static int tvContactsCaption = 2131296774;
        public static int tvInfo = 2131296775;
        public static int tvMail = 2131296776;
        public static int tvPhoneNumber = 2131296777;
        public static int tvRefresh = 2131296778;
        public static int tvText = 2131296779;
        public static int tvTrains = 2131296780;
        public static int vpForms = 2131296795;
        public static int wvAero = 2131296804;
        public static int wvHelp = 2131296805;
        public static int wvOrder = 2131296806;
        public static int wvTrains = 2131296807;
        /**
         * Declared last, yet numbered right after btnAction (2131296361) because btnNo and btnYes
         * follow it alphabetically.
         */
        public static int btnNo = 2131296362;
        public static int btnYes = 2131296363;

        /**
         * Not the same value as navigation.mobile_navigation (2131755008); the two share a name
         * but name different kinds of resource.
         */
        public static int mobile_navigation = 2131296553;
    }

    /**
     * Layout identifiers passed to setContentView or LayoutInflater.inflate.
     */
    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131492892;
        public static int activity_splash = 2131492893;
        public static int aero_widget = 2131492894;
        public static int bottomsheet_info = 2131492895;
        public static int custom_toast_layout = 2131492897;
        public static int dialog_common = 2131492913;
        public static int fragment_aero_widget = 2131492914;
        public static int fragment_help = 2131492915;
        public static int fragment_order = 2131492916;
        public static int fragment_search = 2131492917;
        public static int fragment_support = 2131492918;
        public static int fragment_trains_widget = 2131492919;
        public static int trains_widget = 2131492982;
    }

    /**
     * Launcher icon identifiers stored as mipmaps, distinct from the like-named drawables.
     */
    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_background = 2131689472;
        public static int ic_launcher = 2131689473;
    }

    /**
     * Identifier of a navigation graph resource, as opposed to the view id of the same name in the
     * id group.
     */
    public static final class navigation {
        private navigation() {
        }

        public static int mobile_navigation = 2131755008;
    }

    /**
     * Menu resource identifier, for inflating a menu into a toolbar or bottom navigation view.
     */
    public static final class menu {
        private menu() {
        }

        public static int bottom_nav_menu = 2131623936;
    }

    /**
     * String identifiers; Context.getString turns one into text. The google_*, gcm_* and
     * project_id entries are identifiers too, and the values they name live in the string
     * resources, not in this class.
     */
    public static final class string {
        private string() {
        }

        public static int title_order = 2131886296;
        public static int app_name = 2131886108;
        public static int title_search = 2131886297;
        public static int title_help = 2131886295;
        public static int title_support = 2131886298;
        public static int title_aero = 2131886294;
        public static int feedback_aero = 2131886166;
        public static int title_trains = 2131886299;
        public static int refresh = 2131886283;
        public static int show_in_downloads = 2131886288;
        public static int splash_screen_center_text = 2131886291;
        public static int contacts_contact_description = 2131886146;
        public static int contacts_contact_icon_description = 2131886148;
        public static int contacts_contact_phone_title = 2131886151;
        public static int contacts_support = 2131886153;
        public static int contacts_contact_phone_number = 2131886150;
        public static int contacts_footer_line_first = 2131886152;
        public static int app_name_title = 2131886109;
        public static int contacts_contact_email = 2131886147;
        public static int contacts_contact_phone_description = 2131886149;
        public static int tap_back_twice = 2131886293;
        public static int download_complete_caption = 2131886158;
        public static int download_complete_text = 2131886159;
        public static int dialog_no = 2131886156;
        public static int dialog_yes = 2131886157;
        public static int dialog_from_payment_text = 2131886155;
        public static int email_activity_not_found_exception_dialog_message = 2131886160;
        public static int gcm_defaultSenderId = 2131886167;
        public static int google_api_key = 2131886168;
        public static int google_app_id = 2131886169;
        public static int google_storage_bucket = 2131886171;
        public static int project_id = 2131886282;
        public static int google_crash_reporting_api_key = 2131886170;
    }

    /**
     * Style and theme identifiers, applied through setTheme, a dialog theme argument or a
     * ContextThemeWrapper; Font300 to Font700 are consecutive, 2131951918 to 2131951921.
     */
    public static final class style {
        private style() {
        }

        public static int Font300 = 2131951918;
        public static int Font400 = 2131951919;
        public static int Font500 = 2131951920;
        public static int Font700 = 2131951921;

        public static int Theme_Launcher = 2131952186;
        public static int BaseTheme = 2131951911;

        public static int BaseBottomSheetDialog = 2131951910;

        public static int BorderlessDialogButtonWithTextColorSelector = 2131951912;

        public static int DialogStyle = 2131951917;

        public static int RoundedTopBottomSheetDialogTheme = 2131951956;
        public static int BottomSheet = 2131951913;

        public static int TabLayout = 2131952036;
        public static int TabTextAppearance = 2131952037;
    }

    public static final class xml {
        /**
         * Declared above the constructor, but field order inside the class has no effect; the
         * three xml values run 2132082688 to 2132082690 in alphabetical order.
         */
        public static int file_paths = 2132082690;
        private xml() {
        }
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }
}
