/*
 * Stand-in for the Adfurikun ad SDK (an ad service): why an ad failed.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunMovieError {
    private final int errorCode;
    private final String errorMessage;

    AdfurikunMovieError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
