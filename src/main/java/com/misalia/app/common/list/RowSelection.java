package com.misalia.app.common.list;

/**
 * スピナーで選ぶ行番号のモデルです。{@link BoundSpinnerModel} は現在値を getCapacity、
 * 最小値を getIndex、最大値を getCount、増分を getOffset から読み、新しい値を setIndex で渡し、
 * isWrapping が偽の間はスピナーを無効にします。
 */
public interface RowSelection {

	int getCapacity();

	void setIndex(int value);

	int getIndex();

	int getCount();

	int getOffset();

	boolean isWrapping();
}
