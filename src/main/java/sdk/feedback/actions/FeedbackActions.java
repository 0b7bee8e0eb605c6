/*
 * Intent action strings for broadcasts about received feedback and about feedback marked as
 * solved.
 */
package sdk.feedback.actions;

/**
 * 反馈相关 Action
 */
public class FeedbackActions {
    public static final String RECEIVE_FEEDBACK_ACTION = "com.renvozo.android.RECEIVE_FEEDBACK";
    // 反馈解决
    public static final String FEEDBACK_SOLVED_ACTION = "com.renvozo.android.RECEIVE_FEEDBACK_SOLVED";
}
