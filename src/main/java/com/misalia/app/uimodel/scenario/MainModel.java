package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.csvexport.ClearSharedWorkspaceCommand;
import com.misalia.app.csvexport.CompressLedgerLineCommand;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.util.lang.ValueSource;
import com.misalia.client.command.CommandBus;

/**
 * The model of the shared workspace edition's page (the basic administration's data page): the
 * workspace edition published for chosen scenarios ({@link ReportModel}), its data cleared, and
 * its line table compressed.
 */
public final class MainModel extends FormGadgetBase {

	private final CommandBus bus;

	private final RecordRepository application;

	private final ButtonAction compressAction = new ButtonAction() {
		@Override
		public boolean isActionEnabled() {
			return null != application && isEditable();
		}

		@Override
		protected void run() {
			CompressLedgerLineCommand request = new CompressLedgerLineCommand(application, EditionKey.SHARED);
			if (store == null) {
				bus.execute(request);
			} else {
				bus.send(request, store);
			}
			refresh();
		}
	};

	/** The store that the compression shows busy in; null for none. */
	private com.misalia.app.common.framework.Configuration store;

	/** The condition that the page's setting may be changed under: the page's context. */
	final ModelContext policy;

	/** The bus that the page's setting goes to (the page's bus). */
	final CommandBus context;

	/** The application whose setting the page changes. */
	final RecordRepository manager;

	/** The store that the page reports to (the compression's store); null for none. */
	com.misalia.app.common.framework.Configuration logger;

	public MainModel(CommandBus bus, RecordRepository application, ModelContext context) {
		super(context);
		this.bus = bus;
		this.application = application;
		this.policy = context;
		this.context = bus;
		this.manager = application;
	}

	/** A model whose compression shows busy in the store (the file manager's licence store). */
	public MainModel(CommandBus bus, com.misalia.app.common.framework.Configuration store,
			RecordRepository application, ModelContext context) {
		this(bus, application, context);
		this.store = store;
		this.logger = store;
	}

	/** Tells the page's buttons that the application's workspace may have changed. */
	public void refresh() {
		fireChanged();
	}

	/** The publish dialog's model for the shared workspace edition, while an application is open. */
	public ValueSource<ReportModel> createReportSupplier() {
		return new ValueSource<ReportModel>() {
			public Object getValue() {
				return null == application ? null
						: new ReportModel(bus, application, null, EditionKey.SHARED, MainModel.this::refresh);
			}

			public boolean isAvailable() {
				return null != application;
			}
		};
	}

	/** Clears the shared workspace edition's data (forced when applied with true). */
	public FormCommand getRowSource() {
		return new FormCommand() {
			public boolean canCommit() {
				return null != application;
			}

			public void commit(boolean force) {
				bus.execute(new ClearSharedWorkspaceCommand(application, force));
				refresh();
			}
		};
	}

	/** Compresses the shared workspace edition's line table. */
	public ButtonAction getRootTask() {
		return compressAction;
	}

	/** The publish dialog's model that the workspace panel opens. */
	public ValueSource<ReportModel> getPublishProvider() {
		return createReportSupplier();
	}

	/** Clears the workspace data, from the workspace panel. */
	public FormCommand getClearCommand() {
		return getRowSource();
	}

	/** Compresses the line table, from the workspace panel. */
	public ButtonAction getCompressCommand() {
		return getRootTask();
	}
}
