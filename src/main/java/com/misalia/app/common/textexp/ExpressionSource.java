/*
 * Contract for an expression that can render its text, evaluate against a format context, and list
 * its arguments.
 */
package com.misalia.app.common.textexp;

import java.util.List;

public interface ExpressionSource {
    /**
     * 式本体を返す。
     */
    String toDisplayString(ExprFormatContext formatContext);

    /**
     * 式の評価結果を返す。
     */
    Value evaluate(ExprFormatContext formatContext);

    /**
     * 引数列を返す。
     */
    List getArguments();
}
