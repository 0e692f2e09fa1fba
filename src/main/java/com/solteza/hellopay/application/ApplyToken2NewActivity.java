package com.solteza.hellopay.application;

/**
 * The short token application has been sent: the same page, without an application number.
 */
public class ApplyToken2NewActivity extends ApplyToken2Activity {
}
