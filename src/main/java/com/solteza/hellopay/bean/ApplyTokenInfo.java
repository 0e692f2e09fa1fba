/*
 * Plain data holder with twenty public string fields. Every field is kept as text, including
 * flag-like ones such as isIco and isPass, so callers compare strings rather than booleans.
 */
package com.solteza.hellopay.bean;

public class ApplyTokenInfo {
    public String logo;
    public String userName;
    public String address;
    public String email;
    public String mobile;
    public String companyName;
    public String companyWeb;
    public String location;
    public String name;
    public String allNum;
    public String units;
    public String isIco;
    public String whiteBook;
    public String isBourse;
    public String isWallet;
    public String bailBond;
    public String bailBondnum;
    public String surety;
    public String isPass;
    public String explain;
}
