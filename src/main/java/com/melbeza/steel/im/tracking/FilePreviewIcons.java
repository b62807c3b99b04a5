/*
 * Maps a file extension to a drawable resource for full-size and thumbnail previews. Both mapping
 * methods first ask isPreviewSupported, which reads the supported-type list from preferences
 * through loadSupportedTypes, falling back to DataConstants.DEFAULT_FILE_TYPES; saveSupportedTypes
 * replaces that stored list.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.data.DataConstants;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.lang.reflect.Type;

public class FilePreviewIcons {

    /**
     * The support check compares case-sensitively but the branches below ignore case, so "PDF"
     * reaches the pdf icon only if the stored list itself holds "PDF"; a supported type matched by
     * no branch, such as "zip" if listed, gets the generic extend icon.
     */
    public static int getPreviewIcon(Context context, String fileType) {
        if (!isPreviewSupported(context, fileType)) {
            return R.drawable.no_preview_icon;
        }

        if ("doc".equalsIgnoreCase(fileType) || "docx".equalsIgnoreCase(fileType)) {
            return R.drawable.doc_preview_icon;
        }

        if ("pdf".equalsIgnoreCase(fileType)) {
            return R.drawable.pdf_preview_icon;
        }

        if ("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType)) {
            return R.drawable.ppt_preview_icon;
        }

        if ("txt".equalsIgnoreCase(fileType)) {
            return R.drawable.txt_preview_icon;
        }

        if ("xlsx".equalsIgnoreCase(fileType) || "xls".equalsIgnoreCase(fileType)
                || "xlsm".equalsIgnoreCase(fileType) || "csv".equalsIgnoreCase(fileType)) {
            return R.drawable.xls_preview_icon;
        }

        return R.drawable.extend_perview_icon;
    }

    /**
     * Same decision order as getPreviewIcon but returns the _thumb variants; a new type added to
     * one method needs the same branch in the other to keep them in step.
     */
    public static int getThumbPreviewIcon(Context context, String fileType) {
        if (!isPreviewSupported(context, fileType)) {
            return R.drawable.no_preview_icon;
        }

        if ("doc".equalsIgnoreCase(fileType) || "docx".equalsIgnoreCase(fileType)) {
            return R.drawable.doc_preview_icon_thumb;
        }

        if ("pdf".equalsIgnoreCase(fileType)) {
            return R.drawable.pdf_preview_icon_thumb;
        }

        if ("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType)) {
            return R.drawable.ppt_preview_icon_thumb;
        }

        if ("txt".equalsIgnoreCase(fileType)) {
            return R.drawable.txt_preview_icon_thumb;
        }

        if ("xlsx".equalsIgnoreCase(fileType) || "xls".equalsIgnoreCase(fileType)
                || "xlsm".equalsIgnoreCase(fileType) || "csv".equalsIgnoreCase(fileType)) {
            return R.drawable.xls_preview_icon_thumb;
        }

        return R.drawable.extend_perview_icon_thumb;
    }

    /**
     * Reloads and, when stored, re-parses the list on every call, then scans it linearly; a null
     * fileType matches nothing and yields false.
     */
    public static boolean isPreviewSupported(Context context, String fileType) {

        String[] supportedTypes = loadSupportedTypes(context);
        for (int i = 0; i < supportedTypes.length; i++) {
            if (supportedTypes[i].equals(fileType)) {
                return true;
            }
        }
        return false;
    }

    public static void saveSupportedTypes(Context context, String[] types) {

        // A null array is ignored, keeping the previous list; an empty array is stored as "[]",
        // after which no type counts as supported.
        if (types == null) return;

        String jsonStr = GsonUtils.getPlainGson().toJson(types);
        if (!TextUtils.isEmpty(jsonStr)) {
            PreferenceStore.getInstance(context).putString("file_support", jsonStr);
        }
    }

    public static String[] loadSupportedTypes(Context context) {

        String jsonStr = PreferenceStore.getInstance(
                context).getString("file_support", null);

        // Only a missing or empty preference, or JSON that parses to null such as "null", falls
        // back to the defaults; malformed JSON is not caught here.
        if (TextUtils.isEmpty(jsonStr)) {
            return DataConstants.DEFAULT_FILE_TYPES;
        }

        Type type = new StringArrayTypeToken().getType();
        String[] strings = GsonUtils.getPlainGson().fromJson(jsonStr, type);

        if (strings == null) {
            strings = DataConstants.DEFAULT_FILE_TYPES;
        }
        return strings;
    }
}
