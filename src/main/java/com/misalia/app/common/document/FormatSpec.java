/*
 * Exposes a validation level, a nullability flag, and prefix and suffix expression compilers.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExpressionCompiler;

public interface FormatSpec {
    ValidationLevel getFormat();

    boolean isNullable();

    ExpressionCompiler getPrefix();

    ExpressionCompiler getSuffix();
}
