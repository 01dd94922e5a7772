package com.veltanor.plasticsurgery2;

import java.util.ArrayList;

/**
 * A side menu group. A leaf group opens activity with url; a group with children only expands.
 */
public class SideMenuClass {

	public String info;
	public Class<?> activity;
	public String url;
	public ArrayList<SubSideMenuClass> SubSideMenuList;

	public SideMenuClass(String info, Class<?> activity, String url, ArrayList<SubSideMenuClass> SubSideMenuList) {
		this.info = info;
		this.activity = activity;
		this.url = url;
		this.SubSideMenuList = SubSideMenuList;
	}
}
