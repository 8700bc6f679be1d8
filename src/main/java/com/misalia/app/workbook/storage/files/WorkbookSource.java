package com.misalia.app.workbook.storage.files;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * Where a dimension is stored: the application (its repository) that the dimension's requests
 * name.
 */
public interface WorkbookSource {

	/** The application that the dimension belongs to. */
	RecordRepository getRepository();
}
