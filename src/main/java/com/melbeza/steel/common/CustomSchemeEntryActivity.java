package com.melbeza.steel.common;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * 自定义scheme入口：melbeza://hrd/...、melbeza://action/... 及供货端scheme的VIEW intent
 * 交给CustomSchemeEntryHandler路由，处理完即关闭自身。
 */
public class CustomSchemeEntryActivity extends Activity {

    private final UriRouter router = new CustomSchemeEntryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent() == null ? null : getIntent().getData();
        if (uri != null) {
            router.handleUri(this, uri);
        }
        finish();
    }
}
