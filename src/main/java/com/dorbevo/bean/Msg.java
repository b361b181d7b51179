/*
 * A message with title, content and time, all strings; toString prints all three.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class Msg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "Msg [title=" + title + ", content=" + content + ", time=" + time + "]";
	}
}
