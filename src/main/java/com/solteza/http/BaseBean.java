package com.solteza.http;

public class BaseBean {

    public int code;

    public String msg;

    public Object data;

    /**
     * Whether the request succeeded, i.e. code is 0 or 200
     *
     * @return true on success, otherwise false
     */
    public boolean isOk() {
        // Two success codes are accepted here, while HttpResult.isOk accepts only 0.
        return code == 0 || code == 200;
    }
}
