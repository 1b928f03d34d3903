/*
 * Generic envelope with public code, msg and data fields.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
	private static final long serialVersionUID = 5213230387175987834L;
	public int code;
	public String msg;
	public T data;

	@Override
	public String toString() {
		// Prints each field on its own tab-indented line. Data is shown through its own toString,
		// or as "null" when it is unset.
		return "LzyResponse{" +
				"\n\tcode=" + code +
				"\n\tmsg='" + msg + '\'' +
				"\n\tdata=" + data +
				"\n}";
	}
}
