package com.misalia.app.common.localledger;

/**
 * <b>データ反映処理の実行状態を示します。</b>
 * <p>
 * 通常はINITIALから順にCOMPLETEDまで進みます。コミットに失敗した場合はRECOVERYに移行します。
 */
enum ReflectionPhase {

    /**
     * 開始状態です。
     */
    INITIAL,

    /**
     * 帳簿セットの構成を行う状態です。
     */
    POPULATION,

    /**
     * データ転送を行う状態です。
     */
    TRANSFER,

    /**
     * 帳簿セットのデータ反映処理を実行する状態です。
     */
    REFLECTION,

    /**
     * コミットの準備を行う状態です。
     */
    PREPARE_COMMIT,

    /**
     * コミットを行う状態です。
     */
    COMMIT,

    /**
     * リカバリの準備を行う状態です。
     */
    PREPARE_RECOVERY,

    /**
     * リカバリ処理を実行する状態です。
     */
    RECOVERY,

    /**
     * データ反映処理が完了した状態です。
     */
    COMPLETED,
}
