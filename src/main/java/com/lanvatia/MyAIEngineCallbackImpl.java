/*
 * Receives engine callbacks and parses JSON messages: a vad_status or volume message with
 * vad_status 2 stops the recorder and passes the text to a UI-thread hook, while any other JSON
 * stops an active recording, stamps the time and passes the text to a second hook. Malformed JSON
 * returns -1; everything else returns 0.
 */
package com.lanvatia;

import com.dorbevo.record.AudioRecorder;
import com.dorbevo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAIEngineCallbackImpl implements AIEngine.aiengine_callback {
	
	private AudioRecorder recorder;
	/**
	 * Holds System.currentTimeMillis() from the latest final result, and stays 0 until one
	 * arrives.
	 */
	private long waitEndTime;	

	public MyAIEngineCallbackImpl(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public int run(byte[] id, int type, byte[] data, int len) {

		int err_code = 0;
		if (type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {

			String s = new String(data, 0, len).trim();
			final String result = s;
			try {
				JSONObject jsObject = new JSONObject(s);
				
				if(jsObject.has("vad_status")||jsObject.has("volume")){
					int vad_status = jsObject.optInt("vad_status");
					
					// optInt yields 0 when vad_status is absent, so volume-only messages trigger
					// nothing.
					if(vad_status==2){
						ToastUtil.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								recorder.stop();
								doSomethingOnUIthreadAtHaveVad(result);
							}
						});
					}
				}else{
					// a final result: stop recording if still running
					if(recorder.isRecording()){
						recorder.stop();
					}
					waitEndTime=System.currentTimeMillis();
					ToastUtil.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							doSomethingOnUIthreadAtNoVad(result);
						}
					});
				}
				
			} catch (JSONException e) {
				err_code = -1;
			}
		}

		return err_code;
	}
	public void doSomethingOnUIthreadAtHaveVad(String result){
		}
	public void doSomethingOnUIthreadAtNoVad(String result){
	}
	public long getWaitEndTime(){
		return waitEndTime;
	}
}
