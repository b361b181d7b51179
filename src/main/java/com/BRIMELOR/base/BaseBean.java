package com.BRIMELOR.base;

import java.io.Serializable;

/**
 * Root of the reply beans: every reply carries status (1 = success) and msg.
 */
public class BaseBean implements Serializable {

    private int status;
    private String msg;

    public BaseBean() {
    }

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
        return "BaseBean{status=" + status + ", msg='" + msg + "'}";
    }
}
