/*
 * Shows a list of beginner video courses fetched over the network and opens a video player for the
 * tapped row. A request runs on start and on every resume. When its reply has status 1, the parsed
 * bean is stored and wrapped in a list adapter. Item clicks then read the video path from that
 * same bean by row position.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.BRIMELOR.net.EasyNetAsyncTask;
import com.BRIMELOR.net.engine.NetCallback;
import com.BRIMELOR.net.param.EasyNetParam;
import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.NewCourseAdapter;
import me.dorbevo.talk.android.phone.bean.NewCoucesBean;

public class NewCourseActivity extends BaseStudentActivity {


    @Bind(R.id.lv_new)
    ListView lv_new;
    /**
     * Holds the last reply with status 1; the click listener indexes its data list, which matches
     * the adapter built from it.
     */
    private NewCoucesBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_course;
    }

    @Override
    protected void toStart() {
        title_tv.setText("新手教程");
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
        setListeners();
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData() {
        // Both callbacks below hide this dialog, so each request, successful or failed, closes it.
        showMyprogressDialog();
        String url = "http://api.example/v3_9_1/greenhand/course";
        HashMap<String, String> map = new HashMap<>();
        // The success callback casts its result back to this same bean type.
        EasyNetParam param = new EasyNetParam(url, map, new NewCoucesBean());
        new EasyNetAsyncTask(906, new NetCallback() {
            @Override
            public void success(Object o, int i) {
                hideMyprogressDialog();
                NewCoucesBean result = (NewCoucesBean) o;

                // Replies with any other status are ignored, leaving the previous bean and adapter
                // in place.
                if (result.getStatus() == 1) {
                    bean = result;
                    lv_new.setAdapter(new NewCourseAdapter(NewCourseActivity.this, bean));
                }
            }

            @Override
            public void failed(int i) {
                hideMyprogressDialog();
                UIUtils.showToastSafe("请检查网络是否畅通");
            }
        }).execute(param);
    }

    @Override
    public void setListeners() {
        lv_new.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewCourseActivity.this, NewVideoPlayActivity.class);
                // Row position is the index into the bean's data list, e.g. tapping the third row
                // sends element 2's video as the path extra.
                intent.putExtra("path", bean.getData().get(position).getVideo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        switch (requestCode) {
            case 70:
                hideMyprogressDialog();
                Log.e("WorkCatalogMiddle", JSON.toJSONString(result));
                break;

        }
    }
}
