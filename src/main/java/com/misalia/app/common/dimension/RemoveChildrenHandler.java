/*
 * Acts at the end of a record whose REMOVE_CHILDREN handling succeeded: it calls removeMatching
 * with the flag given at construction, which DimensionImporter fills from its template flag, then
 * reports message 048 for each child the member still lists.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.RecordHandler;

/**
 * REMOVE_CHILDREN タグ用ハンドラ
 */
class RemoveChildrenHandler extends RecordHandler<DimensionMember> {
    /** 削除フラグ */
    private final boolean removeChildren;

    /**
     * ハンドラを構築します。
     *
     * @param removeChildren 削除フラグ
     * @param messages メッセージ
     */
    RemoveChildrenHandler(boolean removeChildren, MessageSink messages) {
        super("REMOVE_CHILDREN", messages);
        this.removeChildren = removeChildren;
    }

    /**
     * @param member メンバー
     * @param result 結果
     */
    @Override
    public void onRecordEnd(DimensionMember member, boolean result) {
        // 子供ノードの除外
        if (result)
            removeChildrenOf(member);
    }

    /**
     * 指定されたメンバーの子供を除外します。<BR>
     * 
     * @param member メンバー
     */
    private void removeChildrenOf(DimensionMember member) {
        // removeMatching runs before the loop, so only children left afterward are reported.
        member.removeMatching(removeChildren);
        for (DimensionMember child : member.getChildren()) {
            messageSink.show(DimensionConstants.LOGGER.message("048", new Object[] { member, child }));
        }
    }
}
