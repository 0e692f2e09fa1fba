/*
 * Generic response envelope: success means code 0, and empty means null data.
 */
package com.solteza.http;

public class HttpResult<T> {

    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 0;
    }

    public boolean isEmpty() {
        return data == null;
    }
}
