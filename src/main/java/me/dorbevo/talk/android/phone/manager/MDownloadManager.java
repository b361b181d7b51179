package me.dorbevo.talk.android.phone.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.db.mdao.MDownloadDao;

/**
 * Downloads textbook units for offline practice, one at a time in the order they were added;
 * the others wait. Each unit's state is kept in the download table (MDownloadDao) and reported to
 * the listener (the download screen shown last) on the main thread.
 * <p>
 * download_state: {@link #STATE_ERROR} 0 failed, {@link #STATE_LOADING} 1 downloading,
 * {@link #STATE_STOP} 2 stopped, {@link #STATE_WAITTING} 3 waiting, {@link #STATE_FINISH} 4 done;
 * download_progress is 0..100.
 */
public class MDownloadManager {

    public static final int STATE_ERROR = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_WAITTING = 3;
    public static final int STATE_FINISH = 4;

    public interface DownloadListener {
        /** Progress of the running download. */
        void stateChange(DownloadBean downloadBean);

        void stateWaitting(DownloadBean downloadBean);

        void stateError(DownloadBean downloadBean);

        void stateStart(DownloadBean downloadBean);

        /** The unit is stored; centences are all its sentences. */
        void stateFinish(DownloadBean downloadBean, List<CentenceBean> centences);

        void stateStop(DownloadBean downloadBean);
    }

    private static MDownloadManager instence;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<Long, MDownloadTask> tasks = new LinkedHashMap<>();
    private DownloadListener listener;

    private MDownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MDownloadManager getInstence(FragmentActivity activity) {
        if (instence == null) {
            instence = new MDownloadManager(activity);
        }
        return instence;
    }

    /** The screen that gets the callbacks from now on. */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** A download screen is shown again: tasks that have ended are let go. */
    public synchronized void onResume(FragmentActivity activity) {
        Iterator<MDownloadTask> it = tasks.values().iterator();
        while (it.hasNext()) {
            if (!it.next().isActive()) {
                it.remove();
            }
        }
    }

    /** Queues the unit; a unit that is already waiting or downloading is left as it is. */
    public synchronized void addTask(MDownloadTask task) {
        if (isDownload(task)) {
            return;
        }
        tasks.put(task.getId(), task);
        task.attach(this);
        task.setState(STATE_WAITTING);
        saveState(task.getBean());
        postWaitting(task.getBean());
        executor.execute(task);
    }

    public synchronized MDownloadTask getTask(Long id) {
        return tasks.get(id);
    }

    /** Whether this unit is waiting or downloading now. */
    public synchronized boolean isDownload(MDownloadTask task) {
        MDownloadTask known = tasks.get(task.getId());
        return known != null && known.isActive();
    }

    /** Stops the unit's download; a waiting unit will not start. */
    public synchronized void stopTask(long id) {
        MDownloadTask task = tasks.get(id);
        if (task != null) {
            task.stop();
        }
    }

    void saveState(DownloadBean bean) {
        new MDownloadDao(context).addData(bean);
    }

    Context getContext() {
        return context;
    }

    void postChange(final DownloadBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.stateChange(bean);
                }
            }
        });
    }

    void postWaitting(final DownloadBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.stateWaitting(bean);
                }
            }
        });
    }

    void postStart(final DownloadBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.stateStart(bean);
                }
            }
        });
    }

    void postError(final DownloadBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.stateError(bean);
                }
            }
        });
    }

    void postStop(final DownloadBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.stateStop(bean);
                }
            }
        });
    }

    void postFinish(final DownloadBean bean, final List<CentenceBean> centences) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.stateFinish(bean, centences);
                }
            }
        });
    }
}
