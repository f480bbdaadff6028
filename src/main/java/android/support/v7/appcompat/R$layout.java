/*
 * Holds integer IDs for layout resources as public static final int constants, one per layout
 * name, for use wherever Android APIs take a layout resource ID. The class has no methods and no
 * mutable state, and every field is a compile-time constant. Values run without gaps from
 * 2130903040 to 2130903288, one per field, in declaration order.
 */
package android.support.v7.appcompat;

/**
 * Declared final and holding only static constants, so nothing can extend it and no instance is
 * needed to read an ID; a field is read as R$layout.name, with the class name spelled exactly as
 * it stands, dollar sign included.
 */
public final class R$layout {
	/**
	 * 2130903040 is 0x7F030000: in the Android resource ID layout the top byte (0x7F) names the
	 * package, the next byte (0x03) the resource type, and the low 16 bits the entry index, which
	 * is 0 here. Each later field adds one to that index.
	 */
	public static final int abc_action_bar_decor = 2130903040;
	public static final int abc_action_bar_decor_include = 2130903041;
	public static final int abc_action_bar_decor_overlay = 2130903042;
	public static final int abc_action_bar_home = 2130903043;
	public static final int abc_action_bar_tab = 2130903044;
	public static final int abc_action_bar_tabbar = 2130903045;
	public static final int abc_action_bar_title_item = 2130903046;
	public static final int abc_action_bar_view_list_nav_layout = 2130903047;
	/**
	 * An entry's index is its value minus the first value: 2130903048 minus 2130903040 gives 8, so
	 * this is entry 0x0008 under the same package and type bytes.
	 */
	public static final int abc_action_menu_item_layout = 2130903048;
	public static final int abc_action_menu_layout = 2130903049;
	public static final int abc_action_mode_bar = 2130903050;
	public static final int abc_action_mode_close_item = 2130903051;
	public static final int abc_activity_chooser_view = 2130903052;
	public static final int abc_activity_chooser_view_include = 2130903053;
	public static final int abc_activity_chooser_view_list_item = 2130903054;
	public static final int abc_expanded_menu_layout = 2130903055;
	public static final int abc_list_menu_item_checkbox = 2130903056;
	public static final int abc_list_menu_item_icon = 2130903057;
	public static final int abc_list_menu_item_layout = 2130903058;
	public static final int abc_list_menu_item_radio = 2130903059;
	public static final int abc_popup_menu_item_layout = 2130903060;
	public static final int abc_search_dropdown_item_icons_2line = 2130903061;
	public static final int abc_search_view = 2130903062;
	public static final int abc_simple_decor = 2130903063;
	/**
	 * The numbering continues straight on from the abc_ names to the rest, so the whole table is
	 * one unbroken run of indexes under a single package and type.
	 */
	public static final int about_activity = 2130903064;
	public static final int action_bar_games = 2130903065;
	public static final int action_bar_history = 2130903066;
	public static final int actionbar_in_history = 2130903067;
	public static final int actionbar_in_websearch = 2130903068;
	public static final int add_folder = 2130903069;
	public static final int alphabet_soup = 2130903070;
	public static final int answer_connector = 2130903071;
	public static final int answer_marker = 2130903072;
	public static final int bread_crumbs = 2130903073;
	public static final int buy_container = 2130903074;
	public static final int card_layout = 2130903075;
	/**
	 * Names that differ only by a trailing digit or suffix, as with cell through cell4, still get
	 * separate consecutive IDs; the numbers imply no relation between these layouts beyond their
	 * place in the run.
	 */
	public static final int cell = 2130903076;
	public static final int cell2 = 2130903077;
	public static final int cell3 = 2130903078;
	public static final int cell4 = 2130903079;
	public static final int cell_black = 2130903080;
	public static final int cell_sub_black = 2130903081;
	public static final int cell_sub_white = 2130903082;
	public static final int cell_white = 2130903083;
	public static final int cellgrid = 2130903084;
	public static final int check_button_pons = 2130903085;
	public static final int clear_statistics_spelling = 2130903086;
	public static final int common_dialog = 2130903087;
	public static final int design_layout_snackbar = 2130903088;
	public static final int design_layout_snackbar_include = 2130903089;
	public static final int dialog_exit_from_game = 2130903090;
	public static final int dialog_lose = 2130903091;
	public static final int dialog_win = 2130903092;
	public static final int dlg_cross_ref = 2130903093;
	public static final int dlg_cross_ref_list_item = 2130903094;
	public static final int dlg_enter_serial_frame = 2130903095;
	public static final int dlg_themed = 2130903096;
	public static final int download_button = 2130903097;
	public static final int download_destination = 2130903098;
	public static final int download_destionation_storage = 2130903099;
	public static final int download_progress = 2130903100;
	public static final int emptyset = 2130903101;
	public static final int exit_from_spell_game = 2130903102;
	public static final int favorites_activity = 2130903103;
	/**
	 * A _two_panes or _twopanes variant is a distinct resource with its own ID, here one above its
	 * base name, so one constant cannot stand in for the other.
	 */
	public static final int favorites_activity_two_panes = 2130903104;
	public static final int fragment_layout = 2130903105;
	public static final int fragment_layout_spell = 2130903106;
	public static final int game_preview = 2130903107;
	public static final int hangman = 2130903108;
	public static final int header_demo = 2130903109;
	public static final int header_promo = 2130903110;
	public static final int hello_layout = 2130903111;
	public static final int history_activity = 2130903112;
	public static final int history_activity_two_panes = 2130903113;
	/**
	 * These three notification layouts take consecutive IDs 2130903114 to 2130903116, which are
	 * entries 74 to 76.
	 */
	public static final int http_downloader_notification_active = 2130903114;
	public static final int http_downloader_notification_message = 2130903115;
	public static final int http_downloader_notification_message_with_subtext = 2130903116;
	public static final int irr_verbs_lay = 2130903117;
	public static final int isdemo = 2130903118;
	public static final int ivs_login = 2130903119;
	public static final int ivs_login_land = 2130903120;
	public static final int ivs_logout = 2130903121;
	public static final int ivs_result = 2130903122;
	public static final int ivs_unavailable_multiple = 2130903123;
	public static final int ivs_unavailable_single = 2130903124;
	public static final int lang_dialog = 2130903125;
	public static final int list_buy_item = 2130903126;
	public static final int list_dict_item = 2130903127;
	public static final int list_dict_item_oldae = 2130903128;
	public static final int list_item_history = 2130903129;
	public static final int list_item_search = 2130903130;
	public static final int list_separator_item = 2130903131;
	public static final int loading_layer = 2130903132;
	public static final int lr_drawers_layout = 2130903133;
	public static final int mabout_activity = 2130903134;
	public static final int mabout_view = 2130903135;
	public static final int manage = 2130903136;
	public static final int manage_base = 2130903137;
	public static final int manage_storage = 2130903138;
	public static final int mcatalog_activity = 2130903139;
	public static final int mcatalog_activity_twopanes = 2130903140;
	public static final int mcatalog_item = 2130903141;
	public static final int mcatalog_item_in_purchase_dialog = 2130903142;
	public static final int mcatalog_item_lang_found_for = 2130903143;
	public static final int mcatalog_item_lang_not_found = 2130903144;
	public static final int mcatalog_view = 2130903145;
	public static final int mdrawer_layout = 2130903146;
	public static final int mdrawer_list_item_child = 2130903147;
	public static final int mdrawer_list_item_group = 2130903148;
	public static final int mdrawer_list_item_group_news = 2130903149;
	public static final int mdrawer_list_item_news = 2130903150;
	public static final int mdrawer_list_item_product = 2130903151;
	public static final int memory_card_view = 2130903152;
	public static final int memory_layout = 2130903153;
	public static final int mflashcard_detail_settings_activity = 2130903154;
	public static final int mflashcard_detail_settings_view = 2130903155;
	public static final int mflashcard_exercise_activity = 2130903156;
	public static final int mflashcard_exercise_view = 2130903157;
	public static final int mflashcard_main_activity = 2130903158;
	public static final int mflashcard_main_activity_twopanes = 2130903159;
	public static final int mflashcard_main_view = 2130903160;
	public static final int mflashcard_menu_item_button = 2130903161;
	public static final int mflashcard_menu_item_description = 2130903162;
	public static final int mflashcard_quickaction_adding_card = 2130903163;
	public static final int mflashcard_quiz_bullet = 2130903164;
	/**
	 * Indexes keep rising by exactly one per field: 2130903165 minus 2130903040 gives 125 for this
	 * entry, which is how any value in the table can be checked against its position.
	 */
	public static final int mflashcard_settings_activity = 2130903165;
	public static final int mflashcard_settings_item = 2130903166;
	public static final int mflashcard_settings_item_details = 2130903167;
	public static final int mflashcard_settings_view = 2130903168;
	public static final int mhelp_activity = 2130903169;
	public static final int miss_sound = 2130903170;
	public static final int mnews_activity = 2130903171;
	public static final int mnews_activity_twopanes = 2130903172;
	public static final int mnews_content_activity = 2130903173;
	public static final int mnews_content_view = 2130903174;
	public static final int mnews_item = 2130903175;
	public static final int mnews_view = 2130903176;
	public static final int mpenreader_download = 2130903177;
	public static final int mproduct_activity = 2130903178;
	public static final int mproduct_view = 2130903179;
	public static final int mrestore_purchases_faq_activity = 2130903180;
	/**
	 * The _tablet suffix names a separate layout with ID 2130903181, one above the entry before
	 * it; Android does not link resources by a name suffix, so picking between the two rests on
	 * whichever constant the caller passes.
	 */
	public static final int mrestore_purchases_faq_activity_tablet = 2130903181;
	public static final int mrestore_purchases_faq_answer_activity = 2130903182;
	public static final int mrestore_purchases_faq_answer_view = 2130903183;
	public static final int mrestore_purchases_faq_questions_item = 2130903184;
	public static final int mrestore_purchases_faq_questions_view = 2130903185;
	public static final int msettings_activity = 2130903186;
	public static final int msettings_font_activity = 2130903187;
	public static final int msettings_font_view = 2130903188;
	public static final int msettings_myview = 2130903189;
	public static final int msettings_myview_activity = 2130903190;
	public static final int msettings_view = 2130903191;
	/**
	 * Because these fields are compile-time constants, Java copies their values into the bytecode
	 * of every class that reads them; changing a number here without recompiling those classes
	 * leaves them holding the old value.
	 */
	public static final int new_game_button_pons = 2130903192;
	public static final int pictquiz = 2130903193;
	public static final int pirate_activity = 2130903194;
	public static final int popup_filter_item = 2130903195;
	public static final int popup_window_filter = 2130903196;
	public static final int popup_window_sort_fav = 2130903197;
	public static final int privacy_policy_activity = 2130903198;
	public static final int privacy_policy_view = 2130903199;
	public static final int product_tags = 2130903200;
	public static final int profitest = 2130903201;
	public static final int progress_dialog = 2130903202;
	public static final int progress_dialog_no_text = 2130903203;
	public static final int register_dialog = 2130903204;
	public static final int register_dialog_pons_school = 2130903205;
	public static final int result_layout = 2130903206;
	public static final int result_row = 2130903207;
	public static final int search_bar = 2130903208;
	public static final int search_bar_grammar = 2130903209;
	public static final int select_folder = 2130903210;
	public static final int serial_fields = 2130903211;
	public static final int settings_analytics_activity = 2130903212;
	public static final int settings_analytics_view = 2130903213;
	public static final int settings_catalog_row = 2130903214;
	public static final int settings_category = 2130903215;
	public static final int settings_changelang = 2130903216;
	public static final int settings_changelang_smart = 2130903217;
	public static final int settings_checkbox_item = 2130903218;
	public static final int settings_games_change_cell = 2130903219;
	public static final int settings_games_layout = 2130903220;
	public static final int settings_games_layout_mini = 2130903221;
	public static final int settings_hide_blocks_activity_twopanes = 2130903222;
	public static final int settings_hide_blocks_control_activity = 2130903223;
	public static final int settings_hide_blocks_control_view = 2130903224;
	public static final int settings_hide_blocks_preview_activity = 2130903225;
	public static final int settings_hide_blocks_preview_view = 2130903226;
	public static final int settings_wordlist_item = 2130903227;
	public static final int share_activity = 2130903228;
	public static final int share_activity_twopanes = 2130903229;
	public static final int share_bottom_sheet = 2130903230;
	public static final int share_words = 2130903231;
	/**
	 * This name sits outside alphabetical order between share_words and snake_cell, yet its value
	 * 2130903232 is one above share_words and one below snake_cell, so the IDs follow declaration
	 * order here rather than name order; sorting the names would not reproduce the number order.
	 */
	public static final int evrivo_hangman_preview = 2130903232;
	public static final int snake_cell = 2130903233;
	public static final int snake_horizontal_connector = 2130903234;
	public static final int snake_main = 2130903235;
	public static final int snake_vertical_connector = 2130903236;
	public static final int solution_button_pons = 2130903237;
	public static final int sound_external_download = 2130903238;
	public static final int spell_game_settings_worditem = 2130903239;
	public static final int spell_settings_lay = 2130903240;
	public static final int spelling_game_play_layout = 2130903241;
	public static final int spelling_game_results = 2130903242;
	public static final int spelling_game_results_line = 2130903243;
	public static final int splash_brand = 2130903244;
	public static final int splash_layout = 2130903245;
	public static final int support_simple_spinner_dropdown_item = 2130903246;
	public static final int testmode_dialog = 2130903247;
	public static final int theme_web_view = 2130903248;
	public static final int toast = 2130903249;
	public static final int toast_add_to_fav = 2130903250;
	public static final int toolbar_translation_in_handheld_bottom = 2130903251;
	public static final int toolbar_translation_in_tablet = 2130903252;
	public static final int tram_info = 2130903253;
	public static final int tram_item = 2130903254;
	public static final int tram_view = 2130903255;
	public static final int translation_activity = 2130903256;
	public static final int translation_morpho_activity = 2130903257;
	public static final int translation_morpho_view = 2130903258;
	public static final int translation_multiple_tab = 2130903259;
	/**
	 * Every value stays positive in a Java int: the largest, 2130903288, is below
	 * Integer.MAX_VALUE (2147483647) because the top byte is 0x7F, so the IDs can be stored and
	 * compared as plain ints with no sign handling.
	 */
	public static final int translation_multiple_tab_sep = 2130903260;
	public static final int translation_multiple_tabs = 2130903261;
	public static final int translation_swipe_view = 2130903262;
	public static final int translation_view = 2130903263;
	public static final int view_expandable_web_view = 2130903264;
	public static final int web_image = 2130903265;
	public static final int win = 2130903266;
	public static final int wissenwertes_activity = 2130903267;
	public static final int wissenwertes_activity_twopanes = 2130903268;
	public static final int wissenwertes_view = 2130903269;
	public static final int word_day_layout = 2130903270;
	public static final int word_list = 2130903271;
	public static final int wordcombinator = 2130903272;
	public static final int wordcombinator_cell = 2130903273;
	public static final int wordcombinator_horizontal_connector = 2130903274;
	public static final int wordofdaylayout = 2130903275;
	public static final int wordquiz = 2130903276;
	public static final int words_activity = 2130903277;
	public static final int words_activity_twopanes = 2130903278;
	public static final int words_frag_additional_list_view = 2130903279;
	public static final int words_tab = 2130903280;
	public static final int words_tab_sep = 2130903281;
	public static final int words_tabs = 2130903282;
	public static final int words_view_dictionary = 2130903283;
	public static final int words_view_dictionary_tablet = 2130903284;
	public static final int words_view_grammar = 2130903285;
	public static final int words_view_grammar_tablet = 2130903286;
	public static final int words_view_phrasebook = 2130903287;
	/**
	 * Last entry: 2130903288 is 0x7F0300F8, index 248, so the table holds 249 layout IDs, well
	 * within the 65536 entries that a 16-bit index allows per type.
	 */
	public static final int words_view_verbtabellen = 2130903288;

	/**
	 * The constructor has an empty body and no field depends on an instance, so an object of this
	 * class offers nothing beyond what the static fields already give.
	 */
	public R$layout() {
	}
}
