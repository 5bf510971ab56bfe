/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the string helpers StringUtil builds on: PHP-like empty, equals, preg_match (the whole match first, then the groups) and preg_split.
 */
package jp.co.sysalia.android;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtilSizeSupport {
    public static boolean empty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean empty(String[] strings) {
        return strings == null || strings.length == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean preg_match(String pattern, String subject) {
        return subject != null && Pattern.compile(pattern).matcher(subject).find();
    }

    public static boolean preg_match(String pattern, String subject, ArrayList<String> matches) {
        matches.clear();
        if (subject == null) return false;
        Matcher matcher = Pattern.compile(pattern).matcher(subject);
        if (!matcher.find()) return false;
        for (int i = 0; i <= matcher.groupCount(); i++) matches.add(matcher.group(i));
        return true;
    }

    public static String[] preg_split(String pattern, String subject) {
        return subject == null ? new String[0] : subject.split(pattern);
    }
}
