package com.BRIMELOR;

/**
 * ClassName: R <br/>
 *
 */
public final class R {
    public static final class drawable {
        public static final int icon_loading=0x7f020143;
        public static final int icon_error_load=0x7f020140;
        public static final int ic_launcher=0x7f02013a;
        public static final int progress_medium=0x7f020197;
    }
    public static final class layout {
    	public static final int error_loading=0x7f0400dc;
    	public static final int error_wifi=0x7f0400de;
    	public static final int loadpage_empty=0x7f040185;
    	public static final int progress_dialog=0x7f0401b6;
    }
    public static final class string {
    	public static final int app_name=0x7f0a00b6;
    }
    public static final class style {
    	public static final int ProgressBar=0x7f0b00c2;
    	public static final int dialog=0x7f0b0159;
    }
    public static final class id {
    	public static final int body=0x7f09076f;
    	public static final int ivWife=0x7f09050b;
    	public static final int message=0x7f0904bd;
    	public static final int progress=0x7f09031b;
    	public static final int rlRoot=0x7f090199;
    }
}
