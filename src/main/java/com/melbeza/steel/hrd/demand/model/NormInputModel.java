/*
 * Describes, for each string key, the ordered list of input boxes used to enter a specification,
 * along with the Chinese label for each box type. INPUTMODEL supplies the boxes for a key, and
 * each box's type is one of the string constants, which TYPEMAP turns into its label. Both maps
 * are filled once, in static blocks, when the class loads.
 */
package com.melbeza.steel.hrd.demand.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格输入框转换实体
 */

public class NormInputModel {
    /**
     * These keys are the type values of every entry in INPUTMODEL and also the keys of TYPEMAP.
     */
    public static final String EDGE_LENGTH1 = "edgeLength1";
    public static final String EDGE_LENGTH2 = "edgeLength2";
    public static final String WALL_THICKNESS = "wallThickness";
    public static final String LENGTH = "length";
    public static final String OD = "od";
    public static final String THICKNESS = "thickness";
    public static final String WIDTH = "width";
    public static final String DIAMETER = "diameter";
    public static final String NOMINAL_DIAMETER = "nominalDiameter";

    public static final Map<String, String> TYPEMAP = new HashMap<>();

    static {
        // Both edge-length keys share one label, so the label alone cannot tell them apart.
        TYPEMAP.put(EDGE_LENGTH1, "边长");
        TYPEMAP.put(EDGE_LENGTH2, "边长");
        TYPEMAP.put(WALL_THICKNESS, "壁厚");
        TYPEMAP.put(LENGTH, "长度");

        TYPEMAP.put(OD, "外径");
        TYPEMAP.put(THICKNESS, "厚");
        TYPEMAP.put(WIDTH, "宽");
        TYPEMAP.put(DIAMETER, "直径");
        TYPEMAP.put(NOMINAL_DIAMETER, "公称直径");
    }

    /**
     * The keys present are 1, 2, 3, 5, 6 and 7, and get on any other key, such as 4, returns null.
     * The lists come from Arrays.asList, so add or remove throws UnsupportedOperationException,
     * and the same model objects are returned to every caller.
     */
    public static final HashMap<String, List<NormInputModel>> INPUTMODEL = new HashMap<>();

    static {
        // List order is box order, and every list ends with LENGTH, which is the only entry given
        // an inputHint.
        INPUTMODEL.put("1", Arrays.asList(
                new NormInputModel(EDGE_LENGTH1, null, null, "mm"),
                new NormInputModel(EDGE_LENGTH2, null, null, "mm"),
                new NormInputModel(WALL_THICKNESS, null, null, "mm"),
                new NormInputModel(LENGTH, null, "C", "mm")));

        // The first box of this list and of the lists for keys 5 and 6 has Φ as its
        // defaultPartInput, while every other entry leaves it null.
        INPUTMODEL.put("2", Arrays.asList(
                new NormInputModel(OD, "Φ", null, "mm"),
                new NormInputModel(WALL_THICKNESS, null, null, "mm"),
                new NormInputModel(LENGTH, null, "C", "mm")));

        INPUTMODEL.put("3", Arrays.asList(
                new NormInputModel(THICKNESS, null, null, "mm"),
                new NormInputModel(WIDTH, null, null, "mm"),
                new NormInputModel(LENGTH, null, "C", "mm")));

        INPUTMODEL.put("5", Arrays.asList(
                new NormInputModel(DIAMETER, "Φ", null, "mm"),
                new NormInputModel(LENGTH, null, "C", "mm")));

        INPUTMODEL.put("6", Arrays.asList(
                new NormInputModel(NOMINAL_DIAMETER, "Φ", null, "mm"),
                new NormInputModel(LENGTH, null, "C", "mm")));

        INPUTMODEL.put("7", Arrays.asList(
                new NormInputModel(EDGE_LENGTH1, null, null, "mm"),
                new NormInputModel(EDGE_LENGTH2, null, null, "mm"),
                new NormInputModel(LENGTH, null, "C", "mm")));
    }

    public String type;
    public String defaultPartInput;
    public String inputHint;
    public String unit;

    public NormInputModel(String type, String defaultPartInput, String inputHint, String unit) {
        this.type = type;
        this.defaultPartInput = defaultPartInput;
        this.inputHint = inputHint;
        this.unit = unit;
    }
}
