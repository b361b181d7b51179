/*
 * Declares initView, setData and setListeners as abstract hooks that each concrete subclass must
 * implement.
 */
package me.dorbevo.talk.android.phone.activity;

public abstract class BaseTeacherActivity extends BaseAppCompatActivity {
    /*
        初始化视图方法
     */
    public abstract void initView();

    /*
        设置数据
     */
    public abstract void setData();

    /*
        设置监听器
     */
    public abstract void setListeners();

}
