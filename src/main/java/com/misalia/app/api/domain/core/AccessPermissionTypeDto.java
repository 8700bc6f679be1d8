package com.misalia.app.api.domain.core;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.entry.Named;

/**
 * The editable form of an access permission type: its id, label, name and the read and write
 * expressions as text.
 */
public interface AccessPermissionTypeDto extends Named {

    AccessPermissionTypeId getId();

    Label label();

    String getReadExpression();

    void setReadExpression(String readExpression);

    String getWriteExpression();

    void setWriteExpression(String writeExpression);
}
