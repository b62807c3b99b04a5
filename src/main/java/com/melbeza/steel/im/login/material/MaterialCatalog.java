/*
 * Static catalog of steel product names. Nine arrays of subtype names are grouped in typeLists and
 * paired by index with the nine names in categories, and a static block joins the two into
 * categoryMap, keyed by category name.
 */
package com.melbeza.steel.im.login.material;

import java.util.HashMap;
import java.util.Map;

public class MaterialCatalog {
    public static String[] pipeTypes = {"无缝圆管", "不锈钢无缝圆管", "镀锌圆管", "焊接圆管",
            "不锈钢焊接圆管", "无缝方矩管", "不锈钢无缝方矩管", "焊接方矩管",
            "不锈钢焊接方矩管", "镀锌方矩管", "异型管", "不锈钢异型管", "其他管材"};

    public static String[] plateTypes = {"冷轧板卷", "热轧板卷", "不锈钢板卷",
            "涂镀板卷", "硅钢板卷", "热轧带钢", "冷轧带钢", "不锈钢带",
            "中厚板", "不锈钢中厚板", "其他板材"};

    public static String[] sectionTypes = {"扁钢", "模具扁钢", "不锈钢型钢",
            "工字钢", "角钢", "槽钢", "方钢", "H型钢", "C型钢", "U型钢", "其他型钢"};

    public static String[] wireRodTypes = {"不锈钢线材", "轴承钢线材",
            "合结钢线材", "碳结钢线材", "工模具钢线材", "易切削钢线材",
            "弹簧钢线材", "高温合金线材", "高速线材", "其他线材"};

    public static String[] wireTypes = {"圆丝", "不锈钢圆丝", "扁丝",
            "不锈钢扁丝", "异形钢丝", "钢丝绳", "钢绞线", "其他钢丝"};

    public static String[] roundBarTypes = {"热轧圆钢", "拉拔圆钢", "轴承圆钢",
            "合结圆钢", "建筑圆钢", "易切削圆钢", "高温合金圆钢",
            "不锈钢圆钢", "工模具圆钢", "碳结圆钢", "其它圆钢", "六角棒",
            "其他多角棒", "其他棒材"};

    public static String[] rebarTypes = {"二级螺纹钢", "三级螺纹钢",
            "四级螺纹钢", "盘螺", "其他螺纹钢"};

    public static String[] billetTypes = {"方坯", "圆坯", "管坯", "板坯", "钢锭", "其他钢坯"};

    public static String[] forgingTypes = {"轴类锻件", "环锻件", "其他锻件"};

    /**
     * Order matters: entry i must match categories[i], e.g. index 0 pipeTypes pairs with "管材" and
     * index 8 forgingTypes with "锻件".
     */
    public static String[][] typeLists = {pipeTypes, plateTypes, sectionTypes,
            wireRodTypes, wireTypes, roundBarTypes, rebarTypes,
            billetTypes, forgingTypes};

    /**
     * Must have as many entries as typeLists. If typeLists is shorter, the loop throws
     * ArrayIndexOutOfBoundsException; if it is longer, its trailing lists are never mapped.
     */
    public static String[] categories = {"管材", "板材", "型材", "线材", "钢丝",
            "棒材", "螺纹钢", "钢坯", "锻件"};

    /**
     * Filled once when the class loads, and it holds the same array objects as the fields, so
     * changing an element through either shows in both.
     */
    public static Map<String, String[]> categoryMap = new HashMap<>();

    static {
        // A repeated category name would make the later put overwrite the earlier list.
        for (int i = 0; i < categories.length; ++i) {
            categoryMap.put(categories[i], typeLists[i]);
        }
    }
}
