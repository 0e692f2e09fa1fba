package com.solteza.hellopay.bean;

public class DappBean {

    /**
     * logo : http://xxxx.jpg
     * title : dapp名字
     * intro : dapp介绍
     * url : http://xxxx.h5
     * fewLogo : http://xxxx.jpg
     * fewIntro : 文字简介
     * viewNum : 浏览量
     * id : 主键
     * cover : 封面
     */

    public String logo;
    public String title;
    public String intro;
    public String url;
    public String fewLogo;
    public String fewIntro;
    /**
     * viewNum and id are ints, unlike the string fields, so absent values read as 0.
     */
    public int viewNum;
    public String createTime;
    public int id;
    public String cover;
}
