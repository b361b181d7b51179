/*
 * Holds one HomeWorkCatlogEntity in homework, the level below HomeWorkCatlogBean.data, and reaches
 * it through a getter and a setter.
 */
package me.dorbevo.talk.android.phone.bean;

public class HomeWorkCatlogData
{

    private HomeWorkCatlogEntity homework;

    public void setHomework(HomeWorkCatlogEntity homework) {
        this.homework = homework;
    }

    public HomeWorkCatlogEntity getHomework() {
        return homework;
    }
}
