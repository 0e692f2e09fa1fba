/*
 * Version record: display string, integer version, install URL and address.
 */
package com.solteza.hellopay.bean;

public class FirBean {
    /**
     * versionShort : 1.00
     * version : 100
     */

    public String versionShort;
    public int version;
    public String installUrl;
    public String address;
}
