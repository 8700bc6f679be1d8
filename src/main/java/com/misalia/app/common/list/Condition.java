/*
 * A boolean test that takes no arguments; TRUE always holds.
 */
package com.misalia.app.common.list;

/**
 * 画面の状態から真偽を求める条件です。
 */
public interface Condition {

	/** 常に真となる条件です。 */
	Condition TRUE = () -> true;

	boolean evaluate();
}
