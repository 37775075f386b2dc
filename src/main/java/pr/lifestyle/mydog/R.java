package pr.lifestyle.mydog;

public final class R {
    public static final class array {
        public static final int clean_type=0x7f0a0004;
        public static final int eat_type=0x7f0a0003;
        public static final int feeding_graph=0x7f0a0001;
        public static final int feeding_type=0x7f0a0000;
        public static final int moneybook_type=0x7f0a0002;
    }
    public static final class attr {
        /** ads
         */
         
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        /**  maps
         */
         
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
        /**  wallet
         */
         
        public static final int theme=0x7f010011;
        public static final int environment=0x7f010012;
        public static final int fragmentStyle=0x7f010013;
        public static final int fragmentMode=0x7f010014;
        public static final int buyButtonHeight=0x7f010015;
        public static final int buyButtonWidth=0x7f010016;
        public static final int buyButtonText=0x7f010017;
        public static final int buyButtonAppearance=0x7f010018;
        public static final int maskedWalletDetailsTextAppearance=0x7f010019;
        public static final int maskedWalletDetailsHeaderTextAppearance=0x7f01001a;
        public static final int maskedWalletDetailsBackground=0x7f01001b;
        public static final int maskedWalletDetailsButtonTextAppearance=0x7f01001c;
        public static final int maskedWalletDetailsButtonBackground=0x7f01001d;
        public static final int maskedWalletDetailsLogoTextColor=0x7f01001e;
        public static final int maskedWalletDetailsLogoImageType=0x7f01001f;
        /** Sliding Layers
         */
         
        public static final int shadowDrawable=0x7f010020;
        public static final int shadowWidth=0x7f010021;
        public static final int closeOnTapEnabled=0x7f010022;
        public static final int stickTo=0x7f010023;
        /**  cauly 광고
         */
         
        public static final int appcode=0x7f010026;
        public static final int adtype=0x7f010027;
        public static final int gender=0x7f010028;
        public static final int age=0x7f010029;
        public static final int reloadInterval=0x7f01002a;
        public static final int dynamicReloadInterval=0x7f01002b;
        public static final int gps=0x7f01002c;
        public static final int effect=0x7f01002d;
        public static final int allowcall=0x7f01002e;
        /** mobilead 광고
         */
         
        public static final int channel_id=0x7f010024;
        public static final int test=0x7f010025;
    }
    public static final class color {
        public static final int background=0x7f060017;
        public static final int cal_background=0x7f060018;
        public static final int cal_dark=0x7f06001b;
        public static final int cal_foreground=0x7f06001c;
        public static final int cal_hilite=0x7f060019;
        public static final int cal_hint_0=0x7f06001d;
        public static final int cal_hint_1=0x7f06001e;
        public static final int cal_hint_2=0x7f06001f;
        public static final int cal_light=0x7f06001a;
        public static final int cal_selected=0x7f060020;
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f060021;
        public static final int common_signin_btn_text_light=0x7f060022;
        public static final int wallet_bright_foreground_disabled_holo_light=0x7f06000f;
        public static final int wallet_bright_foreground_holo_dark=0x7f06000a;
        public static final int wallet_bright_foreground_holo_light=0x7f060010;
        public static final int wallet_dim_foreground_disabled_holo_dark=0x7f06000c;
        public static final int wallet_dim_foreground_holo_dark=0x7f06000b;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f06000e;
        public static final int wallet_dim_foreground_inverse_holo_dark=0x7f06000d;
        public static final int wallet_highlighted_text_holo_dark=0x7f060014;
        public static final int wallet_highlighted_text_holo_light=0x7f060013;
        public static final int wallet_hint_foreground_holo_dark=0x7f060012;
        public static final int wallet_hint_foreground_holo_light=0x7f060011;
        public static final int wallet_holo_blue_light=0x7f060015;
        public static final int wallet_link_text_light=0x7f060016;
        public static final int wallet_primary_text_holo_light=0x7f060023;
        public static final int wallet_secondary_text_holo_dark=0x7f060024;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0b0000;
        public static final int activity_vertical_margin=0x7f0b0001;
        public static final int layer_width=0x7f0b0003;
        public static final int shadow_width=0x7f0b0002;
    }
    public static final class drawable {
        public static final int ad_popup_click_shape=0x7f020000;
        public static final int ad_popup_selector=0x7f020001;
        public static final int ad_popup_shape=0x7f020002;
        public static final int add_icon=0x7f020003;
        public static final int arrow_left1=0x7f020004;
        public static final int arrow_left2=0x7f020005;
        public static final int arrow_right1=0x7f020006;
        public static final int arrow_right2=0x7f020007;
        public static final int baby=0x7f020008;
        public static final int baby_add=0x7f020009;
        public static final int back=0x7f02000a;
        public static final int button_click_shape=0x7f02000b;
        public static final int button_left_bottom_click_shape=0x7f02000c;
        public static final int button_left_bottom_selector=0x7f02000d;
        public static final int button_left_bottom_shape=0x7f02000e;
        public static final int button_left_top_blue_click_shape=0x7f02000f;
        public static final int button_left_top_blue_selector=0x7f020010;
        public static final int button_left_top_blue_shape=0x7f020011;
        public static final int button_left_top_click_shape=0x7f020012;
        public static final int button_left_top_selector=0x7f020013;
        public static final int button_left_top_shape=0x7f020014;
        public static final int button_none_click_shape=0x7f020015;
        public static final int button_none_selector=0x7f020016;
        public static final int button_none_shape=0x7f020017;
        public static final int button_red=0x7f020018;
        public static final int button_red_pressed=0x7f020019;
        public static final int button_red_selector=0x7f02001a;
        public static final int button_right_bottom_click_shape=0x7f02001b;
        public static final int button_right_bottom_selector=0x7f02001c;
        public static final int button_right_bottom_shape=0x7f02001d;
        public static final int button_right_top_click_shape=0x7f02001e;
        public static final int button_right_top_selector=0x7f02001f;
        public static final int button_right_top_shape=0x7f020020;
        public static final int button_selector=0x7f020021;
        public static final int button_shape=0x7f020022;
        public static final int calendar=0x7f020023;
        public static final int calendar1=0x7f020024;
        public static final int check_yes=0x7f020025;
        public static final int clean=0x7f020026;
        public static final int common_signin_btn_icon_dark=0x7f020027;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020028;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020029;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02002a;
        public static final int common_signin_btn_icon_disabled_light=0x7f02002b;
        public static final int common_signin_btn_icon_focus_dark=0x7f02002c;
        public static final int common_signin_btn_icon_focus_light=0x7f02002d;
        public static final int common_signin_btn_icon_light=0x7f02002e;
        public static final int common_signin_btn_icon_normal_dark=0x7f02002f;
        public static final int common_signin_btn_icon_normal_light=0x7f020030;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020031;
        public static final int common_signin_btn_icon_pressed_light=0x7f020032;
        public static final int common_signin_btn_text_dark=0x7f020033;
        public static final int common_signin_btn_text_disabled_dark=0x7f020034;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020035;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020036;
        public static final int common_signin_btn_text_disabled_light=0x7f020037;
        public static final int common_signin_btn_text_focus_dark=0x7f020038;
        public static final int common_signin_btn_text_focus_light=0x7f020039;
        public static final int common_signin_btn_text_light=0x7f02003a;
        public static final int common_signin_btn_text_normal_dark=0x7f02003b;
        public static final int common_signin_btn_text_normal_light=0x7f02003c;
        public static final int common_signin_btn_text_pressed_dark=0x7f02003d;
        public static final int common_signin_btn_text_pressed_light=0x7f02003e;
        public static final int dialog_blue_round=0x7f02003f;
        public static final int dialog_blue_round2=0x7f020040;
        public static final int dialog_blue_round_1=0x7f020041;
        public static final int dialog_round=0x7f020042;
        public static final int dialog_round11=0x7f020043;
        public static final int dialog_round2=0x7f020044;
        public static final int dialog_round22=0x7f020045;
        public static final int dialog_round_1=0x7f020046;
        public static final int dialog_white_round=0x7f020047;
        public static final int diary=0x7f020048;
        public static final int dogs=0x7f020049;
        public static final int eat=0x7f02004a;
        public static final int editbox_click_shape=0x7f02004b;
        public static final int editbox_selector=0x7f02004c;
        public static final int editbox_shape=0x7f02004d;
        public static final int gallery_right_shape=0x7f02004e;
        public static final int gallery_shape=0x7f02004f;
        public static final int heart=0x7f020050;
        public static final int his_click_shape=0x7f020051;
        public static final int his_selector=0x7f020052;
        public static final int his_shape=0x7f020053;
        public static final int his_title=0x7f020054;
        public static final int history=0x7f020055;
        public static final int history_button_shape=0x7f020056;
        public static final int history_click=0x7f020057;
        public static final int hlist_click_shape=0x7f020058;
        public static final int hlist_selector=0x7f020059;
        public static final int hlist_shape=0x7f02005a;
        public static final int ic_launcher=0x7f02005b;
        public static final int ic_plusone_medium_off_client=0x7f02005c;
        public static final int ic_plusone_small_off_client=0x7f02005d;
        public static final int ic_plusone_standard_off_client=0x7f02005e;
        public static final int ic_plusone_tall_off_client=0x7f02005f;
        public static final int icon128=0x7f020060;
        public static final int left=0x7f020061;
        public static final int left_button_shape=0x7f020062;
        public static final int left_click=0x7f020063;
        public static final int left_round_textview_shape=0x7f020064;
        public static final int line_dotes=0x7f020065;
        public static final int list_click_shape=0x7f020066;
        public static final int list_selector=0x7f020067;
        public static final int list_shape=0x7f020068;
        public static final int main=0x7f020069;
        public static final int main_background_shape=0x7f02006a;
        public static final int main_gallery_blue_right_shape=0x7f02006b;
        public static final int main_gallery_blue_shape=0x7f02006c;
        public static final int main_gallery_right_shape=0x7f02006d;
        public static final int main_gallery_shape=0x7f02006e;
        public static final int main_title_shape=0x7f02006f;
        public static final int main_title_shape1=0x7f020070;
        public static final int memo=0x7f020071;
        public static final int moneybook=0x7f020072;
        public static final int pic=0x7f020073;
        public static final int picture_gray1=0x7f020074;
        public static final int plus1=0x7f020075;
        public static final int plus_1=0x7f020076;
        public static final int popup_back=0x7f020077;
        public static final int popup_back2=0x7f020078;
        public static final int popup_btn=0x7f020079;
        public static final int popup_btn_c=0x7f02007a;
        public static final int popup_plus_txt=0x7f02007b;
        public static final int popup_quit_txt=0x7f02007c;
        public static final int powered_by_google_dark=0x7f02007d;
        public static final int powered_by_google_light=0x7f02007e;
        public static final int pr_back_popup_back_shape=0x7f02007f;
        public static final int pr_back_popup_btn_click_shape=0x7f020080;
        public static final int pr_back_popup_btn_selector=0x7f020081;
        public static final int pr_back_popup_btn_shape=0x7f020082;
        public static final int pr_back_popup_shape=0x7f020083;
        public static final int pr_plus1=0x7f020084;
        public static final int pr_re_back=0x7f020085;
        public static final int pr_re_button_click_shape=0x7f020086;
        public static final int pr_re_button_selector=0x7f020087;
        public static final int pr_re_button_shape=0x7f020088;
        public static final int pr_re_line=0x7f020089;
        public static final int pr_title_back=0x7f02008a;
        public static final int quit_btn1=0x7f02008b;
        public static final int quit_btn1_click=0x7f02008c;
        public static final int quit_btn1_shape=0x7f02008d;
        public static final int quit_btn2=0x7f02008e;
        public static final int quit_btn2_click=0x7f02008f;
        public static final int quit_btn2_shape=0x7f020090;
        public static final int recommend=0x7f020091;
        public static final int recommend_btn=0x7f020092;
        public static final int recommend_btn_on=0x7f020093;
        public static final int right=0x7f020094;
        public static final int right_button_shape=0x7f020095;
        public static final int right_click=0x7f020096;
        public static final int right_round_textview_shape=0x7f020097;
        public static final int round_shape=0x7f020098;
        public static final int setting=0x7f020099;
        public static final int sidebar_shadow=0x7f02009a;
        public static final int smalltower=0x7f02009b;
        public static final int textview_anser_shape=0x7f02009c;
        public static final int textview_blue_shape=0x7f02009d;
        public static final int textview_shape=0x7f02009e;
        public static final int textview_white_shape=0x7f02009f;
        public static final int theme_dialog_shape=0x7f0200a0;
        public static final int title=0x7f0200a1;
        public static final int title_back=0x7f0200a2;
        public static final int vaccination_button_click_shape=0x7f0200a3;
        public static final int vaccination_button_selector=0x7f0200a4;
        public static final int vaccination_button_shape=0x7f0200a5;
        public static final int vaccine=0x7f0200a6;
    }
    public static final class id {
        public static final int Button01=0x7f07008a;
        public static final int ListView01=0x7f07004b;
        public static final int TextView01=0x7f070024;
        public static final int TextView02=0x7f070020;
        public static final int TextView03=0x7f070080;
        public static final int TextView04=0x7f070081;
        public static final int TextView05=0x7f070083;
        public static final int TextViewR01=0x7f070092;
        public static final int ad=0x7f070033;
        public static final int adLayout=0x7f070089;
        public static final int auto=0x7f070014;
        public static final int backRl=0x7f07007a;
        public static final int book_now=0x7f070010;
        public static final int button05=0x7f070090;
        public static final int button07=0x7f070093;
        public static final int button1=0x7f070035;
        public static final int button1_1=0x7f070060;
        public static final int button1_2=0x7f070066;
        public static final int button1_3=0x7f07006c;
        public static final int button1_4=0x7f070072;
        public static final int button1_5=0x7f070078;
        public static final int button2=0x7f070034;
        public static final int button3=0x7f070079;
        public static final int button4=0x7f070091;
        public static final int button5=0x7f070094;
        public static final int button555=0x7f070095;
        public static final int button6=0x7f07008c;
        public static final int button7=0x7f07008d;
        public static final int button8=0x7f07008e;
        public static final int buttonClose=0x7f07009a;
        public static final int buyButton=0x7f07000a;
        public static final int buy_now=0x7f07000f;
        public static final int buy_with_google=0x7f07000e;
        public static final int checkBox1=0x7f07009d;
        public static final int childAddBtn=0x7f07002e;
        public static final int childAddCancelBtn=0x7f07002f;
        public static final int childEditText1=0x7f07001e;
        public static final int childEditText2=0x7f070021;
        public static final int childEditTextBlood=0x7f07002b;
        public static final int childTextView01=0x7f07001d;
        public static final int childTextViewBlood=0x7f07002a;
        public static final int childTextViewBlood2=0x7f070027;
        public static final int classic=0x7f070011;
        public static final int comment_layout1=0x7f07005c;
        public static final int comment_layout2=0x7f070061;
        public static final int comment_layout3=0x7f070067;
        public static final int comment_layout4=0x7f07006d;
        public static final int comment_layout5=0x7f070073;
        public static final int container=0x7f070047;
        public static final int container1=0x7f07007e;
        public static final int editText1=0x7f070049;
        public static final int editText2=0x7f070087;
        public static final int editText22=0x7f070086;
        public static final int frameLinearLayout1=0x7f070045;
        public static final int gallery1=0x7f07008f;
        public static final int genderBtn=0x7f070025;
        public static final int grayscale=0x7f070012;
        public static final int holo_dark=0x7f070005;
        public static final int holo_light=0x7f070006;
        public static final int hybrid=0x7f070004;
        public static final int imageButton1=0x7f070044;
        public static final int imageButton2=0x7f070046;
        public static final int imageReflectView=0x7f070082;
        public static final int imageTextView1=0x7f07007d;
        public static final int imageView1=0x7f070018;
        public static final int imageView10=0x7f070038;
        public static final int imageView11=0x7f070098;
        public static final int imageView2=0x7f070050;
        public static final int imageView3=0x7f070054;
        public static final int imageView4=0x7f07007f;
        public static final int kind=0x7f070028;
        public static final int left=0x7f070016;
        public static final int linearLayout1=0x7f07002d;
        public static final int linearLayout11=0x7f070040;
        public static final int linearLayout2=0x7f07001c;
        public static final int linearLayout3=0x7f07001f;
        public static final int linearLayout33=0x7f070042;
        public static final int linearLayout4=0x7f070026;
        public static final int linearLayout44=0x7f070029;
        public static final int linearLayout5=0x7f070023;
        public static final int linearLayout6=0x7f070085;
        public static final int listLayout=0x7f07003c;
        public static final int listView1=0x7f07003d;
        public static final int list_empty=0x7f07003e;
        public static final int match_parent=0x7f07000c;
        public static final int memoBtn=0x7f070043;
        public static final int middle=0x7f070017;
        public static final int monochrome=0x7f070013;
        public static final int nameTextView=0x7f07003f;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int pager=0x7f070036;
        public static final int production=0x7f070007;
        public static final int progressBar1=0x7f07007b;
        public static final int pwEditText=0x7f070032;
        public static final int pwbutton1=0x7f070031;
        public static final int pwbutton2=0x7f070030;
        public static final int relativeLayout1=0x7f07003a;
        public static final int relativeLayoutS=0x7f070088;
        public static final int right=0x7f070015;
        public static final int rl1=0x7f070084;
        public static final int rl10=0x7f07004a;
        public static final int rl11=0x7f070065;
        public static final int rl12=0x7f07006b;
        public static final int rl13=0x7f070071;
        public static final int rl14=0x7f070077;
        public static final int sandbox=0x7f070008;
        public static final int satellite=0x7f070002;
        public static final int scrollView1=0x7f070039;
        public static final int selectionDetails=0x7f07000b;
        public static final int slidingLayer1=0x7f070096;
        public static final int spinner1=0x7f070041;
        public static final int strict_sandbox=0x7f070009;
        public static final int swipeText=0x7f070099;
        public static final int terrain=0x7f070003;
        public static final int textView1=0x7f07001b;
        public static final int textView10=0x7f07003b;
        public static final int textView11=0x7f070056;
        public static final int textView12=0x7f070057;
        public static final int textView13=0x7f070059;
        public static final int textView14=0x7f07005a;
        public static final int textView15=0x7f07005b;
        public static final int textView16=0x7f070058;
        public static final int textView17=0x7f07004f;
        public static final int textView19=0x7f070051;
        public static final int textView1_1=0x7f07005d;
        public static final int textView1_2=0x7f070062;
        public static final int textView1_3=0x7f070068;
        public static final int textView1_4=0x7f07006e;
        public static final int textView1_5=0x7f070074;
        public static final int textView2=0x7f07001a;
        public static final int textView2_1=0x7f07005e;
        public static final int textView2_2=0x7f070063;
        public static final int textView2_3=0x7f070069;
        public static final int textView2_4=0x7f07006f;
        public static final int textView2_5=0x7f070075;
        public static final int textView3=0x7f07002c;
        public static final int textView33=0x7f07004c;
        public static final int textView3_1=0x7f07005f;
        public static final int textView3_2=0x7f070064;
        public static final int textView3_3=0x7f07006a;
        public static final int textView3_4=0x7f070070;
        public static final int textView3_5=0x7f070076;
        public static final int textView4=0x7f070022;
        public static final int textView44=0x7f07004d;
        public static final int textView5=0x7f070048;
        public static final int textView55=0x7f07004e;
        public static final int textView6=0x7f070037;
        public static final int textView7=0x7f070052;
        public static final int textView71=0x7f070097;
        public static final int textView8=0x7f070053;
        public static final int textView888=0x7f07009e;
        public static final int textView9=0x7f070055;
        public static final int textViewTemp=0x7f07007c;
        public static final int textview1=0x7f07009b;
        public static final int textview2=0x7f07009c;
        public static final int themeBack=0x7f070019;
        public static final int top=0x7f07008b;
        public static final int wrap_content=0x7f07000d;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int add_child_dialog=0x7f030001;
        public static final int backup_dialog=0x7f030002;
        public static final int boast_list=0x7f030003;
        public static final int childbirth_add_dialog=0x7f030004;
        public static final int childbirth_layout=0x7f030005;
        public static final int childbirth_list_item=0x7f030006;
        public static final int clean_add_dialog=0x7f030007;
        public static final int clean_layout=0x7f030008;
        public static final int clean_list_item=0x7f030009;
        public static final int comment=0x7f03000a;
        public static final int comment_item=0x7f03000b;
        public static final int comment_list=0x7f03000c;
        public static final int contents=0x7f03000d;
        public static final int diary_add_layout=0x7f03000e;
        public static final int diary_list_item=0x7f03000f;
        public static final int diary_list_item1=0x7f030010;
        public static final int diary_list_item2=0x7f030011;
        public static final int diary_list_layout=0x7f030012;
        public static final int diary_select_dialog=0x7f030013;
        public static final int diary_view_layout=0x7f030014;
        public static final int eat_add_dialog=0x7f030015;
        public static final int eat_layout=0x7f030016;
        public static final int eat_list_item=0x7f030017;
        public static final int history_item=0x7f030018;
        public static final int info_gallery_empty_item=0x7f030019;
        public static final int info_gallery_item=0x7f03001a;
        public static final int list_btn_item=0x7f03001b;
        public static final int list_btn_item2=0x7f03001c;
        public static final int list_item=0x7f03001d;
        public static final int mealname_dialog=0x7f03001e;
        public static final int memo_add_dialog=0x7f03001f;
        public static final int memo_layout=0x7f030020;
        public static final int memo_list_item=0x7f030021;
        public static final int modify_vaccine_dialog=0x7f030022;
        public static final int moneybook_add_dialog=0x7f030023;
        public static final int moneybook_layout=0x7f030024;
        public static final int moneybook_list_item=0x7f030025;
        public static final int moneybook_list_title_item=0x7f030026;
        public static final int name_popup=0x7f030027;
        public static final int pager_item=0x7f030028;
        public static final int pr_back_popup=0x7f030029;
        public static final int pr_back_popup2=0x7f03002a;
        public static final int pr_progress_item=0x7f03002b;
        public static final int pr_recommend_item=0x7f03002c;
        public static final int pr_recommend_list=0x7f03002d;
        public static final int progress_item=0x7f03002e;
        public static final int restore_dialog=0x7f03002f;
        public static final int select_dialog=0x7f030030;
        public static final int select_list=0x7f030031;
        public static final int setting_layout=0x7f030032;
        public static final int setting_list_item1=0x7f030033;
        public static final int setting_list_item2=0x7f030034;
        public static final int setting_list_item3=0x7f030035;
        public static final int share_dialog=0x7f030036;
        public static final int vaccination_layout=0x7f030037;
        public static final int vaccination_list_item=0x7f030038;
        public static final int vaccine_list_item=0x7f030039;
        public static final int write=0x7f03003a;
    }
    public static final class string {
        public static final int action_settings=0x7f050021;
        public static final int app_name=0x7f050020;
        public static final int auth_client_needs_enabling_title=0x7f050001;
        public static final int auth_client_needs_installation_title=0x7f050002;
        public static final int auth_client_needs_update_title=0x7f050003;
        public static final int auth_client_play_services_err_notification_msg=0x7f050004;
        public static final int auth_client_requested_by_msg=0x7f050005;
        public static final int auth_client_using_bad_version_title=0x7f050000;
        public static final int common_google_play_services_enable_button=0x7f050011;
        public static final int common_google_play_services_enable_text=0x7f050010;
        public static final int common_google_play_services_enable_title=0x7f05000f;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f05000a;
        public static final int common_google_play_services_install_button=0x7f05000e;
        public static final int common_google_play_services_install_text_phone=0x7f05000c;
        public static final int common_google_play_services_install_text_tablet=0x7f05000d;
        public static final int common_google_play_services_install_title=0x7f05000b;
        public static final int common_google_play_services_invalid_account_text=0x7f050017;
        public static final int common_google_play_services_invalid_account_title=0x7f050016;
        public static final int common_google_play_services_needs_enabling_title=0x7f050009;
        public static final int common_google_play_services_network_error_text=0x7f050015;
        public static final int common_google_play_services_network_error_title=0x7f050014;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f050007;
        public static final int common_google_play_services_notification_needs_update_title=0x7f050008;
        public static final int common_google_play_services_notification_ticker=0x7f050006;
        public static final int common_google_play_services_unknown_issue=0x7f050018;
        public static final int common_google_play_services_unsupported_date_text=0x7f05001b;
        public static final int common_google_play_services_unsupported_text=0x7f05001a;
        public static final int common_google_play_services_unsupported_title=0x7f050019;
        public static final int common_google_play_services_update_button=0x7f05001c;
        public static final int common_google_play_services_update_text=0x7f050013;
        public static final int common_google_play_services_update_title=0x7f050012;
        public static final int common_signin_button_text=0x7f05001d;
        public static final int common_signin_button_text_long=0x7f05001e;
        public static final int hello_world=0x7f050022;
        public static final int wallet_buy_button_place_holder=0x7f05001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090004;
        public static final int AppTheme=0x7f090005;
        public static final int ButtonRed=0x7f090006;
        public static final int WalletFragmentDefaultButtonTextAppearance=0x7f090002;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f090001;
        public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f090000;
        public static final int WalletFragmentDefaultStyle=0x7f090003;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] SlidingLayer = {
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023
        };
        public static final int SlidingLayer_closeOnTapEnabled = 2;
        public static final int SlidingLayer_shadowDrawable = 0;
        public static final int SlidingLayer_shadowWidth = 1;
        public static final int SlidingLayer_stickTo = 3;
        public static final int[] WalletFragmentOptions = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentOptions_theme = 0;
        public static final int[] WalletFragmentStyle = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f
        };
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        public static final int[] com_cauly_android_ad_AdView = {
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e
        };
        public static final int com_cauly_android_ad_AdView_adtype = 1;
        public static final int com_cauly_android_ad_AdView_age = 3;
        public static final int com_cauly_android_ad_AdView_allowcall = 8;
        public static final int com_cauly_android_ad_AdView_appcode = 0;
        public static final int com_cauly_android_ad_AdView_dynamicReloadInterval = 5;
        public static final int com_cauly_android_ad_AdView_effect = 7;
        public static final int com_cauly_android_ad_AdView_gender = 2;
        public static final int com_cauly_android_ad_AdView_gps = 6;
        public static final int com_cauly_android_ad_AdView_reloadInterval = 4;
        public static final int[] com_nbp_mobilead_library_MobileAdView = {
            0x7f010024, 0x7f010025
        };
        public static final int com_nbp_mobilead_library_MobileAdView_channel_id = 0;
        public static final int com_nbp_mobilead_library_MobileAdView_test = 1;
    };
    public static final class xml {
        public static final int cyoz=0x7f040000;
    }
}
