package com.melbeza.steel.im.mine;

import com.melbeza.steel.libview.a.f.BottomDialog;

/**
 * 附件菜单的“从相册选择”。
 */
class AlbumListener implements BottomDialog.OptionCallback {
    final MineQuoteResourceEditActivity activity;

    AlbumListener(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    /**
     * At most 9 attachments in all (the activity's MAX_ATTACHMENTS), so the album offers only the
     * free places: 3 attached gives 6.
     */
    @Override
    public void onClick() {
        activity.openAlbumWithPermission(9 - activity.attachments.size());
    }
}
