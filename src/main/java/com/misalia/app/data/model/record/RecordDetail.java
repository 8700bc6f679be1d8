package com.misalia.app.data.model.record;

import java.io.Serializable;

/**
 * The details of a record of the file manager.
 */
public interface RecordDetail extends Serializable {
}
