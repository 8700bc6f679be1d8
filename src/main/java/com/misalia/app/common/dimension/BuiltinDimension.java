/*
 * Configures the built-in dimension rules by handing four fixed tables to the DimensionRules
 * constructor: a FLOW and BAL type mapping, the default setting keys, those keys plus #DRCR, and a
 * five-row table of key, type and value. The overrides fix its behavior: built-in mode, recursive
 * checking on, never disabled, the always constraint level and never selectable.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.basis.label.Label;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 組み込みお共通ディメンション<br>
 * <br>
 */
public final class BuiltinDimension extends DimensionRules {

    /**
     * 方式：組み込み<br>
     */
    @Override
    public com.misalia.app.common.dimension.DimensionType mode() {
        // This DimensionType is the one in this package, a different type from the model
        // DimensionType used in the mapping and table below.
        return com.misalia.app.common.dimension.DimensionType.BUILTIN;
    }

    /**
     * 再帰的な構造に対するチェックの対象か応じたブール値。
     */
    @Override
    public boolean checkRecursive() {
        return true;
    }


    @Override
    boolean isDisabled() {
        return false;
    }

    /**
     * 既定の制約レベル<br>
     */
    @Override
    ConstraintLevel levelOf() {
        return alwaysLevel;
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
     * 拡張部属性のマッピング
     * 
     * @return 組み込みディメンションあるいは元になるディメンション属性のマッピング
     */
    private static Map<DimensionType, DimensionType> typeMapping() {
        // An EnumMap keyed by the model DimensionType; each of the two entries maps a type to
        // itself.
        Map<DimensionType, DimensionType> map = new EnumMap<DimensionType, DimensionType>(DimensionType.class);
        map.put(DimensionType.FLOW, DimensionType.FLOW);
        map.put(DimensionType.BAL, DimensionType.BAL);
        return map;
    }

    /**
     * #VALTYPE（データタイプ）、#DRCR（貸借区分）の定義
     */
    private static final Label valueTypeKey = Label.of("#VALTYPE"); //$NON-NLS-1$
    private static final Label drCrKey = Label.of("#DRCR"); //$NON-NLS-1$

    /**
     *  既定の設定項目ラベルの設定
     *
     * @return 組み込みディメンションにおける設定項目の制約の無い既定値のコレクション
     */
    private static Set<Label> defaultSettings() {
        // Holds dimensionKey and #VALTYPE; a new set is built on each call.
        Set<Label> defaultSettings = new HashSet<Label>();

        // 選択対象：
        defaultSettings.add(dimensionKey);

        // 制約のない既定値
        defaultSettings.add(valueTypeKey); // #VALTYPE (データ型)

        return defaultSettings;
    }

    /**
     * 組み込みディメンションと拡張部のキー
     *
     * @return 組み込みディメンションと付加部のキーセット
     */
    private static Set<Label> extendedKeys() {
        Set<Label> extendedKeys = new HashSet<Label>();
        extendedKeys.addAll(defaultSettings());
        extendedKeys.add(drCrKey); // 借方/貸方区分〔固定値〕
        return extendedKeys;
    }

    /**
     * @return 既定の固定設定
     */
    private static Object[][] defaultTable() {
        // Each row is key, type, value: #DRCR is TRUE_VALUE for FLOW and BAL, the value dimension
        // and member-list keys are TRUE_VALUE for ENUM, and #CHGTAB is FALSE_VALUE for BAL.
        Object data[][] = { //
        { drCrKey, DimensionType.FLOW, TRUE_VALUE }, { drCrKey, DimensionType.BAL, TRUE_VALUE },
                { valueDimensionKey, DimensionType.ENUM, TRUE_VALUE },
                { valueMemberListKey, DimensionType.ENUM, TRUE_VALUE },
                { changeTableKey, DimensionType.BAL, FALSE_VALUE }, };
        return data;
    }

    public static final Label changeTableKey = Label.of(
            "#CHGTAB"
    );

    /**
     *  組み込みディメンションの構築
     */
    BuiltinDimension() {
        // Each helper builds new collections, so every instance gets its own copies.
        super(typeMapping(), defaultSettings(), extendedKeys(), defaultTable());
    }
}
