/*
 * Public-field record for one notice, with its title, content, cover, counts and read state; it
 * implements Serializable.
 */
package com.solteza.hellopay.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
	/**
	 * id : 6
	 * title : 测试公告001
	 * url :
	 * content : 测试公告001
	 * cover :
	 * isRead : 0
	 */

	public int id;
	public String title;
	public String url;
	public String content;
	public String cover;
	public int isRead;
	public String createTime;
	public String createPeople;
	public int viewNum;
	public int noReadNum;
	/**
	 * Starts as true for every new instance.
	 */
	public boolean isNew = true;


	public String coverImg;
	public String intro;
	public int containImg;

}
