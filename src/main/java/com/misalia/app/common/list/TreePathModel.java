/*
 * Tree selection base: it applies a new path through the subclass's applySelection and then tells
 * weakly held listeners, skipping both when the path equals the current one.
 */
package com.misalia.app.common.list;

import java.util.Iterator;
import java.util.WeakHashMap;

import javax.swing.tree.TreePath;

import com.misalia.basis.util.lang.ArrayUtil;

/**
 * ツリーパス選択スペックの基本実装.<br>
 *
 * <p>選択状態が変更されていれば選択リスナーに通知をおこなうクラス。</p>
 */
public abstract class TreePathModel implements SelectableTreeModel {

	//---------------------------------------------
	// リスナリスト
	//---------------------------------------------

	private WeakHashMap<SelectionPathListener, Object> listeners = new WeakHashMap<SelectionPathListener, Object>();

	//---------------------------------------------
	// 選択リスナを管理
	//---------------------------------------------

	@Override
	public final void addSelectionListener(SelectionPathListener l) {
		listeners.put(l, null);
	}

	@Override
	public final void setSelectionPath(TreePath newSelection) {
		// The check reads getSelectionPath, so it relies on applySelection having updated what
		// that returns.
		if(ArrayUtil.isEqual(newSelection, getSelectionPath())) return;
		applySelection(newSelection);
		notifySelectionListeners(newSelection);
	}

	public abstract void applySelection(TreePath newSelection);

	protected final void notifySelectionListeners(TreePath newSelection) {
		// A listener that is no longer referenced elsewhere drops out of the weak map without
		// being removed.
		Iterator<SelectionPathListener> itr = listeners.keySet().iterator();
		while(itr.hasNext()) {
			SelectionPathListener l = itr.next();
			if(l == null) continue;
			l.onPathSelected(newSelection);
		}
	}

}
