/*
 * Gson type token that lets RegionUtils parse JSON into InviteRegionInfo.
 */
package com.melbeza.steel.cache;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.InviteRegionInfo;

final class InviteRegionInfoType extends TypeToken<InviteRegionInfo> {
}
