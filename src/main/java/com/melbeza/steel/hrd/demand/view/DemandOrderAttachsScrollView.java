/*
 * Shows a demand order's image attachments as a row of 60dp tiles that scrolls sideways. init
 * builds the inner horizontal LinearLayout and fills it with one empty tile and an upload-image
 * label. setImageList later rebuilds that row from a list of image beans. Tapping the label opens
 * an action sheet whose items call the shared DemandDataManager singleton to take a photo or to
 * pick album images, and the album count is read from that manager's image list.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.libutils.utils.JsonUtils;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet.ActionSheetBuilder;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet.ActionSheetCancelListener;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet.ActionSheetItemListener;

import java.util.List;

public class DemandOrderAttachsScrollView extends HorizontalScrollView
{
	/**
	 * Every tile and the label are added to this layout, so setImageList clears and refills only
	 * this layout.
	 */
	private LinearLayout attachContainer;
	private DemandDataManager orderManager;

	public DemandOrderAttachsScrollView(Context context)
	{
		super(context);
	}

	/**
	 * Only this constructor calls init, so attachContainer and orderManager are set only when the
	 * view is built with attributes, as during XML layout inflation.
	 */
	public DemandOrderAttachsScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public DemandOrderAttachsScrollView(Context context, AttributeSet attrs,
	                                    int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public DemandOrderAttachsScrollView(Context context, AttributeSet attrs,
	                                    int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	private void init()
	{
		orderManager = DemandDataManager.getInstance(getContext());
		attachContainer = new LinearLayout(getContext());
		attachContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		attachContainer.setGravity(Gravity.CENTER_VERTICAL);
		attachContainer.setOrientation(LinearLayout.HORIZONTAL);
		// HorizontalScrollView accepts a single direct child, so all tiles go into attachContainer
		// rather than into this view.
		addView(attachContainer);
		addAttachViews();
	}

	/**
	 * Initial empty state: one blank tile followed by the upload-image label that opens the action
	 * sheet.
	 */
	private void addAttachViews()
	{
		attachContainer.addView(getAttachView());
		attachContainer.addView(getCaptureTextTv());
	}

	private TextView getCaptureTextTv()
	{
		TextView attachImageTextTv = new TextView(getContext());
		LinearLayout.LayoutParams attachTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		attachImageTextTv.setLayoutParams(attachTvParams);
		attachImageTextTv.setTextSize(14);
		attachImageTextTv.setTextColor(getResources().getColor(R.color.assist_color));
		attachImageTextTv.setText(getResources().getString(R.string.upload_image));
		((LinearLayout.LayoutParams) attachImageTextTv.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
		attachImageTextTv.setOnClickListener(attachClickListener);
		return attachImageTextTv;
	}

	/**
	 * Rebuilds the row from scratch. An empty list restores the blank tile and the label.
	 * Otherwise each image gets a tile, and one blank tile is appended while fewer than three
	 * images exist: two images give three tiles, and three images give three filled tiles with no
	 * blank one.
	 */
	public void setImageList(List<DemandOrderForm.ImageInfoBean> images)
	{
		attachContainer.removeAllViews();
		if (images.size() == 0)
			addAttachViews();
		else
		{
			for (DemandOrderForm.ImageInfoBean image : images)
			{
				AttachImageView attachView = getAttachView();
				attachContainer.addView(attachView);
				attachView.setImageInfo(image);
			}
			if (images.size() < 3)
			{
				AttachImageView attachView = getAttachView();
				attachContainer.addView(attachView);
			}
		}
	}

	private AttachImageView getAttachView()
	{
		AttachImageView attachView = new AttachImageView(getContext());
		// Tiles are fixed at 60dp square, converted to pixels before being set as layout size.
		LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(JsonUtils.dp2px(60), JsonUtils.dp2px(60));
		imageViewParams.gravity = Gravity.TOP;
		attachView.setLayoutParams(imageViewParams);
		return attachView;
	}

	private OnClickListener attachClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			ActionSheetBuilder sheetBuilder = new ActionSheetBuilder(getContext()).setStyle(R.style.commit_order_dialog)
					.addItem(getResources().getString(R.string.capture_image), getResources().getColor(R.color.common_text), new ActionSheetItemListener()
					{
						@Override
						public void onItemClick()
						{
							// The tap only asks the manager to take a photo; this row changes only
							// when setImageList is called again.
							if (orderManager != null)
							{
								orderManager.takePhoto();
							}
						}
					}).addItem(getResources().getString(R.string.select_from_album),
							getResources().getColor(R.color.common_text), new ActionSheetItemListener()
							{
								// Asks the album only for the remaining slots, computed from the
								// manager's current image list: with one image attached it
								// requests 3 - 1 = 2.
								@Override
								public void onItemClick()
								{
									// 最多 3 张附件
									orderManager.requestPhotos(3 - orderManager.getData().getImageInfoBeans().size());
								}
							}).setCancelListener(new ActionSheetCancelListener()
					{
						@Override
						public void onCancel()
						{
						}
					});
			ActionSheet actionSheet = sheetBuilder.build();
			actionSheet.show();
		}
	};

}
