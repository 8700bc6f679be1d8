package com.misalia.app.common.textexp;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;

import java.util.Map;
import java.util.Set;

/**
 * ディメンション定義の外部公開部分.
 */
public interface CubeView extends Item {

  /**
   * アイテムが属するルート{@code Cube}名を取得します
   * @return アイテムが属するルート{@code Cube}名
   */
  Label getRootDimension();

  /**
   * {@code Cube} に登録された水準名称の一覧を返します.
   *
   * @return 水準名称集合
   */
  Set<String> getNames();

  /**
   * 水準名から、メンバーを検索します.
   * @param name  水準名
   * @return メンバーの表
   */
  Map<String, LocalizedString> getMembers(String name);

  /**
   * メンバーラベルから{@code Item}を取得します.
   * @param label
   * @return {@code Item}
   */
  Item findMember(Label label);

  /**
   * {@code child} が {@code self} 配下のアイテムかをチェック.
   * @param self
   * @param child
   * @return 配下の場合は {@code true}
   */
  boolean isChildOf(Item self, Item child);

  /**
   * {@code parent} が {@code self} の親アイテムかをチェック.
   * @param self
   * @param parent
   * @return 親の場合は {@code true}
   */
  boolean isParentOf(Item self, Item parent);

  /**
   * 2つの{@code Item}から{@code Item}を求めます.
   * @param item1
   * @param item2
   * @param timeFromLabels
   * @param timeToLabels
   * @return   {@code Item}
   */
  Item combine(Item item1, Item item2, String timeFromLabels, String timeToLabels);
  /**
   * 3つの{@code Item}から{@code Item}を求めます.
   * @param item1
   * @param item2
   * @param item3
   * @param timeFromLabels
   * @param timeToLabels
   * @return   {@code Item}
   */
  Item combine(Item item1, Item item2, Item item3, String timeFromLabels, String timeToLabels);

  /**
   * 2つの{@code Item}を比較します.
   * @param item1
   * @param item2
   * @param mergeName
   * @param rootCubeType
   * @param timeToLabels
   * @return   比較結果
   */
  boolean compare(Item item1, Item item2, boolean mergeName, String rootCubeType, String timeToLabels);
  /**
   * 項目の内容を出力形式に整形します.
   *
   * @param item       編集したい項目
   * @param formatName 出力形式
   * @return 整形結果
   */
  String format(Item item, String formatName);

  /**
   * キューブを識別する値を返します. 二つのキューブは識別値が等しいとき同じとみなされます.
   *
   * @return 識別値 (既定ではルートディメンションのラベル)
   */
  default Object getIdentifier() {
    return getRootDimension();
  }

  /**
   * 名前で指定したメンバーの項目を返します.
   *
   * @param name 名前
   * @return 項目のキーから項目 (既定では {@link #getMembers(String)})
   */
  default Map<String, LocalizedString> entriesOf(String name) {
    return getMembers(name);
  }
}
