/*
 * Hook that lets callers replace each parsed rule, given its raw entry and index.
 */
package com.renvozo.mtarruleparsesdk;

import com.renvozo.core.parse.MteDict;

public interface RuleAdjuster {

    RuleConfig adjustRule(RuleConfig oriRule, MteDict ruleParam, int ruleIndex);
}
