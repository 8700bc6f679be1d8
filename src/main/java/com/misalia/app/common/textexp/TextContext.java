package com.misalia.app.common.textexp;

/**
 * What a text expression is checked and compiled against: the context that tells which
 * dimensions and functions it may name, and the environment that its checks look names up in.
 */
public interface TextContext extends ExpressionContext, EvalEnvironment {
}
