/*
 * A plain holder for the engine's error JSON, with both fields kept as strings and accessed
 * through getters and setters.
 */
package com.lanvatia.bean;

/**
 * The engine's error JSON: {"errId":..., "error":"..."}.
 */
public class AIError {

    private String errId;
    private String error;

    public String getErrId() {
        return errId;
    }

    public void setErrId(String errId) {
        this.errId = errId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
