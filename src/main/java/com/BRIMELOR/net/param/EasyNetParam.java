package com.BRIMELOR.net.param;

import com.BRIMELOR.net.engine.Ihandler;
import com.BRIMELOR.net.engine.impl.DFIhandler;

import java.util.Map;

/**
 * One request: where to, the form fields, and the bean whose class the reply is parsed into
 * (null: the reply stays a String).
 */
public class EasyNetParam {

    private String url;
    private Map<String, String> params;
    private Object bean;
    private Ihandler handler = new DFIhandler();

    public EasyNetParam(String url, Map<String, String> params, Object bean) {
        this.url = url;
        this.params = params;
        this.bean = bean;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Object getBean() {
        return bean;
    }

    public Ihandler getHandler() {
        return handler;
    }
}
