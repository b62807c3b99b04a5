/*
 * Gives Gson the full generic type List<HrdNewAttachInfo> when it deserializes JSON arrays.
 */
package com.melbeza.steel.react;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;

import java.util.List;

final class AttachInfoListType extends TypeToken<List<HrdNewAttachInfo>> {
}
