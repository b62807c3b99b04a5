/*
 * Defines the JSON shape of a saved workbench: a format version and its list of groups.
 * WorkbenchCache builds it with both values when saving, and the empty constructor gives Gson one
 * to call when loading.
 */
package com.melbeza.steel.workbench;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 工作台的数据类
 *
 * Definitions for workbench data.
 */
@Keep
public class WorkbenchData {

    private int version;
    private List<WorkbenchGroup> groups;

    public WorkbenchData() {}

    public WorkbenchData(int version, List<WorkbenchGroup> groups) {
        this.version = version;
        this.groups = groups;
    }

    public List<WorkbenchGroup> getGroups() {
        return groups;
    }

    public int getVersion() {
        return version;
    }

}
