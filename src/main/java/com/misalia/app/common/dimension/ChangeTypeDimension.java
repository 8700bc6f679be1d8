package com.misalia.app.common.dimension;

import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * #CHANGE_TYPEの定義
 */
final class ChangeTypeDimension extends DimensionConstraint {

    /**
     * キー名
     */
    public static final Label changeTypeKey = Label.of(
            "#CHANGE_TYPE"
    );

    /**
     * 方式：組み込み
     */
    @Override
    public DimensionType mode() {
        return DimensionType.BUILTIN;
    }

    /**
     * 再帰的な構造に対するチェックの対象か応じたブール値。
     */
    @Override
    public boolean checkRecursive() {
        return true;
    }

    /**
     * オプションによらず常に「選択不可」
     * 基底クラスの抽象メソッド定義の宣言
     * 
     * @return オプション選択の可否を示す ブーリアン値
     */
    @Override
    public boolean selectable() {
        return false;
    }


    /**
     * 有効／無効オプションのポリシー極性
     */
    @Override
    boolean isDisabled() {
        return false;
    }

    /**
     * 制約レベル
     *
     * @return 制約レベル
     */
    @Override
    ConstraintLevel levelOf() {
        // Unlike BuiltinDimension's alwaysLevel, this dimension uses notAsRootLevel.
        return notAsRootLevel;
    }

    /**
     *  ポリシーを加味したディメンションメンバーの制限
     *
     * @param props プロパティマップ
     * @param label ラベル
     * @return 選択が制限されていれば true
     */
    @Override
    boolean isMemberLimited(Map<Label, Label> props, Label label) {
        // The base rule is checked first. #CHANGE_TYPE itself is then always limited, even when
        // the base does not limit it.
        if (super.isMemberLimited(props, label))
            return true;

        // #CHANGE_TYPEの場合は選択対象から外す
        return changeTypeKey.sameAs(label);
    }

    /**
     *  除外対象ラベル
     *
     * @param props プロパティマップ
     * @param label ラベル
     * @return true：システムで管理しているメンバー
     */
    @Override
    boolean excludesMember(Map<Label, Label> props, Label label) {
        // Same order as isMemberLimited: base exclusions first, then the #CHANGE_TYPE label is
        // always excluded.
        if (super.excludesMember(props, label))
            return true;

        // change type ラベルの場合は除外対象
        return changeTypeKey.sameAs(label);
    }}
