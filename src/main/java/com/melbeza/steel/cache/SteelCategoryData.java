/*
 * Picks an icon resource for a steel category name by searching fixed keyword lists, each one a
 * single string of names joined by 、. findIconRes walks the lists in declaration order and returns
 * the icon of the first string that contains the category. If none matches, it falls back to a
 * default icon.
 */
package com.melbeza.steel.cache;

import com.melbeza.steel.R;

public class SteelCategoryData {

  private static final CategoryItem[] categories = {
      new CategoryItem(R.drawable.icon_recommend_word_guancai,
          "无缝圆管、不锈钢无缝圆管、镀锌圆管、焊接圆管、不锈钢焊接圆管、"
              + "无缝方矩管、不锈钢无缝方矩管、焊接方矩管、不锈钢焊接方矩管、"
              + "镀锌方矩管、异型管、不锈钢异型管、其他管材、焊接方矩管、"
              + "镀锌方矩管、无缝圆管"),
      new CategoryItem(R.drawable.icon_recommend_word_bangcai,
          "热轧圆钢、拉拔圆钢、轴承圆钢、合结圆钢、建筑圆钢、"
              + "易切削圆钢、高温合金圆钢、不锈钢圆钢、"
              + "工模具圆钢、碳结圆钢、其它圆钢、六角棒、"
              + "其他多角棒、其他棒材、热轧圆钢"),
      new CategoryItem(R.drawable.icon_recommend_word_gangsi,
          "圆丝、不锈钢圆丝、扁丝、不锈钢扁丝、异形钢丝、钢丝绳、钢绞线、其他钢丝、"
              + "不锈钢线材、轴承钢线材、合结钢线材、碳结钢线材、工模具钢线材、"
              + "易切削钢线材、弹簧钢线材、高温合金线材、高速线材、其他线材"),
      new CategoryItem(R.drawable.icon_recommend_word_duanjian,
          "轴类锻件、环锻件、其他锻件"),
      new CategoryItem(R.drawable.icon_recommend_word_bancai,
          "冷轧板卷、热轧板卷、不锈钢板卷、涂镀板卷、硅钢板卷、热轧带钢、冷轧带钢、"
              + "不锈钢带、中厚板、不锈钢中厚板、其他板材、扁钢、模具扁钢、不锈钢型钢、"
              + "工字钢、角钢、方钢、H型钢、C型钢、U型钢、其他型钢、不锈钢板卷"),
      new CategoryItem(R.drawable.icon_recommend_word_luowengang,
          "二级螺纹钢、三级螺纹钢、四级螺纹钢、盘螺、其他螺纹钢"),
      new CategoryItem(R.drawable.icon_recommend_word_gangpi,
          "方坯、圆坯、管坯、板坯、钢锭、其他钢坯"),
      new CategoryItem(R.drawable.icon_recommend_word_caogang,
          "槽钢")
  };

  public static int findIconRes(String category) {
    for (CategoryItem item : categories) {
      // This is a substring test, so order decides overlaps: "不锈钢" already matches the first
      // entry, while "钢丝绳" is first found in the third.
      if (item.keywords.contains(category)) {
        return item.iconRes;
      }
    }

    // Reached when no list contains the category, for example 铜管.
    return R.drawable.icon_recommend_word_default;
  }

  private static class CategoryItem {

    final int iconRes;
    final String keywords;

    private CategoryItem(int iconRes, String keywords) {
      this.iconRes = iconRes;
      this.keywords = keywords;
    }
  }
}
