package me.dorbevo.talk.android.phone.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import me.dorbevo.talk.android.phone.dao.DailyBean;
import me.dorbevo.talk.android.phone.dao.DaoUtils;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily record through DaoUtils and the offline unit tables through the db.mdao wrappers. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void dailyRecordIsSavedReadBackAndUpdated() {
        DaoUtils dao = DaoUtils.getInstance();
        DailyBean daily = new DailyBean(7L);
        daily.setSentence_content("How are you?");
        daily.setScore(60);
        daily.setScore_best(60);
        dao.saveDaily(daily);

        DailyBean stored = dao.queryDaily(7L);
        assertEquals("How are you?", stored.getSentence_content());
        stored.setScore_best(85);
        dao.updataDaily(stored);
        assertEquals(Integer.valueOf(85), dao.queryDaily(7L).getScore_best());

        dao.deleteNote(7L);
        assertNull(dao.queryDaily(7L));
    }

    @Test
    public void unitTablesAnswerThroughTheWrappers() {
        Context ctx = RuntimeEnvironment.getApplication();
        MUnitDao units = new MUnitDao(ctx);
        UnitBean unit = new UnitBean(3L);
        unit.setUnit_name("Unit 3");
        units.addData(unit);
        new MLessonDao(ctx).addData(new LessonBean(30L, 3L));
        PartBean part = new PartBean(300L);
        part.setLesson_id(30L);
        part.setSort(1);
        new MPartDao(ctx).addData(part);
        MCentenceDao centences = new MCentenceDao(ctx);
        for (long id : Arrays.asList(3001L, 3002L)) {
            CentenceBean c = new CentenceBean(id);
            c.setPart_id(300L);
            c.setEnglish("sentence " + id);
            centences.addData(c);
        }

        assertEquals("Unit 3", ((UnitBean) units.getDataById(3L)).getUnit_name());
        List<LessonBean> lessons = new MLessonDao(ctx).getLessonsByUnitid(3L);
        assertEquals(1, lessons.size());
        List<PartBean> parts = new MPartDao(ctx).getPartsByLessonid(lessons.get(0).getLesson_id());
        assertEquals(2, centences.getCentencesByPartId(parts.get(0).getPart_id()).size());

        units.setIsDone(3L, 1);
        assertEquals(1, units.getIsDone(3L));

        units.deleteData(3L);
        assertEquals(0, centences.getCentencesByPartId(300L).size());
    }
}
