/*
 * Names the layer placements a patch can have and links each one to a SequenceSortPolicy in two
 * ways: through an int code copied from that policy, and through a direct switch. enumOf turns a
 * stored code back into a LayerPolicy.
 */
package com.telriren.iconsticker.patchedworld;

import com.telriren.iconsticker.patchedworld.codingUtil.SequenceSortPolicy;

public enum LayerPolicy {
    FOLLOW_SEQUENCE(SequenceSortPolicy.FOLLOW_SEQUENCE.getPolicyInt()),
    ON_TOP_OF(SequenceSortPolicy.AFTER.getPolicyInt()),
    BELOW(SequenceSortPolicy.BEFORE.getPolicyInt()),
    TOP(SequenceSortPolicy.LAST.getPolicyInt()),
    BOTTOM(SequenceSortPolicy.FIRST.getPolicyInt());

    int policyInt;

    LayerPolicy(int policyInt) {
        this.policyInt = policyInt;
    }

    public int getPolicyInt() {
        return policyInt;
    }


    /**
     * Returns the first constant whose code matches, or FOLLOW_SEQUENCE for an unknown code.
     */
    public static LayerPolicy enumOf(int policyInt) {
        LayerPolicy[] layerPolicies = LayerPolicy.values();
        for (LayerPolicy policy : layerPolicies) {
            if(policy.getPolicyInt() == policyInt) {
                return policy;
            }
        }
        return LayerPolicy.FOLLOW_SEQUENCE;
    }

    /**
     * Maps through the switch rather than the stored code. A null argument throws
     * NullPointerException when the switch reads it.
     */
    public static SequenceSortPolicy mapToSequenceSortPolicy(LayerPolicy layerPolicy) {

        switch (layerPolicy) {
            case FOLLOW_SEQUENCE:
                return SequenceSortPolicy.FOLLOW_SEQUENCE;
            case ON_TOP_OF:
                return SequenceSortPolicy.AFTER;
            case BELOW:
                return SequenceSortPolicy.BEFORE;
            case TOP:
                return SequenceSortPolicy.LAST;
            case BOTTOM:
                return SequenceSortPolicy.FIRST;
                default:
                    return SequenceSortPolicy.FOLLOW_SEQUENCE;
        }
    }
}
