/*
 * Generic envelope with public Code, Msg and Result fields and no accessors.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class ResponseBean<T> implements Serializable {

	public int Code;
	public String Msg;
	public T Result;
}
