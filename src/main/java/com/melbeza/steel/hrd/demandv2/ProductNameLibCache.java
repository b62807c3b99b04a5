/*
 * Keeps one in-memory copy of the product name category list for the whole process, shared through
 * a lazily created singleton. Callers ask for the list through getLibrary. The first request that
 * finds nothing cached marks loading and starts a background load; later requests only queue their
 * callbacks. parseStream stores the parsed list and notifyCallbacks posts it to the main thread.
 * The list can come from a JSON file in app storage, a bundled asset of the same name, or a
 * network fetch. saveInBackground writes a list back to the file, and all file access is
 * serialized on the AtomicFile.
 */
package com.melbeza.steel.hrd.demandv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.ValueCallback;

import androidx.core.util.AtomicFile;

import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;
import com.melbeza.steel.hrd.model.SearchQueryParam;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.MainHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductNameLibCache {
    /**
     * The constructor is only given the application context (see getInstance), so the static field
     * never holds an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ProductNameLibCache instance;

    private final AtomicFile atomicFile;
    private static final String FILE_NAME = "product_name_lib.json";
    private static final String ASSET_FILE_NAME = "product_name_lib.json";
    private Context context;

    private ProductNameLibCache(Context context) {
        this.context = context;
        final File dataFile = new File(this.context.getFilesDir(),
                FILE_NAME);
        atomicFile = new AtomicFile(dataFile);
    }

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads. A
     * context passed after the first creation is ignored.
     */
    public static ProductNameLibCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ProductNameLibCache.class) {
                if (instance == null) {
                    instance = new ProductNameLibCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * If the asset cannot be opened, the exception is only printed and the cached list and loading
     * flag stay as they were.
     */
    final void loadFromAssets() {
        try {
            parseStream(context.getAssets().open(ASSET_FILE_NAME));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws FileNotFoundException when no stored copy exists. The lock is held through parsing,
     * so writeToFile cannot start while the file is being read.
     */
    final void loadFromFile() throws FileNotFoundException {
        synchronized (atomicFile) {
            InputStream inputStream = atomicFile.openRead();
            parseStream(inputStream);
        }
    }

    /**
     * Drops the stored copy, e.g. after it failed to load.
     */
    final void deleteDiskCache() {
        synchronized (atomicFile) {
            atomicFile.delete();
        }
    }

    /**
     * Sends an asynchronous request with the current login key. ProductCategoryCallback receives
     * this cache and handles the reply.
     */
    final void fetchFromNetwork() {
        String loginKey = AccountHelper.getInstance(context).getLoginKey();
        ServiceFactory.create(ImNetService.class)
                .getProductNameLib(ApiEndpoints.APP_API_LIST_URL,
                        loginKey,
                        SearchQueryParam.createGetProductNameLibraryParam())
                .enqueue(new ProductCategoryCallback(this));
    }

    /**
     * Runs the file write on the LOW_IO pool, so callers never block on disk.
     */
    final void saveInBackground(final List<ProductNameLibrary.Category> cats) {
        TaskExecutor.getInstance().executeWithType(
                new ProductCategoryApplyTask(this, cats),
                ThreadTypes.PoolType.LOW_IO);
    }

    /**
     * If startWrite fails, nothing is written. If serialization or flushing fails, failWrite
     * discards the partial file, so AtomicFile keeps the previous copy.
     */
    void writeToFile(List<ProductNameLibrary.Category> categories) {
        synchronized (atomicFile) {
            FileOutputStream out;
            try {
                out = atomicFile.startWrite();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
            try {
                GsonUtils.getPlainGson().toJson(categories, writer);
                writer.flush();
                atomicFile.finishWrite(out);
            } catch (Exception e) {
                atomicFile.failWrite(out);
            }
        }
    }


    /**
     * Null until a parse stores a list; read and written only under the lock on this.
     */
    List<ProductNameLibrary.Category> categories;
    /**
     * Set by the first getLibrary call that finds no list and cleared by parseStream, so only one
     * load runs at a time.
     */
    boolean loading;

    /**
     * Decides under the lock and runs the callback outside it. With a cached list the callback
     * runs at once on the caller's thread. With no list, two early calls both queue; only the
     * first starts loadAsync, and both are answered later on the main thread. A null callback
     * still triggers a load.
     */
    public void getLibrary(ValueCallback<List<ProductNameLibrary.Category>> onReceiveValue) {
        List<ProductNameLibrary.Category> result = null;
        synchronized (this) {
            if (categories == null) {
                if (onReceiveValue != null) {
                    pendingCallbacks.add(onReceiveValue);
                }
                if (loading) {
                    return;
                } else {
                    loading = true;
                }
            } else {
                result = categories;
            }
        }
        if (result != null) {
            if (onReceiveValue != null) {
                onReceiveValue.onReceiveValue(result);
            }
        } else {
            loadAsync();
        }
    }

    private void loadAsync() {
        TaskExecutor.getInstance().executeWithType(
                new SafeLoadTask(this), ThreadTypes.PoolType.HIGH_IO);
    }

    /**
     * Parse exceptions are not caught here, so they reach the caller with the list and flag
     * unchanged. An empty stream makes Gson return null: that clears loading but leaves categories
     * null, so the next getLibrary starts another load.
     */
    private void parseStream(InputStream inputStream) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // Supplies the generic List<Category> type Gson needs, because the element type is
            // erased at runtime.
            Type type = new ProductCategoryListType(this).getType();
            List<ProductNameLibrary.Category> cats = GsonUtils.getPlainGson()
                    .fromJson(reader, type);
            synchronized (ProductNameLibCache.this) {
                categories = cats;
                loading = false;
            }
            notifyCallbacks(cats);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Callbacks waiting for the first load, guarded by this and emptied on each notify.
     */
    private java.util.ArrayList<ValueCallback<List<ProductNameLibrary.Category>>> pendingCallbacks =
            new ArrayList<>();

    /**
     * Lets a caller that goes away drop its callback before delivery. It has no effect once
     * notifyCallbacks has taken its snapshot.
     */
    public void removeCallback(ValueCallback<List<ProductNameLibrary.Category>> valueCallback) {
        synchronized (this) {
            pendingCallbacks.remove(valueCallback);
        }
    }

    /**
     * Copies and clears the queue under the lock, then posts the copy. Callbacks therefore run on
     * the main thread without the lock, and new registrations go to the emptied list.
     */
    void notifyCallbacks(List<ProductNameLibrary.Category> cats) {
        ArrayList<ValueCallback<List<ProductNameLibrary.Category>>> callbacks;
        synchronized (this) {
            if (pendingCallbacks.isEmpty()) {
                callbacks = null;
            } else {
                callbacks = new ArrayList(pendingCallbacks);
            }
            pendingCallbacks.clear();
        }
        if (callbacks != null) {
            MainHandler.post(new CategoryDeliveryTask(
                    this, callbacks, cats));
        }
    }
}
