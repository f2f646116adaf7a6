/*
 * Turns a trademark class number string into a label built from its table position. Empty input
 * gives "-", and anything that does not parse to 1 through 45 comes back as it was.
 */
package com.brasaro.yunhulu.business.utils;

import android.text.TextUtils;

/**
 * Function: 商标国际分类（尼斯分类 1-45 类）编号转名称，如 "01" -> "第1类 化学原料"
 */
public class GroupTypeUtils {

    private static final String[] NAMES = {
            "化学原料", "颜料油漆", "日化用品", "燃料油脂", "医药",
            "金属材料", "机械设备", "手工器械", "科学仪器", "医疗器械",
            "灯具空调", "运输工具", "军火烟火", "珠宝钟表", "乐器",
            "办公用品", "橡胶制品", "皮革皮具", "建筑材料", "家具",
            "厨房洁具", "绳网袋篷", "纱线丝", "布料床单", "服装鞋帽",
            "纽扣拉链", "地毯席垫", "健身器材", "食品", "方便食品",
            "饲料种籽", "啤酒饮料", "酒", "烟草烟具", "广告销售",
            "金融物管", "建筑修理", "通讯服务", "运输贮藏", "材料加工",
            "教育娱乐", "科技服务", "餐饮住宿", "医疗园艺", "社会服务"};

    /**
     * @param code 分类编号 "01".."45"
     * @return 分类名称；空值为 "-"，无法识别时原样返回
     */
    public static String getGroupType(String code) {
        if (TextUtils.isEmpty(code)) {
            return "-";
        }
        try {
            // trim lets " 7 " parse as 7, giving 第7类 followed by NAMES[6]; leading zeros as in
            // "07" parse to 7 as well.
            int index = Integer.parseInt(code.trim());
            if (index >= 1 && index <= NAMES.length) {
                return "第" + index + "类 " + NAMES[index - 1];
            }
        } catch (NumberFormatException ignored) {
        }
        // Both non-numeric input and numbers outside the table end here unchanged.
        return code;
    }
}
