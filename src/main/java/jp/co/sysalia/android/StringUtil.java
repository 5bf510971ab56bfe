/*
 * Static string, byte-array and file-list helpers, built on the empty and preg_match helpers
 * inherited through StringUtilSizeSupport. Most helpers answer null input with null, an empty
 * string, 0 or -1 rather than throwing. The byte helpers search raw arrays without decoding them.
 */
package jp.co.sysalia.android;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtil extends StringUtilSizeSupport {
	/**
	 * Uppercases the whole string only to take its first character, then appends the untouched
	 * rest, so "hello" gives "Hello".
	 */
	public static String ucfirst(String src) {
		if (src == null || src.isEmpty()) {
			return src;
		}
		
		String ucfirst = src.toUpperCase();

		if (src.length() == 1) {
			return ucfirst.substring(0, 1);
		} else {
			return String.format("%s%s", ucfirst.substring(0, 1), src.substring(1));
		}
	}
	
	public static String lcfirst(String src) {
		if (src == null || src.isEmpty()) {
			return src;
		}
		
		String lcfirst  = src.toLowerCase();
	
		if (src.length() == 1) {
			return lcfirst.substring(0, 1);
		} else {
			return String.format("%s%s", lcfirst.substring(0, 1), src.substring(1));
		}
	}
	
	/**
	 * Counts by removing every match and dividing the lost length by the needle length: "abcabc"
	 * with "bc" loses 4 characters, and 4 / 2 = 2. The needle is a regular expression for
	 * replaceAll, so literal text such as "." needs escape first.
	 */
	public static int substr_count(String haystack, String needle) {
		if (haystack == null || needle == null) {
			return -1;
		} else if (StringUtil.empty(needle)) {
			return 0;
		}
		
		int needleLength = needle.length();
		int haystackLength = haystack.length();
		
		int replaceNeedleLength = haystack.replaceAll(needle, "").length();
		
		return (haystackLength - replaceNeedleLength) / needleLength;
	}
	
	
	/**
	 * Counts display width: characters up to U+00FF and those in U+FF61–U+FFDC or U+FFE8–U+FFEE
	 * count 1, all others 2, so "aあ" gives 3.
	 */
	public static int lengthInHalfWidth(String string) {
		if (string == null) {
			return 0;
		}
		
		int length = string.length();
		int half_length = 0;
		
		for (int i = 0; i < length; i++) {
			char c = string.charAt(i);
			
			if (('\uff61' <= c && c <= '\uffdc') ||
				('\uffe8' <= c && c <= '\uffee') ||
				(c <= '\u00ff')) {
				half_length++;
			} else {
				half_length += 2;
			}
		}
		return half_length;
	}
	
	
	/**
	 * Checks that the last two bytes are CR then LF; null or fewer than two bytes gives false.
	 */
	public static boolean endsWithCRLF(byte[] target) {
		if (target == null || target.length < 2) {
			return false;
		}
		return (target[target.length - 2] == '\r' && target[target.length - 1] == '\n');
	}
	
	public static String trim(String string) {
		if (StringUtil.empty(string)) {
			return string;
		}
		
		ArrayList<String> array = new ArrayList<String>();
		
		// Returns the element at index 2 of what preg_match collected, the text between the leading
		// and trailing spaces; when preg_match reports no match, the input comes back unchanged.
		if (!preg_match("^( *)(.+?)( *)$", string, array)) {
			return string;
		}
		
		return array.get(2);
	}
	
	/**
	 * Backslash-escapes *, ., -, [, ], ( and ) so the text can be placed in a pattern, e.g. "a.b"
	 * becomes "a\.b".
	 */
	public static String escape(String haystack) {
		haystack = haystack.replace("*", "\\*");
		haystack = haystack.replace(".", "\\.");
		haystack = haystack.replace("-", "\\-");
		haystack = haystack.replace("[", "\\[");
		haystack = haystack.replace("]", "\\]");
		haystack = haystack.replace("(", "\\(");
		haystack = haystack.replace(")", "\\)");
		return haystack;
	}
	
	public static String toCamel(String string) {
		return null;
	}
	
	/**
	 * Keeps the files whose absolute path preg_match accepts, in their original order; a null
	 * pattern returns the same array and a null list returns null.
	 */
	public static File[] filter(final File[] srcFileList, String pattern) {
		if (srcFileList == null) {
			return null;
		} else if (pattern == null) {
			return srcFileList;
		}
		
		List<File> dstFileList = new ArrayList<File>();
		
		for (File srcFile : srcFileList) {
			String srcPath = srcFile.getAbsolutePath();
			
			if (StringUtil.preg_match(pattern, srcPath)) {
				dstFileList.add(srcFile);
			}
		}
		
		return dstFileList.toArray(new File[0]);
	}
	
	/**
	 * Works like the File overload but tests each string as given.
	 */
	public static String[] filter(final String[] srcFileList, String pattern) {
		if (srcFileList == null) {
			return null;
		} else if (pattern == null) {
			return srcFileList;
		}
		
		List<String> dstFileList = new ArrayList<String>();
		
		for (String srcFile : srcFileList) {
			String srcPath = srcFile;
			
			if (StringUtil.preg_match(pattern, srcPath)) {
				dstFileList.add(srcFile);
			}
		}
		
		return dstFileList.toArray(new String[0]);
	}
	
	/**
	 * On a formatting error the unformatted pattern is logged and returned, so callers always get
	 * a string back.
	 */
	public static String format(String format, Object... args) {
		try {
			format = String.format(format, args);
		} catch (Exception e) {
			Logger.error(StringUtil.class, "format", "String.format error, format is '%s'.", format);
		}
		
		return format;
	}
	
	public static int indexOf(byte[] hay, byte[] needle) {
		return StringUtil.indexOf(hay, needle, 0);
	}
	
	/**
	 * Naive search from start: a first-byte hit leads to comparing the rest, and the first full
	 * match is returned, e.g. needle {2,3} in {1,2,3} gives 1. The loop bound hay.length -
	 * needle.length keeps hay[i + j] inside the array.
	 */
	public static int indexOf(byte[] hay, byte[] needle, int start) {
		if (hay == null || hay.length == 0 || needle == null || needle.length == 0) {
			return -1;
		} else if (hay.length < needle.length) {
			return -1;
		}
		
		for (int i = start; i < hay.length - needle.length + 1; i++) {
			if (hay[i] == needle[0]) {
				for (int j = 1; ; j++) {
					if (j >= needle.length) {
						//
						// マッチ発見
						//
						return i;
					}
					
					if (hay[i + j] != needle[j]) {
						break;
					}
				}
			}
		}
		
		//
		// マッチなし
		//
		return -1;
	}
	
	public static String numberFormat(long number) {
		return NumberFormat.getInstance().format(number);
	}
	
	/**
	 * & must be replaced first; otherwise the & in the &lt; and &gt; just added would become
	 * &amp;lt; and &amp;gt;.
	 */
	public static String sanitize(String target) {
		target = target.replaceAll("&", "&amp;");
		target = target.replaceAll("<", "&lt;");
		target = target.replaceAll(">", "&gt;");
		return target;
	}
	
	/**
	 * Null entries in needles are skipped, and the match is exact and case-sensitive.
	 */
	public static boolean inArray(String hay, String [] needles) {
		if (hay == null || needles == null) {
			return false;
		}
		
		for (final String needle : needles) {
			if (needle == null) {
				continue;
			}
			
			if (needle.equals(hay)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Accepts any run of digits and dots, so "1.2.3" matches and "-1" does not.
	 */
	public static boolean isNumeric(String string) {
		return (StringUtil.preg_match("^[\\.0-9]+$", string));
	}
	
	public static boolean isURL(String string) {
		return StringUtil.preg_match("^https?://", string);
	}
	
	public static String toLowerCase(String string) {
		if (string == null) {
			return null;
		}
		
		return string.toLowerCase();
	}
	
	public static String toUpperCase(String string) {
		if (string == null) {
			return null;
		}
		
		return string.toUpperCase();
	}
	
	/**
	 * Puts an underscore before a character that equals its uppercase form when the previous
	 * character does not, and lowercases everything, so "fooBar" becomes "foo_bar". Digits count
	 * as uppercase here, so "a1" becomes "a_1".
	 */
	public static String toUnderScore(String string) {
		if (string == null) {
			return null;
		}
		
		String result 	= "";
		String current 	= "";
		String next 	= "";
		
		for (int i = 0; i < string.length(); i++) {
			next = string.substring(i, i + 1);
			
			if (i > 0) {
				current = string.substring(i - 1, i);
			}
			
			if (next.equals(next.toUpperCase()) && !current.equals(current.toUpperCase())) {
				result = String.format("%s_%s", result, next.toLowerCase());
			} else {
				result = String.format("%s%s", result, next.toLowerCase());
			}
		}
		
		return result;
	}
	
	public static String strrtolower(String string) {
		if (StringUtil.empty(string)) {
			return string;
		}
		
		return string.toLowerCase();
	}
	
	public static String strtoupper(String string) {
		if (StringUtil.empty(string)) {
			return string;
		}
		
		return string.toUpperCase();
	}
	
	/**
	 * Picks a digit of the decimal form, e.g. (123, 1) gives "2"; for negatives the minus sign
	 * sits at index 0.
	 */
	public static String stringAt(int number, int index) {
		return StringUtil.stringAt(String.format("%d", number), index);
	}
	
	/**
	 * A null string or an out-of-range index gives an empty string instead of throwing.
	 */
	public static String stringAt(String string, int index) {
		if (string == null) {
			return "";
		} else if (index > string.length() - 1 || index < 0) {
			return "";
		}
		
		return string.substring(index, index+1);
	}
	
	public static String repeat(String string, int count) {
		StringBuilder sb = new StringBuilder(string.length()*count);
		for (int i = 0; i < count; i++) {
			sb.append(string);
		}
		return sb.toString();
	}
	
	public static String get(int value) {
		return String.format("%d", value);
	}
	
	public static String get(byte[] value) {
		if (value == null) {
			return null;
		}
		return new String(value);
	}
	
	public static int length(String string) {
		if (string == null) {
			return 0;
		}
		
		return string.length();
	}
	
	public static int length(byte[] string) {
		if (string == null) {
			return 0;
		}
		
		return string.length;
	}
	
	/**
	 * A negative start counts back from the end: ("hello", -3) becomes start 2 and gives "llo".
	 */
	public static String substr(String string, int start) {
		if (string == null) {
			return "";
		} else if (start < 0) {
			start += string.length();
		}
		
		return StringUtil.substr(string, start, string.length() - start);
	}
	
	/**
	 * When start + length runs past the end, the length is clipped to what remains: ("hello", 3,
	 * 10) gives "lo".
	 */
	public static String substr(String string, int start, int length) {
		if (string == null) {
			return "";
		} else if (start > string.length()) {
			return "";
		}
		
		int end = start + length;
		
		if (end > string.length()) {
			end = string.length() - start;
		} else {
			end = length;
		}
		
		return string.substring(start, start + end);
	}
	
	/**
	 * Text shorter than statIndex + strimLength is returned whole without the marker. Otherwise
	 * the text is cut to that range and atString is appended, e.g. ("abcdef", 0, 3, "...") gives
	 * "abc...".
	 */
	public static String strimwidth(String target, int statIndex, int strimLength, String atString) {
		if (target == null) {
			return "";
		} else {
			final int endIndex = statIndex + strimLength;
			
			if (target.length() < (endIndex)) {
				return target;
			} else {
				target = target.substring(statIndex, endIndex);
				target = target.concat(atString);
			}
		}
		
		return target;
	}
	
	/**
	 * Decodes as UTF-8; on failure the input is logged and returned unchanged.
	 */
	public static String urldecode(String string) {
		try {
			return URLDecoder.decode(string, "UTF-8");
		} catch (Exception e) {
			Logger.error(StringUtil.class, "urldecode", "failed to decode.");
		}
		
		return string;
	}
	
	/**
	 * Encodes as UTF-8; on failure the input is returned unchanged after the stack trace and log.
	 */
	public static String urlencode(String string) {
		try {
			return URLEncoder.encode(string, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(StringUtil.class, "urlencode", "failed to encode.");
		}
		
		return string;
	}
}
