/*
 * Shows one mock exam unit before it starts and builds the data the exam screen needs. toStart
 * colours the title bar by role, shows a progress dialog and either creates the voice engine at
 * once or asks the middle layer first, with onSuccess later calling creatEngine; onLoadSuccess or
 * onLoadError hides the dialog. It then finds the unit from the intent's source, loads the parts
 * of its first lesson in setBaseData, and setDetail turns each part's sentences into the DetailNew
 * payload, the quiz_type list and the static submitTask list. The begin button hands these, with a
 * deadline, to SimulationTestActivity.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.voiceengine.OnSpeechEngineLoaded;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.ChooseengineBean;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.RecordFristBean;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.pictrueutil.UserFirstUse;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

public class MockExamDetailsActivity extends BaseAppCompatActivity implements View.OnClickListener,OnSpeechEngineLoaded {
    /**
     * Set in setBaseData; onClick reads its allowed time in minutes to build the deadline.
     */
    private UnitBean unitBean;
    private String source;
    private String practice_id;
    /**
     * Read from the intent only when source is "download"; otherwise it keeps its default of 0.
     */
    private long unitid;
    private  MUnitDao unitDao;
    private MCentenceDao centenceDao;
    private List<PartBean> listPartBean = new ArrayList<>();
    private List<CentenceBean> centences = new ArrayList<>();
    private Long allowTime;
    /**
     * Absolute deadline in epoch milliseconds, computed when the exam is started.
     */
    private Long daojishi;
    /**
     * One entry per part, in the same order as the DataEntity list in detail.
     */
    private ArrayList<String> quiz_type = new ArrayList<>();
    public ArrayList<CentenceBean> centencesAll = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; setDetail clears and refills it with one entry
     * per sentence across all parts.
     */
    public static List<BestSentenceBean> submitTask = new ArrayList<>();
    private DetailNew detail ;
    private WorkCatalogMiddle middle;
    /**
     * Stays -1 until an engine-choice reply with status 1 or 2 sets it; creatEngine treats only
     * the value 1 as engine 1.
     */
    private int voiceEngineOption = -1;

    @Bind(R.id.img_mock_exam_back)
    ImageView img_mock_exam_back; //返回
    @Bind(R.id.tv_mock_exam_head)
    TextView tv_mock_exam_head; //最上面标题
    @Bind(R.id.tv_exam_time)
    TextView tv_exam_time; //考试时间
    @Bind(R.id.tv_topic_num)
    TextView tv_topic_num; //题目
    @Bind(R.id.tv_full_mark)
    TextView tv_full_mark; //考试满分
    @Bind(R.id.btn_begin_exam)
    Button btn_begin_exam; //开始考试
    @Bind(R.id.look_history_btn)
    TextView look_history_btn;
    @Bind(R.id.title_course)
    RelativeLayout title_course; //标题背景
    /**
     * Index into the full list of stored units, used only when source is "home"; the "download"
     * path never sets it.
     */
    int pos ;
    private Map<Integer, String> quiz_map = new HashMap<>();
    private long quiz_id;
    /**
     * Guide images shown once on the first visit to this screen.
     */
    public static final int[] imageResID = new int[] {R.mipmap.mock_history };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mock_exam_details;
    }

    @Override
    protected void toStart() {
        // Role 1 gets the blue title background; every other role gets green.
        if(PreferencesUtils.getUserInfo().getRole()==1){
            title_course.setBackgroundResource(R.color.title_blue);

        }else {
            title_course.setBackgroundResource(R.color.green);

        }
        // The dialog is hidden in onLoadSuccess, or in onLoadError before the toast if engine
        // creation fails.
        showMyprogressDialog();

        middle=new WorkCatalogMiddle(this,this);
        // A nonzero ENGINE_CHOOSE means an engine was chosen before, so it is created directly;
        // otherwise the middle layer is asked first, and onSuccess for request code 60 then calls
        // creatEngine.
        if (VoiceEngCreateUtils.ENGINE_CHOOSE != 0) {
            creatEngine();
        } else {
            middle.sendEngCreate(5);
        }
        initListeners();

        // source decides how the unit is found: "download" takes unitid from the intent and
        // practice_id from the stored unit, while any other value takes pos and practice_id from
        // the intent, with a missing practice_id becoming empty.
        source = getIntent().getStringExtra("source");
        unitDao = new MUnitDao(this);
        if(source.equals("download")){
            unitid = getIntent().getLongExtra("unitid",-1);
            UnitBean bean = (UnitBean) unitDao.getDataById(unitid);
            if(bean.getPractice_id()!=null){
                practice_id = bean.getPractice_id();
            }

        }else {
            pos = getIntent().getIntExtra("pos", -1);
            practice_id = getIntent().getStringExtra("practice_id") == null?"":getIntent().getStringExtra("practice_id");

        }
        // setBaseData must come before setDetail, which reads the listPartBean and centenceDao
        // that setBaseData fills.
        setBaseData(pos);
        setDetail();
        look_history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MockExamDetailsActivity.this,MockHistoryActivity.class);
                intent.putExtra("practice_id",practice_id);
                startActivity(intent);
            }
        });
        isFist();
    }

    private void isFist() {
        // Posting through the view runs the check on the UI thread 200 ms later; the flag is saved
        // right after showing the guide, so it appears only until the record is marked.
        tv_exam_time.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecordFristBean be = PreferencesUtils.getRecordFristInfo();
                if (!be.isMock_catalogue()) {
                    UserFirstUse.showView(MockExamDetailsActivity.this, imageResID);
                    be.setMock_catalogue(true);
                    PreferencesUtils.setRecordFristInfo(be);

                }
            }
        }, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Takes the guide overlay down whenever the screen is paused.
        UserFirstUse.removeView();
    }

    /**
     * Only the first lesson of the unit is used, so the parts, the full mark and the question
     * count all come from that one lesson.
     */
    private void setBaseData(int pos) {
        listPartBean.clear();
        List<UnitBean> exercises = new ArrayList<>();
        List<LessonBean> lessons = new ArrayList<>();
        exercises.addAll(unitDao.getAllData());
        MLessonDao lessonDao = new MLessonDao(this);
        // "home" indexes all stored units by pos; any other source looks the unit up by unitid.
        if(source.equals("home")) {
            unitBean = exercises.get(pos);
            lessons.addAll(lessonDao.getLessonsByUnitid(unitBean.getUnit_id()));
        }else{
            unitBean = (UnitBean) unitDao.getDataById(unitid);
            lessons.addAll(lessonDao.getLessonsByUnitid(unitid));
        }
        MPartDao partDao = new MPartDao(this);
        centenceDao = new MCentenceDao(this);
        LessonBean lessonBean = lessons.get(0);
        listPartBean.addAll(partDao.getPartsByLessonid(lessonBean.getLesson_id()));
        tv_mock_exam_head.setText(unitBean.getUnit_name());
        tv_exam_time.setText(unitBean.getAllow_time()+"分钟");
        // Full mark sums each part's score_proportion, falling back to fractions_proportion when
        // it is null; parts of 20.0 and (null, 30.0) give 50.0, shown as "50.0分" because count is
        // a double.
        double count = 0;
        for(int i=0;i<listPartBean.size();i++){
            if(listPartBean.get(i).getScore_proportion()!=null){
                count = count + listPartBean.get(i).getScore_proportion();
            }else {
                count = count + listPartBean.get(i).getFractions_proportion();
            }
        }
        tv_full_mark.setText(count+"分");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_mock_exam_back:
                finish();
                break;
            case R.id.btn_begin_exam:
                allowTime = Long.valueOf(unitBean.getAllow_time());
                // Minutes to milliseconds added to the current time: an allowed time of 30 gives
                // now plus 1,800,000 ms.
                daojishi = System.currentTimeMillis() + allowTime*60*1000;
                Intent intent = new Intent(this,SimulationTestActivity.class);
                intent.putExtra("quiz_type",quiz_type);
                intent.putExtra("practice_id",practice_id);
                intent.putExtra("detail", detail);
                intent.putExtra("daojishi", daojishi);
                intent.putExtra("state",1);
                startActivity(intent);
                break;
        }
    }

    private void initListeners() {
        img_mock_exam_back.setOnClickListener(this);
        btn_begin_exam.setOnClickListener(this);
    }

    /**
     * Clearing first stops repeated calls from stacking entries, which matters most for the static
     * submitTask. Each part in listPartBean gives one DataEntity, and each of its sentences gives
     * one ListEntity, one BestSentenceBean and one centencesAll entry, in the same order.
     */
    private void setDetail() {
        quiz_type.clear();
        centencesAll.clear();
        submitTask.clear();

        List<DetailNew.DataEntity> data = new ArrayList<>();
        detail= new DetailNew();
        for(int i=0;i<listPartBean.size();i++){
            centences = centenceDao.getCentencesByPartId(listPartBean.get(i).getPart_id());
            Log.i("centences", JSON.toJSONString(centences));
            centencesAll.addAll(centences);
            DetailNew.DataEntity dataEntity = new DetailNew.DataEntity();
            List<DetailNew.DataEntity.ListEntity> list = new ArrayList<>();
            for(int j=0;j<centences.size();j++){
                BestSentenceBean bestSentenceBean = new BestSentenceBean();
                bestSentenceBean.setHw_quiz_id(centences.get(j).getPart_id());
                bestSentenceBean.setSentenceID(centences.get(j).getCentence_id());
                // A sentence with no stored score is recorded as 0.0 here and in the list entry
                // below.
                bestSentenceBean.setMyNumDouble(centences.get(j).getStu_score()==null?0.0d:centences.get(j).getStu_score());
                bestSentenceBean.setTextColor(""+centences.get(j).getStu_answer());
                bestSentenceBean.setChishengNetAddress(centences.get(j).getUrl_current());
                bestSentenceBean.setMyVoiceTime(centences.get(j).getSeconds().intValue());
                bestSentenceBean.setMyAddress(centences.get(j).getMp3_url());
                bestSentenceBean.setPartID(centences.get(j).getPart_id());
                DetailNew.DataEntity.ListEntity listEntity = new DetailNew.DataEntity.ListEntity();
                listEntity.setAnswer(centences.get(j).getAnswer());
                listEntity.setEn(centences.get(j).getEnglish());
                // img_path holds several image paths joined by "#", split here into an array.
                listEntity.setImages(centences.get(j).getImg_path().split("#"));
                listEntity.setSentence_id(centences.get(j).getCentence_id());
                listEntity.setMp3(centences.get(j).getUrl_exemple());
                listEntity.setQuiz_id(centences.get(j).getPart_id());
                listEntity.setWords_score(""+centences.get(j).getStu_answer());
                listEntity.setSeconds(centences.get(j).getSeconds());
                listEntity.setMock_time(centences.get(j).getMokeTime());
                listEntity.setCurrent_stu_seconds(centences.get(j).getSeconds());
                listEntity.setStu_mp3(centences.get(j).getMp3_url());
                listEntity.setAnswer_time(centences.get(j).getAnswer_time());
                listEntity.setCurrent_mp3(centences.get(j).getMp3_url());
                listEntity.setStu_score(centences.get(j).getStu_score()==null?0.0d:centences.get(j).getStu_score());

                submitTask.add(bestSentenceBean);
                list.add(listEntity);
                listEntity.setVideo_end(centences.get(j).getVideo_end());
                listEntity.setVideo_start(centences.get(j).getVideo_start());
            }
            dataEntity.setList(list);
            // Part-level name, description, proportion and id are read from the PartBean of the
            // part's first sentence.
            dataEntity.setDescription(centences.get(0).getPartBean().getDescription());
            dataEntity.setName(centences.get(0).getPartBean().getPart_name());
            // Here fractions_proportion is preferred and score_proportion is the fallback, the
            // reverse of the order setBaseData uses for the full mark; the value is stored as
            // text.
            if(centences.get(0).getPartBean().getFractions_proportion()!=null) {
                dataEntity.setScore_proportion("" + centences.get(0).getPartBean().getFractions_proportion());
            }else {
                dataEntity.setScore_proportion("" + centences.get(0).getPartBean().getScore_proportion());
            }
            dataEntity.setHomework_quiz_id(Integer.valueOf("" +centences.get(0).getPartBean().getPart_id()));

            quiz_type.add(centences.get(0).getPartBean().getQuiz_type());
            Log.i("quiz_type", JSON.toJSONString(quiz_type));
            data.add(dataEntity);
        }
        detail.setData(data);
        // Despite the name, this counts questions rather than points: parts with 5 and 10
        // sentences show "15题".
        int socreAll =0;
        for(int i=0;i<data.size();i++){
            socreAll = socreAll +  data.get(i).getList().size();
        }
        tv_topic_num.setText(socreAll+"题");
        Log.e("detail",JSON.toJSONString(quiz_type));

    }


    /**
     * Maps ENGINE_CHOOSE to the engine argument. When it is 0, voiceEngineOption 1 gives engine 1
     * and stores choice 1, and any other value, such as the default -1, gives engine 0 and stores
     * choice 2, so later calls reuse that static choice. Choice 1 gives engine 1, choice 2 gives
     * engine 0, and any other value leaves engine at 0.
     */
    private void creatEngine() {
        int engine = 0;
        if (VoiceEngCreateUtils.ENGINE_CHOOSE == 0) {

            if (voiceEngineOption == 1) {
                engine = 1;
            } else {
                engine = 0;
            }

            if (engine == 1) {
                VoiceEngCreateUtils.ENGINE_CHOOSE = 1;
            } else {
                VoiceEngCreateUtils.ENGINE_CHOOSE = 2;
            }

        } else if (VoiceEngCreateUtils.ENGINE_CHOOSE == 1) {
            engine = 1;
        } else if (VoiceEngCreateUtils.ENGINE_CHOOSE == 2) {
            engine = 0;
        }

        VoiceEngCreateUtils.createEnginAndAIRecorder(this,engine);
    }

    @Override
    public void onLoadSuccess(int state) {
        // Ends the progress dialog opened in toStart once the engine is ready.
        hideMyprogressDialog();
        Log.e("fuck", "onLoadSuccess: ---> success ");

    }

    @Override
    public void onLoadError() {
        hideMyprogressDialog();
        // The dialog is already hidden, so the toast tells the user to re-enter the screen to
        // retry.
        Toast.makeText(context, "引擎创建失败，请尝试重新进入!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == 70) {
            // an engine was already chosen, so create it directly
            if (VoiceEngCreateUtils.ENGINE_CHOOSE != 0) {
                creatEngine();
            }
        }else if (requestCode == 60) {
            // Only status 1 or 2 takes the engine from the reply; any other status keeps
            // voiceEngineOption as it was, and creatEngine still runs.
            ChooseengineBean bean = (ChooseengineBean) result;
            if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                voiceEngineOption = bean.getData().getEngine();
                Log.e("engine", "onSuccess:engine---> " + voiceEngineOption);
            }
            creatEngine();
        }
    }

}
