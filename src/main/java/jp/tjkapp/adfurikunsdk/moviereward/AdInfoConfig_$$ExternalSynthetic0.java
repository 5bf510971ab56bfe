/*
 * Declares an empty public class that holds no fields or methods.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdInfoConfig_$$ExternalSynthetic0 {
}
