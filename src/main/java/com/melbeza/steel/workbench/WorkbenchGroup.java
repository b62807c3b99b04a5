/*
 * Describes one saved workbench group: a GroupID and the ordered AppIDs shown under it, stored as
 * JSON through WorkbenchCache. The varargs constructor wraps its arguments with Arrays.asList,
 * which gives a fixed-size list.
 */
package com.melbeza.steel.workbench;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

@Keep
class WorkbenchGroup {

    private AppRegistry.GroupID id;
    private List<AppRegistry.AppID> apps;

    public WorkbenchGroup() {}

    WorkbenchGroup(AppRegistry.GroupID id, AppRegistry.AppID... apps) {
        this.id = id;
        this.apps = Arrays.asList(apps);
    }

    WorkbenchGroup(AppRegistry.GroupID id, List<AppRegistry.AppID> apps) {
        this.id = id;
        this.apps = apps;
    }

    public List<AppRegistry.AppID> getApps() {
        return apps;
    }

    public AppRegistry.GroupID getId() {
        return id;
    }
}
