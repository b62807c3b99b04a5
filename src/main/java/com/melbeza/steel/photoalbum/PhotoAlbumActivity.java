/*
 * Album picker built on BasePhotoAlbumActivity. It chooses between images only and images plus
 * videos, and swaps the empty-state texts to match. It keeps the toolbar title, preview button and
 * original-image bar in step with the selection whenever data loads, refreshes or state is
 * restored. It also passes a closing result from a child screen up to its caller.
 */
package com.melbeza.steel.photoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.umeng.analytics.MobclickAgent;

public class PhotoAlbumActivity extends BasePhotoAlbumActivity
{
    /**
     * Refreshes every selection-dependent part of the screen, then redraws the grid.
     */
    private void reloadData(){
        updateToolbarTitle();
        disablePreviewButton();
        refreshOriginalText();
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void restoreState(Bundle inState){
        super.restoreState(inState);
        // Only a real saved state needs this refresh; a fresh start gets its refresh from
        // onCreate.
        if (inState != null) {
            reloadData();
        }
    }

    //类型为3时显示全部媒体，否则只显示图片
    @Override
    protected MediaFilter getMediaFilter()
    {
        if (this.mediaType == 3) {
            return MediaFilter.ALL;
        }

        return MediaFilter.IMAGE;
    }

    @Override
    protected String getEmptySubText()
    {
        // The empty-state texts switch to the photo-and-video strings when the filter is ALL and
        // defer to the base class otherwise.
        if (getMediaFilter()==MediaFilter.ALL) {
            return this.getResources().getString(R.string.photo_album_empty_photo_video_sub_text);
        }

        return super.getEmptySubText();
    }

    @Override
    protected String getEmptyText()
    {
        if (getMediaFilter()==MediaFilter.ALL) {
            return this.getResources().getString(R.string.photo_album_empty_photo_video_text);
        }

        return super.getEmptyText();
    }

    @Override
    protected void readIntent()
    {
        super.readIntent();
        Intent intent = this.getIntent();
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // Single-select mode skips this initial refresh.
        if (!this.isSingleSelect()) {
            reloadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // A child that returns OK with close_activity set passes the same data on and closes this
        // screen too, so a chain of screens closes together.
        if (resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("close_activity", false)) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        updateToolbarTitle();
        //隐藏预览button
        disablePreviewButton();
        updateOriginalBar();

    }

    @Override
    protected void onTitleButtonClicked(int titleResourceId)
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Records an analytics event on every resume, not just the first.
        MobclickAgent.onEvent(getApplicationContext(), "portrait_page_opencount");
    }

    /**
     * 不滑动
     *
     * @param event
     * @return
     */
    @Override
    protected boolean canSwipe(MotionEvent event)
    {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onLoadData()
    {
        onPreLoad();
        // The adapter may not exist yet, and then its reset is skipped.
        if (mediaAdapter != null) {
            mediaAdapter.onReset();
        }
        updateToolbarTitle();
        //隐藏预览button
        disablePreviewButton();
        updateOriginalBar();
    }

    @Override
    protected void onRefreshData()
    {
        // Same refresh as onLoadData, but without the adapter reset and with refreshOriginalText
        // in place of updateOriginalBar.
        updateToolbarTitle();
        //隐藏预览button
        disablePreviewButton();
        refreshOriginalText();
    }
}
