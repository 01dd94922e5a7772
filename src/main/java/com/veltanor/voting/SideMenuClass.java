/*
 * Pairs a side-menu label with its sub-entries; the constructor replaces the default empty list.
 */
package com.veltanor.voting;

import java.util.ArrayList;

public class SideMenuClass {

    public String info;
    public ArrayList<String> SubSideMenuList = new ArrayList<String>();

    public SideMenuClass(String info, ArrayList<String> SubSideMenuList) {
        this.info = info;
        this.SubSideMenuList = SubSideMenuList;
    }
}
