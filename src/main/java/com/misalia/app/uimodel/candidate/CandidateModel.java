package com.misalia.app.uimodel.candidate;

import com.misalia.app.command.importdef.candidate.LoadCandidatesCommand;
import com.misalia.app.command.importdef.candidate.SaveCandidatesCommand;
import com.misalia.app.common.model.CandidateEntry;
import com.misalia.app.common.model.CandidateSet;
import com.misalia.app.common.model.RelativePeriodNode;
import com.misalia.app.common.model.ValueGroupEntry;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.CommandUiModel;
import com.misalia.app.common.ui.DefaultListUiModel;
import com.misalia.app.common.ui.ListModelHolder;
import com.misalia.app.common.ui.ListUiModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.TreeModelHolder;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.store.importdef.entity.CandidateCollection;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.period.PeriodTableModel;
import com.misalia.app.common.tree.TreeItem;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.base.i18n.text.TextModel;
import com.misalia.basis.util.lang.ModelStateException;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

/**
 * 候補集合を編集する UI モデル。
 */
public final class CandidateModel extends AbstractEditorUiModel
    implements PeriodTableModel
{
    // ------------------------------------------------------------------------
    // 定数
    // ------------------------------------------------------------------------

    /** ロガー。 */
    private static final Logger logger = new Logger(CandidateModel.class);

    // ------------------------------------------------------------------------
    // データメンバ
    // ------------------------------------------------------------------------

    /** リポジトリ処理の遂行役。 */
    private final CommandBus executor;

    /** import 定義リポジトリ。 */
    private final RecordRepository config;

    /** 書式。 */
    final BundleLoader formatter;

    /** 候補集合。 */
    CandidateCollection candidates;

    /** 選択されている候補の番号 (選択されていない場合は -1)。 */
    private int selectedIndex;

    /** 選択されている候補アイテム。 */
    private CandidateEntry selectedCandidate;

    /** 選択されている評価値グループ項目。 */
    private ValueGroupEntry selectedItem;

    /** 選択されている期間グループツリー。 */
    private RelativePeriodNode selectedGroup;

    /** 候補の名前。 */
    private final ObservableValue<String> nameModel
        = new NameValueModel(this);

    /** 候補アイテムのモデル。 */
    private final TextModel primaryModel
        = new PrimaryBinding(this);

    /** 評価値グループ項目のモデル。 */
    private final TextModel itemModel
        = new TertiaryBinding(this);

    /** 期間グループのモデル。 */
    private final TextModel groupModel
        = new SecondaryBinding(this);

    /** 評価値のモデル。 */
    private final ObservableValue<String> valueModel
        = new FormattedValueModel(this);

    /** 評価値グループ項目の状態値。 */
    private final BooleanBinding validity
        = new CandidateStatus(this, this);

    /** 候補の一覧。 */
    private final ListUiModel treeModel;

    /** 候補アイテムの一覧。 */
    private final ListUiModel candidateTree;

    /** 評価値グループ項目の一覧。 */
    private final ListUiModel itemTree;

    /** ツリーのモデルプロバイダ。 */
    private final TreeModelHolder treeSource;

    /** コピーアクション。 */
    private final CopyTransferable copyAction;

    /** ペーストアクション。 */
    private final ClipboardPaster pasteAction;

    // ------------------------------------------------------------------------
    // コンストラクタ
    // ------------------------------------------------------------------------

    /**
     * インスタンスを構築します。
     *
     * @param executor      リポジトリの処理の遂行役 (非 null)
     * @param config        インポート定義のリポジトリ (非 null)
     * @param formatter     書式 (非 null)
     * @param context       UI モデル管理者 (非 null)
     * @param configuration 設定値 (非 null)
     */
    public CandidateModel(
        final CommandBus        executor,
        final RecordRepository config,
        final BundleLoader      formatter,
        final ModelContext       context,
        final Configuration      configuration)
    {
        // resetSelection runs before any sub-model is built. Without it, selectedIndex would start
        // at the Java default 0, which reads as a selected first candidate, not -1.
        super(context);
        this.executor = executor;
        this.config = config;
        this.formatter = formatter;
        this.resetSelection();

        //  候補一覧
        final ListModelHolder candidateSource
            = new ListModelHolder(
                new CandidateListProvider(this));
        // Each holder is registered as a sub-model before its list UI model wraps it. The
        // providers read candidates, which stays null until update() loads a collection, so every
        // provider has to cope with null.
        this.addSubModel(candidateSource);
        this.treeModel = new DefaultListUiModel(this, candidateSource);

        //  候補アイテム一覧
        final ListModelHolder itemSource
            = new ListModelHolder(
                new ItemListProvider(this));
        this.addSubModel(itemSource);
        // The item and group lists pass ModelContext.SHARED while the candidate list does not;
        // keep that split when adding another list.
        this.candidateTree
            = new DefaultListUiModel(this, itemSource, ModelContext.SHARED);

        //  評価値グループ項目一覧
        final ListModelHolder groupSource
            = new ListModelHolder(
                new GroupListProvider(this));
        this.addSubModel(groupSource);
        this.itemTree
            = new DefaultListUiModel(this, groupSource, ModelContext.SHARED);

        //  要素ツリー
        this.treeSource
            = new TreeModelHolder(
                new TreeSourceProvider(this));
        // Only the tree holder is kept as a field, because getTreeSource hands it out; the list
        // holders are reached through their list UI models.
        this.addSubModel(this.treeSource);

        //  コマンド
        this.copyAction
            = new CopyTransferable(this, configuration);
        // Paste later writes back into candidates when its background read finishes, so it needs
        // this model as its owner, not just the configuration.
        this.pasteAction
            = new ClipboardPaster(this, configuration);
    }

    // ------------------------------------------------------------------------
    // アクセッサ
    // ------------------------------------------------------------------------

    /**
     * 候補の名前の編集モデルを取得します。
     *
     * @return 編集モデル (非 null)
     */
    public ObservableValue<String> getNameModel()
    {
        return this.nameModel;
    }

    /**
     * 候補アイテムの一覧を取得します。
     *
     * @return 一覧モデル (非 null)
     */
    public ListUiModel getCandidateTree()
    {
        return this.candidateTree;
    }

    /**
     * 選択されている候補アイテムを取得します。
     *
     * @return 候補アイテム (未選択の場合は null)
     */
    final CandidateEntry getSelectedCandidate()
    {
        return this.selectedCandidate;
    }

    /**
     * 指定のアイテムを選択します。
     *
     * @param candidate アイテム
     */
    public void setSelectedCandidate(
        final CandidateEntry candidate)
    {
        // Unlike setSelectedGroup there is no sameness check, so selecting the same entry again
        // still fires a change.
        this.selectedCandidate = candidate;
        this.fireChanged();
    }

    /**
     * 候補アイテムの編集モデルを取得します。
     *
     * @return 編集モデル (非 null)
     */
    public TextModel getPrimaryModel()
    {
        return this.primaryModel;
    }

    /**
     * 評価値グループ項目の状態値を表す編集モデルを取得します。
     *
     * @return 編集モデル (非 null)
     */
    public BooleanBinding getValidity()
    {
        return this.validity;
    }

    /**
     * コピープロセッサの UI モデルを取得します。
     *
     * @return コピープロセッサの UI モデル (非 null)
     */
    public CommandUiModel getCopyAction()
    {
        return this.copyAction;
    }

    /**
     * ペーストプロセッサの UI モデルを取得します。
     *
     * @return ペーストプロセッサの UI モデル (非 null)
     */
    public CommandUiModel getPasteAction()
    {
        return this.pasteAction;
    }

    /**
     * 評価値グループ項目の一覧を取得します。
     *
     * @return 一覧モデル (非 null)
     */
    public ListUiModel getItemTree()
    {
        return this.itemTree;
    }

    /**
     * 選択されている評価値グループ項目を取得します。
     *
     * @return 評価値グループ項目 (未選択の場合は null)
     */
    public ValueGroupEntry getSelectedItem()
    {
        return this.selectedItem;
    }

    /**
     * 指定のグループ項目を選択します。
     *
     * @param item グループ項目
     */
    public void setSelectedItem(
        final ValueGroupEntry item)
    {
        this.selectedItem = item;
        this.fireChanged();
    }

    /**
     * 評価値グループ項目の編集モデルを取得します。
     *
     * @return 編集モデル (非 null)
     */
    public TextModel getItemModel()
    {
        return this.itemModel;
    }

    /**
     * 選択されている評価値グループ項目の数値の編集モデルを取得します。
     *
     * @return 編集モデル (非 null)
     */
    public ObservableValue<String> getValueModel()
    {
        return this.valueModel;
    }

    /**
     * 候補集合のツリーノードの一覧モデルを取得します。
     *
     * @return 一覧モデル (非 null)
     */
    public TreeModelProvider getTreeSource()
    {
        return this.treeSource;
    }

    /**
     * 選択されている期間グループを取得します。
     *
     * @return 期間グループ (未選択の場合は null)
     */
    public RelativePeriodNode getSelectedGroup()
    {
        return this.selectedGroup;
    }

    /**
     * 指定の期間グループを選択状態にします。
     *
     * @param group グループ (または null)
     */
    public void setSelectedGroup(
        final RelativePeriodNode group)
    {
        // Identity check: selecting the same group again, or null twice, fires no change event.
        if (this.selectedGroup == group)
        {
            return;
        }
        this.selectedGroup = group;
        this.fireChanged();
    }

    /**
     * 期間グループの編集モデルを取得します。
     *
     * @return 編集モデル (非 null)
     */
    public TextModel getGroupModel()
    {
        return this.groupModel;
    }

    /**
     * 選択されている候補の番号を取得します。
     *
     * @return 候補の番号 (未選択の場合は -1)
     */
    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    /**
     * 選択されている候補の番号を設定します。
     *
     * @param index 候補の番号 (非負、または -1=未選択)
     */
    void setSelectedIndex(
        final int index)
    {
        this.selectedIndex = index;
        this.fireChanged();
    }

    /**
     * 候補一覧のモデルを取得します。
     *
     * @return モデル (非 null)
     */
    public ListUiModel getTreeModel()
    {
        return this.treeModel;
    }

    /**
     * 選択した候補を適用します。
     *
     * @exception ModelStateException
     *            候補が選択されていない場合に送出されます。
     */
    public void applyCandidate()
    {
        // The editable check comes first, so a read-only model fails on editability even when no
        // candidate is selected.
        logger.debug("applyCandidate");

        //  編集可能か？
        this.checkEditable();

        //  候補が選択されていないか？
        if (this.getSelectedIndex() < 0)
        {
            throw new ModelStateException(
                this.getClass(),
                "applyCandidate",
                null,
                "Candidate is not selected.");
        }

        //  選択した候補で上書き
        this.candidates
            .applyCandidate(this.getSelectedIndex());
        // Applying overwrites the set, so the old index, entry, item and group may no longer match
        // what is shown. Selection is cleared before the single change event.
        this.setModified(true);
        this.resetSelection();
        this.fireChanged();
    }

    /**
     * 書式 (クリップボードのコピーと貼り付けが使います) を取得します。
     *
     * @return 書式
     */
    final BundleLoader getFormatSettings()
    {
        return this.formatter;
    }

    /**
     * 候補集合を取得します。
     *
     * @return 候補集合 (候補集合が未読込の場合は null)
     */
    final CandidateSet getCandidateSet()
    {
        // Null until update() has loaded a collection; callers here must handle that.
        if (this.candidates == null)
        {
            return null;
        }
        return this.candidates.getCandidateSet();
    }

    // ------------------------------------------------------------------------
    // メソッド [AbstractModel]
    // ------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     * 候補集合を読み込み、選択を初期化します。
     */
    @Override
    public void update()
    {
        logger.debug(
            "load()",
            this.config);

        //  候補集合を読込
        this.candidates
            = this.executor.execute(
                new LoadCandidatesCommand(this.config)).getResult();
        // Load replaces the whole collection, and beginEdit opens an edit session at once. Binding
        // edits fall inside it, and applyChange closes it with endEdit.
        this.candidates.beginEdit();

        //  読込時の不変条件
        this.resetSelection();
        // A fresh load counts as unmodified with nothing selected. Both are set before the event
        // so listeners see the final state.
        this.setModified(false);
        this.fireChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyChange(
        final boolean force)
    {
        //  変更を適用
        this.candidates.endEdit();
        // endEdit has closed the session. On success the command returns the saved collection,
        // which replaces the field and must be reopened with beginEdit.
        try
        {
            this.candidates
                = this.executor.execute(
                    new SaveCandidatesCommand(this.candidates, force)).getResult();
        }
        catch (final RuntimeException ex)
        {
            //  編集を再開
            this.candidates.beginEdit();

            //  選択を初期化
            this.resetSelection();
            // On failure the old collection stays and is reopened for editing. The modified flag
            // is left untouched so the unsaved edits still count; listeners are told before the
            // exception is rethrown.
            this.fireChanged();
            throw ex;
        }

        //  成功
        this.candidates.beginEdit();
        // The selection pointed into the old collection, so it is cleared. Modified is reset only
        // on this success path.
        this.resetSelection();
        this.setModified(false);
        this.fireChanged();
    }

    // ------------------------------------------------------------------------
    // メソッド
    // ------------------------------------------------------------------------

    /**
     * 選択を初期化します。
     */
    private void resetSelection()
    {
        // -1 is the value applyCandidate treats as unselected. No event is fired here, so callers
        // fire one after it.
        this.selectedIndex = -1;
        this.selectedCandidate = null;
        this.selectedItem = null;
        this.selectedGroup = null;
    }

    // ------------------------------------------------------------------------
    // メソッド [publish]
    // ------------------------------------------------------------------------

    /**
     * {@link #treeSource} のプロバイダメソッドです。
     *
     * @return モデル (非 null)
     */
    final CandidateTreeModel createTreeModel()
    {
        //  モデルの生成と登録
        final CandidateTreeModel tree
            = new CandidateTreeModel(
                this.getCandidateSet());
        // Each new tree model gets its own listener, so tree edits reach this model through
        // treeModelChanged. With no set loaded the model still exists, with a null root.
        tree.addTreeModelListener(
            new TreeChangeListener(this));

        return tree;
    }

    /**
     * ツリーの変更を受けて、変更ありとして通知します (TreeChangeListener が呼びます)。
     */
    final void treeModelChanged()
    {
        this.setModified(true);
        this.fireChanged();
    }

    // ------------------------------------------------------------------------
    // PeriodTableModel: what the period panels read of this model
    // ------------------------------------------------------------------------

    /** The candidate list (see {@link #getTreeModel()}). */
    public ListUiModel getTemplateList()
    {
        return this.getTreeModel();
    }

    /** The selected candidate's number (see {@link #getSelectedIndex()}). */
    public int getSelectedTemplateIndex()
    {
        return this.getSelectedIndex();
    }

    /** Applies the selected candidate (see {@link #applyCandidate()}). */
    public void applySelectedTemplate()
    {
        this.applyCandidate();
    }

    /** The candidate items (see {@link #getCandidateTree()}). */
    public ListUiModel getUnitList()
    {
        return this.getCandidateTree();
    }

    /** The selected candidate item (see {@link #getPrimaryModel()}). */
    public TextModel getUnitSettings()
    {
        return this.getPrimaryModel();
    }

    /** The value group items (see {@link #getItemTree()}). */
    public ListUiModel getViewList()
    {
        return this.getItemTree();
    }

    /** The selected value group item (see {@link #getItemModel()}). */
    public TextModel getViewSettings()
    {
        return this.getItemModel();
    }

    /** The selected item's state (see {@link #getValidity()}). */
    public BooleanBinding getPeriodical()
    {
        return this.getValidity();
    }

    /** The selected item's value (see {@link #getValueModel()}). */
    public ObservableValue<String> getAccumulation()
    {
        return this.getValueModel();
    }

    /** The period group tree (see {@link #getTreeSource()}). */
    public TreeModelProvider getRelativePeriodTree()
    {
        return this.getTreeSource();
    }

    /** The selected period group (see {@link #getSelectedGroup()}). */
    public RelativePeriodNode getSelectedRelativePeriod()
    {
        return this.getSelectedGroup();
    }

    /** Selects a period group of the tree (see {@link #setSelectedGroup}). */
    public void setSelectedRelativePeriod(
        final TreeItem period)
    {
        this.setSelectedGroup((RelativePeriodNode) period);
    }
}
