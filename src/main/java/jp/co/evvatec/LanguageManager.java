/*
 * Lazy singleton that maps numeric message codes to text in the device's language. Each
 * registerData call appends one table of ten translations, keyed by locale strings, to
 * m_dictionary. getText(code) reads the table at position code, so a code constant is valid only
 * if registerData was called for it in that order. The language is picked once from the default
 * locale when the instance is built.
 */
package jp.co.evvatec;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LanguageManager {

	
	/**
	 * Each constant is a list position: ERROR must be the first table registered, RESTORE_COMPLETE
	 * the second, and so on. A code at or beyond the number registered makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public static final int ERROR							= 0;
	public static final int RESTORE_COMPLETE				= 1;
	public static final int NOT_ITEMS						= 2;
	public static final int INVALID_ITEM_ID					= 3;
	public static final int PURCHASE_LOCK					= 4;
	public static final int INITIALIZING_FAILED				= 5;
	public static final int RESTORING_OF_PUZZLES			= 6;
	public static final int POST_SUCCESS_TITLE 				= 7;
	public static final int FB_POST_SUCCESS					= 8;
	public static final int POST_FAILED_TITLE  				= 9;
	public static final int FB_POST_FAILED 					= 10;
	public static final int TWEET_COMPLETE 					= 11;
	public static final int FB_LOGIN_ERROR 					= 12;
	public static final int LOGIN_FAILED   					= 13;
	public static final int CANCELLED      					= 14;
	public static final int SELECT_TWETTER_ACOUNT 			= 15;
	public static final int NEED_ACCESS_TWETTER   			= 16;
	public static final int OFFLINE_ERROR         			= 17;
	public static final int PLEASE_ENTER_YOUR_CODE  		= 18;
	public static final int DATA_HAS_BEEN_TRANSFER  		= 19;
	public static final int PLEASE_UPDATE_Q         		= 20;
	public static final int YOUR_ID_IS              		= 21;
	public static final int PELASE_MEMO             		= 22;
	public static final int INVALID_TRANSFER_CODE   		= 23;
	public static final int CASE_SENSITIVE         			= 24;
	public static final int INVALID_REQUEST         		= 25;
	public static final int AUTH_FAILED             		= 26;
	public static final int SERVER_ERROR            		= 27;
	public static final int UNKNOWN_ERROR           		= 28;
	public static final int TRY_AGAIN_LATER         		= 29;
	public static final int CLOSE                   		= 30;
	public static final int TAP_TO_ENTER            		= 31;
	public static final int ISSUE_ID                		= 32;
	public static final int CANCEL                  		= 33;
	public static final int YES                     		= 34;
	public static final int NO                      		= 35;
	public static final int WILL_BE_CANCEL_ISSUE_ID 		= 36;
	public static final int ALL_FINISH_DATA_TRANSFER		= 37;
	public static final int ENTER_ID                		= 38;
	public static final int TRANSFER_ERROR          		= 39;
	public static final int TRANSFER_ERROR_EXPLAIN  		= 40;
	public static final int CONTACT                 		= 41;
	public static final int PLEASE_SEND_MAIL_AS_IS  		= 42;

	/**
	 * Keys in Locale.toString form; every value initLanguage assigns is one of these ten.
	 */
	public static final String JP = "ja_JP";
	public static final String EN = "en_US";
	public static final String FR = "fr_FR";
	public static final String IT = "it_IT";
	public static final String DE = "de_DE";
	public static final String ES = "es_ES";
    public static final String PR = "pt_BR";
	public static final String ZH = "zh_CN";
	public static final String TW = "zh_TW";
    public static final String KR = "ko_KR";
	
	/**
	 * This order must match registerData's parameter order, since src[i] is stored under
	 * m_languageIndex[i].
	 */
	private static final String[] m_languageIndex = new String[]{
		JP, EN, FR, IT, DE, ES, PR, ZH, TW, KR
	};
	
	
	
	
	private static LanguageManager m_instance = null;
	
	private String m_currentLanguage = JP;
	private ArrayList<HashMap<String, String>> m_dictionary;

	public LanguageManager() {
		initLanguage();
		m_dictionary = new ArrayList<HashMap<String,String>>();
		Log.d("Unity", "[LanguageManager]Init completed...");
	}
	/**
	 * The instance is created on the first call, so the locale is read once, and later locale
	 * changes are not seen.
	 */
	public static LanguageManager getInstance() {
		Log.d("Unity","GET INSTANCE");
		if( m_instance==null) {
			Log.d("Unity", "Init LanguageManager  " + m_instance);
			m_instance = new LanguageManager();
		}
		Log.d("Unity", "create-->  " + m_instance);

		return m_instance;
	}
	
	public static void registerData(String ja, String en, String fr, String it, String de, String es, String pr, String zh, String tw, String kr) {
		
		// Sized by the index, ten slots, and filled in parameter order below.
		String[] src = new String[ LanguageManager.m_languageIndex.length ];
		HashMap<String, String> m = new HashMap<String, String>();
		int i=0;
		
		src[i++] = ja;
		src[i++] = en;
		src[i++] = fr;
		src[i++] = it;
		src[i++] = de;
		src[i++] = es;
		src[i++] = pr;
		src[i++] = zh;
		src[i++] = tw;
		src[i++] = kr;
		
		
		for( i=0; i<LanguageManager.m_languageIndex.length; i++) {
			Log.d("Unity", "[LanguageManager] set -> " + LanguageManager.m_languageIndex[i] + " " + src[i]);
			m.put(LanguageManager.m_languageIndex[i], src[i]);
		}
		
		
		// Appending means the new table's code equals the number of earlier calls, e.g. the third
		// call fills code 2 (NOT_ITEMS).
		getInstance().m_dictionary.add(m);
	}
	
	public static String getText(int code) {
		Log.d("Unity", "LanguageManager ccc");
		LanguageManager lm = getInstance();
		// The map always has all ten keys, so the lookup returns whatever argument was registered
		// for the current language, which may be null.
		HashMap<String, String> map = lm.m_dictionary.get(code);
		
		Log.d("Unity", lm.m_currentLanguage + " - " + map.get( lm.m_currentLanguage ) );

		return map.get( lm.m_currentLanguage );
	}
	
	public static String getDeviceLanguage() {
		return getInstance().m_currentLanguage;
	}
	
	private void initLanguage() {
		Locale l = Locale.getDefault();
		String lan = l.toString();
		Log.d("Unity", "[LanguageManager] Device Language -> " + l);
		Log.d("Unity",  "" + "es_ES".equals(l.toString()));
		// Exact locale matches come first, then prefix fallbacks: en_GB contains "en_" and gets
		// EN, while a bare "ja" locale with no country falls through to EN.
		if (Locale.JAPAN.equals(l)) {
			Log.d("Unity", "SET JAPANESE");
			m_currentLanguage = JP;
			
		} else if (Locale.US.equals(l) || lan.indexOf("en_")!= -1 ) {
			// Any locale string containing "en_" is treated as English.
			m_currentLanguage = EN;
			
		} else if (Locale.FRANCE.equals(l) ) {
			// Only exact country matches apply here, so fr_CA or de_AT fall through to the final
			// English branch.
			m_currentLanguage = FR;
			
		} else if (Locale.ITALY.equals(l) ) {
			m_currentLanguage = IT;
			
		} else if (Locale.GERMANY.equals(l) ) {
			m_currentLanguage = DE;
			
		} else if (Locale.SIMPLIFIED_CHINESE.equals(l) ) {
			// SIMPLIFIED_CHINESE is zh_CN and TRADITIONAL_CHINESE is zh_TW; zh_HK matches neither
			// and ends up English.
			m_currentLanguage = ZH;
			
		} else if (Locale.TRADITIONAL_CHINESE.equals(l) ) {
			m_currentLanguage = TW;
			
        } else if (Locale.KOREA.equals(l) ) {
			m_currentLanguage = KR;
    
        } else if (PR.equals(lan) || lan.indexOf("pt_")!= -1 ) {
			// Portuguese from any region, e.g. pt_PT, uses the pt_BR table.
			m_currentLanguage = PR;
			
		} else if (ES.equals(lan) || lan.indexOf("es_")!= -1 ) {
			// Spanish from any region, e.g. es_MX, uses the es_ES table.
			m_currentLanguage = ES;
			
		} else {
			Log.d("Unity", "SET ELSE");
			// Every unmatched locale falls back to English.
			m_currentLanguage = EN;
		}
	}
}
