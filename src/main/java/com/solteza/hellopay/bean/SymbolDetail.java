package com.solteza.hellopay.bean;

import java.io.Serializable;

/**
 * Details of a market symbol; travels inside BaseBean.
 */
public class SymbolDetail implements Serializable {
}
