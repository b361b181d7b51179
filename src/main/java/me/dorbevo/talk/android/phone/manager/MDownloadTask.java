/*
 * Runs one unit download on the manager's single executor thread. It fetches the unit package into
 * a per-unit folder, then each sentence's audio and picture. It stores the package rows and
 * reports each state change through the manager, which saves the bean and posts it to the
 * listener. The volatile stop flag is the only thing another thread changes. The run checks it
 * before starting, after every read chunk and after every file. attach must come before run,
 * because run calls the manager on its first steps.
 */
package me.dorbevo.talk.android.phone.manager;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;

/**
 * The download of one textbook unit for offline practice. The unit's exercise package (JSON:
 * {"status":1,"msg":"","data":{"unit":{..},"lessons":[..],"parts":[..],"centences":[..]}}, the
 * rows in the fields of the local tables) is fetched into files/exercise/&lt;unit id&gt;/unit.json,
 * then each sentence's audio and picture into the same folder, and finally the rows are stored
 * with the sentences pointing at the local files. Progress: the package counts for the first
 * tenth, the media files for the rest.
 */
public class MDownloadTask implements Runnable {

    /** The unit package endpoint; the unit id is appended. */
    static final String PACKAGE_URL = "http://new.api.learnapp.example/v3_7/book/unitdownload?unit_id=";

    /**
     * Size of each read; after every chunk the stop flag is checked and progress may move.
     */
    private static final int BUFFER = 8 * 1024;

    /**
     * Application context when there is one; it gives the files folder and opens every DAO in
     * store.
     */
    private final Context context;
    /**
     * The same instance is saved and posted on every change, so a listener callback that runs late
     * sees its current values, not those at posting time.
     */
    private final DownloadBean bean;
    private MDownloadManager manager;
    /**
     * Written by stop on the caller's thread and read by run on the executor thread, hence
     * volatile.
     */
    private volatile boolean stopped;

    public MDownloadTask(Context context, Long unitId, String unitName, Integer subject, Integer category) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new task starts waiting at progress 0 with an empty message, keyed by the unit id.
        bean = new DownloadBean(unitId, unitName, MDownloadManager.STATE_WAITTING, 0, "", subject, category);
    }

    Long getId() {
        return bean.getDownload_id();
    }

    DownloadBean getBean() {
        return bean;
    }

    void attach(MDownloadManager manager) {
        this.manager = manager;
    }

    void setState(int state) {
        bean.setDownload_state(state);
    }

    /** Waiting or downloading. */
    boolean isActive() {
        // A null state counts as error, so such a task is not active.
        int state = bean.getDownload_state() == null ? MDownloadManager.STATE_ERROR : bean.getDownload_state();
        // A stopped task reads as inactive at once, before run has written STATE_STOP, so the
        // manager may queue a new task for the same unit.
        return !stopped && (state == MDownloadManager.STATE_WAITTING || state == MDownloadManager.STATE_LOADING);
    }

    void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        // A task stopped while still queued ends here without opening any connection.
        if (stopped) {
            endStopped();
            return;
        }
        // Loading at 0 is saved and posted before any I/O, so the screen shows the start even if
        // the first request fails.
        bean.setDownload_state(MDownloadManager.STATE_LOADING);
        bean.setDownload_progress(0);
        manager.saveState(bean);
        manager.postStart(bean);
        try {
            File dir = new File(context.getFilesDir(), "exercise" + File.separator + bean.getDownload_id());
            // A folder that can neither be found nor made goes to the catch and ends the task in
            // error.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File packageFile = new File(dir, "unit.json");
            // The package covers progress 0 to 10; false only means a stop came during the fetch.
            if (!fetch(PACKAGE_URL + bean.getDownload_id(), packageFile, 0, 10)) {
                endStopped();
                return;
            }
            UnitPackage unitPackage = read(packageFile);
            // A missing status reads as 0 and fails this check, like a null data or unit; the
            // server's msg becomes the error text.
            if (unitPackage.status != 1 || unitPackage.data == null || unitPackage.data.unit == null) {
                throw new IOException(unitPackage.msg == null ? "no unit data" : unitPackage.msg);
            }
            // With no sentences the loop is skipped and progress jumps from 10 to 100 at the end.
            List<CentenceBean> centences = unitPackage.data.centences == null
                    ? new ArrayList<CentenceBean>() : unitPackage.data.centences;
            int total = centences.size();
            for (int i = 0; i < total; i++) {
                CentenceBean centence = centences.get(i);
                // Multiplying before dividing keeps every step non-empty and the last one ending
                // at 100, for example total 3 gives 10–40, 40–70, 70–100.
                int from = 10 + 90 * i / total;
                int to = 10 + 90 * (i + 1) / total;
                // Audio takes the sentence's whole progress step; a non-http value is kept as it
                // is and returns no null.
                String mp3 = localCopy(centence.getUrl_exemple(), dir, centence.getCentence_id() + ".mp3", from, to);
                if (mp3 == null) {
                    endStopped();
                    return;
                }
                centence.setUrl_exemple(mp3);
                // The picture uses to for both bounds, so it adds no progress of its own.
                String img = localCopy(centence.getImg_path(), dir, centence.getCentence_id() + ".img", to, to);
                if (img == null) {
                    endStopped();
                    return;
                }
                centence.setImg_path(img);
            }
            // Rows are stored before finishing, so FINISH is only reported once they are written;
            // a failing store ends in error instead.
            store(unitPackage.data, centences);
            bean.setDownload_progress(100);
            bean.setDownload_state(MDownloadManager.STATE_FINISH);
            manager.saveState(bean);
            manager.postFinish(bean, centences);
        } catch (Exception e) {
            bean.setDownload_state(MDownloadManager.STATE_ERROR);
            bean.setDownload_message(String.valueOf(e.getMessage()));
            manager.saveState(bean);
            manager.postError(bean);
        }
    }

    /**
     * Progress stays at its last value, so a stopped unit shows how far it got.
     */
    private void endStopped() {
        bean.setDownload_state(MDownloadManager.STATE_STOP);
        manager.saveState(bean);
        manager.postStop(bean);
    }

    /**
     * A remote file (http/https) is fetched into dir/name and its path returned; an empty or
     * local value is returned as it is. null: stopped.
     */
    private String localCopy(String url, File dir, String name, int from, int to) throws IOException {
        // null becomes "", and an empty or local path is returned unchanged without any request.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url == null ? "" : url;
        }
        File file = new File(dir, name);
        // A null result tells run a stop came during the fetch.
        return fetch(url, file, from, to) ? file.getAbsolutePath() : null;
    }

    /**
     * GETs url into file, moving the progress from "from" to "to" percent as the bytes arrive.
     * false: stopped on the way (the partial file is removed).
     */
    private boolean fetch(String url, File file, int from, int to) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 throws, which fails the whole unit.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // -1 when the server sends no length; then progress moves only at the end of the file.
            long length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[BUFFER];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The stop check runs after each read; the partial file is removed and false
                    // returned.
                    if (stopped) {
                        out.close();
                        file.delete();
                        return false;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (length > 0) {
                        // From 10 to 40 with 500 of 1000 bytes done gives 10 + 30 * 500 / 1000 =
                        // 25; the long product does not overflow on large files.
                        progress(from + (int) ((to - from) * done / length));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // Ends the step at its upper bound even when the length was unknown.
            progress(to);
            // A stop that arrives after the last chunk still reports false, though the file is
            // kept.
            return !stopped;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Posts only when the percent changes, so many chunks within one percent give one callback.
     */
    private void progress(int percent) {
        Integer last = bean.getDownload_progress();
        if (last == null || percent != last) {
            bean.setDownload_progress(percent);
            manager.postChange(bean);
        }
    }

    /**
     * Reads the file as UTF-8 with Gson; an empty file yields null and is turned into an
     * IOException.
     */
    private static UnitPackage read(File file) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            UnitPackage unitPackage = new Gson().fromJson(reader, UnitPackage.class);
            if (unitPackage == null) {
                throw new IOException("empty unit package");
            }
            return unitPackage;
        } finally {
            reader.close();
        }
    }

    /** Replaces whatever was stored for the unit by the package's rows. */
    private void store(UnitData data, List<CentenceBean> centences) {
        MUnitDao unitDao = new MUnitDao(context);
        // The unit row for this id is removed before the new one is added.
        unitDao.deleteData(bean.getDownload_id());
        UnitBean unit = data.unit;
        // The package's unit id is overridden by the download id, so the stored unit matches the
        // task key.
        unit.setUnit_id(bean.getDownload_id());
        // A missing name or category is taken from the values the task was created with.
        if (unit.getUnit_name() == null) {
            unit.setUnit_name(bean.getDownload_name());
        }
        if (unit.getCategory() == null) {
            unit.setCategory(bean.getDownload_category());
        }
        unit.setInsert_time(System.currentTimeMillis());
        unitDao.addData(unit);
        // Missing lesson or part lists are skipped; each present row is added as it is.
        if (data.lessons != null) {
            MLessonDao lessonDao = new MLessonDao(context);
            for (LessonBean lesson : data.lessons) {
                lessonDao.addData(lesson);
            }
        }
        if (data.parts != null) {
            MPartDao partDao = new MPartDao(context);
            for (PartBean part : data.parts) {
                partDao.addData(part);
            }
        }
        MCentenceDao centenceDao = new MCentenceDao(context);
        for (CentenceBean centence : centences) {
            centenceDao.addData(centence);
        }
    }

    /**
     * Gson fills these fields from the JSON keys of the same names; fields that are absent keep
     * their Java defaults.
     */
    private static class UnitPackage {
        int status;
        String msg;
        UnitData data;
    }

    private static class UnitData {
        UnitBean unit;
        List<LessonBean> lessons;
        List<PartBean> parts;
        List<CentenceBean> centences;
    }
}
