/*
 * Main-thread Runnable posted by FrescoImageLoader.deliverResult that passes a finished result and
 * its Uri to BitmapCallback.onSuccess.
 */
package com.melbeza.steel.image.loader.fresco;

import android.net.Uri;

import com.melbeza.steel.image.loader.callback.BitmapCallback;

class DeliverResultTask implements Runnable {

	final BitmapCallback callback;
	final Uri uri;
	final Object result;
	final FrescoImageLoader loader;

	DeliverResultTask(FrescoImageLoader loader, BitmapCallback callback, Uri uri, Object result) {
		this.loader = loader;
		this.callback = callback;
		this.uri = uri;
		this.result = result;
	}

	@Override
	public void run() {
		// The callback is non-null here, because BitmapLoadSubscriber returns early when it has
		// none.
		callback.onSuccess(uri, result);
	}
}
