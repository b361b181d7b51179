/*
 * Connects each view field of a DeviceTestActivity to the matching view in its layout, and routes
 * the record area's touch events and the start button's clicks to the activity's own handlers.
 * bind first lets the base activity's binder run, then looks up each view by id, casts it to the
 * field's type and stores it on the target. unbind reverses this by clearing every field it set.
 * The activity's fields and handlers are usable only between bind and unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class DeviceTestActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.DeviceTestActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's fields are bound first, so they are set before this class adds its
        // own.
        super.bind(finder, target, source);

        // A single local is reused for every lookup. Each listener is attached right after its
        // view is found and before the local is reassigned, so the touch listener lands on
        // rl_record_voice and the click listener on btn_start_test.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every view named here must exist in activity_device_test.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.goback, "field 'gobackImg'");
        target.gobackImg = finder.castView(view, R.id.goback, "field 'gobackImg'");
        view = finder.findRequiredView(source, R.id.rl_record_voice, "field 'recordVoiceRl' and method 'recordVoiceOnTouch'");
        target.recordVoiceRl = finder.castView(view, R.id.rl_record_voice, "field 'recordVoiceRl'");
        // The boolean from recordVoiceOnTouch is passed straight back to the view. Because it
        // returns true, the view keeps the gesture and later UP and CANCEL events also reach the
        // activity.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(
                    View p0,
                    MotionEvent p1
            ) {
                return target.recordVoiceOnTouch(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_testdevice_recordbg, "field 'testDeviceRecbgRl'");
        target.testDeviceRecbgRl = finder.castView(view, R.id.rl_testdevice_recordbg, "field 'testDeviceRecbgRl'");
        view = finder.findRequiredView(source, R.id.ll_test_content, "field 'testContentLl'");
        target.testContentLl = finder.castView(view, R.id.ll_test_content, "field 'testContentLl'");
        view = finder.findRequiredView(source, R.id.tv_testdevice_content, "field 'testDeviceContentTv'");
        target.testDeviceContentTv = finder.castView(view, R.id.tv_testdevice_content, "field 'testDeviceContentTv'");
        view = finder.findRequiredView(source, R.id.lv_testdevice_loudView, "field 'testDeviceloudView'");
        target.testDeviceloudView = finder.castView(view, R.id.lv_testdevice_loudView, "field 'testDeviceloudView'");
        view = finder.findRequiredView(source, R.id.btn_start_test, "field 'startTestBtn' and method 'click'");
        target.startTestBtn = finder.castView(view, R.id.btn_start_test, "field 'startTestBtn'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the start button
        // cannot launch the exam screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_test_sentence, "field 'testSentenceTv'");
        target.testSentenceTv = finder.castView(view, R.id.tv_test_sentence, "field 'testSentenceTv'");
        view = finder.findRequiredView(source, R.id.ll_test_result, "field 'testResultLl'");
        target.testResultLl = finder.castView(view, R.id.ll_test_result, "field 'testResultLl'");
        view = finder.findRequiredView(source, R.id.ivVoice, "field 'voiceImg'");
        target.voiceImg = finder.castView(view, R.id.ivVoice, "field 'voiceImg'");
        view = finder.findRequiredView(source, R.id.tvDuration, "field 'durationTv'");
        target.durationTv = finder.castView(view, R.id.tvDuration, "field 'durationTv'");
        view = finder.findRequiredView(source, R.id.iv_test_result, "field 'testResultImg'");
        target.testResultImg = finder.castView(view, R.id.iv_test_result, "field 'testResultImg'");
        view = finder.findRequiredView(source, R.id.tv_test_result, "field 'testResultTv'");
        target.testResultTv = finder.castView(view, R.id.tv_test_result, "field 'testResultTv'");
        view = finder.findRequiredView(source, R.id.ll_test_desc, "field 'testDescLl'");
        target.testDescLl = finder.castView(view, R.id.ll_test_desc, "field 'testDescLl'");
    }

    @Override
    public void unbind(T target) {
        // Runs after the base binder's unbind. Nulling every bound field releases the views, and
        // any later handler that reads one of these fields sees null.
        super.unbind(target);
        target.titleTv = null;
        target.gobackImg = null;
        target.recordVoiceRl = null;
        target.testDeviceRecbgRl = null;
        target.testContentLl = null;
        target.testDeviceContentTv = null;
        target.testDeviceloudView = null;
        target.startTestBtn = null;
        target.testSentenceTv = null;
        target.testResultLl = null;
        target.voiceImg = null;
        target.durationTv = null;
        target.testResultImg = null;
        target.testResultTv = null;
        target.testDescLl = null;
    }
}
