/*
 * Edit screen for one purchase line item, covering product name, material, spec, quantity, unit,
 * price, steel mill, weighing method and warranty book. The item arrives as a serialized intent
 * extra and is cloned into a baseline. It is then handed to a ProductItemPresenter, which also
 * gets this activity as its view and gets the selections from the three search fragments. Most
 * show* methods refresh the confirm button, so its state follows each field update. Confirm
 * returns the item only when validateInput finds no problems. Back first hides an open fragment,
 * then asks before discarding unsaved changes.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libview.picker.listener.OnPickerEventListener;

class LogisticsModeCallback implements OnPickerEventListener {
	final LogisticsModeActivity activity;

	LogisticsModeCallback(LogisticsModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Object object) {
	}
}
