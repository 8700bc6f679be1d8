package com.misalia.basis.util.lang;

import java.io.Serializable;

/**
 * A report as it was rendered: the bytes of its file.
 */
public interface ReportOutput extends Serializable {

    byte[] getData();
}
