package com.misalia.app.common.document;

import java.util.Comparator;

/**
 * Accepts LoopItem and LoopDetail on either side, so a LoopItem key can be searched in a list of
 * details. Any other type throws ClassCastException.
 */
class LoopItemOrder implements Comparator {
	
	/**
	 * <code>LoopItem</code>または<code>LoopDetail</code>を比較する。
	 *
	 * @param lhs 比較対象
	 * @param rhs 比較対象
	 * @return 負数 lhs が前 (lhs &lt; rhs)
	 *         0  同じと判定
	 *         正数 lhs が後 (lhs &gt; rhs)
	 */
	@Override
	public int compare(Object lhs, Object rhs) {
		LoopItem left = toItem(lhs);
		LoopItem right = toItem(rhs);
		return left.compareIndex(right);
	}
	
	/**
	 * <code>LoopItem</code>を抽出する。
	 *
	 * @param source 変換するオブジェクト
	 * @return <code>LoopItem</code>。
	 * @throws ClassCastException <code>LoopItem</code>または<code>LoopDetail</code>ではない。
	 */
	private LoopItem toItem(Object source) {
		if (source instanceof LoopItem) return (LoopItem) source;
		LoopDetail detail = (LoopDetail) source;
		return detail.item;
	}
	
}
