/*
 * Tree cell renderer that keeps TreeRenderer's normal appearance and changes only the text colour
 * of the nodes the DocumentModel rejects through isNodeAcceptable. For those nodes it takes the
 * colour from UIManager.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.TreeRenderer;
import com.misalia.app.uimodel.dimension.DocumentModel;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;

/**
 * ディメンションツリー用セルレンダラー。
 *
 *
 */
class DisabledMemberRenderer extends TreeRenderer {

	private final DocumentModel model;

	/**
	 * 初期値付き構築子。
	 *
	 */
	public DisabledMemberRenderer(ViewContext context, DocumentModel model) {
		super(context);
		this.model = model;
	}

	@Override
	/**
	 * ツリーセルレンダラーコンポーネントを返す。
	 *
	 */
	public Component getTreeCellRendererComponent(
			JTree tree, Object value,
			boolean selected, boolean expanded,
			boolean leaf, int row,
			boolean hasFocus) {

		// 基本クラスコンポーネント設定
		super.getTreeCellRendererComponent(
				tree, value, selected, expanded, leaf, row, hasFocus);

		// 無効ノードなら色設定
		if (!this.model.isNodeAcceptable(value)) {
			setForeground(UIManager.getColor("Fp.disabledForeground"));
		}

		// The renderer returns itself, so this one component instance is reused to paint every
		// cell.
		return this;
	}
}
