package com.misalia.app.common.list;

/**
 * リストの選択モードを定義します。
 * 
 */
public final class SelectionMode {
	/**
	 * 選択操作をサポートしないリストを示します。
	 */
	public static final SelectionMode NONE = new SelectionMode(0);
	
	/**
	 * シングル選択リストを示します。
	 */
	public static final SelectionMode SINGLE = new SelectionMode(1);

	/**
	 * マルチ選択リストを示します。
	 */
	public static final SelectionMode MULTIPLE = new SelectionMode(2);
	
	/**
	 * Instances are limited to the three constants, so they compare by identity; getValue exposes
	 * 0, 1 or 2.
	 */
	private final int value;

	private SelectionMode(int value) {
		super();
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}

	/**
	 * The mode of a Swing list selection: MULTIPLE allows any rows, the others one row (NONE
	 * selects nothing through the binding, so the list allows no more than one).
	 */
	public int toListSelectionMode() {
		return this == MULTIPLE ? javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: javax.swing.ListSelectionModel.SINGLE_SELECTION;
	}
}
