package com.norradex.thaivocabularymaster;

public final class R {
    public static final class anim {
        public static int slide_in_exit = 2130772012;
        public static int slide_in_footer = 2130772013;
        public static int slide_in_summary_bar = 2130772014;
        public static int slide_out_exit = 2130772015;
        public static int slide_out_footer = 2130772016;
        public static int slide_out_summary_bar = 2130772017;

        private anim() {
        }
    }

    public static final class array {
        public static int province_arrays = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int COLOR_LEVEL_10_A = 2131099648;
        public static int COLOR_LEVEL_10_B = 2131099649;
        public static int COLOR_LEVEL_11_A = 2131099650;
        public static int COLOR_LEVEL_11_B = 2131099651;
        public static int COLOR_LEVEL_12_A = 2131099652;
        public static int COLOR_LEVEL_12_B = 2131099653;
        public static int COLOR_LEVEL_13_A = 2131099654;
        public static int COLOR_LEVEL_13_B = 2131099655;
        public static int COLOR_LEVEL_14_A = 2131099656;
        public static int COLOR_LEVEL_14_B = 2131099657;
        public static int COLOR_LEVEL_15_A = 2131099658;
        public static int COLOR_LEVEL_15_B = 2131099659;
        public static int COLOR_LEVEL_16_A = 2131099660;
        public static int COLOR_LEVEL_16_B = 2131099661;
        public static int COLOR_LEVEL_17_A = 2131099662;
        public static int COLOR_LEVEL_17_B = 2131099663;
        public static int COLOR_LEVEL_18_A = 2131099664;
        public static int COLOR_LEVEL_18_B = 2131099665;
        public static int COLOR_LEVEL_19_A = 2131099666;
        public static int COLOR_LEVEL_19_B = 2131099667;
        public static int COLOR_LEVEL_1_A = 2131099668;
        public static int COLOR_LEVEL_1_B = 2131099669;
        public static int COLOR_LEVEL_20_A = 2131099670;
        public static int COLOR_LEVEL_20_B = 2131099671;
        public static int COLOR_LEVEL_21_A = 2131099672;
        public static int COLOR_LEVEL_21_B = 2131099673;
        public static int COLOR_LEVEL_22_A = 2131099674;
        public static int COLOR_LEVEL_22_B = 2131099675;
        public static int COLOR_LEVEL_23_A = 2131099676;
        public static int COLOR_LEVEL_23_B = 2131099677;
        public static int COLOR_LEVEL_24_A = 2131099678;
        public static int COLOR_LEVEL_24_B = 2131099679;
        public static int COLOR_LEVEL_25_A = 2131099680;
        public static int COLOR_LEVEL_25_B = 2131099681;
        public static int COLOR_LEVEL_26_A = 2131099682;
        public static int COLOR_LEVEL_26_B = 2131099683;
        public static int COLOR_LEVEL_27_A = 2131099684;
        public static int COLOR_LEVEL_27_B = 2131099685;
        public static int COLOR_LEVEL_28_A = 2131099686;
        public static int COLOR_LEVEL_28_B = 2131099687;
        public static int COLOR_LEVEL_29_A = 2131099688;
        public static int COLOR_LEVEL_29_B = 2131099689;
        public static int COLOR_LEVEL_2_A = 2131099690;
        public static int COLOR_LEVEL_2_B = 2131099691;
        public static int COLOR_LEVEL_30_A = 2131099692;
        public static int COLOR_LEVEL_30_B = 2131099693;
        public static int COLOR_LEVEL_31_A = 2131099694;
        public static int COLOR_LEVEL_31_B = 2131099695;
        public static int COLOR_LEVEL_32_A = 2131099696;
        public static int COLOR_LEVEL_32_B = 2131099697;
        public static int COLOR_LEVEL_33_A = 2131099698;
        public static int COLOR_LEVEL_33_B = 2131099699;
        public static int COLOR_LEVEL_34_A = 2131099700;
        public static int COLOR_LEVEL_34_B = 2131099701;
        public static int COLOR_LEVEL_35_A = 2131099702;
        public static int COLOR_LEVEL_35_B = 2131099703;
        public static int COLOR_LEVEL_3_A = 2131099704;
        public static int COLOR_LEVEL_3_B = 2131099705;
        public static int COLOR_LEVEL_4_A = 2131099706;
        public static int COLOR_LEVEL_4_B = 2131099707;
        public static int COLOR_LEVEL_5_A = 2131099708;
        public static int COLOR_LEVEL_5_B = 2131099709;
        public static int COLOR_LEVEL_6_A = 2131099710;
        public static int COLOR_LEVEL_6_B = 2131099711;
        public static int COLOR_LEVEL_7_A = 2131099712;
        public static int COLOR_LEVEL_7_B = 2131099713;
        public static int COLOR_LEVEL_8_A = 2131099714;
        public static int COLOR_LEVEL_8_B = 2131099715;
        public static int COLOR_LEVEL_9_A = 2131099716;
        public static int COLOR_LEVEL_9_B = 2131099717;
        public static int black = 2131099751;
        public static int colorAccent = 2131099768;
        public static int colorPrimary = 2131099769;
        public static int colorPrimaryDark = 2131099770;
        public static int white = 2131100505;

        private color() {
        }
    }

    public static final class drawable {
        public static int blank = 2131230843;
        public static int bt_play = 2131230844;
        public static int bt_play_off = 2131230845;
        public static int bt_play_on = 2131230846;
        public static int ic_about = 2131230881;
        public static int ic_back = 2131230883;
        public static int ic_exit = 2131230886;
        public static int ic_home = 2131230887;
        public static int ic_launcher_update = 2131230889;
        public static int ic_level = 2131230890;
        public static int ic_next = 2131230898;
        public static int ic_pause = 2131230899;
        public static int ic_pause_small = 2131230900;
        public static int ic_play = 2131230901;
        public static int ic_play_l = 2131230902;
        public static int ic_ranking = 2131230903;
        public static int ic_replay_l = 2131230904;
        public static int ic_settings = 2131230906;
        public static int ic_share = 2131230907;
        public static int ic_sound = 2131230908;
        public static int ic_sound_off = 2131230909;
        public static int icon_play72x72 = 2131230910;
        public static int iv_lock = 2131230911;
        public static int iv_logo = 2131230912;
        public static int iv_orange = 2131230913;
        public static int iv_star = 2131230914;
        public static int iv_star_sum = 2131230915;
        public static int iv_stopwatch = 2131230916;
        public static int iv_talk = 2131230917;
        public static int iv_unlock = 2131230918;
        public static int list_line5 = 2131230919;
        public static int menu_bg_bar = 2131230941;
        public static int menu_bg_off = 2131230942;
        public static int menu_bg_off1 = 2131230943;
        public static int menu_bg_off3 = 2131230944;
        public static int menu_bg_on = 2131230945;
        public static int menu_bg_on1 = 2131230946;
        public static int menu_bg_on3 = 2131230947;
        public static int myshape = 2131230985;

        private drawable() {
        }
    }

    public static final class id {
        public static int LinearLayoutMenu1 = 2131296261;
        public static int LinearLayoutMenu2 = 2131296262;
        public static int LinearLayoutMenu4 = 2131296263;
        public static int RelativeLayout01 = 2131296266;
        public static int adView = 2131296330;
        public static int bt_update_version_ok = 2131296366;
        public static int et_name = 2131296448;
        public static int gridview = 2131296474;
        public static int imageView1 = 2131296491;
        public static int imageView2 = 2131296492;
        public static int imageView3 = 2131296493;
        public static int iv_blank2 = 2131296502;
        public static int iv_blank3 = 2131296503;
        public static int iv_blank_center = 2131296504;
        public static int iv_blank_combo = 2131296505;
        public static int iv_blank_correct = 2131296506;
        public static int iv_blank_exit = 2131296507;
        public static int iv_blank_exit2 = 2131296508;
        public static int iv_blank_main = 2131296509;
        public static int iv_blank_next_level = 2131296510;
        public static int iv_blank_score = 2131296511;
        public static int iv_blank_wrong = 2131296512;
        public static int iv_enablesound = 2131296513;
        public static int iv_exit = 2131296514;
        public static int iv_level = 2131296515;
        public static int iv_lock = 2131296516;
        public static int iv_next = 2131296517;
        public static int iv_pause_level = 2131296518;
        public static int iv_play = 2131296519;
        public static int iv_play_l = 2131296520;
        public static int iv_ranking = 2131296521;
        public static int iv_setting = 2131296522;
        public static int iv_share = 2131296523;
        public static int iv_star1 = 2131296524;
        public static int iv_star2 = 2131296525;
        public static int iv_star3 = 2131296526;
        public static int iv_stopwatch = 2131296527;
        public static int iv_talk = 2131296528;
        public static int iv_unlock = 2131296529;
        public static int listView1 = 2131296542;
        public static int ll_banner = 2131296544;
        public static int ranking_menu = 2131296661;
        public static int rl_bottom_bar = 2131296670;
        public static int rl_ch1 = 2131296671;
        public static int rl_ch2 = 2131296672;
        public static int rl_ch3 = 2131296673;
        public static int rl_ch4 = 2131296674;
        public static int rl_choice = 2131296675;
        public static int rl_enablesound = 2131296676;
        public static int rl_exit = 2131296677;
        public static int rl_exit_bar = 2131296678;
        public static int rl_exit_top_bar = 2131296679;
        public static int rl_header_level = 2131296680;
        public static int rl_level = 2131296681;
        public static int rl_level_bg = 2131296682;
        public static int rl_level_next_bar = 2131296683;
        public static int rl_level_score_bar = 2131296684;
        public static int rl_life = 2131296685;
        public static int rl_main = 2131296686;
        public static int rl_next = 2131296687;
        public static int rl_next_question = 2131296688;
        public static int rl_pause = 2131296689;
        public static int rl_play = 2131296690;
        public static int rl_ranking = 2131296691;
        public static int rl_ranking_title = 2131296692;
        public static int rl_result = 2131296693;
        public static int rl_result_flag = 2131296694;
        public static int rl_result_score = 2131296695;
        public static int rl_score = 2131296696;
        public static int rl_setting = 2131296697;
        public static int rl_setting_bar = 2131296698;
        public static int rl_share = 2131296699;
        public static int rl_star1 = 2131296700;
        public static int rl_star2 = 2131296701;
        public static int rl_star3 = 2131296702;
        public static int rl_stopwatch = 2131296703;
        public static int rl_talk = 2131296704;
        public static int rl_timer = 2131296705;
        public static int rl_unlock = 2131296706;
        public static int rl_word = 2131296707;
        public static int scrollView1 = 2131296719;
        public static int spinner1 = 2131296751;
        public static int textView1 = 2131296794;
        public static int textView2 = 2131296795;
        public static int textView3 = 2131296796;
        public static int textView4 = 2131296797;
        public static int textView5 = 2131296798;
        public static int tr_score = 2131296816;
        public static int tv_below_message = 2131296825;
        public static int tv_ch1 = 2131296826;
        public static int tv_ch2 = 2131296827;
        public static int tv_ch3 = 2131296828;
        public static int tv_ch4 = 2131296829;
        public static int tv_combo = 2131296830;
        public static int tv_correct = 2131296831;
        public static int tv_exit = 2131296832;
        public static int tv_exit_top_bar = 2131296833;
        public static int tv_gameover = 2131296834;
        public static int tv_header_level = 2131296835;
        public static int tv_level = 2131296836;
        public static int tv_level_message = 2131296837;
        public static int tv_life = 2131296838;
        public static int tv_name = 2131296839;
        public static int tv_new_record_message = 2131296840;
        public static int tv_next_question = 2131296841;
        public static int tv_no = 2131296842;
        public static int tv_pause = 2131296843;
        public static int tv_perfect = 2131296844;
        public static int tv_play = 2131296845;
        public static int tv_player_code = 2131296846;
        public static int tv_player_name = 2131296847;
        public static int tv_player_province = 2131296848;
        public static int tv_province = 2131296849;
        public static int tv_question = 2131296850;
        public static int tv_ranking = 2131296851;
        public static int tv_ranking_menu1 = 2131296852;
        public static int tv_ranking_menu2 = 2131296853;
        public static int tv_ranking_menu4 = 2131296854;
        public static int tv_ranking_title = 2131296855;
        public static int tv_result_flag = 2131296856;
        public static int tv_result_meaning = 2131296857;
        public static int tv_result_meaning2 = 2131296858;
        public static int tv_result_score = 2131296859;
        public static int tv_resume = 2131296860;
        public static int tv_s_combo = 2131296861;
        public static int tv_s_correct = 2131296862;
        public static int tv_s_header_level = 2131296863;
        public static int tv_s_life = 2131296864;
        public static int tv_s_score = 2131296865;
        public static int tv_s_total_score = 2131296866;
        public static int tv_s_word = 2131296867;
        public static int tv_s_wrong = 2131296868;
        public static int tv_score = 2131296869;
        public static int tv_setting = 2131296870;
        public static int tv_setting_word = 2131296871;
        public static int tv_share = 2131296872;
        public static int tv_timer = 2131296873;
        public static int tv_title_name = 2131296874;
        public static int tv_title_profile = 2131296875;
        public static int tv_title_province = 2131296876;
        public static int tv_total_exp = 2131296877;
        public static int tv_total_score = 2131296878;
        public static int tv_word2 = 2131296879;
        public static int tv_wrong = 2131296880;
        public static int wv_ranking_info = 2131296903;

        private id() {
        }
    }

    public static final class layout {
        public static int about = 2131492892;
        public static int activity_level = 2131492893;
        public static int activity_level_intro = 2131492894;
        public static int activity_main = 2131492895;
        public static int activity_new_profile = 2131492896;
        public static int activity_question = 2131492897;
        public static int activity_ranking_main = 2131492898;
        public static int activity_ranking_sum_hi_score = 2131492899;
        public static int activity_ranking_sum_score = 2131492900;
        public static int activity_ranking_sum_score_new_player = 2131492901;
        public static int activity_setting = 2131492902;
        public static int activity_summary = 2131492903;
        public static int dialog_update_version = 2131492923;
        public static int level_item_adapter = 2131492924;
        public static int score_item_adapter = 2131492982;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int s_click = 2131755009;
        public static int s_click2 = 2131755010;
        public static int s_clock2 = 2131755011;
        public static int s_correct = 2131755012;
        public static int s_failure = 2131755013;
        public static int s_star1 = 2131755014;
        public static int s_star2 = 2131755015;
        public static int s_star3 = 2131755016;
        public static int s_unlock = 2131755017;
        public static int vocab_master_35lv_v2 = 2131755018;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 2131820571;
        public static int ad_test_device1 = 2131820572;
        public static int ad_test_device2 = 2131820573;
        public static int ad_test_device3 = 2131820574;
        public static int ad_test_device4 = 2131820575;
        public static int ad_test_device5 = 2131820576;
        public static int ad_unit_id_banner = 2131820577;
        public static int ad_unit_id_interstitial = 2131820578;
        public static int admob_app_id = 2131820579;
        public static int app_name = 2131820581;
        public static int app_this_ver_detail = 2131820582;
        public static int blank = 2131820584;
        public static int button_about = 2131820591;
        public static int button_next = 2131820592;
        public static int button_pause = 2131820593;
        public static int button_play = 2131820594;
        public static int button_ranking = 2131820595;
        public static int button_resume = 2131820596;
        public static int button_setting = 2131820597;
        public static int button_share = 2131820598;
        public static int button_start = 2131820599;
        public static int message_about = 2131820672;
        public static int message_exit = 2131820673;
        public static int message_gameover = 2131820674;
        public static int message_input_name = 2131820675;
        public static int message_input_name2 = 2131820676;
        public static int message_profile = 2131820677;
        public static int message_province = 2131820678;
        public static int message_ranking_1 = 2131820679;
        public static int message_ranking_1_1 = 2131820680;
        public static int message_ranking_2 = 2131820681;
        public static int message_ranking_3 = 2131820682;
        public static int message_ranking_4 = 2131820683;
        public static int message_select_level = 2131820684;
        public static int title_activity_level = 2131820779;
        public static int title_activity_new_profile = 2131820780;
        public static int top_500_player = 2131820781;
        public static int top_500_score = 2131820782;
        public static int top_new_player = 2131820783;
        public static int tracking_id = 2131820784;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int Base_Theme_ThaiVocabularyMaster2024 = 2131886201;
        public static int Theme_ThaiVocabularyMaster2024 = 2131886708;
        public static int noAnimTheme = 2131887200;
        public static int styleDialog = 2131887201;
        public static int style_1 = 2131887202;
        public static int style_10 = 2131887203;
        public static int style_11 = 2131887204;
        public static int style_12 = 2131887205;
        public static int style_13 = 2131887206;
        public static int style_14 = 2131887207;
        public static int style_15 = 2131887208;
        public static int style_2 = 2131887209;
        public static int style_3 = 2131887210;
        public static int style_4 = 2131887211;
        public static int style_5 = 2131887212;
        public static int style_6 = 2131887213;
        public static int style_7 = 2131887214;
        public static int style_8 = 2131887215;
        public static int style_9 = 2131887216;
        public static int style_max = 2131887217;
        public static int style_max_ldip = 2131887218;
        public static int style_max_xhdip = 2131887219;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int network_security_config = 2132017157;

        private xml() {
        }
    }

    private R() {
    }
}
