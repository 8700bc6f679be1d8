package com.misalia.basis;

/**
 * 識別情報の定数を設定するクラス
 */
public final class FusionPlaceInfo {

    /**
     * プラットフォームのID
     */
    public static final String PLACE_ID = "fusion_place";

    /**
     * 著作権表示とライセンス情報
     */
    public static final String LICENSE_NOTICE =
        "Licensed by example licensor, (C)2009- Example Software Co.,Ltd.";

    /**
     * プラットフォームの名前
     */
    public static final String SYSTEM_NAME = "FusionPlace System"; 
}
