package de.zalnovex.accountabilitybuddy;

public final class R
{
  private R() {}
  
  public static final class array
  {
    public static int usage_intervals = 2130903040;
    
    private array() {}
  }
  
  public static final class color
  {
    public static int black = 2131099681;
    public static int icon_background_color = 2131099744;
    public static int purple_200 = 2131100379;
    public static int purple_500 = 2131100380;
    public static int purple_700 = 2131100381;
    public static int teal_200 = 2131100394;
    public static int teal_700 = 2131100395;
    public static int white = 2131100398;
    
    private color() {}
  }
  
  public static final class dimen
  {
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_vertical_margin = 2131165266;
    public static int fab_margin = 2131165330;
    public static int nav_header_height = 2131165959;
    public static int nav_header_vertical_spacing = 2131165960;
    
    private dimen() {}
  }
  
  public static final class drawable
  {
    public static int ic_add_24 = 2131230854;
    public static int ic_launcher_background = 2131230865;
    public static int ic_launcher_foreground = 2131230866;
    public static int ic_menu_camera = 2131230870;
    public static int ic_menu_debug = 2131230871;
    public static int ic_menu_gallery = 2131230872;
    public static int ic_menu_slideshow = 2131230873;
    public static int rounded_border = 2131230952;
    public static int side_nav_bar = 2131230953;
    
    private drawable() {}
  }
  
  public static final class id
  {
    public static int action_nav_slideshow_to_addUsageRule = 2131296323;
    public static int action_settings = 2131296324;
    public static int addUsageRuleFragment = 2131296329;
    public static int app_bar_main = 2131296340;
    public static int button_cancel = 2131296360;
    public static int button_create_rule = 2131296361;
    public static int button_run_usage_check = 2131296362;
    public static int calendar_view = 2131296364;
    public static int checkbox_app_selected = 2131296377;
    public static int chip_rule_status = 2131296379;
    public static int debug_log_text = 2131296405;
    public static int delete_debug_log_button = 2131296410;
    public static int drawer_layout = 2131296434;
    public static int edit_text_rule_name = 2131296443;
    public static int fab_add_rule = 2131296455;
    public static int imageView = 2131296496;
    public static int image_app_icon = 2131296497;
    public static int layout_buttons = 2131296511;
    public static int mobile_navigation = 2131296551;
    public static int nav_debug = 2131296584;
    public static int nav_gallery = 2131296585;
    public static int nav_home = 2131296586;
    public static int nav_host_fragment_content_main = 2131296588;
    public static int nav_slideshow = 2131296589;
    public static int nav_view = 2131296590;
    public static int recycler_app_usage = 2131296651;
    public static int recycler_apps = 2131296652;
    public static int recycler_usage_rules = 2131296653;
    public static int slider_time_limit = 2131296697;
    public static int summary_text = 2131296727;
    public static int textView = 2131296750;
    public static int text_app_name = 2131296751;
    public static int text_empty_state = 2131296752;
    public static int text_home = 2131296753;
    public static int text_input_layout_rule_name = 2131296756;
    public static int text_rule_name = 2131296758;
    public static int text_rule_summary = 2131296759;
    public static int text_slider_help = 2131296760;
    public static int text_time_limit_value = 2131296761;
    public static int text_today = 2131296762;
    public static int text_usage_time = 2131296763;
    public static int title_add_rule = 2131296773;
    public static int title_select_apps = 2131296774;
    public static int title_time_limit = 2131296776;
    public static int title_usage_rules = 2131296777;
    public static int toolbar = 2131296779;
    
    private id() {}
  }
  
  public static final class layout
  {
    public static int activity_main = 2131492892;
    public static int app_bar_main = 2131492893;
    public static int calendar_day_layout = 2131492894;
    public static int content_main = 2131492895;
    public static int fragment_add_usage_rule = 2131492912;
    public static int fragment_debug = 2131492913;
    public static int fragment_gallery = 2131492914;
    public static int fragment_home = 2131492915;
    public static int fragment_slideshow = 2131492916;
    public static int item_app_selection = 2131492919;
    public static int item_app_usage = 2131492920;
    public static int item_usage_rule = 2131492921;
    public static int nav_header_main = 2131492973;
    
    private layout() {}
  }
  
  public static final class menu
  {
    public static int activity_main_drawer = 2131623936;
    public static int main = 2131623937;
    
    private menu() {}
  }
  
  public static final class mipmap
  {
    public static int ic_launcher = 2131689472;
    public static int ic_launcher_round = 2131689473;
    
    private mipmap() {}
  }
  
  public static final class navigation
  {
    public static int mobile_navigation = 2131755008;
    
    private navigation() {}
  }
  
  public static final class string
  {
    public static int action_settings = 2131886107;
    public static int app_name = 2131886109;
    public static int delete_debug_log = 2131886128;
    public static int menu_gallery = 2131886176;
    public static int menu_home = 2131886177;
    public static int menu_slideshow = 2131886178;
    public static int nav_header_desc = 2131886243;
    public static int nav_header_subtitle = 2131886244;
    public static int nav_header_title = 2131886245;
    public static int navigation_drawer_close = 2131886246;
    public static int navigation_drawer_open = 2131886247;
    public static int today_with_hours_minutes = 2131886260;
    
    private string() {}
  }
  
  public static final class style
  {
    public static int Theme_AccountabilityBuddy = 2131952139;
    public static int Theme_AccountabilityBuddy_AppBarOverlay = 2131952140;
    public static int Theme_AccountabilityBuddy_NoActionBar = 2131952141;
    public static int Theme_AccountabilityBuddy_PopupOverlay = 2131952142;
    
    private style() {}
  }
  
  public static final class xml
  {
    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082689;
    
    private xml() {}
  }
}
