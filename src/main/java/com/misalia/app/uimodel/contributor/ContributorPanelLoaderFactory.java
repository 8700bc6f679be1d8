package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.data.model.process.ProcessEntry;

/**
 * The acceptance status list's rows: the workspace's entries by the columns KEY_0 to KEY_8, and
 * the Selected column whose check marks the rows the chosen action is applied to. Selecting a row
 * makes its participant and package the panel's item and function.
 */
class ContributorPanelLoaderFactory implements BindingFactory {

	final ContributorWorkspace owner;

	ContributorPanelLoaderFactory(ContributorWorkspace owner) {
		this.owner = owner;
	}

	/**
	 * The key is ignored; the binding makes its rows again whenever the entries are replaced.
	 */
	@Override
	public Binding create(Object key) {
		return new SourceBinding<ProcessEntry>(false, new ValueSource<ProcessEntry>() {
			@Override
			public Object getKey() {
				return owner.entries;
			}

			@Override
			public DataSource<ProcessEntry> createSource() {
				return new TableDataSource<ProcessEntry>(owner, owner.entries, new EntryColumns(owner),
						(index, entry) -> owner.applyEntry(entry));
			}
		});
	}

	/** The entry's nine columns, then Selected (editable where the chosen action takes the row). */
	private static final class EntryColumns extends ColumnTableModel<ProcessEntry> {

		private final ContributorWorkspace owner;

		EntryColumns(ContributorWorkspace owner) {
			super(new String[] { ContributorWorkspace.KEY_0, ContributorWorkspace.KEY_1,
					ContributorWorkspace.KEY_2, ContributorWorkspace.KEY_3, ContributorWorkspace.KEY_4,
					ContributorWorkspace.KEY_5, ContributorWorkspace.KEY_6, ContributorWorkspace.KEY_7,
					ContributorWorkspace.KEY_8, ContributorWorkspace.SELECTED });
			this.owner = owner;
		}

		@Override
		protected Object getValue(ProcessEntry entry, int column) {
			if (column == 9) {
				return Boolean.valueOf(owner.selectedEntries.contains(entry));
			}
			return entry.getValue(column);
		}

		@Override
		protected boolean isEditableAt(ProcessEntry entry, int column) {
			return column == 9 && owner.getSelector().isSelectable(entry);
		}

		@Override
		protected void setSpecValue(ProcessEntry entry, int column, Object value) {
			if (column != 9) {
				return;
			}
			if (Boolean.TRUE.equals(value)) {
				owner.selectedEntries.add(entry);
			} else {
				owner.selectedEntries.remove(entry);
			}
			owner.fireChanged();
		}
	}
}
