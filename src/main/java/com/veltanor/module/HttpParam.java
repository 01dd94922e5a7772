package com.veltanor.module;

/**
 * One request parameter. The key "url" names the address; every other pair is sent as a form field.
 */
public class HttpParam
{
	public String key;
	public String value;

	public HttpParam(String key, String value)
	{
		this.key = key;
		this.value = value;
	}
}
