package com.norteria.mscs.ly;

/**
 * Wrapper class for the application's resources.
 */
public final class R {
    public static final class anim {
        public static final int anim_down_in = 0x7f060000;
        public static final int anim_down_out = 0x7f060001;
        public static final int slide_in_left = 0x7f060002;
        public static final int slide_out_right = 0x7f060003;
    }

    /**
     * Constant values that specify styles for the application's used views.
     */
    public static final class attr {
    }

    /**
     * Constant values that specify the application's used colors.
     */
    public static final class color {
        public static final int mgsdk_orange = 0x7f070000;
        public static final int mgsdk_gray = 0x7f070001;
        public static final int mgsdk_gray_text = 0x7f070002;
        public static final int mgsdk_gray1 = 0x7f070003;
        public static final int mgsdk_gray2 = 0x7f070004;
        public static final int mgsdk_gray3 = 0x7f070005;
        public static final int mgsdk_gray4 = 0x7f070006;
        public static final int mgsdk_gray5= 0x7f070007;
        public static final int mgsdk_blues = 0x7f070008;
        public static final int mgsdk_gray_textcolor = 0x7f070009;
        public static final int mgsdk_white= 0x7f07000A;
        public static final int mgsdk_tranparent = 0x7f07000B;
        public static final int mgsdk_blacks = 0x7f07000D;
        public static final int mgsdk_black = 0x7f07000C;
        public static final int mgsdk_blue = 0x7f07000E;
        public static final int mgsdk_blue_btn = 0x7f07000F;
        public static final int mgsdk_btn_charge_green = 0x7f070011;
        public static final int mgsdk_btn_charge_gray = 0x7f070012;
        public static final int mgsdk_aqua = 0x7f070013;
        public static final int mgsdk_red = 0x7f070010;
    }

    /**
     * Constant values that specify the application's used dimensions.
     */
    public static final class dimen {
        public static final int float_view_height = 0x7f080000;
        public static final int float_btn_up_padding =0x7f080001;
        public static final int float_version_padding_top_bottom=0x7f080002;
        public static final int float_btn_height=0x7f080003;
        public static final int float_marin_padding=0x7f080004;
        public static final int text_list_font=0x7f080005;
        public static final int text_list_control_font=0x7f080006;
        public static final int float_max_font=0x7f080007;
        public static final int float_normal_font=0x7f080008;
        public static final int float_normal_two_font=0x7f080009;
        public static final int float_min_font=0x7f08000A;
        public static final int float_list_line_height=0x7f08000B;
    }

    /**
     * Constant values that specify the application's used drawable references.
     */
    public static final class drawable {
        public static final int mgsdk_ic_launcher = 0x7f020023;
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int unity_static_splash = 0x7f020002;
        public static final int mgsdk_btn_round_red = 0x7f020003;
        public static final int mgsdk_btn_stroke_blue2 = 0x7f020004;
        public static final int mgsdk_dialog_checkbox_checked = 0x7f020005;
        public static final int mgsdk_exit_dialog_bg = 0x7f020006;
        public static final int mgsdk_fload = 0x7f020007;
        public static final int mgsdk_fload_other = 0x7f020008;
        public static final int mgsdk_fload_other_red = 0x7f020009;
        public static final int mgsdk_float_bbs_bg = 0x7f02000a;
        public static final int mgsdk_float_bbs_exit = 0x7f02000b;
        public static final int mgsdk_float_body_bg = 0x7f02000c;
        public static final int mgsdk_float_close_bg = 0x7f02000d;
        public static final int mgsdk_float_close_normal = 0x7f02000e;
        public static final int mgsdk_float_close_pressed = 0x7f02000f;
        public static final int mgsdk_float_exit_normal = 0x7f020010;
        public static final int mgsdk_float_exit_pressed = 0x7f020011;
        public static final int mgsdk_float_fail_picture = 0x7f020012;
        public static final int mgsdk_float_foot_bg = 0x7f020013;
        public static final int mgsdk_float_gift_bg = 0x7f020014;
        public static final int mgsdk_float_gift_bg_red = 0x7f020015;
        public static final int mgsdk_float_gift_exit = 0x7f020016;
        public static final int mgsdk_float_ic_action_cancel = 0x7f020017;
        public static final int mgsdk_float_ic_action_cancel1 = 0x7f020018;
        public static final int mgsdk_float_ic_back = 0x7f020019;
        public static final int mgsdk_float_logout_normal = 0x7f02001a;
        public static final int mgsdk_float_logout_pressed = 0x7f02001b;
        public static final int mgsdk_float_more_bg = 0x7f02001c;
        public static final int mgsdk_float_see_normal = 0x7f02001d;
        public static final int mgsdk_float_see_pressed = 0x7f02001e;
        public static final int mgsdk_float_server_bg = 0x7f02001f;
        public static final int mgsdk_float_user_bg = 0x7f020020;
        public static final int mgsdk_floating_view_back_left = 0x7f020021;
        public static final int mgsdk_floating_view_back_rihgt = 0x7f020022;
        public static final int mgsdk_icon_code = 0x7f020024;
        public static final int mgsdk_icon_lock = 0x7f020025;
        public static final int mgsdk_icon_phone = 0x7f020026;
        public static final int mgsdk_icon_user = 0x7f020027;
        public static final int mgsdk_kd_circle_bg1 = 0x7f020028;
        public static final int mgsdk_logo = 0x7f020029;
        public static final int mgsdk_notice_close_normal = 0x7f02002a;
        public static final int mgsdk_notice_close_pressed = 0x7f02002b;
        public static final int mgsdk_notice_logo = 0x7f02002c;
        public static final int mgsdk_notice_topbg = 0x7f02002d;
        public static final int mgsdk_progressbar_color = 0x7f02002e;
        public static final int mgsdk_sdk_alipay = 0x7f02002f;
        public static final int mgsdk_sdk_back = 0x7f020030;
        public static final int mgsdk_sdk_back_conner = 0x7f020031;
        public static final int mgsdk_sdk_btn_blue_bg = 0x7f020032;
        public static final int mgsdk_sdk_btn_selector = 0x7f020033;
        public static final int mgsdk_sdk_btn_selector2 = 0x7f020034;
        public static final int mgsdk_sdk_btn_selector_exit = 0x7f020035;
        public static final int mgsdk_sdk_btn_selector_logout = 0x7f020036;
        public static final int mgsdk_sdk_charge_help = 0x7f020037;
        public static final int mgsdk_sdk_check_pay = 0x7f020038;
        public static final int mgsdk_sdk_circle_bg = 0x7f020039;
        public static final int mgsdk_sdk_circle_hollowwhite = 0x7f02003a;
        public static final int mgsdk_sdk_edit_one_bg = 0x7f02003b;
        public static final int mgsdk_sdk_edit_three_bg = 0x7f02003c;
        public static final int mgsdk_sdk_edit_two_bg = 0x7f02003d;
        public static final int mgsdk_sdk_img_selector = 0x7f02003e;
        public static final int mgsdk_sdk_img_selector2 = 0x7f02003f;
        public static final int mgsdk_sdk_login_in = 0x7f020040;
        public static final int mgsdk_sdk_phonelogin_in = 0x7f020041;
        public static final int mgsdk_sdk_ptb = 0x7f020042;
        public static final int mgsdk_sdk_pwdlock = 0x7f020043;
        public static final int mgsdk_sdk_realname_dialog_bg = 0x7f020044;
        public static final int mgsdk_sdk_spalns_login = 0x7f020045;
        public static final int mgsdk_sdk_splash_landscape = 0x7f020046;
        public static final int mgsdk_sdk_splash_portrait = 0x7f020047;
        public static final int mgsdk_sdk_sure_bg = 0x7f020048;
        public static final int mgsdk_sdk_sure_bg_press = 0x7f020049;
        public static final int mgsdk_sdk_tclpay = 0x7f02004a;
        public static final int mgsdk_sdk_wx = 0x7f02004b;
        public static final int mgsdk_ttw_back_conner = 0x7f02004c;
        public static final int mgsdk_ttw_back_hover = 0x7f02004d;
        public static final int mgsdk_ttw_btn_selector = 0x7f02004e;
        public static final int mgsdk_ttw_charge_help = 0x7f02004f;
        public static final int mgsdk_ttw_circle_bg = 0x7f020050;
        public static final int mgsdk_ttw_delete = 0x7f020051;
        public static final int mgsdk_ttw_edit_bg = 0x7f020052;
        public static final int mgsdk_ttw_edit_two_bg = 0x7f020053;
        public static final int mgsdk_ttw_float_left_bg = 0x7f020054;
        public static final int mgsdk_ttw_gamegift_dialog_line = 0x7f020055;
        public static final int mgsdk_ttw_gift = 0x7f020056;
        public static final int mgsdk_ttw_gift_mark = 0x7f020057;
        public static final int mgsdk_ttw_giftdialog_bg = 0x7f020058;
        public static final int mgsdk_ttw_giftdialog_left = 0x7f020059;
        public static final int mgsdk_ttw_giftdialog_top = 0x7f02005a;
        public static final int mgsdk_ttw_gv_normal = 0x7f02005b;
        public static final int mgsdk_ttw_help = 0x7f02005c;
        public static final int mgsdk_ttw_line_dash = 0x7f02005d;
        public static final int mgsdk_ttw_loading = 0x7f02005e;
        public static final int mgsdk_ttw_login_bg = 0x7f02005f;
        public static final int mgsdk_ttw_login_down = 0x7f020060;
        public static final int mgsdk_ttw_login_in = 0x7f020061;
        public static final int mgsdk_ttw_login_onekey_register = 0x7f020062;
        public static final int mgsdk_ttw_login_user_delete = 0x7f020063;
        public static final int mgsdk_ttw_menu_item_press = 0x7f020064;
        public static final int mgsdk_ttw_menu_item_selector = 0x7f020065;
        public static final int mgsdk_ttw_mobliecard_select = 0x7f020066;
        public static final int mgsdk_ttw_mygame_icon_uninstall = 0x7f020067;
        public static final int mgsdk_ttw_mygamelist_normal = 0x7f020068;
        public static final int mgsdk_ttw_order_bg = 0x7f020069;
        public static final int mgsdk_ttw_order_mark = 0x7f02006a;
        public static final int mgsdk_ttw_progressbar_style = 0x7f02006b;
        public static final int mgsdk_ttw_pw_list_selector = 0x7f02006c;
        public static final int mgsdk_ttw_quilogin_bg = 0x7f02006d;
        public static final int mgsdk_ttw_reading = 0x7f02006e;
        public static final int mgsdk_ttw_real_name_tick = 0x7f02006f;
        public static final int mgsdk_ttw_service = 0x7f020070;
        public static final int mgsdk_ttw_sure_bg = 0x7f020071;
        public static final int mgsdk_ttw_sure_bg_press = 0x7f020072;
        public static final int mgsdk_ttw_useraccount = 0x7f020073;
        public static final int mgsdk_ttw_userinfo_bg_top = 0x7f020074;
        public static final int mgsdk_xs_cut_icon = 0x7f020075;
        public static final int mgsdk_xs_loading = 0x7f020076;
        public static final int mgsdk_xs_login_left = 0x7f020077;
        public static final int mgsdk_xs_login_right = 0x7f020078;
        public static final int mgsdk_xs_login_up = 0x7f020079;
        public static final int mgsdk_xs_reg_bg = 0x7f02007a;
        public static final int moge_sdk_delete= 0x7f02007b;
        public static final int sfonlie_splash_image_0 = 0x7f02007c;
    }

    /**
     * Constant values that specify the application's used identifer references.
     */
    public static final class id {
        public static final int item_lay =0X7f090001;
        public static final int iv_float=0X7f090000;
        public static final int float_item_user_out=0X7f090003;
        public static final int menu_item=0X7f090002;
        public static final int float_item_bbs_lay=0X7f090004;
        public static final int float_item_server_lay=0X7f090005;
        public static final int float_item_gift_lay=0X7f090006;
        public static final int iv_gift=0X7f090007;
        public static final int float_item_user_lay=0X7f090008;
        public static final int float_item_id=0X7f090009;
        public static final int imv_splash = 0x7f09003f;
        public static final int wv_content = 0x7f09001f;
        public static final int iv_push_picture = 0x7f090022;
        public static final int rl_login = 0x7f090025;
        public static final int ll_logo = 0x7f090026;
        public static final int ll_content_notice = 0x7f090028;
        public static final int tv_title_notice = 0x7f090029;
        public static final int iv_logo = 0x7f090027;
        public static final int tv_content_notice = 0x7f090034;
        public static final int tv_date_notice = 0x7f090033;
        public static final int ll_push_content = 0x7f090020;
        public static final int rl_push = 0x7f090021;
        public static final int tv_ptb_pay_user = 0x7f090035;
        public static final int tv_ptb_username = 0x7f090036;
        public static final int tv_ptb_pay_money = 0x7f090037;
        public static final int tv_ptb_money = 0x7f090038;
        public static final int tv_ptb_line = 0x7f090039;
        public static final int tv_refresh = 0x7f09003d;
        public static final int tv_pay = 0x7f09003e;
        public static final int tv_tip = 0x7f090041;
        public static final int rl_tip = 0x7f090040;
        public static final int tv_orderid_title = 0x7f090043;
        public static final int rl_order = 0x7f090042;
        public static final int rl_order1 = 0x7f090045;
        public static final int tv_orderid_title1 = 0x7f090046;
        public static final int tv_tel = 0x7f090044;
        public static final int tv_qq = 0x7f090047;
        public static final int et_money = 0x7f09004a;
        public static final int tv_desc= 0x7f09004b;
        public static final int ll_money = 0x7f090049;
        public static final int img_alipay= 0x7f09000b;
        public static final int img_check_pay= 0x7f09000d;
        public static final int btn_goto_pay= 0x7f09001a;
        public static final int gv_pay_sort= 0x7f090019;
        public static final int rv_download_manager= 0x7f09000a;
        public static final int rl_top= 0x7f09001c;
        public static final int btn_see = 0x7f090024;
        public static final int tv_back = 0x7f09001d;
        public static final int ibtn_close = 0x7f090023;
        public static final int rl_web = 0x7f09001b;
        public static final int ll_title = 0x7f09004e;
        public static final int ibtn_exit= 0x7f09004f;
        public static final int rl_exit= 0x7f09004d;
        public static final int tv_paymethod= 0x7f09004c;
        public static final int ll_gift= 0x7f090050;
        public static final int lv_gift= 0x7f090051;
        public static final int ic_top= 0x7f090052;
        public static final int rl_pwd= 0x7f090063;
        public static final int iv_userselect= 0x7f090062;
        public static final int tv_username= 0x7f090012;
        public static final int tv_cut_login= 0x7f09005c;
        public static final int tv_copy= 0x7f09005d;
        public static final int tv_welcome= 0x7f09005b;
        public static final int tv_text= 0x7f09005a;
        public static final int button_layout= 0x7f090057;
        public static final int ll_quick_login= 0x7f090056;
        public static final int tv_quick_username= 0x7f090059;
        public static final int ll_login_frame= 0x7f09005e;
        public static final int iv_icon_phone_login= 0x7f090060;
        public static final int rl_username= 0x7f09005f;
        public static final int iv_icon_lock_login= 0x7f090064;
        public static final int et_pwd= 0x7f090065;
        public static final int et_username= 0x7f090061;
        public static final int btn_login= 0x7f090068;
        public static final int btn_phoneRegister= 0x7f090069;
        public static final int ll_register_back= 0x7f09006c;
        public static final int rl_login_register= 0x7f090067;
        public static final int tv_register= 0x7f09006d;
        public static final int tv_tourist= 0x7f09006b;
        public static final int ll_tourist= 0x7f09006a;
        public static final int ibtn_bbs= 0x7f09006e;
        public static final int ibtn_gift= 0x7f09006f;
        public static final int ll_pw= 0x7f090070;
        public static final int lv_menu= 0x7f090071;
        public static final int tl_nav= 0x7f090080;
        public static final int tv_menuname= 0x7f090072;
        public static final int rl_select_money= 0x7f090073;
        public static final int rl_select_type= 0x7f090075;
        public static final int iv_mobliecard_money= 0x7f090074;
        public static final int et_mobliecard_type= 0x7f090076;
        public static final int iv_mobliecard_type= 0x7f090077;
        public static final int et_mobliecard_no= 0x7f090079;
        public static final int rl_input_no= 0x7f090078;
        public static final int et_mobliecard_pwd= 0x7f09007b;
        public static final int rl_input_pwd= 0x7f09007a;
        public static final int lv_pw= 0x7f090099;
        public static final int ib_delete= 0x7f09009a;
        public static final int tv_cut= 0x7f0900ab;
        public static final int ll_code= 0x7f0900a3;
        public static final int rl_code= 0x7f0900a2;
        public static final int tv_line_phone= 0x7f0900a1;
        public static final int ll_code_register= 0x7f0900a4;
        public static final int et_code= 0x7f0900a6;
        public static final int iv_icon_codeorname_register= 0x7f0900a5;
        public static final int btn_sendcode_register= 0x7f0900a7;
        public static final int iv_icon_lock_register= 0x7f0900a8;
        public static final int tv_user_aggrement= 0x7f0900aa;
        public static final int rl_real_name_success= 0x7f09009f;
        public static final int et_name= 0x7f09009c;
        public static final int et_number= 0x7f09009d;
        public static final int iv_icon_phone_register= 0x7f0900a0;
        public static final int btn_up_roleinfo= 0x7f0900ad;
        public static final int iv_icon_download_item=0x7f09002e;
        public static final int tv_name_download_item=0x7f090030;
        public static final int tv_date=0x7f090091;
        public static final int iv_close=0x7f090010;
        public static final int layout_download_item=0x7f09002c;
        public static final int layout_pay_price_chargeview=0x7f090016;
        public static final int btn_confirm=0x7f09009e;
        public static final int ll_real_name=0x7f09009b;
        public static final int tv_pay_type=0x7f09000c;
        public static final int iv_ingame=0x7f09000e;
        public static final int view_center_download_list=0x7f09002f;
        public static final int progress_download_item=0x7f090032;
        public static final int tv_speed_download_item=0x7f090031;
        public static final int help=0x7f090088;
        public static final int icl_top=0x7f090087;
        public static final int tv_order_tip=0x7f090089;
        public static final int viewPager=0x7f090086;
        public static final int tv_fail=0x7f090085;
        public static final int tv_success=0x7f090083;
        public static final int tv_wait=0x7f090084;
        public static final int v_slider=0x7f090081;
        public static final int pb=0x7f09007e;
        public static final int tv_percent=0x7f09007f;
        
        public static final int btn_install_installtip=0x7f09002a;
        public static final int btn_cancle_installtip=0x7f09002b;
        public static final int front=0x7f09002d;
        public static final int tv_orderid=0x7f09008a;
        public static final int tv_paytype_title=0x7f09008b;
        public static final int tv_paytype=0x7f09008c;
        public static final int tv_order_title=0x7f09008d;
        public static final int down_tv=0x7f09007d;
        
        public static final int tv_=0x7f0900af;
        
        public static final int lv_order_fail = 0x7f090092;
        public static final int ll_null = 0x7f090093;
        public static final int lv_order_null = 0x7f090094;
        public static final int lv_order_success = 0x7f090095;
        public static final int lv_order_wait = 0x7f090096;
        
        public static final int tv_detail_title = 0x7f09008f;
        public static final int tv_detail = 0x7f090090;
        public static final int tv_order = 0x7f09008e;
        public static final int iv_circle = 0x7f090097;
        public static final int tv_money = 0x7f090014;
        public static final int btn_charger= 0x7f0900ac;
        
        public static final int ll_order_status = 0x7f090082;
        
        public static final int iv_cancel = 0x7f09001e;
        public static final int tv_pay_money = 0x7f090013;
        public static final int tv_line =0x7f090015;
        public static final int tv_checkpay =0x7f090017;
        public static final int tv_discounted_price_chargeview = 0x7f090018;
        
        public static final int btn_exit = 0x7f0900ae;
        public static final int btn_forget = 0x7f090066;
        public static final int btn_game_in = 0x7f0900a9;
        public static final int btn_sure = 0x7f090048;
        public static final int iv_loadingtu = 0x7f090058;
        public static final int loadMoreButton = 0x7f090055;
        public static final int lv_money = 0x7f09007c;
        public static final int tv_balance = 0x7f09003a;
        public static final int tv_charge_title = 0x7f09000f;
        public static final int tv_msg = 0x7f090098;
        public static final int tv_pay_user = 0x7f090011;
        public static final int tv_service_qq = 0x7f090053;
        public static final int tv_service_tel = 0x7f090054;
        public static final int tv_ttb_rest = 0x7f09003b;
        public static final int tv_ttb_tip = 0x7f09003c;
    }

    /**
     * Constant values that specify the application's used layout references.
     */
    public static final class layout {
    	public static final int mgsdk_float_layout=0x7f050000;
        public static final int ttw_sdk = 0x7f05002c;
        public static final int mgsdk_sdk_charge_one = 0x7f050003;
        public static final int mgsdk_sdk_charge_item = 0x7f050002;
        public static final int mgsdk_sdk_charge_two = 0x7f050004;
        public static final int mgsdk_sdk_install_tip = 0x7f050006;
		public static final int mgsdk_ttw_sdk = 0x7f05002a;
		public static final int mgsdk_ttw_login = 0x7f050015;
		public static final int mgsdk_ttw_register = 0x7f050029;
		public static final int mgsdk_ttw_menu_list_item = 0x7f050018;
		public static final int mgsdk_ttw_charge_list = 0x7f05000f;
		public static final int mgsdk_ttw_notification = 0x7f05001c;
		public static final int mgsdk_sdk_item_download_list = 0x7f050007;
		public static final int mgsdk_ttw_gift = 0x7f050012;
		public static final int mgsdk_ttw_order_item = 0x7f05001f;
		public static final int mgsdk_ttw_alipay_pay = 0x7f05000d;
		public static final int mgsdk_ttw_order_account = 0x7f05001d;
		public static final int mgsdk_ttw_bank_pay = 0x7f05000e;
		public static final int mgsdk_ttw_menu_list = 0x7f050017;
		public static final int mgsdk_ttw_money_list_item = 0x7f05001b;
		public static final int mgsdk_ttw_mobliecard_pay =0x7f050019;
		public static final int mgsdk_ttw_pw_list_item =0x7f050027;
		public static final int mgsdk_ttw_cz_navigation =0x7f050010;
		public static final int mgsdk_ttw_real_name_dialog = 0x7f050028;
		public static final int mgsdk_ttw_kefu = 0x7f050013;
		public static final int mgsdk_sdk_ptb_pay = 0x7f050009;
		public static final int mgsdk_ttw_order_item_fail = 0x7f050020;
		public static final int mgsdk_ttw_order_item_sucess = 0x7f050022;
		public static final int mgsdk_ttw_exit_dialog = 0x7f050011;
		public static final int mgsdk_ttw_load_more = 0x7f050014;
		public static final int mgsdk_ttw_user_agreement = 0x7f05002b;
		public static final int mgsdk_ttw_pd = 0x7f050025;
		public static final int mgsdk_ttw_order_dealing = 0x7f05001e;
		public static final int mgsdk_ttw_order_item_wait = 0x7f050023;
		public static final int mgsdk_ttw_order_item_null = 0x7f050021;
		public static final int mgsdk_ttw_logout_dialog = 0x7f050016;
		public static final int mgsdk_ttw_pay_onekeyzifu_next = 0x7f050024;
		public static final int mgsdk_ttw_pw_list = 0x7f050026;
		public static final int mgsdk_sdk_splash = 0x7f05000a;
		public static final int mgsdk_sdk_float_web = 0x7f050005;
		public static final int mgsdk_sdk_activity_update_dialog = 0x7f050001;
		public static final int mgsdk_sdk_wxpay = 0x7f05000c;
		public static final int mgsdk_sdk_notice = 0x7f050008;
		public static final int mgsdk_sdk_tell_service = 0x7f05000b;
		public static final int mgsdk_ttw_money_list = 0x7f05001a;
    }

    /**
     * Constant values that specify the application's strings.
     */
    public static final class string {
        public static final int gift_name =0x7f030002;
        public static final int zy_class_name =0x7f030001;
        public static final int app_name = 0x7f030000;
        public static final int sf_moge_name = 0x7f03000d;
        public static final int boxapk_name = 0x7f030003;
        public static final int mgsdk_view_tag = 0x7f030004;
        public static final int mgsdk_app_name = 0x7f030005;
        public static final int mgsdk_btn_user = 0x7f030006;
        public static final int mgsdk_btn_gift = 0x7f030007;
        public static final int  mgsdk_btn_server = 0x7f030008;
        public static final int mgsdk_btn_bbs = 0x7f030009;
        public static final int mgsdk_btn_userout = 0x7f03000a;
        public static final int mgsdk_title_user = 0x7f03000b;
        public static final int mgsdk_tv_gift = 0x7f03000c;
    }

    /**
     * Constant values that specify the application's used style references.
     */
    public static final class style {
        public static final int AppBaseTheme = 0x7f040000;

        public static final int AppTheme = 0x7f040001;

        public static final int mgsdk_customDialog = 0x7f040002;

        public static final int mgsdk_style_transparent = 0x7f040003;

        public static final int background_Transparent = 0x7f040004;

        public static final int mgsdk_exitDialog = 0x7f040005;
    }
}
