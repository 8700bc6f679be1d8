/*
 * Attaches a member to the parent named in its PARENT column, looking the parent up in the label
 * map that DimensionImporter shares with NewLabelHandler, so members added or renamed earlier in
 * the same load can serve as parents.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.FieldHandler;

import java.util.Map;

/**
 * PARENT タグ用ハンドラ
 */
class ParentHandler extends FieldHandler<DimensionMember> {
    /**
     * ディメンションモデルの初期化
     */
    private final Dimension2 model;

    /**
     * ラベルマップを設定
     */
    private final Map<Label, DimensionMember> labelMap;

    /**
     * 有効化フラグを設定
     */
    private final boolean strict;

    private final MessageSink messages;

    /**
     * イニシャライザ
     */
    ParentHandler(Dimension2 model, Map<Label, DimensionMember> labelMap, boolean strict,
            MessageSink messages) {
        this.model = model;
        this.labelMap = labelMap;
        this.strict = strict;
        this.messages = messages;
    }

    /**
     * メンバーをハンドル nullの場合なし 
     *<P>
     *         親が見つからない場合はエラー<Br>
     *         現行と一致はなし<Br>
     *         親の変更が許可されている場合 メンバーを親へ設定 
     *         DimensionException時はエラー 
     * 
     * @param member メンバー
     * @param value 値
     */
    @Override
    public void handle(DimensionMember member, String value) {
        // nullはなし
        if (value == null) {
            // An absent value leaves the current parent as it is.
            return;
        }
        // 親のラベルを取得
        Label parentLabel = Label.of(value);
        // 親のメンバーを取得
        DimensionMember parent = labelMap.get(parentLabel);
        // Only labels in the shared map can be parents; an unknown label gives message 037 with
        // both labels.
        if (parent == null) {
            // エラー: 親が見つからない
            messages.show(DimensionConstants.LOGGER.message("037", new Object[] { member.label(), parentLabel }));
            return;
        }
        // 現行と一致はなし
        if (member.hasParent(parent)) {
            // The member already has this parent, so no permission check or message follows.
            return;
        }
        // 親の編集が許可されていない場合はエラー
        if (!model.canResolveFlag(member, strict)) {
            messages.show(DimensionConstants.LOGGER.message("049", new Object[] { member }));
            return;
        }
        // メンバーを親へ設定
        try {
            // addChild may throw DimensionException; its message element is shown and the handler
            // returns without further change.
            parent.addChild(member);
        } catch (DimensionException e) {
            messages.show(e.getMessageElement());
            return;
        }

    }
}
