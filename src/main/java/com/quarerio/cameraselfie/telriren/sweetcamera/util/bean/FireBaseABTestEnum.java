/*
 * A fixed table of experiment variants, each holding a display name, a numeric code, a group code
 * within that code, a remote key and the value sent with analytics. getFlowKey maps a code to its
 * analytics value by scanning the constants in declaration order. Several constants share a code,
 * name and remote key and differ only in group code.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util.bean;

public enum FireBaseABTestEnum {
    TEST_A_130("1", 13, 0, "abcode_A_13", "A"),
    TEST_A_131("2", 13, 1, "abcode_A_13", "A"),
    TEST_A_140("3", 14, 0, "abcode_A_14", "A"),
    TEST_A_141("4", 14, 1, "abcode_A_14", "A"),
    TEST_A_150("5", 15, 0, "abcode_A_15", "A"),
    TEST_A_151("6", 15, 1, "abcode_A_15", "A"),
    TEST_A_152("7", 15, 2, "abcode_A_15", "A"),
    TEST_A_160("8", 16, 0, "abcode_A_16", "A"),
    TEST_A_161("9", 16, 1, "abcode_A_16", "A"),
    TEST_A_162("10", 16, 2, "abcode_A_16", "A"),
    TEST_A_170("11", 17, 0, "abcode_B_17", "B"),
    TEST_A_171("12", 17, 1, "abcode_B_17", "B"),
    TEST_A_180("13", 18, 0, "abcode_C_18", "C"),
    TEST_A_181("14", 18, 1, "abcode_C_18", "C"),

    TEST_A_1("A1", 1, 0, "abcode_A_1", "A"),
    TEST_A_1_1("A1", 1, 1, "abcode_A_1", "A"),
    TEST_A_2("A2", 2, 0, "abcode_A_2", "A"),
    TEST_A_2_1("A2", 2, 1, "abcode_A_2", "A"),
    TEST_B("B", 3, 0, "abcode_B_3", "B"),
    TEST_B_1("B", 3, 1, "abcode_B_3", "B"),
    TEST_C("C", 4, 0, "abcode_C_4", "C"),
    TEST_C_1("C", 4, 1, "abcode_C_4", "C"),
    TEST_C_2("C", 4, 2, "abcode_C_4", "C");

    /**
     * Separate from the enum's built-in name(): TEST_A_1.getName() returns "A1" while name()
     * returns "TEST_A_1".
     */
    private String name;//实验版本name
    private int code;//实验版本code
    private int groupCode;//每一种实现版本的组code
    private String remoteKey;//远程key
    private String flowKey;//打点value

    FireBaseABTestEnum(String name, int code, int groupCode, String remoteKey, String flowKey) {
        this.name = name;
        this.code = code;
        this.groupCode = groupCode;
        this.remoteKey = remoteKey;
        this.flowKey = flowKey;
    }

    /**
     * Returns the flow key of the first constant with this code, or an empty string when none
     * matches. For example, code 17 gives "B" and code 99 gives "". All constants sharing a code
     * in this table carry the same flow key, so the first match is enough.
     */
    public static String getFlowKey(int code) {
        FireBaseABTestEnum[] values = FireBaseABTestEnum.values();
        for (FireBaseABTestEnum baseABTestEnum : values) {
            if (baseABTestEnum.getCode() == code) {
                return baseABTestEnum.getFlowKey();
            }
        }
        return "";
    }

    public int getCode() {
        return code;
    }

    public int getGroupCode() {
        return groupCode;
    }

    public String getName() {
        return name;
    }

    public String getRemoteKey() {
        return remoteKey;
    }

    /**
     * Setters change the shared constant itself. A new value is seen by every user of that
     * constant for the rest of the process, including getFlowKey lookups.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemoteKey(String remoteKey) {
        this.remoteKey = remoteKey;
    }

    public String getFlowKey() {
        return flowKey;
    }

}
