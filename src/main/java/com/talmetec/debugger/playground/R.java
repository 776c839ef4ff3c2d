package com.talmetec.debugger.playground;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int fullscreenBackgroundColor = 2130903563;

    public static int fullscreenTextColor = 2130903564;
  }

  public static final class color {
    private color() {
    }

    public static int black = 2131034145;

    public static int black_overlay = 2131034146;

    public static int ic_launcher_background = 2131034209;

    public static int light_blue_600 = 2131034210;

    public static int light_blue_900 = 2131034211;

    public static int light_blue_A200 = 2131034212;

    public static int light_blue_A400 = 2131034213;

    public static int white = 2131034889;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int activity_horizontal_margin = 2131099729;

    public static int activity_vertical_margin = 2131099730;

    public static int app_bar_height = 2131099731;

    public static int appbar_padding = 2131099732;

    public static int appbar_padding_top = 2131099733;

    public static int fab_margin = 2131099797;

    public static int switch_horizontal_margin = 2131100442;

    public static int switch_vertical_margin = 2131100443;

    public static int text_margin = 2131100444;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int analytics_debugger_white__2_ = 2131165304;

    public static int ic_launcher_background = 2131165330;

    public static int ic_launcher_foreground = 2131165331;

    public static int vector__2_ = 2131165415;
  }

  public static final class id {
    private id() {
    }

    public static int action_settings = 2131230787;

    public static int ad_logo = 2131230791;

    public static int add_payment_info = 2131230793;

    public static int add_shipping_info = 2131230794;

    public static int add_to_cart = 2131230795;

    public static int add_to_cart_2 = 2131230796;

    public static int add_to_wishlist = 2131230797;

    public static int allow_ad_personalization_signals = 2131230802;

    public static int begin_checkout = 2131230818;

    public static int button = 2131230827;

    public static int chip = 2131230843;

    public static int custom_event = 2131230867;

    public static int disable_ads = 2131230888;

    public static int disable_tracking = 2131230889;

    public static int enable_tracking = 2131230909;

    public static int floatingActionButton = 2131230930;

    public static int footer1 = 2131230931;

    public static int get_session_id = 2131230936;

    public static int header = 2131230945;

    public static int imageView = 2131230959;

    public static int main = 2131230981;

    public static int navigateButton = 2131231041;

    public static int purchase = 2131231097;

    public static int refund_full = 2131231101;

    public static int refund_partial = 2131231102;

    public static int remove_from_cart = 2131231103;

    public static int remove_from_cart_2 = 2131231104;

    public static int reset_data = 2131231106;

    public static int screen_view = 2131231119;

    public static int select_item = 2131231136;

    public static int select_promotion = 2131231137;

    public static int send_firebase_campaign = 2131231140;

    public static int set_consent = 2131231141;

    public static int set_user_id = 2131231142;

    public static int set_user_property = 2131231143;

    public static int switch1 = 2131231182;

    public static int textView = 2131231204;

    public static int textView2 = 2131231205;

    public static int toggleButton = 2131231220;

    public static int view_cart = 2131231238;

    public static int view_item = 2131231239;

    public static int view_item_list = 2131231240;

    public static int view_promotion = 2131231242;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_firebase = 2131427356;

    public static int activity_firebase_play_ground = 2131427357;

    public static int activity_info = 2131427358;

    public static int activity_main = 2131427359;

    public static int me = 2131427397;
  }

  public static final class menu {
    private menu() {
    }

    public static int menu_firebase_play_ground = 2131558400;

    public static int menu_scrolling = 2131558401;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;
  }

  public static final class string {
    private string() {
    }

    public static int action_settings = 2131820571;

    public static int app_name = 2131820573;

    public static int dummy_button = 2131820593;

    public static int dummy_content = 2131820594;

    public static int gcm_defaultSenderId = 2131820600;

    public static int google_api_key = 2131820601;

    public static int google_app_id = 2131820602;

    public static int google_crash_reporting_api_key = 2131820603;

    public static int google_storage_bucket = 2131820604;

    public static int large_text = 2131820608;

    public static int project_id = 2131820714;

    public static int tab_text_1 = 2131820722;

    public static int tab_text_2 = 2131820723;

    public static int title_activity_firebase_play_ground = 2131820724;

    public static int title_activity_fullscreen = 2131820725;

    public static int title_activity_scrolling = 2131820726;
  }

  public static final class style {
    private style() {
    }

    public static int Base_Theme_MyApplication = 2131886200;

    public static int ThemeOverlay_MyApplication_FullscreenContainer = 2131886825;

    public static int Theme_MyApplication = 2131886706;

    public static int Theme_MyApplication_AppBarOverlay = 2131886707;

    public static int Theme_MyApplication_Fullscreen = 2131886708;

    public static int Theme_MyApplication_NoActionBar = 2131886709;

    public static int Theme_MyApplication_PopupOverlay = 2131886710;

    public static int Widget_Theme_MyApplication_ActionBar_Fullscreen = 2131887203;

    public static int Widget_Theme_MyApplication_ButtonBar_Fullscreen = 2131887204;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int FullscreenAttrs_fullscreenBackgroundColor = 0;

    public static int FullscreenAttrs_fullscreenTextColor = 1;

    public static int[] FullscreenAttrs = {2130903563, 2130903564};
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    public static int network_security_config = 2132017155;
  }
}
