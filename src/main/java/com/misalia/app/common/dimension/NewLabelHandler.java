/*
 * Renames a member from the NEW_LABEL column and keeps the importer's shared label map keyed by
 * the new label.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.FieldHandler;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.text.TextUtil;

import java.util.Map;

/**
 * NEW_LABEL タグ用ハンドラ
 */
class NewLabelHandler extends FieldHandler<DimensionMember> {
    /**
     * ディメンションモデルの初期化
     */
    private final Dimension2 model;

    /**
     * 有効化フラグを設定
     */
    private final boolean strict;

    private final MessageSink messages;

    /**
     * ラベルマップを設定
     */
    private final Map<Label, DimensionMember> labelMap;

    /**
     * イニシャライザ
     */
    NewLabelHandler(Dimension2 model, boolean strict, MessageSink messages,
            Map<Label, DimensionMember> labelTable) {
        this.model = model;
        this.strict = strict;
        this.messages = messages;
        this.labelMap = labelTable;
    }

    /**
     * Blank values and values equal to the current label text do nothing; otherwise
     * canResolveFlagAlt must allow the change or message 051 is shown.
     */
    @Override
    public void handle(DimensionMember member, String row) {
        // スキップ
        if (row == null || row.trim().length() == 0)
            return;

        // 変更なし
        if (ObjectUtil.equal((Object) row, (Object) TextUtil.toText(member.label())))
            return;

        // ディメンションの変更可否チェック
        if (!model.canResolveFlagAlt(member, strict)) {
            messages.show(DimensionConstants.LOGGER.message("051", new Object[] { member }));
            return;
        }

        // Map上の古いラベルを削除
        if (labelMap.get(member.label()) == member)
            labelMap.remove(member.label());
        // 新しいラベルをセット
        member.setLabel(Label.of(row));
        // The old key is removed only when it still maps to this member, and it must go before
        // setLabel changes label(); this put then overwrites any member already stored under the
        // new label.
        labelMap.put(member.label(), member);
    }
}
