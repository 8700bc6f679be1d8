package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.data.model.process.ProcessOption;

/**
 * The submission status list's rows: where each package of the workspace stands, by the columns
 * LABEL_0 to LABEL_4. Selecting a row makes its package the panel's function.
 */
class ContributorSummaryLoaderFactory implements BindingFactory {

	final ContributorWorkspace owner;

	ContributorSummaryLoaderFactory(ContributorWorkspace owner) {
		this.owner = owner;
	}

	/**
	 * The key is ignored; the binding makes its rows again whenever the options are replaced.
	 */
	@Override
	public Binding create(Object key) {
		return new SourceBinding<ProcessOption>(false, new ValueSource<ProcessOption>() {
			@Override
			public Object getKey() {
				return owner.options;
			}

			@Override
			public DataSource<ProcessOption> createSource() {
				return new TableDataSource<ProcessOption>(owner, owner.options, new OptionColumns(),
						(index, option) -> owner.applyOption(option));
			}
		});
	}

	private static final class OptionColumns extends ColumnTableModel<ProcessOption> {

		OptionColumns() {
			super(new String[] { ContributorWorkspace.LABEL_0, ContributorWorkspace.LABEL_1,
					ContributorWorkspace.LABEL_2, ContributorWorkspace.LABEL_3, ContributorWorkspace.LABEL_4 });
		}

		@Override
		protected Object getValue(ProcessOption option, int column) {
			return option.valueAt(column);
		}
	}
}
