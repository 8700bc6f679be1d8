/*
 * Sets one property substitution on a member from a P column: the value is parsed into a label by
 * TupleParser, compared with the member's current resolved label, and written with putSubstitution
 * only after two model checks.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.label.TupleParser;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.FieldHandler;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.text.TextUtil;

/**
 * アカウントプロパティ {@code P:} タグ用ハンドラ。
 * 
 */
class PropertyHandler extends FieldHandler<DimensionMember> {
    /** ディメンションモデル */
    private final Dimension2 model;
    /** プロパティ */
    private final Label property;
    /** 有効化フラグ */
    private final boolean strict;
    /** メッセージ */
    private final MessageSink messages;

    /** 属性値のパーサ */
    private final TupleParser valueParser = new TupleParser();

    /**
     * 初期化
     * 
     * @param model ディメンション
     * @param property プロパティ
     * @param strict 有効化フラグ
     * @param messages メッセージ
     */
    PropertyHandler(Dimension2 model, Label property, boolean strict, MessageSink messages) {
        this.model = model;
        this.property = property;
        this.strict = strict;
        this.messages = messages;
    }

    /**
     * プロパティの値をハンドリング  
     * @param member 対象のメンバー
     * @param value プロパティ値
     */
    @Override
    public void handle(DimensionMember member, String value) {
        // Parsed before any check, so an unchanged value returns early and never triggers message
        // 044 or 045.
        Label accProp = valueParser.parse(value);

        // プロパティに変化がない場合<BR>
        if (ObjectUtil.equal((Object) member.resolveLabel(property), (Object) accProp))
            return;

        // コンフリクトが発生する場合<BR>
        if (!model.isPropertyAllowed(member, property, strict)) {
            // isPropertyAllowed with the strict flag decides whether the property may change at
            // all for this member.
            messages.show(DimensionConstants.LOGGER.message("044", new Object[] { member, property }));
            return;
        }

        // バリデーションチェック<BR>
        if (!model.isAllowedSubstitution(member, property, accProp)) {
            // isAllowedSubstitution validates the specific new value; message 045 shows the
            // current and new values as text.
            messages.show(DimensionConstants.LOGGER.message("045", new Object[] { member, property,
                    TextUtil.valueOf(member.resolveLabel(property)),
                    TextUtil.valueOf(accProp) }));
            return;
        }

        // プロパティをセット<BR>
        member.putSubstitution(property, accProp);
    }
}
