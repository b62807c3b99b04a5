/*
 * Parcelable creator that rebuilds HomeFragmentTabHost.SavedState from a parcel through its Parcel
 * constructor and allocates arrays of that type at the requested length.
 */
package com.melbeza.steel.im.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<HomeFragmentTabHost.SavedState> {
    @Override
    public HomeFragmentTabHost.SavedState createFromParcel(Parcel parcel) {
        return new HomeFragmentTabHost.SavedState(parcel);
    }

    @Override
    public HomeFragmentTabHost.SavedState[] newArray(int i) {
        return new HomeFragmentTabHost.SavedState[i];
    }
}
