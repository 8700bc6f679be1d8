/*
 * Callback that receives one EditableColumnRowSpec at a time.
 */
package com.misalia.app.common.document;

public interface RuleConsumer {
    void accept(EditableColumnRowSpec left);
}
