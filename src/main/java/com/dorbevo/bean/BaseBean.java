package com.dorbevo.bean;

import java.io.Serializable;

/**
 * Envelope of every answer: status 1 is success, msg the server message.
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "BaseBean [status=" + status + ", msg=" + msg + "]";
	}
}
