/*
 * Loads the newest company quote sheet each time the screen resumes and shows it as label/value
 * rows plus attachment thumbnails, or shows an empty state when nothing comes back.
 * loadNewestAttachment fetches the sheet and hands it to showResource or showEmptyState. Both
 * methods set the action button's text, and onClick reads that text back to choose between opening
 * a blank edit screen and opening it with the current sheet as JSON. openAttachment uses the
 * cached resourceModel to send a tapped attachment to an image pager, a web preview or a download
 * screen.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.file.DownloadFileActivity;
import com.melbeza.steel.im.model.ResourceModel;
import com.melbeza.steel.im.net.ImApiPaths;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.NetServiceFactory;
import com.melbeza.steel.photoalbum.util.PhotoFileTypeUtils;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.view.ListExceptionView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的报价资源
 */

public class MineQuoteResourceActivity extends BaseActivity {
	/**
	 * These two labels also act as state: onClick compares the button's current text against them,
	 * so changing either string changes which branch runs.
	 */
	private String createLabel = "上传报价资源单";
	private String updateLabel = "更新报价资源单";
	private ListExceptionView listExceptionView;
	private LinearLayout contentLayout;
	private LinearLayout attachmentLayout;
	private FlexboxLayout imagesLayout;
	private Button actionButton;
	LoadingDialogHelper loadingHelper;
	private ImNetService netService;
	/**
	 * Holds the last sheet whose attachment list was non-empty; onClick serializes it and
	 * openAttachment reads its list.
	 */
	ResourceModel resourceModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_quote_resource);
		loadingHelper = new LoadingDialogHelper();
		netService = NetServiceFactory.create(ImNetService.class);
		listExceptionView = (ListExceptionView) findViewById(R.id.list_exception_view);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		attachmentLayout = (LinearLayout) findViewById(R.id.attachment);
		imagesLayout = (FlexboxLayout) findViewById(R.id.images);
		actionButton = (Button) findViewById(R.id.button);
		// The activity is its own listener; onClick below dispatches on the view id.
		actionButton.setOnClickListener(this);
		// Only sets the empty message; showResource and showEmptyState decide whether this view is
		// visible.
		listExceptionView.showEmptyIcon(null, "暂无报价资源单");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the edit screen shows the latest saved sheet.
		loadNewestAttachment();
	}

	private void loadNewestAttachment() {
		// The dialog is dismissed in both onResponse and onFailure, so each request closes it
		// exactly once.
		loadingHelper.show(this, "");
		netService.getNewestCompanyAttachment(ImApiPaths.NEWEST_COMPANY_ATTACHMENT)
		.enqueue(new Callback<ResourceModel>() {
			@Override
			public void onResponse(Call<ResourceModel> call, Response<ResourceModel> response) {
				loadingHelper.dismiss();
				ResourceModel resourceModel = response.body();
				// Retrofit gives a null body for non-successful HTTP responses, so server errors
				// also lead to the empty state.
				if (null == resourceModel) {
					showEmptyState();
					return;
				}
				// A sheet with no attachments counts as empty even if it has a customer or remark,
				// and the button switches to the upload label.
				if (null == resourceModel.getList() || resourceModel.getList().size() == 0) {
					showEmptyState();
					return;
				}
				// Only assigned here; when an empty result arrives, the previous model is kept but
				// the button no longer offers update.
				MineQuoteResourceActivity.this.resourceModel = resourceModel;
				showResource(resourceModel);
			}

			@Override
			public void onFailure(Call<ResourceModel> call, Throwable t) {
				loadingHelper.dismiss();
				// The views and button label are left as they were, so the last shown state stays
				// on screen.
				Toast.makeText(MineQuoteResourceActivity.this, "报价资源单加载失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void showResource(final ResourceModel model) {
		contentLayout.setVisibility(View.VISIBLE);
		// Both containers are cleared because this runs on every resume; without this, rows and
		// thumbnails would pile up.
		contentLayout.removeAllViews();
		imagesLayout.removeAllViews();
		attachmentLayout.setVisibility(View.VISIBLE);
		listExceptionView.setVisibility(View.GONE);
		actionButton.setText(updateLabel);
		List<QuoteItem> items = new ArrayList<>();
		// 客户
		String customerName = model.getCustomerName();
		// Missing text values show "-" so each row keeps its place.
		items.add(new QuoteItem("客户：", TextUtils.isEmpty(customerName) ? "-" : customerName));
		// 备注
		String remark = model.getRemark();
		items.add(new QuoteItem("报价备注：", TextUtils.isEmpty(remark) ? "-" : remark));
		// 更新人
		String modifier = model.getModifier();
		items.add(new QuoteItem("更新人：", TextUtils.isEmpty(modifier) ? "-" : modifier));
		// 更新时间
		long gmtCreate = model.getGmtCreate();
		// The time row is left out when the timestamp is zero or negative; otherwise the
		// milliseconds are formatted in the device's default time zone.
		if (gmtCreate > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateString = sdf.format(gmtCreate);
			items.add(new QuoteItem("更新时间：", dateString));
		}
		for (int i = 0; i < items.size(); i++) {
			QuoteItem item = items.get(i);
			View itemView = LayoutInflater.from(this).inflate(R.layout.item_quote_resource, null);
			TextView titleTextView = (TextView) itemView.findViewById(R.id.title);
			TextView contentTextView = (TextView) itemView.findViewById(R.id.content);
			titleTextView.setText(item.title);
			contentTextView.setText(item.content);
			contentLayout.addView(itemView);
		}
		List<ResourceModel.ListBean> attachments = model.getList();
		if (attachments.size() > 0) {
			for (int i = 0; i < attachments.size(); i++) {
				View itemView = LayoutInflater.from(this).inflate(R.layout.resource_img, imagesLayout, false);
				SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
				ResourceModel.ListBean listBean = attachments.get(i);
				String key = listBean.getKey();
				String fileType;
				if (TextUtils.isEmpty(listBean.getFileType())) {
					// Falls back to the key's extension, e.g. "docs/a.pdf" gives "pdf"; a key
					// without a dot yields the whole key.
					fileType = key.substring(key.lastIndexOf('.') + 1);
				} else {
					fileType = listBean.getFileType();
				}
				String url = listBean.getUrl();
				// The bean is kept on the view as its tag.
				simpleDraweeView.setTag(listBean);
				if (PhotoFileTypeUtils.isImage(fileType)) {
					simpleDraweeView.setImageURI(url);
				} else {
					simpleDraweeView.setImageResource(FilePreviewIcons.getPreviewIcon(this, fileType));
				}
				simpleDraweeView.setOnClickListener(new AttachmentClickListener(this, url, fileType, key));
				imagesLayout.addView(simpleDraweeView);
			}
		} else {
			attachmentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaves resourceModel untouched; only the views and the button label change.
	 */
	final void showEmptyState() {
		contentLayout.setVisibility(View.GONE);
		attachmentLayout.setVisibility(View.GONE);
		listExceptionView.setVisibility(View.VISIBLE);
		actionButton.setText(createLabel);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int i = v.getId();
		if (i == R.id.button) {
			// Any text other than the two labels triggers a reload instead of navigation.
			if (TextUtils.equals(createLabel, actionButton.getText().toString())) {
				startActivity(new Intent(this, MineQuoteResourceEditActivity.class));
			} else if (TextUtils.equals(updateLabel, actionButton.getText().toString())) {
				Intent intent = new Intent(this, MineQuoteResourceEditActivity.class);
				// The whole sheet is passed as a JSON string under "data_model" so the edit screen
				// can prefill it.
				String modelJson = JSON.toJSONString(resourceModel);
				intent.putExtra("data_model", modelJson);
				startActivity(intent);
			} else {
				loadNewestAttachment();
			}
		}
	}

	/**
	 * Title/content pair used only to build the detail rows in showResource.
	 */
	private class QuoteItem {
		public QuoteItem(String title, String content) {
			this.title = title;
			this.content = content;
		}

		String title;
		String content;
	}

	/**
	 * Routes by type: images open a pager over all image attachments, previewable types open a web
	 * preview, and anything else opens the download screen.
	 */
	final void openAttachment(String url, String fileType, String key) {
		if (PhotoFileTypeUtils.isImage(fileType)) {
			ArrayList<String> urls = new ArrayList<>();
			// Rebuilds an image-only URL list using the same extension fallback as showResource,
			// so the pager never gets non-image files.
			for (int i = 0; i < resourceModel.getList().size(); i++) {
				ResourceModel.ListBean listBean = resourceModel.getList().get(i);
				String fullKey = listBean.getKey();
				String realFileType;
				if (TextUtils.isEmpty(listBean.getFileType())) {
					realFileType = fullKey.substring(fullKey.lastIndexOf('.') + 1);
				} else {
					realFileType = listBean.getFileType();
				}
				if (PhotoFileTypeUtils.isImage(realFileType)) {
					urls.add(listBean.getUrl());
				}
			}
			int position = 0;
			// Keeps the last matching index and defaults to 0; for urls [a, b, a] and url a,
			// position is 2.
			for (int i = 0; i < urls.size(); i++) {
				if (TextUtils.equals(urls.get(i), url)) {
					position = i;
				}
			}
			Intent intent = new Intent(this, PreAndDownloadImagePagerActivity.class);
			intent.putExtra("current_position", position);
			intent.putStringArrayListExtra("iamge_urls", urls);
			intent.putExtra("show_right_delete", false);
			startActivity(intent);
		} else if (FilePreviewIcons.isPreviewSupported(this, fileType)) {
			WebViewActivity.openFilePreview(this, url, key);
		} else {
			Intent intent = new Intent(this, DownloadFileActivity.class);
			// The file name is the text after the last "/", e.g. "x/y/z.doc" gives "z.doc"; with
			// no slash it is the whole key.
			intent.putExtra("file_name", key.substring(key.lastIndexOf("/") + 1));
			intent.putExtra("file_key", key);
			intent.putExtra("url", url);
			// A fixed size is passed together with the flag that hides the size display.
			intent.putExtra("file_size", 10);
			intent.putExtra("is_show_filesize", false);
			intent.putExtra("is_show_delete", false);
			startActivity(intent);
		}
	}

}
