package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.Localizable;

/**
 * ドキュメント定義上の要素の構成要素を表すインターフェース。
 */
public interface PositionInfo {
    /**
     * 自身が指定する範囲を決定します。
     *
     * @return 自身が指定する範囲
     */
    Label getRange();

    /**
     * 自身が関連付けられている次元の種類を決定します。
     * 
     * @return 自身が関連付けられている次元の種類
     */
    Localizable getKind();

    /**
     * 次元等の出現パターンの規則を決定します。
     *
     * @return 次元等の出現パターンの規則
     */
    MemberRule getDimension();
}
