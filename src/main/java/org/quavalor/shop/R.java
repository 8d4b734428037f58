package org.quavalor.shop;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060021;
    public static final int home_bg = 0x7f060066;
    public static final int home_item = 0x7f060067;
    public static final int ic_launcher_background = 0x7f060068;
    public static final int purple_200 = 0x7f06025a;
    public static final int purple_500 = 0x7f06025b;
    public static final int purple_700 = 0x7f06025c;
    public static final int teal_200 = 0x7f060269;
    public static final int teal_700 = 0x7f06026a;
    public static final int white = 0x7f06026d;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_home_full = 0x7f080077;
    public static final int bg_home_left = 0x7f080078;
    public static final int cover_home_item = 0x7f080081;
    public static final int features_item = 0x7f0800d6;
    public static final int ic_back = 0x7f0800d7;
    public static final int ic_back_header = 0x7f0800d8;
    public static final int ic_blur = 0x7f0800d9;
    public static final int ic_comments = 0x7f0800db;
    public static final int ic_features = 0x7f0800dc;
    public static final int ic_home = 0x7f0800dd;
    public static final int ic_launcher_background = 0x7f0800df;
    public static final int ic_launcher_foreground = 0x7f0800e0;
    public static final int ic_next = 0x7f0800e8;
    public static final int ic_play = 0x7f0800e9;
    public static final int ic_previous = 0x7f0800ea;
    public static final int ic_product = 0x7f0800eb;
    public static final int ic_search = 0x7f0800ec;
    public static final int ic_shadow = 0x7f0800ed;
    public static final int img_test_qr = 0x7f0800ee;
    public static final int lines = 0x7f0800ef;
    public static final int logo = 0x7f0800f0;
    public static final int playerspinner = 0x7f080135;
    public static final int rectangle_bg = 0x7f080136;
    public static final int rectangle_bg2 = 0x7f080137;

    private drawable() {}
  }

  public static final class font {
    public static final int iransans = 0x7f090000;
    public static final int iransans_black = 0x7f090001;
    public static final int iransans_bold = 0x7f090002;
    public static final int iransans_light = 0x7f090003;
    public static final int iransans_medium = 0x7f090004;
    public static final int iransans_ultralight = 0x7f090005;

    private font() {}
  }

  public static final class id {
    public static final int activity_layout = 0x7f0a0047;
    public static final int animationView = 0x7f0a0050;
    public static final int bg_rec = 0x7f0a0060;
    public static final int exoplayer_view = 0x7f0a00ea;
    public static final int home_left_bg = 0x7f0a0110;
    public static final int image_view = 0x7f0a0119;
    public static final int loadingView = 0x7f0a012e;
    public static final int top_bar = 0x7f0a0208;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f0d001c;
    public static final int fragment_not_implemented = 0x7f0d0038;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;
    public static final int ic_launcher_round = 0x7f0f0001;

    private mipmap() {}
  }

  public static final class raw {
    public static final int clip1 = 0x7f110000;
    public static final int clip2 = 0x7f110001;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 0x7f12001c;
    public static final int default_web_client_id = 0x7f120029;
    public static final int gcm_defaultSenderId = 0x7f120064;
    public static final int google_api_key = 0x7f120065;
    public static final int google_app_id = 0x7f120066;
    public static final int google_crash_reporting_api_key = 0x7f120067;
    public static final int google_storage_bucket = 0x7f120068;
    public static final int hello_blank_fragment = 0x7f120069;
    public static final int project_id = 0x7f1200c9;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Shop = 0x7f13026d;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;
    public static final int data_extraction_rules = 0x7f150001;

    private xml() {}
  }
}
