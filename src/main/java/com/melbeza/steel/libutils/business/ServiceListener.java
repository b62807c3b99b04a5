package com.melbeza.steel.libutils.business;

import android.content.Intent;

/**
 * Hooks that MelbezaService calls on create, destroy and each start with a matching action.
 */
public interface ServiceListener{

    void onServiceCreate();

    boolean accepts(Intent intent,int startId);

    void onServiceDestroy();

    void handleIntent(Intent intent, int startId);
}
