/*
 * Builds a read-only tree from a child-to-parent map by inverting it, once in the constructor,
 * into a map from each parent to its children. A private sentinel object stands in for the null
 * parent and serves as the root, so the entries whose value is null become the top-level nodes.
 * All tree queries go through childrenOf, which treats unknown nodes as leaves. The structure
 * never changes after construction, and nothing here fires events to the stored listeners.
 */
package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * {@link Map}のキーとバリューの組をツリーノードの親子関係に変換します。
 * <p>
 *   このクラスは{@code null}キーをサポートしません。バリューが{@code null}のノードは
 *   ルート直下のノードとみなされます。
 * 
 * @param <T> ノードの型。
 */
public final class MapTreeModel<T> implements ObservableTreeModel {
	/**
	 * バリューが{@code null}のものをノード「ルート」に設定するための鍵です。
	 * <p>
	 *   {@code null}の代わりに鍵として使用します。
	 */
	private static final Object NULL_PARENT_KEY = new Object();
	
	/**
	 * Listeners are only stored and returned.
	 */
	private final TreeModelEventMulticaster listeners = new TreeModelEventMulticaster();
	
	/**
	 * ノード「バリュー」の親ノードをキーとし、そのバリューを子としてもつすべてのノードを
	 * リストとするマップ。
	 */
	private final Map<Object, List<T>> childrenMap;
	
	/**
	 * このクラスのインスタンスを構築します。
	 * 
	 * @param parentMap 親ノードのマップ。ルートノードの親マッピングは{@code null}とみなします。
	 */
	public MapTreeModel(Map<T, T> parentMap) {
		super();
		this.childrenMap = this.buildChildrenMap(parentMap);
	}
	
	/**
	 * 親ノードから子ノードへの参照を示すマップを構築します。
	 * 
	 * @param parentMap 親ノードのマップ。ルートノードの親マッピングは{@code null}とみなします。
	 * @return 作成されたマップのインスタンス。{@code null}バリューはキー{@link #NULL_PARENT_KEY}
	 * にマッピングされます。
	 */
	private Map<Object, List<T>> buildChildrenMap(Map<T, T> parentMap) {
		// The root's list is created even when the map is empty, so the root then simply has no
		// children.
		Map<Object, List<T>> result = new HashMap<Object, List<T>>();
		result.put(NULL_PARENT_KEY, new ArrayList<T>());
		// 確実にすべてのノードについて子要素を定義する。
		for (Object key: parentMap.keySet()) {
			// Every key gets a list, so a node with no children still has an empty list of its
			// own.
			result.put(key, new ArrayList<T>());
		}
		
		for (Map.Entry<T, T> childPerParent: parentMap.entrySet()) {
			// Example: for {a→null, b→a, c→a}, a is placed under the root, and b and c under a, in
			// the map's iteration order.
			Object parent = (childPerParent.getValue() == null) ? NULL_PARENT_KEY : childPerParent.getValue();
			T child = childPerParent.getKey();
			// チェック。
			if (child == null) {
				// A null key is rejected here, after the first loop has already created an entry
				// for it.
				throw new IllegalArgumentException("Child is null.");
			}
			// Each non-null parent must also be a key of parentMap; otherwise get returns null
			// here and the add fails with a NullPointerException.
			List<T> list = result.get(parent);
			list.add(child);
		}
		return result;
	}

	@Override
	public Object getRoot() {
		return NULL_PARENT_KEY;
	}

	@Override
	public int getChildCount(Object parent) {
		return this.childrenOf(parent).size();
	}

	@Override
	public Object getChild(Object parent, int index) {
		// An index outside the child list throws IndexOutOfBoundsException from the list.
		return this.childrenOf(parent).get(index);
	}

	@Override
	public boolean isLeaf(Object node) {
		// Any node that is not in the map counts as a leaf, because childrenOf returns an empty
		// list for it.
		return getChildCount(node) == 0;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// indexOf uses equals, so an equal object is found, and a node that is not a child gives
		// -1.
		return this.childrenOf(parent).indexOf(child);
	}
	
	@Override
	public void setRoot(Object root) {
		// NOP
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		// NOP
	}

	/**
	 * 親ノードから子ノードのリストを取得します。
	 * <p>
	 *   子ノードはこのクラスによる構築時のインスタンスと同一であり、同じ参照順序と数をもちます。
	 * 
	 * @param parent 親ノード。
	 * @return
	 * 子ノード、または子ノードが存在しない場合には空のリスト({@link Collections#emptyList()}
	 * が得られます)。
	 * 
	 */
	private List<T> childrenOf(Object parent) {
		List<T> result = this.childrenMap.get(parent);
		if (result == null) {
			return Collections.emptyList();
		}
		return result;
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener) {
		this.listeners.addTreeModelListener(listener);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener) {
		this.listeners.removeTreeModelListener(listener);
	}

	@Override
	public TreeModelListener[] getTreeModelListeners() {
		return listeners.getTreeModelListeners();
	}
}
