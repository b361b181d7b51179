package com.google.android.gms.appindexing;

public final class R {
	public static final class attr {
        public static final int buttonSize = 0x7f010144;
        public static final int circleCrop = 0x7f0100d8;
        public static final int colorScheme = 0x7f010145;
        public static final int imageAspectRatio = 0x7f0100d7;
        public static final int imageAspectRatioAdjust = 0x7f0100d6;
        public static final int scopeUris = 0x7f010146;
    }
	/**
     * Attributes that can be used with a LoadingImageView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #LoadingImageView_circleCrop com.google.android.gms.appindexing:circleCrop}</code></td><td></td></tr>
     * <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.google.android.gms.appindexing:imageAspectRatio}</code></td><td></td></tr>
     * <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.google.android.gms.appindexing:imageAspectRatioAdjust}</code></td><td></td></tr>
     * </table>
     * @see #LoadingImageView_circleCrop
     * @see #LoadingImageView_imageAspectRatio
     * @see #LoadingImageView_imageAspectRatioAdjust
     */
    public static final class styleable {
		public static final int[] LoadingImageView = new int[] {0x7f0100d6, 0x7f0100d7, 0x7f0100d8 };
        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

          
          @attr name com.google.android.gms.appindexing:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

          
          @attr name com.google.android.gms.appindexing:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          
          @attr name com.google.android.gms.appindexing:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**
     * Attributes that can be used with a SignInButton.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #SignInButton_buttonSize com.google.android.gms.appindexing:buttonSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #SignInButton_colorScheme com.google.android.gms.appindexing:colorScheme}</code></td><td></td></tr>
     * <tr><td><code>{@link #SignInButton_scopeUris com.google.android.gms.appindexing:scopeUris}</code></td><td></td></tr>
     * </table>
     * @see #SignInButton_buttonSize
     * @see #SignInButton_colorScheme
     * @see #SignInButton_scopeUris
     */
        public static final int[] SignInButton = new int[] {0x7f010144, 0x7f010145, 0x7f010146 };
        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.

          
          @attr name com.google.android.gms.appindexing:buttonSize
        */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.

          
          @attr name com.google.android.gms.appindexing:colorScheme
        */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.appindexing.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.

          
          @attr name com.google.android.gms.appindexing:scopeUris
        */
        public static final int SignInButton_scopeUris = 2;
    
		
	};

	public static final class color {
		public static final int common_action_bar_splitter=0x7f0f003d;	
		public static final int common_google_signin_btn_text_dark_default=0x7f0f003f;
		public static final int common_google_signin_btn_text_dark_disabled=0x7f0f0040;
		public static final int common_google_signin_btn_text_dark_focused=0x7f0f0041;
		public static final int common_google_signin_btn_text_dark_pressed=0x7f0f0042;
		public static final int common_google_signin_btn_text_light_default=0x7f0f0043;
		public static final int common_google_signin_btn_text_light_disabled=0x7f0f0044;
		public static final int common_google_signin_btn_text_light_focused=0x7f0f0045;
		public static final int common_google_signin_btn_text_light_pressed=0x7f0f0046;
		public static final int common_plus_signin_btn_text_dark_default=0x7f0f0047;
		public static final int common_plus_signin_btn_text_dark_disabled=0x7f0f0048;
		public static final int common_plus_signin_btn_text_dark_focused=0x7f0f0049;
		public static final int common_plus_signin_btn_text_dark_pressed=0x7f0f004a;
		public static final int common_plus_signin_btn_text_light_default=0x7f0f004b;
		public static final int common_plus_signin_btn_text_light_disabled=0x7f0f004c;
		public static final int common_plus_signin_btn_text_light_focused=0x7f0f004d;
		public static final int common_plus_signin_btn_text_light_pressed=0x7f0f004e;
		public static final int common_google_signin_btn_text_dark=0x7f0f00d2;
		public static final int common_google_signin_btn_text_light=0x7f0f00d3;
		public static final int common_plus_signin_btn_text_dark=0x7f0f00d4;
		public static final int common_plus_signin_btn_text_light=0x7f0f00d5;
		
	};
	
	public static final class drawable {
		public static final int common_full_open_on_phone=0x7f0200be;
		public static final int common_google_signin_btn_icon_dark=0x7f0200bf;
		public static final int common_google_signin_btn_icon_dark_disabled=0x7f0200c0;
		public static final int common_google_signin_btn_icon_dark_focused=0x7f0200c1;
		public static final int common_google_signin_btn_icon_dark_normal=0x7f0200c2;
		public static final int common_google_signin_btn_icon_dark_pressed=0x7f0200c3;
		public static final int common_google_signin_btn_icon_light=0x7f0200c4;
		public static final int common_google_signin_btn_icon_light_disabled=0x7f0200c5;
		public static final int common_google_signin_btn_icon_light_focused=0x7f0200c6;
		public static final int common_google_signin_btn_icon_light_normal=0x7f0200c7;
		public static final int common_google_signin_btn_icon_light_pressed=0x7f0200c8;
		public static final int common_google_signin_btn_text_dark=0x7f0200c9;
		public static final int common_google_signin_btn_text_dark_disabled=0x7f0200ca;
		public static final int common_google_signin_btn_text_dark_focused=0x7f0200cb;
		public static final int common_google_signin_btn_text_dark_normal=0x7f0200cc;
		public static final int common_google_signin_btn_text_dark_pressed=0x7f0200cd;
		public static final int common_google_signin_btn_text_light=0x7f0200ce;
		public static final int common_google_signin_btn_text_light_disabled=0x7f0200cf;
		public static final int common_google_signin_btn_text_light_focused=0x7f0200d0;
		public static final int common_google_signin_btn_text_light_normal=0x7f0200d1;
		public static final int common_google_signin_btn_text_light_pressed=0x7f0200d2;
		public static final int common_ic_googleplayservices=0x7f0200d3;
		public static final int common_plus_signin_btn_icon_dark=0x7f0200d4;
		public static final int common_plus_signin_btn_icon_dark_disabled=0x7f0200d5;
		public static final int common_plus_signin_btn_icon_dark_focused=0x7f0200d6;
		public static final int common_plus_signin_btn_icon_dark_normal=0x7f0200d7;
		public static final int common_plus_signin_btn_icon_dark_pressed=0x7f0200d8;
		public static final int common_plus_signin_btn_icon_light=0x7f0200d9;
		public static final int common_plus_signin_btn_icon_light_disabled=0x7f0200da;
		public static final int common_plus_signin_btn_icon_light_focused=0x7f0200db;
		public static final int common_plus_signin_btn_icon_light_normal=0x7f0200dc;
		public static final int common_plus_signin_btn_icon_light_pressed=0x7f0200dd;
		public static final int common_plus_signin_btn_text_dark=0x7f0200de;
		public static final int common_plus_signin_btn_text_dark_disabled=0x7f0200df;
		public static final int common_plus_signin_btn_text_dark_focused=0x7f0200e0;
		public static final int common_plus_signin_btn_text_dark_normal=0x7f0200e1;
		public static final int common_plus_signin_btn_text_dark_pressed=0x7f0200e2;
		public static final int common_plus_signin_btn_text_light=0x7f0200e3;
		public static final int common_plus_signin_btn_text_light_disabled=0x7f0200e4;
		public static final int common_plus_signin_btn_text_light_focused=0x7f0200e5;
		public static final int common_plus_signin_btn_text_light_normal=0x7f0200e6;
		public static final int common_plus_signin_btn_text_light_pressed=0x7f0200e7;
		
	};

	public static final class dimen {

	};
	public static final class id {

		public static final int none=0x7f09002c;

		public static final int auto=0x7f090069;
		public static final int dark=0x7f09006a;
		public static final int icon_only=0x7f090066;
		public static final int light=0x7f09006b;
		public static final int standard=0x7f090067;
		public static final int wide=0x7f090068;
				
		
		public static final int normal=0x7f090030;
		
		public static final int wrap_content=0x7f090070;
		
		public static final int adjust_height=0x7f090059;
		public static final int adjust_width=0x7f09005a;	
		
	};

	public static final class integer {
		
		public static final int google_play_services_version=0x7f0d0005;
		
	};

	
	public static final class layout {
		
		
	};

	

	public static final class raw {
		
	};

	public static final class string {

		public static final int common_google_play_services_api_unavailable_text=0x7f0a000d;
		public static final int common_google_play_services_enable_button=0x7f0a000e;
		public static final int common_google_play_services_enable_text=0x7f0a000f;
		public static final int common_google_play_services_enable_title=0x7f0a0010;
		public static final int common_google_play_services_install_button=0x7f0a0011;
		public static final int common_google_play_services_install_text_phone=0x7f0a0012;
		public static final int common_google_play_services_install_text_tablet=0x7f0a0013;
		public static final int common_google_play_services_install_title=0x7f0a0014;
		public static final int common_google_play_services_invalid_account_text=0x7f0a0015;
		public static final int common_google_play_services_invalid_account_title=0x7f0a0016;
		public static final int common_google_play_services_network_error_text=0x7f0a0017;
		public static final int common_google_play_services_network_error_title=0x7f0a0018;
		public static final int common_google_play_services_notification_ticker=0x7f0a0019;
		public static final int common_google_play_services_restricted_profile_text=0x7f0a001a;
		public static final int common_google_play_services_restricted_profile_title=0x7f0a001b;
		public static final int common_google_play_services_sign_in_failed_text=0x7f0a001c;
		public static final int common_google_play_services_sign_in_failed_title=0x7f0a001d;
		public static final int common_google_play_services_unknown_issue=0x7f0a001e;
		public static final int common_google_play_services_unsupported_text=0x7f0a001f;
		public static final int common_google_play_services_unsupported_title=0x7f0a0020;
		public static final int common_google_play_services_update_button=0x7f0a0021;
		public static final int common_google_play_services_update_text=0x7f0a0022;
		public static final int common_google_play_services_update_title=0x7f0a0023;
		public static final int common_google_play_services_updating_text=0x7f0a0024;
		public static final int common_google_play_services_updating_title=0x7f0a0025;
		public static final int common_google_play_services_wear_update_text=0x7f0a0026;
		public static final int common_open_on_phone=0x7f0a0027;

		public static final int common_signin_button_text=0x7f0a0028;
		public static final int common_signin_button_text_long=0x7f0a0029;
		public static final int auth_google_play_services_client_facebook_display_name=0x7f0a00bc;
		public static final int auth_google_play_services_client_google_display_name=0x7f0a00bd;
		
	};

	public static final class style {
		
	};
	
}
