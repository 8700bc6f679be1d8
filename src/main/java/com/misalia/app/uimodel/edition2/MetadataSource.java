package com.misalia.app.uimodel.edition2;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.basis.util.codec.Pair;

import java.util.Comparator;

/**
 * The metadata rows of the selected revisions, one column per metadata symbol between the ledger
 * and the before and after values.
 */
final class MetadataSource implements ValueSource {

	final EditionInfoModel owner;

	MetadataSource(EditionInfoModel owner) {
		this.owner = owner;
	}

	public Object getStateKey() {
		return new Pair(this.owner.version, this.owner.rows);
	}

	public DataSource createDataSource() {
		return (DataSource) new TableDataSource(
				this.owner,
				this.owner.rows,
				new MetadataTableModel(this.owner.columns, Comparator.comparing(String::valueOf)),
				null
		);
	}
}
