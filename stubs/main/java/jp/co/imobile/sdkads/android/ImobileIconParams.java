/*
 * Stand-in for the i-mobile ad SDK (an ad service): how an icon ad is drawn.
 */
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
    int iconNumber = 4;
    IconLayoutOrientation orientation = IconLayoutOrientation.LANDSCAPE;
    int iconSize = 57;

    public void setIconNumber(int iconNumber) {
        this.iconNumber = iconNumber;
    }

    public void setIconLayoutOrientation(IconLayoutOrientation orientation) {
        this.orientation = orientation;
    }

    public void setIconViewLayoutWidth(int width) {
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setIconTitleEnable(boolean enable) {
    }

    public void setIconTitleShadowEnable(boolean enable) {
    }
}
