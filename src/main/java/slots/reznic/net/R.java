package slots.reznic.net;

public final class R {
    public static final class array {
        public static final int banner_urls=0x7f050001;
        public static final int combo=0x7f050000;
        public static final int lines_3x3=0x7f050002;
        public static final int lines_3x4=0x7f050003;
        public static final int lines_3x5=0x7f050004;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int burplings_expansion_320x50=0x7f020001;
        public static final int buy120k=0x7f020002;
        public static final int buy20k=0x7f020003;
        public static final int buy60k=0x7f020004;
        public static final int frame=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int icon_burp=0x7f020007;
        public static final int icon_domino=0x7f020008;
        public static final int icon_facebok_btn=0x7f020009;
        public static final int icon_facebook_normal=0x7f02000a;
        public static final int icon_facebook_pressed=0x7f02000b;
        public static final int icon_feedback_normal=0x7f02000c;
        public static final int icon_feedback_pressed=0x7f02000d;
        public static final int icon_heyzap_btn=0x7f02000e;
        public static final int icon_heyzap_normal=0x7f02000f;
        public static final int icon_heyzap_pressed=0x7f020010;
        public static final int icon_scoreloop_normal=0x7f020011;
        public static final int icon_scoreloop_pressed=0x7f020012;
        public static final int icon_share_btn=0x7f020013;
        public static final int icon_share_normal=0x7f020014;
        public static final int icon_share_pressed=0x7f020015;
        public static final int icon_twitter_btn=0x7f020016;
        public static final int icon_twitter_normal=0x7f020017;
        public static final int icon_twitter_pressed=0x7f020018;
        public static final int icon_yahtzee=0x7f020019;
        public static final int main_menu_bg=0x7f02001a;
        public static final int more_games=0x7f02001b;
        public static final int title=0x7f02001c;
        public static final int x33=0x7f02001d;
        public static final int x34=0x7f02001e;
        public static final int x35=0x7f02001f;
    }
    public static final class id {
        public static final int adView=0x7f070010;
        public static final int banner_desc_text=0x7f070004;
        public static final int banner_desc_title=0x7f070003;
        public static final int banner_icon=0x7f070001;
        public static final int banner_install_btn=0x7f070002;
        public static final int buttonMoreGames=0x7f070017;
        public static final int buttonget10k=0x7f070014;
        public static final int buttonget30k=0x7f070015;
        public static final int buttonget60k=0x7f070016;
        public static final int dialog_list_view=0x7f070000;
        public static final int imageView1=0x7f070012;
        public static final int linearLayout1=0x7f07000f;
        public static final int linearLayout2=0x7f070006;
        public static final int linearLayout3=0x7f070011;
        public static final int linearLayout4=0x7f070013;
        public static final int linearLayout7=0x7f07000a;
        public static final int linearLayout8=0x7f070005;
        public static final int menu_facebook_btn=0x7f07000c;
        public static final int menu_heyzap_btn=0x7f07000b;
        public static final int menu_play3x3_btn=0x7f070007;
        public static final int menu_play3x4_btn=0x7f070008;
        public static final int menu_play3x5_btn=0x7f070009;
        public static final int menu_share_btn=0x7f07000e;
        public static final int menu_twitter_btn=0x7f07000d;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int free_coint_adapter=0x7f030001;
        public static final int main_menu=0x7f030002;
    }
    public static final class raw {
        public static final int applause=0x7f040000;
        public static final int bigcash=0x7f040001;
        public static final int coins_win=0x7f040002;
        public static final int coins_win_short=0x7f040003;
        public static final int drumstop=0x7f040004;
        public static final int smallcash=0x7f040005;
        public static final int spinning_reels=0x7f040006;
        public static final int wonline=0x7f040007;
    }
    public static final class string {
        public static final int admob=0x7f060001;
        public static final int app_name=0x7f060002;
        public static final int billing_not_supported_message=0x7f060008;
        public static final int billing_not_supported_title=0x7f060007;
        public static final int crash_toast_text=0x7f060009;
        public static final int dialog_cancel_btn=0x7f06000b;
        public static final int dialog_instal_btn=0x7f06000a;
        public static final int dialog_text=0x7f06000c;
        public static final int heyzap_start_play_game=0x7f060005;
        public static final int packageName=0x7f060000;
        public static final int restoring_transactions=0x7f060006;
        public static final int share_text=0x7f060003;
        public static final int share_title=0x7f060004;
    }
}
