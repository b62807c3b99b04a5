/*
 * Base for album operations such as capture, pick, edit or video. It holds the launching activity
 * and the operation type, and leaves building the Intent and choosing the result code to
 * subclasses. It also gathers the request and result codes, the select and return modes, and the
 * string keys the album screens share, along with the EditFeature and MediaSource enums.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.app.Activity;
import android.content.Intent;

public abstract class PhotoAlbumOperation {
    /**
     * Request codes run consecutively from 36865 for capture to 36871 for video. They must stay
     * distinct from each other and from any other request codes the launching activity handles.
     */
    public static final int REQUEST_CODE_CAPTURE = 36865;

    public static final int REQUEST_CODE_PICK = 36866;

    public static final int REQUEST_CODE_EDIT = 36867;

    public static final int REQUEST_CODE_PREVIEW = 36868;

    public static final int REQUEST_CODE_CROP = 36869;

    public static final int REQUEST_CODE_FILTER = 36870;

    public static final int REQUEST_CODE_VIDEO = 36871;

    /**
     * RESULT_CODE_OK is 8208. The per-operation result codes follow it in the same order as the
     * request codes, from 8209 for capture to 8215 for video.
     */
    public static final int RESULT_CODE_OK = 8208;

    public static final int RESULT_CODE_CAPTURE = 8209;
    public static final int RESULT_CODE_PICK = 8210;
    public static final int RESULT_CODE_EDIT = 8211;
    public static final int RESULT_CODE_PREVIEW = 8212;
    public static final int RESULT_CODE_CROP = 8213;
    public static final int RESULT_CODE_FILTER = 8214;
    public static final int RESULT_CODE_VIDEO = 8215;
    /**
     * Single and multi selection are 1 and 2. The return modes reuse 1 and 2 for media and video,
     * so the two pairs cannot be told apart by value alone.
     */
    public static final int SELECT_MODE_SINGLE = 1;
    public static final int SELECT_MODE_MULTI = 2;
    public static final int RETURN_MODE_MEDIA = 1;
    public static final int RETURN_MODE_VIDEO = 2;
    // Activity上下文
    protected Activity activity;
    // 操作类型
    protected int type;
    // 用于跳转的意图
    protected Intent intent;

    // 相册公共属性
    public static final String MEDIA_TYPE = "media_type"; // 选择的媒体的类型 图片 视频
    /**
     * These keys are plain strings; changing a value breaks any code that stores or reads data
     * under the old string.
     */
    public static final String PHOTO_IS_SHOW_SEND_ORIGINAL = "photo_is_show_send_original";
    public static final String PHOTO_IS_SHOW_CAMERA_ICON = "photo_is_show_camera_icon";
    public static final String PHOTO_SELECT_NUMBER = "photo_select_number"; // 多选时候最大选择数量
    public static final String PHOTO_EDIT_TYPE_ID_LIST = "photo_edit_type_id_list"; // 编辑类型id
    public static final String PHOTO_MULTI_NUMBER = "photo_multi_number";
    public static final String PHOTO_STICKER_LIST = "photo_sticker_list";
    public static final String MEDIA_REQUEST_DATA = "media_request_data";
    public static final String OPERATION_TYPE = "operation_type"; // 操作类型 拍照 选择 编辑操作

    // 相机操作 属性
    public static final String DEFAULT_SHOW_CAPTURE_MEDIA_TYPE = "default_show_capture_media_type"; // 默认的拍摄类型
    // 选择图片+编辑操作
    public static final String ALBUM_ACTION_NEXT_BUTTON_TEXT = "album_action_next_button_text";
    public static final String EDIT_INDEX = "edit_index";
    public static final String EDIT_RIGHT_BUTTON_TEXT = "edit_right_button_text";
    public static final String EDIT_LEFT_BUTTON_TEXT = "edit_left_button_text";
    public static final String EDIT_IS_SHOW_DELETE_BUTTON = "edit_is_show_delete_button";
    public static final String EDIT_IS_SHOW_EDIT_BAR = "edit_is_show_edit_bar";
    public static final String EDIT_IS_DRAW_MASK_IN_CROP_VIEW = "edit_is_draw_mask_in_crop_view";
    public static final String EDIT_CROP_VIEW_HEIGHT = "edit_crop_view_height";
    public static final String CAMERA_PREVIEW_TYPE = "camera_preview_type";

    public static final String IS_IGNORE_SELECTED_PIC_AFTER_CAPTURE = "is_ignore_selected_pic_after_capture";
    public static final String IS_USE_WEIBO_CAMERA = "is_use_weibo_camera";
    public static final String SELECT_RECENT_PIC_NUMBER = "select_recent_pic_number";

    // 图片默认的滤镜id
    public static final String DEFAULT_FILTER_ID = "default_filter_id";
    // 图片默认的贴纸id list
    public static final String DEFAULT_STICKER_ID = "default_sticker_id";
    //下一步按钮是否属于编辑操作
    public static final String IS_NEXT_BTN_TO_EDIT_PIC = "is_next_btn_to_edit_pic";
    public static final String IS_USE_TAG_EDIT = "is_use_tag_edit";

    public static final String IS_HEAD_CROP = "is_head_crop";
    public static final String OUT_PUT_URI = "out_put_uri";

    // 视频操作
    public static final String EDIT_IS_VIDEO_SHOW_INDEX = "edit_is_video_show_index";
    public static final String EDIT_IS_VIDEO_SHOW_TITLE_BAR_COUNT = "edit_is_video_show_title_bar_count";
    public static final String EDIT_IS_VIDEO_SHOW_EDIT_BUTTON = "edit_is_video_show_edit_button";
    public static final String VIDEO_DURATION = "video_duration";
    public static final String VIDEO_DEFINATION = "video_defination";
    public static final String VIDEO_BITRATE = " video_bitrate";

    // 水印文件路径
    public static final String WATER_MARK_PIC_PATH = "water_mark_pic_path";
    public static final String PIC_CROP_STRING = "pic_crop_string";
    //视频播放附件
    public static final String VIDEO_PLAY_ATTACHMENT = "video_play_attachment";
    //操作完成后返回的数据
    public static final String RETURN_MEDIA_DATA = "return_media_data";
    public static final String RETURN_VIDEO_DATA = "return_video_data";
    //是否需要直接进入相机滤镜面板
    public static final String IS_LAUNCH_FILTER_PANEL = "is_launch_filter_panel";
    public static final String IS_OPEN_BACK_CAMERA = "is_open_back_camera";
    //是否来自广场相机
    public static final String IS_FROM_SQUARE_CAMERA = "is_from_square_camera";
    //是否默认显示视频目录
    public static final String IS_DEFAULT_SHOW_VIDEO_DIR = "is_default_show_video_dir";


    /**
     * 编辑功能
     *
     */
    public enum EditFeature {
        /**
         * Values are distinct powers of two, so features can be packed into one int with bitwise
         * OR. For example, FILTER | CROP gives 3, and a nonzero result from flags & 4 means CROP_9
         * is set.
         */
        FILTER(1),

        CROP(2),

        CROP_9(4),

        WATER_MARK(8),

        NONE(16);

        /**
         * The numeric value is set explicitly, so reordering the constants does not change it.
         */
        public int value;

        EditFeature(int value) {
            this.value = value;
        }
    }


    /**
     * 启动相册源头
     *
     */
    public enum MediaSource {
        CAPTURE(1),

        PICK(2),

        EDIT(3);

        /**
         * Values 1 to 3 are set explicitly, unlike ordinal, which starts at 0.
         */
        public int value;

        MediaSource(int value) {
            this.value = value;
        }
    }


    /**
     * Subclasses build the Intent that launches their screen; the base constructor does not call
     * this.
     */
    protected abstract Intent createIntent();

    /**
     * The intent field is not set here and stays null until a subclass assigns it.
     */
    public PhotoAlbumOperation(Activity activity, int type) {

        this.type = type;
        this.activity = activity;
    }

    public int getType() {
        return type;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Each subclass supplies its own result code.
     */
    public abstract int getResultCode();
}
