package com.misalia.oauth;

/**
 * OAuth関連の設定を保持するクラスです。
 */
public class OAuthConfig {

    /**
     * アプリケーション名
     */
    public static final String APP_NAME = "fusionplace";

    /**
     * コールバックを受け付けるポート番号
     */
    public static final int CALLBACK_PORT = 28081;

    /**
     * コールバック受け付け先ホスト名
     */
    public static final String CALLBACK_HOST = "callback";

    /**
     * WebAPIのパス
     */
    public static final String API_PATH = "/rest/v1";

    /**
     * コールバックURI
     */
    public static final String CALLBACK_URI = APP_NAME + "://" + CALLBACK_HOST;

}
