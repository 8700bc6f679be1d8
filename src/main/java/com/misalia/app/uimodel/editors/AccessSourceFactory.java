/*
 * Builds the access table's data source from the editor's loaded set. It also supplies a state
 * pair of set and revision that identifies which data the table was built from.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.data.model.entity.Item;
import com.misalia.basis.util.collection.ArrayItemCollection;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.codec.Pair;

class AccessSourceFactory implements ValueSource<Item> {

	final AccessEditor owner;

	AccessSourceFactory(AccessEditor owner) {
		this.owner= owner;
	}

	@Override
	public Object createState() {
		return new Pair(owner.permissions, owner.revision);
	}

	@Override
	public DataSource<Item> createTable() {
		// A rebuilt table starts with no row selected, so the old selection is cleared first. The
		// callback passed below then records each new selection in the editor's access field.
		owner.access= null;
		DataSource<Item> table= new ListDataSource(
			owner, ((owner.permissions== null) ? (ItemCollection) new ArrayItemCollection()
			: owner.permissions.getItems()),
			ColumnSorters.DEFAULT,
			new AccessTableModel(owner), (idx, selected)-> {
				owner.access= (Item) selected;
			}
		);
		return table;
	}

}
