/*
 * Keeps the business processes loaded for one application and user, and the subset shown in the
 * process table. load() runs a ProcessListTask through the session, stores the returned list and
 * rebuilds visibleProcesses. load() must therefore run before indexOfMatch, indexOfSelectedProcess
 * or the table are used, because they read processList or visibleProcesses. The table is built
 * lazily through the value cache from rowFactory, and ProcessTableSource reads visibleProcesses
 * and the selected index back from this model. The show_all and process_id preferences keep the
 * filter and the selection across model instances.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.core.entity.ref.ApplicationInfo;
import com.misalia.app.core.entity.ref.UserRef;
import com.misalia.app.core.entity.record.ProcessId;
import com.misalia.app.core.entity.record.ProcessList;
import com.misalia.app.core.entity.record.ProcessRecord;
import com.misalia.app.core.entity.record.ProcessState;
import com.misalia.app.common.model.ItemFactory;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.TableRowSource;
import com.misalia.app.common.model.TableView;
import com.misalia.app.common.model.ValueCache;
import com.misalia.app.service.remote.task.ProcessListTask;
import com.misalia.basis.i18n.value.Label;
import com.misalia.basis.i18n.value.ValueHolder;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 業務プロセス一覧のMVCモデル
 */
public final class ProcessListModel extends SettingsModel {
	public static final String listKeyFirst=ProcessRecord.columnName(0);
	public static final String listKeySecond=ProcessRecord.columnName(1);
	public static final String listKeyThird=ProcessRecord.columnName(2);
	public static final String listKeyFourth=ProcessRecord.columnName(3);
	private static final Class ownClass=ProcessListModel.class;
	private static final Logger logger=new Logger(ownClass);
	private final PreferenceStore settings=new PreferenceStore("com/misalia/app");
	private final ItemFactory rowFactory=new ProcessListFactory(this);
	private final TableRowSource rowSource=new ProcessRowSource(this,this);
	private final TaskFactory  session;
	private final ApplicationInfo applicationRef;
	private final UserRef userRef;
	private final ValueCache cache=new ValueCache();
	private ProcessList processList;
	/**
	 * Package-private so that ProcessTableSource can read it. It starts as an empty list, and
	 * refreshVisibleProcesses replaces it with a freshly built list each time.
	 */
	List<ProcessRecord> visibleProcesses=Collections.emptyList();
	private ProcessId selectedProcess;
	
	/**
	 * MVCモデルを作成します．
	 * @param session セッション
	 * @param applicationRef アプリケーション参照
	 * @param userRef ユーザ参照
	 */
	public ProcessListModel(
		final TaskFactory session,
		final ApplicationInfo applicationRef,
		final UserRef userRef,
		final ProcessId selectedProcess
	) {
		this.session=session;
		this.applicationRef=applicationRef;
		this.userRef=userRef;
		this.selectedProcess=selectedProcess;
		// Registers the cache that getProcessTable reads the table from with the base model.
		registerCache(cache);
	}
	
	/**
	 * 3つのラベルがすべて一致するプロセスのインデックスを取得します．
	 * @return 一致するプロセスのインデックス，見つからない場合は -1
	 */
	public int indexOfMatch(
		final Label key0,
		final Label key1,
		final Label key2
	) {
		// Walks processList rather than visibleProcesses, so hidden inactive processes are counted
		// in the index. For example, with records A (inactive) and B, a match on B returns 1, even
		// though B is row 0 of the table when show_all is off.
		int result=0;
		for( final ProcessRecord r:processList.getRecords() ) {
			final ValueHolder i0=(ValueHolder)r.getValue(0);
			final ValueHolder i1=(ValueHolder)r.getValue(1);
			final ValueHolder i2=(ValueHolder)r.getValue(2);
			if(
				i0.label().matches(key0) &&
				i1.label().matches(key1) &&
				i2.label().matches(key2)
			) {
				return result;
			}
			++result;
		}
		return -1;
	}
	
	/**
	 * 選択されたプロセスのインデックスを取得します．
	 * @return 選択されたプロセスのインデックス
	 */
	final int indexOfSelectedProcess() {
		// The in-memory selectedProcess is tried first, by id equality among the visible rows. If
		// it is not visible, the process_id preference is compared with each visible id's
		// toString. The result is -1 when neither matches, for example when the process is hidden
		// by the active-only filter.
		int result=0;
		for(final ProcessRecord r:visibleProcesses) {
			if( r.getId().equals(selectedProcess) ) {
				return result;
			}
			++result;
		}
		// With no stored preference the id is null, no comparison succeeds and the method returns
		// -1.
		final String id=settings.get("process_id",null);
		result=0;
		for(final ProcessRecord r:visibleProcesses) {
			final ProcessId currentId=r.getId();
			if( currentId.toString().equals(id) ) {
				return result;
			}
			++result;
		}
		return -1;
	}
	
	public ProcessId getSelectedProcess() {
		return selectedProcess;
	}
	
	/**
	 * 行の提供元を取得します．
	 * @return 行の提供元
	 */
	public TableRowSource getRowSource() {
		return rowSource;
	}
	
	/**
	 * プロセス表を取得します．
	 * @return プロセス表
	 */
	@SuppressWarnings("unchecked")
	public TableView<ProcessRecord> getProcessTable() {
		return (TableView<ProcessRecord>)cache.get(rowFactory);
	}
	
	/**
	 * すべてを表示するか否かを検査します．
	 * @return すべてを表示する場合は true
	 */
	final boolean isShowAll() {
		// The preference is stored as a string. Any value other than "true" in any letter case,
		// including the "false" default, means only active processes are shown.
		return "true".equalsIgnoreCase(settings.get("show_all","false"));
	}
	
	/**
	 * フィルタを更新します．
	 * @param showAll すべてを表示する場合は true
	 */
	private void updateShowAll(final boolean showAll) {
		// Returning early avoids a needless rebuild and change event when the filter is unchanged.
		if( showAll == isShowAll() ) {
			return;
		}
		settings.put("show_all",Boolean.toString(showAll));
		// The list is rebuilt before listeners are told, so they read the new filter's rows.
		refreshVisibleProcesses();
		fireChanged();
	}
	
	/**
	 * MVCモデルをロードします．
	 */
	public void load() {
		logger.info("Loading process list. application:",applicationRef," user:",session.getUser());
		final ProcessListTask t=new ProcessListTask(applicationRef,userRef);
		// The executed task is cast back to read its result, which replaces the whole list.
		processList=((ProcessListTask)session.execute(t)).getResult();
		refreshVisibleProcesses();
	}
	private void refreshVisibleProcesses() {
		visibleProcesses=new ArrayList<ProcessRecord>();
		final boolean showAll=isShowAll();
		for( final ProcessRecord r:processList.getRecords() ) {
			// Column 3 holds the state. A record is kept when show_all is set or when that value
			// is the ACTIVE constant itself, compared by reference.
			if( showAll || (r.getValue(3) == ProcessState.ACTIVE) ) {
				visibleProcesses.add(r);
			}		
		}
	}
	
	/**
	 * 業務プロセスの選択を設定します．
	 * @param processId 業務プロセス識別子
	 */
	private void setSelectedProcess(final ProcessId processId) {
		selectedProcess=processId;
		// Both the field and the preference are written, so a later model instance can find the
		// choice through the fallback in indexOfSelectedProcess.
		this.settings.put("process_id",UrlEncoder.encode(processId));
	}
}
