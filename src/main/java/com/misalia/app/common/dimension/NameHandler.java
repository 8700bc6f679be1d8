/*
 * Handles a NAME column for one locale through LocalizedHandler, letting a member's name change
 * only where the model allows it for the given strict flag.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.LocalizedHandler;

import java.util.Locale;

/**
 * NAME タグ用ハンドラ。
 */
class NameHandler extends LocalizedHandler {
    /** ディメンションモデルの初期化 */
    private final Dimension2 model;
    /** ロケール */
    private final Locale locale;
    /** 変更可否の設定 */
    private final boolean strict;
    /** メッセージの初期化 */
    private final MessageSink messages;

    /**
     * ハンドラを構築します。
     *
     * @param model シート
     * @param locale ロケール
     * @param strict 変更可否の設定
     * @param messages メッセージ
     */
    NameHandler(Dimension2 model, Locale locale, boolean strict, MessageSink messages) {
        super(locale);
        this.model = model;
        this.locale = locale;
        this.strict = strict;
        this.messages = messages;
    }

    /* (非 Javadoc)
     * ノードの変更可否をチェック(変更可能ならtrueを返す)
     */
    protected boolean isValid(Named node) {
        // The node is cast to DimensionMember; when canResolve refuses, message 047 names the node
        // and this handler's locale and false is returned.
        if (!model.canResolve((DimensionMember) node, strict)) {
            messages.show(DimensionConstants.LOGGER.message("047", new Object[] { node, locale }));
            return false;
        }
        return true;
    }
}
