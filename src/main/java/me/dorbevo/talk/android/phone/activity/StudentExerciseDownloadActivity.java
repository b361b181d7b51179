/*
 * Shows one textbook's units with a download state and links them to the shared MDownloadManager.
 * loadUnits asks ExerciseDownloadMiddle for the units; onSuccess fills units, and markDownloaded
 * sets state 2 on each unit already stored in MUnitDao. State 0 means not downloaded, 1 queued and
 * 2 downloaded. A queued row leads to downloadStart, which adds a task unless the manager already
 * has it. The manager's error and stop callbacks put a unit back to 0 and its finish callback sets
 * 2, each found by id through findUnit.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.DownLoadRecordAdapter;
import me.dorbevo.talk.android.phone.bean.DownLoadRecordEntity;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.manager.MDownloadManager;
import me.dorbevo.talk.android.phone.manager.MDownloadTask;
import me.dorbevo.talk.android.phone.middle.ExerciseDownloadMiddle;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;

/**
 * The units of one textbook ("bookid"), each with its download state. Tapping a unit that is not
 * downloaded queues it in MDownloadManager and opens the download manager. Started from the
 * exercise catalogue / more settings ("bookid", "subject"; GlobalParams.have_to_pay set to 2),
 * the textbook choice, and after a book is bought or activated ("bookid", "isSuccess" true,
 * "category" 4 for a bought book).
 */
public class StudentExerciseDownloadActivity extends BaseAppCompatActivity implements MDownloadManager.DownloadListener, DownLoadRecordAdapter.OnDownloadClickListener {

    private ListView lv_units;
    private View ll_empty;
    /**
     * Handed to the adapter and changed in place, with each change followed by
     * notifyDataSetChanged.
     */
    private List<DownLoadRecordEntity.BookInfo> units = new ArrayList<>();
    private DownLoadRecordAdapter adapter;
    private ExerciseDownloadMiddle middle;
    private MDownloadManager downloadManager;
    /**
     * -1 when the intent has no bookid; it is sent to getBookUnits as it is.
     */
    private int bookid;
    private int subject;
    private int category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_download;
    }

    @Override
    protected void toStart() {
        lv_units = (ListView) findViewById(R.id.lv_units);
        ll_empty = findViewById(R.id.ll_empty);
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is set only when the base class supplied a title view.
        if (title_tv != null) {
            title_tv.setText("下载练习");
        }
        bookid = getIntent().getIntExtra("bookid", -1);
        subject = getIntent().getIntExtra("subject", 0);
        // -1: the unit's own category is used.
        category = getIntent().getIntExtra("category", -1);
        if (getIntent().getBooleanExtra("isSuccess", false)) {
            ToastUtil.show("开通成功，请选择要下载的单元");
        }
        // The shared manager instance. Its listener is set in onResume rather than here, so it is
        // set again each time the screen returns from DownloadManagerActivity1.
        downloadManager = MDownloadManager.getInstence(this);
        adapter = new DownLoadRecordAdapter(this, units, this);
        lv_units.setAdapter(adapter);
        lv_units.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownLoadRecordEntity.BookInfo unit = units.get(position);
                // An already downloaded unit only gets a toast; the download manager screen is not
                // opened.
                if (unit.getState() == 2) {
                    ToastUtil.show("该单元已下载");
                    return;
                }
                // A unit already in state 1 is left as it is but the manager screen still opens,
                // so tapping a queued unit does not queue it a second time.
                if (unit.getState() == 0) {
                    // State 1 makes the adapter call downloadStart when it draws the row.
                    unit.setState(1);
                    adapter.notifyDataSetChanged();
                }
                startActivity(new Intent(StudentExerciseDownloadActivity.this, DownloadManagerActivity1.class));
            }
        });
        middle = new ExerciseDownloadMiddle(this, this);
        loadUnits();
    }

    private void loadUnits() {
        showMyprogressDialog();
        // The reply comes back through onSuccess under ExerciseDownloadMiddle.BOOK_UNITS.
        middle.getBookUnits(UserUtil.getUid(), bookid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is told of the resume before this screen becomes its listener again, so
        // later state callbacks update this list.
        downloadManager.onResume(this);
        downloadManager.setListener(this);
        // Units that finished while the download manager was shown are stored by now.
        markDownloaded();
        adapter.notifyDataSetChanged();
        // 1: the book was just paid for (pay screens), so its units are asked for again.
        if (GlobalParams.have_to_pay == 1) {
            // Reset before reloading, so the next resume does not fetch the units again.
            GlobalParams.have_to_pay = 0;
            loadUnits();
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Hidden for every reply, not only BOOK_UNITS.
        hideMyprogressDialog();
        if (requestCode == ExerciseDownloadMiddle.BOOK_UNITS) {
            DownLoadRecordEntity entity = (DownLoadRecordEntity) result;
            if (entity.getStatus() == 1) {
                units.clear();
                // Replaces the whole list, which drops any state set locally before the reload.
                // markDownloaded then marks stored units as 2 again.
                units.addAll(entity.getData());
                markDownloaded();
                adapter.notifyDataSetChanged();
                // The empty view shows only when the server returned no units.
                ll_empty.setVisibility(units.size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                ToastUtil.show(entity.getMsg());
            }
        }
    }

    /**
     * Units already stored locally show as downloaded (state 2), as in the download record.
     */
    private void markDownloaded() {
        // All stored units are loaded once and compared with each unit by id, so the cost grows
        // with units times stored units. Any match sets state 2, and a unit without a match keeps
        // its current state; a queued unit, for example, stays 1.
        List<UnitBean> local = new MUnitDao(this).getAllData();
        for (DownLoadRecordEntity.BookInfo unit : units) {
            for (UnitBean unitBean : local) {
                if (unit.getUnit_id() == unitBean.getUnit_id()) {
                    unit.setState(2);
                }
            }
        }
    }

    /**
     * A null id matches nothing. When nothing matches the result is null, and every caller then
     * leaves the list untouched.
     */
    private DownLoadRecordEntity.BookInfo findUnit(Long unitId) {
        for (DownLoadRecordEntity.BookInfo unit : units) {
            if (unitId != null && unit.getUnit_id() == unitId) {
                return unit;
            }
        }
        return null;
    }

    @Override
    public void downloadStart(DownLoadRecordEntity.BookInfo unit) {
        // The task carries the unit's id and name, the subject from the intent, and the intent's
        // category unless it is -1. For example, category 4 from a bought book overrides the
        // unit's own book category.
        MDownloadTask task = new MDownloadTask(this, unit.getUnit_id(), unit.getUnit_name(), subject,
                category != -1 ? category : unit.getBook_category());
        // Skips units the manager already has, so drawing a state-1 row again adds no duplicate
        // task.
        if (!downloadManager.isDownload(task)) {
            downloadManager.addTask(task);
        }
    }

    @Override
    public void downloadStop(long unitId) {
        // Only the manager's task is stopped here; the row goes back to 0 when stateStop comes
        // back.
        downloadManager.stopTask(unitId);
    }

    @Override
    public void stateChange(DownloadBean downloadBean) {
    }

    @Override
    public void stateWaitting(DownloadBean downloadBean) {
    }

    @Override
    public void stateError(DownloadBean downloadBean) {
        // A failed download returns the unit to 0, so tapping it queues the download again.
        DownLoadRecordEntity.BookInfo unit = findUnit(downloadBean.getDownload_id());
        if (unit != null) {
            unit.setState(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stateStart(DownloadBean downloadBean) {
    }

    @Override
    public void stateFinish(DownloadBean downloadBean, List<CentenceBean> centences) {
        // Marks the unit downloaded at once, before the next onResume checks local storage.
        DownLoadRecordEntity.BookInfo unit = findUnit(downloadBean.getDownload_id());
        if (unit != null) {
            unit.setState(2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stateStop(DownloadBean downloadBean) {
        // A stopped unit returns to 0, the same as a failed one.
        DownLoadRecordEntity.BookInfo unit = findUnit(downloadBean.getDownload_id());
        if (unit != null) {
            unit.setState(0);
            adapter.notifyDataSetChanged();
        }
    }
}
