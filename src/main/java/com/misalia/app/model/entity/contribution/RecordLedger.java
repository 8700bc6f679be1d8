package com.misalia.app.model.entity.contribution;

import com.misalia.app.domain.model.contrib.FormType;

/**
 * The submission that a row of the acceptance list stands for, which its actions act on.
 */
public interface RecordLedger extends FormType {
}
