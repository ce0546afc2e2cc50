/*
 * Shared constants for classes that implement or reference this interface: key names built from a
 * two-letter prefix, date formats, fonts, product identifiers, a local upgrade path and web
 * address bases. Every field is implicitly public static final. Fields built from objects or
 * method calls are created once, when the interface is first initialized. Several URL bases end in
 * "LANGUAGE=" or "?" and are completed by appending a value where they are used, as the about
 * dialog does with the current language.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {

	/**
	 * Each code is wrapped in "|" on both sides, so a search for "|" + code + "|" matches whole
	 * codes only; the first entry equals PREFIX.
	 */
	String PREFIX1 = "|EF|PX|PC|PG|PE|PL|PN|PW|PM|PV|PK|PQ|";
	String PREFIX  = "EF";
	
	/**
	 * All eight key names are PREFIX plus a suffix, for example "EF" + "KEY" gives "EFKEY". They
	 * are compile-time constants, so they are inlined into the classes that use them, and those
	 * classes must be recompiled after a change.
	 */
	String DECLAREDKEY = PREFIX + "DECLAREDKEY";
	String PIRATEKEY   = PREFIX + "PIRATEKEY";
	String KEY         = PREFIX + "KEY";
	String LICENCEKEY  = PREFIX + "LICENCEKEY";
	String NAMEKEY     = PREFIX + "NAMEKEY";
	String OKKEY       = PREFIX + "OKKEY";
	String HTTPKEY     = PREFIX + "HTTPKEY";
	String YEARKEY     = PREFIX + "YEARKEY";

	/**
	 * Each format is a single shared instance, so a setting changed on it, such as leniency or
	 * time zone, affects every user. In the patterns, dd is the day, MM the month, yyyy the year,
	 * HH the 24-hour hour, mm the minutes and ss the seconds.
	 */
	DateFormat DATEFORMATddMMyyyy            = new SimpleDateFormat("dd/MM/yyyy") ;	
	DateFormat DATEFORMATddMMyyyyHHmm        = new SimpleDateFormat("dd/MM/yyyy HH:mm") ;
	DateFormat DATEFORMATddMMyyyyHHmmss      = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss") ;
	
	DateFormat DATEFORMATHHmm                = new SimpleDateFormat("HH:mm") ;
	DateFormat DATEFORMATHHmmss              = new SimpleDateFormat("HH:mm:ss") ;

	DateFormat DATEFORMATMMddyyyy            = new SimpleDateFormat("MM/dd/yyyy") ;
	DateFormat DATEFORMATMMddyyyyHHmm        = new SimpleDateFormat("MM/dd/yyyy HH:mm") ;
	DateFormat DATEFORMATMMddyyyyHHmmss      = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss") ;
	
	DateFormat DATEFORMATMMyyyy              = new SimpleDateFormat("MMyyyy") ;
	
	DateFormat DATEFORMATyyyyddMM            = new SimpleDateFormat("yyyyddMM") ;
	DateFormat DATEFORMATyyyyddMMHHmm        = new SimpleDateFormat("yyyyddMMHHmm") ;	
	DateFormat DATEFORMATyyyyddMMHHmmss      = new SimpleDateFormat("yyyyddMMHHmmss") ;
	
	/**
	 * These have no separators and put the largest unit first, so strings of equal length sort in
	 * chronological order.
	 */
	DateFormat DATEFORMATyyyyMMdd            = new SimpleDateFormat("yyyyMMdd") ;	
	DateFormat DATEFORMATyyyyMMddHHmm        = new SimpleDateFormat("yyyyMMddHHmm") ;
	DateFormat DATEFORMATyyyyMMddHHmmss      = new SimpleDateFormat("yyyyMMddHHmmss") ;
	
	String DEFAULT_FILENAME       = "easyFtpClient.ftp";

	Font FONT_ARIAL_BOLD_11         = new Font("Arial Unicode MS", Font.BOLD, 11) ;
	Font FONT_ARIAL_BOLD_12         = new Font("Arial Unicode MS", Font.BOLD, 12) ;
	Font FONT_ARIAL_BOLD_13         = new Font("Arial Unicode MS", Font.BOLD, 13) ;
	Font FONT_ARIAL_BOLD_16         = new Font("Arial Unicode MS", Font.BOLD, 16) ;
	Font FONT_ARIAL_BOLD_18         = new Font("Arial Unicode MS", Font.BOLD, 18) ;
	Font FONT_ARIAL_BOLD_20         = new Font("Arial Unicode MS", Font.BOLD, 20) ;
	Font FONT_ARIAL_BOLD_24         = new Font("Arial Unicode MS", Font.BOLD, 24) ;
	Font FONT_ARIAL_BOLD_32         = new Font("Arial Unicode MS", Font.BOLD, 32) ;
	Font FONT_ARIAL_PLAIN_8         = new Font("Arial Unicode MS", Font.PLAIN, 8) ;
	Font FONT_ARIAL_PLAIN_11        = new Font("Arial Unicode MS", Font.PLAIN, 11) ;
	Font FONT_ARIAL_PLAIN_12        = new Font("Arial Unicode MS", Font.PLAIN, 12) ;
	Font FONT_ARIAL_PLAIN_13        = new Font("Arial Unicode MS", Font.PLAIN, 13) ;
	Font FONT_ARIAL_PLAIN_16        = new Font("Arial Unicode MS", Font.PLAIN, 16) ;
	Font FONT_ARIAL_PLAIN_62        = new Font("Arial Unicode MS", Font.PLAIN, 62) ;
	Font FONT_ARIAL_ITALIC_12       = new Font("Arial Unicode MS", Font.ITALIC, 12) ;	
	/**
	 * BOLD (1) plus ITALIC (2) gives 3, the same as BOLD | ITALIC.
	 */
	Font FONT_ARIAL_BOLD_ITALIC_12  = new Font("Arial Unicode MS", Font.BOLD + Font.ITALIC, 12) ;	
	Font FONT_COURIER_PLAIN_12      = new Font("Courier", Font.PLAIN, 12) ;

	/**
	 * Evaluated once at interface initialization, so it keeps whatever CL_Path.getDefault()
	 * returned at that moment.
	 */
	String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/easyftpclient.txt";
	String SOFTWARE     = "EasyFtpClient";
	String VERSION      = "2026.0.0";

	/**
	 * Callers append a language code to these bases.
	 */
	String URL_DOWNLOADS   = "https://www.vendor.example/downloads.aspx?LANGUAGE=" ;
	String URL_EUROPESOFTWARES  = "https://www.vendor.example/default.aspx?LANGUAGE=" ;
	String URL_INSTALL = "https://activ.vendor.example/install.aspx?" ;	
	String URL_SOFTWARE = "https://www.vendor.example/shareware-windows-macintosh-linux-solaris-easyftpclient/easyftpclient.aspx?LANGUAGE=" ;	
	String URL_SUPPORT = "https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" ;	
	/**
	 * This base already carries SOFTWARE=EF, which matches PREFIX, before the language is
	 * appended.
	 */
	String URL_ADVERTISING = "https://redirections.vendor.example/redirections.aspx?SOFTWARE=EF&LANGUAGE=" ;
	String URL_UPGRADE = "https://www.vendor.example/UPGRADE/easyftpclient.txt" ;
}
