package jp.co.evvatec.ad.android;

/* 広告の種類 */
public enum AdType {
    /**
     * Ad formats; each value names only the kind of placement.
     */
    Banner                      /*バナー広告*/,
    VerticalBanner              /*縦長バナー広告*/,
    Native                      /*ネイティブ広告*/,
    Interstitial                /*インタースティシャル広告*/,
    UnityNative                 /*UnityでのネイティブAd */,
    FullscreenAd                /*フルスクリーン広告*/,
    MovieReward                 /*動画リワード広告*/,
    RectMovie                   /*動画が含まれている四角いバナー広告*/,
    ExpansionPossibleMovie      /*展開可能な動画広告*/,
    InterstitialVideo           /*動画インタースティシャル*/,
}
