package com.misalia.app.uimodel.common;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.uimodel.editor.RowSelection;
import com.misalia.basis.util.collection.Page;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The pager of a row selection: moves it to its first, previous, next or last page, or to an
 * entered start row, and shows the first and last row of the page loaded and the count of all
 * rows (rows are counted from 1). The selection's {@link RowSelection#getIndex()} is its page
 * size, {@link RowSelection#setIndex(int)} loads the page that starts at a row and
 * {@link RowSelection#getDisplayFormat()} is the page loaded.
 */
public class NavigationModel extends SettingsModel {

	private final RowSelection rows;

	/** The start row entered and not applied yet; null while the field shows the page's. */
	private String enteredStart;

	/** Kept here: the owner holds its dependents weakly. */
	private final BindingNode follower = new BindingNode() {
		@Override
		public void synchronize() {
			enteredStart = null;
			fireChanged();
		}
	};

	private final UiAction firstAction = new MoveAction(-1);

	private final UiAction previousAction = new MoveAction(0);

	private final UiAction nextAction = new MoveAction(1);

	private final UiAction lastAction = new MoveAction(2);

	private final ValueModel<String> startValue = new AbstractValueSource<String>(this) {
		@Override
		public String read() {
			if (enteredStart != null) {
				return enteredStart;
			}
			return count() == 0 ? "0" : String.valueOf(page().index + 1);
		}

		@Override
		public void setValue(final String value) {
			enteredStart = value;
		}
	};

	private final ValueModel<String> endValue = new AbstractValueSource<String>() {
		@Override
		public String read() {
			return String.valueOf(page().index + page().items.size());
		}
	};

	private final ValueModel<String> totalValue = new AbstractValueSource<String>() {
		@Override
		public String read() {
			return String.valueOf(count());
		}
	};

	public NavigationModel(final SettingsModel context, final RowSelection rows) {
		super(context);
		this.rows = rows;
		context.addDependent(follower);
	}

	/** Over a model that is no settings model (the ledger history's), followed the same way. */
	public NavigationModel(final PropertyOwner context, final RowSelection rows) {
		super(context);
		this.rows = rows;
		context.addDependent(follower);
	}

	public UiAction getFirstAction() {
		return firstAction;
	}

	public UiAction getPreviousAction() {
		return previousAction;
	}

	public UiAction getNextAction() {
		return nextAction;
	}

	public UiAction getLastAction() {
		return lastAction;
	}

	public ValueModel<String> getStartValue() {
		return startValue;
	}

	public ValueModel<String> getEndValue() {
		return endValue;
	}

	public ValueModel<String> getTotalValue() {
		return totalValue;
	}

	/**
	 * Loads the page that starts at the entered row; a row that is no number, or none, loads
	 * nothing, and the field shows the page's start again.
	 */
	public void commitStart() {
		final String entered = enteredStart;
		enteredStart = null;
		if (entered != null && entered.trim().matches("\\d+") && count() > 0) {
			final int row = Math.min(Math.max(Integer.parseInt(entered.trim()), 1), count());
			rows.setIndex(row - 1);
		}
		fireChanged();
	}

	private Page page() {
		return rows.getDisplayFormat();
	}

	private int count() {
		return page().total;
	}

	private int pageSize() {
		return Math.max(1, rows.getIndex());
	}

	/** The start row of the last page, from 0. */
	private int lastStart() {
		return Math.max(0, (count() - 1) / pageSize() * pageSize());
	}

	/** -1 the first page, 0 the previous, 1 the next, 2 the last. */
	private final class MoveAction extends Action2 {
		private final int move;

		MoveAction(final int move) {
			this.move = move;
		}

		@Override
		public boolean isAvailable() {
			return move <= 0 ? page().index > 0 : page().index + pageSize() < count();
		}

		@Override
		protected void doExecute() {
			final int start = page().index;
			rows.setIndex(move == -1 ? 0
					: move == 0 ? Math.max(0, start - pageSize())
					: move == 1 ? start + pageSize() : lastStart());
			fireChanged();
		}
	}
}
