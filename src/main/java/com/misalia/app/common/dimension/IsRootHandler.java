/*
 * Applies the IS_ROOT column of an import row, compared case-insensitively with TRUE and FALSE: on
 * TRUE it calls removeStruct for a member not yet among the model's root members, on FALSE it
 * removes the member's entry from the root list, and both need the model's permission.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.FieldHandler;

/**
 * IS_ROOT タグ用ハンドラ。
 */
class IsRootHandler extends FieldHandler<DimensionMember> {
    /** ディメンションモデルの初期化 */
    private final Dimension2 model;

    /** 変更可否の初期化 */
    private final boolean strict;

    /** メッセージの初期化 */
    private final MessageSink messages;

    /**
     * ハンドラを構築します。
     *
     * @param model シート
     * @param strict 変更可否
     * @param messages メッセージ
     */
    IsRootHandler(Dimension2 model, boolean strict, MessageSink messages) {
        this.model = model;
        this.strict = strict;
        this.messages = messages;
    }

    /**
     * 最上位のメンバーをハンドル
     * @param member -
     * @param row -
     */ 
    @Override
    public void handle(DimensionMember member, String row) {
        // An absent value leaves the member unchanged.
        if (row == null)
            return;

        if ("TRUE".equalsIgnoreCase(row)) {
            // Already listed among the root members, so nothing changes.
            if (model.getRootMembers().contains(member))
                return;

            // strict is the importer's template flag; when the model refuses, message 049 names
            // the member and nothing changes.
            if (!model.canResolveFlag(member, strict)) {
                messages.show(DimensionConstants.LOGGER.message("049", new Object[] { member }));
                return;
            }

            model.removeStruct(member); // 最上位へ移動
            return;
        }

        if ("FALSE".equalsIgnoreCase(row)) {
            // A member not in the root list needs no change for FALSE.
            int indexMember = model.getRootMembers().indexOf(member);
            if (indexMember < 0) {
                return;
            }
            if (!model.canResolveFlag(member, strict)) {
                messages.show(DimensionConstants.LOGGER.message("049", new Object[] { member }));
                return;
            }
            model.removeStructAt(indexMember);
            return;
        }
        // Any value other than TRUE or FALSE, in any case, is reported with message 046.
        messages.show(DimensionConstants.LOGGER.message("046", new Object[] { "IS_ROOT", row }));

    }

}
