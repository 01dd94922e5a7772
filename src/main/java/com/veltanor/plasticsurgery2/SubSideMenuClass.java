package com.veltanor.plasticsurgery2;

/**
 * A side menu child: its title, and the screen it opens with url as the "page" extra.
 */
public class SubSideMenuClass {

	public String info;
	public String url;
	public Class<?> activity;

	public SubSideMenuClass(String info, String url, Class<?> activity) {
		this.info = info;
		this.url = url;
		this.activity = activity;
	}
}
