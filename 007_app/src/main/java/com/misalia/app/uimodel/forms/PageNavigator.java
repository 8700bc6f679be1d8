package com.misalia.app.uimodel.forms;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.UiAction;
import com.misalia.basis.util.collection.Page;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Moves a paged list to its first, previous, next or last page, or to the page of an entered
 * start row; it shows the first and last row of the page loaded and the count of all rows (rows
 * are counted from 1). It follows the presenter, whose changes reload the list.
 */
public class PageNavigator extends FormGadgetBase {

	private final PageSource pages;

	/** The start row entered and not applied yet; null while the field shows the page's. */
	private String enteredStart;

	/** Kept here: the presenter holds its dependents weakly. */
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

	private final ValueModel<String> startPage = new AbstractValueSource<String>(this) {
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

	private final ValueModel<String> endPage = new AbstractValueSource<String>() {
		@Override
		public String read() {
			return String.valueOf(page().index + page().items.size());
		}
	};

	private final ValueModel<String> pageCount = new AbstractValueSource<String>() {
		@Override
		public String read() {
			return String.valueOf(count());
		}
	};

	public PageNavigator(final FormGadgetBase presenter, final PageSource pages) {
		super(presenter);
		this.pages = pages;
		presenter.addDependent(follower);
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

	public ValueModel<String> getStartPage() {
		return startPage;
	}

	public ValueModel<String> getEndPage() {
		return endPage;
	}

	public ValueModel<String> getPageCount() {
		return pageCount;
	}

	/**
	 * Loads the page that holds the entered start row; a row that is no number, or none, loads
	 * nothing, and the field shows the page's again.
	 */
	public void applyStartPage() {
		final String entered = enteredStart;
		enteredStart = null;
		if (entered != null && entered.trim().matches("\\d+") && count() > 0) {
			final int row = Math.min(Math.max(Integer.parseInt(entered.trim()), 1), count());
			pages.loadPage((row - 1) / pages.getPageSize());
		}
		fireChanged();
	}

	private Page page() {
		return pages.getPage();
	}

	private int count() {
		return page().total;
	}

	/** The number of the page loaded, from 0. */
	private int current() {
		return page().index / pages.getPageSize();
	}

	private int last() {
		return Math.max(0, (count() + pages.getPageSize() - 1) / pages.getPageSize() - 1);
	}

	/** -1 the first page, 0 the previous, 1 the next, 2 the last. */
	private final class MoveAction extends Action2 {
		private final int move;

		MoveAction(final int move) {
			this.move = move;
		}

		@Override
		public boolean isAvailable() {
			return move <= 0 ? current() > 0 : current() < last();
		}

		@Override
		protected void doExecute() {
			pages.loadPage(move == -1 ? 0 : move == 0 ? current() - 1 : move == 1 ? current() + 1 : last());
			fireChanged();
		}
	}
}
