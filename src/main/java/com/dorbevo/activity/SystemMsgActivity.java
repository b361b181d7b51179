/*
 * Lists system messages. setupList creates the loader, an empty message list and its adapter, and
 * attaches the adapter to msgList. loadMessages then fetches a JSON reply, parses data.list with
 * Gson and appends the result on the UI thread. msgList and titleView must be assigned before init
 * runs, and loadMessages touches no view directly, so it can run off the main thread.
 */
package com.dorbevo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.adapter.MsgListAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Msg;
import com.dorbevo.core.SystemMsgLoader;
import com.dorbevo.util.AppManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inflate is {@link R.layout#activity_sys_msg}
 */
public class SystemMsgActivity extends BaseActivity {

    /**
     * Assigned from outside this class before init; setupList calls setAdapter on it.
     */
    ListView msgList;

    TextView titleView;

    private MsgListAdapter adapter;
    /**
     * Shared with the adapter, and appended to only on the UI thread just before the notify.
     */
    private List<Msg> msgs;
    private SystemMsgLoader loader;

    public void init() {
        setupList();
        loadMessages(); // load system msg
    }

    public void setupList() {
        AppManager.getInstance().addActivity(this);
        titleView.setText("系统消息");
        loader = new SystemMsgLoader();
        msgs = new ArrayList<Msg>();
        adapter = new MsgListAdapter(SystemMsgActivity.this, msgs);
        msgList.setAdapter(adapter);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Both ids simply close the screen.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.delet_btn:
                finish();
                break;
            case R.id.title_goback:
                this.finish();
                break;

        }
    }

    // 加载系统消息
    public void loadMessages() {
        JSONObject jsonObject = loader.load(this);
        try {
            // Only a status of "1" is parsed; any other status leaves the list unchanged, and a
            // JSONException from a missing key is only printed.
            String status = jsonObject.getString("status");
            if ("1".equals(status)) {
                String list = jsonObject.getJSONObject("data").getString("list");
                Gson gson = new Gson();
                // final so the runnable can capture it.
                final List<Msg> ps = gson.fromJson(list, new TypeToken<List<Msg>>() {
                }.getType());
                // The adapter's list changes on the main thread, together with its notify.
                runOnUiThread(new Runnable() {
                    public void run() {
                        msgs.addAll(ps);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
