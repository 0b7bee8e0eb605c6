/*
 * Sort placement policies, each tied to an int code. enumOf searches linearly and maps any unknown
 * code to FOLLOW_SEQUENCE, so it never returns null.
 */
package com.telriren.iconsticker.patchedworld.codingUtil;

public enum SequenceSortPolicy {
    FOLLOW_SEQUENCE(0),
    AFTER(1),
    BEFORE(2),
    LAST(3),
    FIRST(4);

    int policyInt;

    SequenceSortPolicy(int policyInt) {
        this.policyInt = policyInt;
    }

    public static SequenceSortPolicy enumOf(int intCode){
        for (SequenceSortPolicy p : values()){
            if (p.getPolicyInt() == intCode){
                return p;
            }
        }

        return FOLLOW_SEQUENCE;
    }

    public int getPolicyInt() {
        return policyInt;
    }
}
