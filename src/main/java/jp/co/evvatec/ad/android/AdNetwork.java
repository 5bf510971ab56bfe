package jp.co.evvatec.ad.android;

/* 広告ネットワークの種類 */
public enum  AdNetwork {
    /**
     * Ad networks an AdInformation can report through getAdNetwork.
     */
    Nend                    /*nendのアドネットワーク*/,
    AmoAd                   /*アモアドのアドネットワーク*/,
    AdMob                   /*アドモブのアドネットワーク*/,
    iMobile                 /*アイモバイルのアドネットワーク*/,
    Chartboost              /*チャートブーストのアドネットワーク*/,
    Five                    /*ファイブのアドネットワーク*/,
    Adstir                  /*アドスターのアドネットワーク*/,
    Adfuri                  /*アドフリのアドネットワーク*/,
    CaReward                /*カリワドのアドネットワーク*/,
    Polymo                  /*ポリモのアドネットワーク*/,
    Maio                    /*maioのアドネットワーク*/,
}
