/*
 * Holds the start parameter for the scorer as nested objects with fixed defaults. Only the user id
 * and the request's coreType and refText can be changed, through setters. Callers set the request
 * fields before the object is serialized.
 */
package com.dorbevo.bean;

/**
 * The start parameter of the speech scorer (serialized to JSON by AIParamSerializer): cloud
 * scoring of a 16 kHz mono 16-bit WAV recording against request.refText.
 */
public class AIParam {

	private String coreProvideType = "cloud";
	/**
	 * The nested parts are created with the object, so their getters never return null.
	 */
	private App app = new App();
	private Audio audio = new Audio();
	private Request request = new Request();

	public String getCoreProvideType() {
		return coreProvideType;
	}

	public App getApp() {
		return app;
	}

	public Audio getAudio() {
		return audio;
	}

	public Request getRequest() {
		return request;
	}

	public static class App {
		private String userId = "dorbevo";

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}

	public static class Audio {
		private String audioType = "wav";
		private int channel = 1;
		/**
		 * Bytes per sample; with channel 1 this gives one 2-byte value per sample at sampleRate
		 * 16000 per second.
		 */
		private int sampleBytes = 2;
		private int sampleRate = 16000;

		public String getAudioType() {
			return audioType;
		}

		public int getChannel() {
			return channel;
		}

		public int getSampleBytes() {
			return sampleBytes;
		}

		public int getSampleRate() {
			return sampleRate;
		}
	}

	/**
	 * coreType and refText start null until set. rank has no setter and stays 100.
	 */
	public static class Request {
		private String coreType;
		private String refText;
		private int rank = 100;

		public String getCoreType() {
			return coreType;
		}

		public void setCoreType(String coreType) {
			this.coreType = coreType;
		}

		public String getRefText() {
			return refText;
		}

		public void setRefText(String refText) {
			this.refText = refText;
		}

		public int getRank() {
			return rank;
		}
	}
}
