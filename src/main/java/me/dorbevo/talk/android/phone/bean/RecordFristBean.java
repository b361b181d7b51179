/*
 * Records ten first-visit prompts with one boolean each: the job and exercise pages and their
 * catalogues, the voice exercise, the mock exam and its catalogue, the two look views, and login.
 * Every flag starts false and has an is/set pair. No flag depends on another, so each one is set
 * on its own.
 */
package me.dorbevo.talk.android.phone.bean;

/**
 * 类描述：首页+ 全部作业+巩固提升 + 模拟考试+练一练+看书笔记  第一次进来是否是默认
 */
public class RecordFristBean {
    /**
     * Each flag defaults to false, so a new RecordFristBean reports every first visit as not yet
     * recorded until that flag's setter is called with true.
     */
    private boolean job=false;//全部作业-第一次进来
    private boolean job_catalogue=false;//全部作业-目录第一次加载提示
    private boolean exercise=false;//巩固提升-第一次进来
    private boolean exercise_catalogue=false;//巩固提升-目录第一次加载提示
    private boolean voice_exercise=false;//练一练口语
    private boolean mock_catalogue=false;//模拟考试-目录
    private boolean mock=false;//模拟考试
    private boolean look_exercise=false;//看一看，巩固提升
    private boolean look_job=false;//看一看，全部作业
    private boolean login=false;//是否提示过登录

    /**
     * Getters use the is prefix plus the field's snake_case name, for example isLook_job() for
     * look_job.
     */
    public boolean isLook_job() {
        return look_job;
    }

    public void setLook_job(boolean look_job) {
        this.look_job = look_job;
    }

    public boolean isMock_catalogue() {
        return mock_catalogue;
    }

    public void setMock_catalogue(boolean mock_catalogue) {
        this.mock_catalogue = mock_catalogue;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isLook_exercise() {
        return look_exercise;
    }

    public void setLook_exercise(boolean look_exercise) {
        this.look_exercise = look_exercise;
    }

    public boolean isMock() {
        return mock;
    }

    public void setMock(boolean mock) {
        this.mock = mock;
    }

    public boolean isVoice_exercise() {
        return voice_exercise;
    }

    public void setVoice_exercise(boolean voice_exercise) {
        this.voice_exercise = voice_exercise;
    }

    public boolean isExercise() {
        return exercise;
    }

    public void setExercise(boolean exercise) {
        this.exercise = exercise;
    }

    public boolean isExercise_catalogue() {
        return exercise_catalogue;
    }

    public void setExercise_catalogue(boolean exercise_catalogue) {
        this.exercise_catalogue = exercise_catalogue;
    }

    public boolean isJob() {
        return job;
    }

    public void setJob(boolean job) {
        this.job = job;
    }

    public boolean isJob_catalogue() {
        return job_catalogue;
    }

    public void setJob_catalogue(boolean job_catalogue) {
        this.job_catalogue = job_catalogue;
    }
}
