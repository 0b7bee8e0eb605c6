/*
 * Runs a feedback chat screen. The user types messages or picks photos, and each is submitted to
 * the feedback API along with a required contact email, while replies are fetched from the server
 * and cached in a local ChatStore. The activity's chats list is the only data the inner
 * ChatAdapter draws from; the adapter shows a welcome row at position 0 and the chats shifted down
 * by one. Server pages come back through ChatListHandler, which posts LOAD_FINISH, LOAD_FAILED and
 * REFRESH_MODE messages to the main-looper handler that fills the list and switches
 * pull-to-refresh on or off. Photo upload progress arrives as EventBus Chat events, and a
 * broadcast receiver and EmptyHolder events both trigger fetching new replies; onCreate must run
 * initViews first because the list, adapter and question chips are created there.
 */
package com.zenralor.sweetphoto.plusone;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.beautyfilter.NewFilterConfig;
import com.elrovio.camera.ardata.ArMaterialRequestTask;
import com.elrovio.camera.support.CollectionUtils;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.statistics.FacebookAgent;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.WaitingDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.ui.activity.BaseFragmentActivity;
import com.telriren.easyfoto.doodle.DoodleConfig;
import com.telriren.easyfoto.sticker.StickerConfig;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.api.APIException;
import com.zenralor.sweetphoto.api.FeedbackAPI;
import com.zenralor.sweetphoto.api.FeedbackInfo;
import com.zenralor.sweetphoto.api.ListDataAdapter;
import com.zenralor.sweetphoto.api.ListRefreshHandler;
import com.zenralor.sweetphoto.api.PagedCallback;
import com.zenralor.sweetphoto.bean.Chat;
import com.zenralor.sweetphoto.bean.ChatFiled;
import com.zenralor.sweetphoto.bean.ChatListResponse;
import com.zenralor.sweetphoto.bean.ChatResponse;
import com.zenralor.sweetphoto.bean.ErrorBean;
import com.zenralor.sweetphoto.bean.LocaleStrings;
import com.zenralor.sweetphoto.oauth.OauthStorage;
import com.zenralor.sweetphoto.plusone.util.DateUtils;
import com.zenralor.sweetphoto.plusone.util.FeedbackContactStore;
import com.zenralor.sweetphoto.plusone.util.FeedbackPicUploader;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;
import com.zenralor.sweetphoto.plusone.util.UnboxUtils;
import com.zenralor.sweetphoto.widget.pulltorefresh.PullToRefreshBase;
import com.zenralor.sweetphoto.widget.pulltorefresh.PullToRefreshListView;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.SecretCodeConfig;
import app.cache.store.ChatStore;
import e.i.v.placeholder.EmptyHolder;
import e.i.v.locale.ChatListConverter;
import e.i.v.locale.ThrottleGuard;
import app.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for the back, pick-photo and send views, and as the
 * ImageShowFragment callback that closes the full-size picture.
 */
public class OnePlusctivity extends BaseFragmentActivity implements View.OnClickListener, ImageShowFragment.OnImageClickListener {
    private static final String TAG = OnePlusctivity.class.getName();

    private ViewGroup topBar;
    private TextView sendButton;
    private ImageView selectPicView;
    private EditText messageInput;
    private RelativeLayout contactBar;
    private EditText contactInput;
    private PullToRefreshListView chatList;
    private ChatAdapter adapter;
    private View rootView;
    /**
     * Both animators move the contact bar along Y by the top_height_widget dimension over 800 ms:
     * showAnimator slides it down from 0, hideAnimator slides it back up to 0.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private ChatStore chatDb;
    private FragmentTransaction ft;
    private ImageShowFragment bigPicFragment;

    /**
     * Pale highlight color that the focus, text and touch listeners put back on the contact field,
     * undoing the red styling set by highlightContactError.
     */
    private int highlightColor;
	
	private LinearLayout questionContainer;

    /**
     * A final int with a constant initializer is a compile-time constant, which is what lets
     * onActivityResult use it as a switch case label.
     */
    private final int requestCodeSelectPic = 101;//request code for select pic
    private SendCallback sendCallback;

    /**
     * Shared message list, oldest first. The adapter draws from it, findLastValidId and
     * findChatByContent scan it, and the retry dialog removes rows from it directly, so every
     * change must be followed by notifyDataSetChanged.
     */
    private List<Chat> chats = new ArrayList<Chat>();

    private InputMethodManager inputMethodManager = null;//软键盘管理对象
    /**
     * Checked against the trimmed text in the message watcher, so leading and trailing spaces do
     * not count toward the 500 limit.
     */
    private final int maxMessageLength = 500; //聊天信息最大长度
    private final int animDuration = 800;
    private boolean keyboardVisible = false;
    /**
     * True until the first LOAD_FINISH is handled. While true, the adapter replaces the whole list
     * instead of prepending, and pull-to-refresh asks for the newest page instead of an older one.
     * onNewIntent sets it back to true.
     */
    private boolean firstLoad = true;
    private boolean contactBarHidden = false;

    private RequestOptions imageOptions;
    /**
     * Set only when the launching intent carries "from" equal to "restore_failure"; sendFeedback
     * then adds a prefix to every outgoing text.
     */
    private boolean restoreFailure;
    private FeedbackReceiver feedbackReceiver;
    private WaitingDialog loadingDialog;

    /**
     * Infers the soft keyboard from how much of the root view the visible window frame hides. With
     * a root height of 2000 px and a visible height of 1200 px, diff is 800, which is more than
     * 2000 / 4 = 500, so the keyboard counts as open and the touch overlay is shown to catch taps
     * that close it.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            int diff = rootView.getRootView().getHeight() - visibleHeight;
            keyboardVisible = diff > rootView.getRootView().getHeight() / 4;
            if (keyboardVisible) {
                touchOverlay.setVisibility(View.VISIBLE);
            } else {
                touchOverlay.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Bound to the main looper, so list and adapter updates posted from network callbacks run on
     * the UI thread. super.handleMessage runs first for every message; the switch adds this
     * screen's handling of the three codes defined near the end of the class.
     */
    ListRefreshHandler handler = new ListRefreshHandler<Chat>(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_FINISH:
                    if (chatList != null) {
                        if (chatList.isRefreshing()) {
                            chatList.onRefreshComplete();
                        }
                    }
                    // obj can be null when ChatListHandler could not convert the response.
                    // setChats then changes nothing but still notifies the list, and the refresh
                    // spinner has already been stopped above.
                    ArrayList<Chat> items = (ArrayList<Chat>) msg.obj;
                    if (adapter != null) {
                        adapter.setChats(items, firstLoad);
                    }
                    // Raises the stored "last read reply" time to the newest reply in this page,
                    // so the reply is not reported as unread elsewhere.
                    saveChats(items);
                    // Once the first page has replaced the list, later LOAD_FINISH pages come from
                    // pulling for older messages and are prepended instead.
                    if (firstLoad) {
                        firstLoad = false;
                    }
                    break;
                case LOAD_FAILED:
                    if (chatList != null) {
                        chatList.onRefreshComplete();
                    }
                    break;
                case REFRESH_MODE:
                    Boolean flag = (Boolean) msg.obj;
                    if (flag != null) {
                        setRefreshMode(flag);
                    }
                    break;
            }


        }
    };


    //滚动停止时，根据是否位于底部切换列表的滚动模式
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // getCount includes the welcome row, so getCount() - 1 is the last chat row. When
                // the user stops scrolling at the bottom, new rows keep the list pinned there;
                // anywhere else, added rows do not pull the user away from older messages.
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    Debug.logDebug(TAG, "to the end");
                    updateTranscriptMode(true);
                } else {
                    updateTranscriptMode(false);
                    Debug.logDebug(TAG, "un end");
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Orders chats by ascending numeric id. The difference is computed as a float and only its
     * sign is used: ids 12 and 7 give 5, so the result is 1. Any null chat or null id compares as
     * equal to everything.
     */
    Comparator<Chat> chatComparator = new Comparator<Chat>() {

        @Override
        public int compare(Chat chat1, Chat chat2) {
            if (chat1 == null || chat2 == null || chat1.getId() == null ||
                    chat2.getId() == null) {
                return 0;
            } else {
                float compare = chat1.getId() - chat2.getId();
                if (compare > 0) {
                    return 1;
                } else if (compare < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }

    };

    private String photoFrom = null;

    @Override
    public void onClick(View v) {
        // Drops the click when ThrottleGuard.isCalledWithin(300) reports true, so repeated taps
        // close together are ignored.
        if (ThrottleGuard.isCalledWithin(300)) return;

        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.img_select_pic:
                // A photo can only be picked once the contact field holds a well-formed email.
                // onActivityResult checks again, because the field can be edited while the picker
                // is open.
                if (isContactEmpty()) {
                    ToastUtils.showCentered(getString(R.string.alert_empty_contact));
                } else if (!isEmailValid()) {
                    highlightContactError();
                    ToastUtils.showCentered(getString(R.string.email_error));
                } else {
                    openPhotoPicker();
                }
                break;
            case R.id.btn_send_message:
                FacebookAgent.logEvent(this, "Send Feedback");
                sendMessage();
                break;
        }
    }

    /**
     * The picker returns through onActivityResult with the "send_path" and "photo_from" extras.
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(this, OnePlus2Activity.class);
        startActivityForResult(intent, requestCodeSelectPic);
		
    }

    /**
     * Shared by every Glide load in the adapter. A single drawable covers placeholder, error and
     * null source. Images are center-cropped and then given corners of 30 dp radius, and
     * override(640) asks Glide for a 640 by 640 target size.
     */
    private void initImageOptions() {
        imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(R.drawable.feedback_empty_pic)
                .error(R.drawable.feedback_empty_pic)
                .fallback(R.drawable.feedback_empty_pic)
                .transform(new CenterCrop(), new RoundedCorners(DeviceUtils.dipToPx(30)))
                .override(640);

    }

    private View touchOverlay;

    private void initViews() {
        // The overlay is only visible while layoutListener thinks the keyboard is open. A press on
        // it hides the keyboard, and returning false leaves the touch unconsumed, so the event is
        // not claimed by the overlay.
        touchOverlay = findViewById(R.id.view_transet);
        touchOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputMethodManager != null && messageInput != null) {
                        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
        topBar = (ViewGroup) findViewById(R.id.topbar);
        findViewById(R.id.ibtn_left).setOnClickListener(this);

        contactBar = (RelativeLayout) findViewById(R.id.rlayout_contact_bar);

        contactInput = (EditText) findViewById(R.id.edit_contact);
        highlightColor = getResources().getColor(R.color.color_ffe5ec);
        // The focus, text and touch listeners all reset the field to black text with the pale
        // highlight, clearing the error look once the user interacts with it again.
        contactInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                contactInput.setHighlightColor(highlightColor);
                contactInput.setTextColor(Color.BLACK);
            }
        });
        contactInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactInput.setHighlightColor(highlightColor);
                contactInput.setTextColor(Color.BLACK);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contactInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contactInput.setHighlightColor(highlightColor);
                    contactInput.setTextColor(Color.BLACK);
                }
                return false;
            }
        });
        // Pre-fills the contact saved by an earlier sendPhoto or sendFeedback.
        if (!TextUtils.isEmpty(FeedbackContactStore.getContactWay(this))) {
            contactInput.setText(FeedbackContactStore.getContactWay(this));
        }

        showAnimator = ObjectAnimator.ofFloat(contactBar, "translationY", 0, getResources().getDimension(R.dimen.top_height_widget)).setDuration(800);
        hideAnimator = ObjectAnimator.ofFloat(contactBar, "translationY", getResources().getDimension(R.dimen.top_height_widget), 0).setDuration(800);
        chatList = (PullToRefreshListView) findViewById(R.id.listview_feedback);
        chatList.setOnScrollListener(mScrollListener);
        chatList.initListView();

        // Offline, LOAD_FAILED is posted only so the handler stops the spinner, pull stays enabled
        // for a retry, and a toast is shown. Online, firstLoad picks the request: true reloads the
        // newest page, false asks for the page before the oldest id shown.
        chatList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!NetworkUtils.isNetworkAvailable(OnePlusctivity.this)) {
                    handler.obtainMessage(LOAD_FAILED).sendToTarget();
                    setRefreshMode(true);
                    showNetworkError();
                    return;
                }
                loadChats(firstLoad);
            }
        });
        // The list starts pinned to the bottom with pull disabled. ChatListHandler enables pull
        // only when a page comes back with 15 or more chats.
        updateTranscriptMode(true);

        setRefreshMode(false);

        selectPicView = (ImageView) findViewById(R.id.img_select_pic);
        selectPicView.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.btn_send_message);
        sendButton.setOnClickListener(this);
        // Send stays disabled with faded text until the message watcher sees non-blank input.
        sendButton.setEnabled(false);
        sendButton.setTextColor(getResources().getColor(R.color.white50));
        messageInput = (EditText) findViewById(R.id.edit_send_message);
        // On a press in the message field, the list is set to always scroll to its end and
        // refreshed, so the newest messages stay in view as the keyboard opens. False is returned
        // so the field still gets focus and the caret.
        messageInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ListView) chatList.getRefreshableView()).smoothScrollBy(0, 0);
                            updateTranscriptMode(true);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                return false;
            }
        });
        /**
         * 聊天信息长度限制和动态控制发送按钮可点击性
         */

        messageInput.addTextChangedListener(new TextWatcher() {
            // stillLast is captured before each edit so that an edit which crosses the length
            // limit can be rolled back.
            private String stillLast;// 存改变的文字
            private int editStart; //光标开始位置
            private int editEnd; //光标结束位置

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                stillLast = messageInput.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStart = s.toString();
                sStart = sStart.trim();


                // Enabling depends on the trimmed text, so a message made only of spaces cannot be
                // sent.
                if (sStart.length() > 0) {
                    sendButton.setTextColor(getResources().getColor(com.seltezo.R.color.white));
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setTextColor(getResources().getColor(R.color.white50));
                    sendButton.setEnabled(false);
                }

                editStart = messageInput.getSelectionStart();
                editEnd = messageInput.getSelectionEnd();

                // With a plain caret (typing or pasting), the text from before the edit is
                // restored. With a selection, the range from one character before the selection
                // start through its end is deleted instead. Example: 500 characters plus one typed
                // character gives 501, and the 500-character snapshot comes back. The resulting
                // setText runs this watcher again, where the shorter text no longer trips the
                // check.
                if (s.toString().trim().length() > maxMessageLength) {
                    if (editStart == editEnd) {
                        messageInput.setText(stillLast);
                    } else {
                        s.delete(editStart - 1, editEnd);
                        messageInput.setText(s.toString());
                    }
                    // setText leaves the caret at the start, so it is moved back to the end before
                    // the limit toast is shown.
                    messageInput.setSelection(messageInput.length());
                    ToastUtils.showCentered(getResources().getString(R.string.alert_words_limit));
                }

            }

        });
        // The adapter reads the activity's chats list. The handler is given the list view so it
        // can work with it when messages arrive.
        adapter = new ChatAdapter();
        chatList.setAdapter(adapter);

        handler.setListView(chatList);
        // The first child of the content frame is the inflated layout root. The keyboard listener
        // attached here is removed in onDestroy.
        FrameLayout frame = (FrameLayout) findViewById(android.R.id.content);
        rootView = frame.getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // When no contact has been saved, focus goes to the contact field first, since a valid
        // contact is needed before anything can be sent.
        if (TextUtils.isEmpty(FeedbackContactStore.getContactWay(this))) {
            contactInput.requestFocus();
        }

		
		questionContainer = (LinearLayout)findViewById(R.id.ll_feedback_question);
    }

    //联系方式是否为空
    private boolean isContactEmpty() {
        String contactEmail = contactInput.getText().toString().trim();
        // Whitespace-only input counts as empty because the text is trimmed first.
        boolean isContactEmpty = TextUtils.isEmpty(contactEmail) ? true : false;
        return isContactEmpty;
    }

    //联系方式是否合法
    private boolean isEmailValid() {
        String contactEmail = contactInput.getText().toString().trim();
        Pattern p = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");//正则表达式
        Matcher m = p.matcher(contactEmail);
        boolean regex = m.matches();
        return regex;
    }

    /**
     * 以动画显示联系方式输入栏
     */
    private void showContactBar() {
        // Removing the hide listeners first keeps a GONE listener from an earlier hide from firing
        // while the bar is shown.
        contactBarHidden = true;
        contactBar.clearAnimation();
        hideAnimator.removeAllListeners();
        showAnimator.start();

    }

    /**
     * 隐藏联系方式输入框
     */
    private void hideContactBar() {
        contactBarHidden = false;
        contactBar.clearAnimation();
        // Each hide adds another listener that sets the bar GONE at the end of the animation.
        // These listeners build up on hideAnimator until showContactBar removes them all.
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contactBar.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.start();

    }

    private void scrollToBottomDelayed() {
        // Posting with a 50 ms delay runs after the current change has been handled. Switching to
        // always-scroll and notifying then moves the list to its last row.
        chatList.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTranscriptMode(true);
                adapter.notifyDataSetChanged();
            }
        }, 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_chat);
        // Posted to the main thread: the newest reply time is copied into the read time, marking
        // all replies as seen once this screen opens.
        MainThreadHelper.postToMain(() -> {
            FeedbackConfigRepository r = FeedbackConfigRepository.INSTANCE;
            r.setReadReplyTime(r.getNewestReplyTime());
        });
        // Registers for EmptyHolder and Chat events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initImageOptions();
        initViews();

        chatDb = new ChatStore(this);


        // Signed-in users see their cached history plus pending photo uploads. Otherwise only
        // pending uploads are shown, looked up in ChatStore by the push token.
        firstLoad = true;
        if (OauthStorage.isEnabled(this)) {
            loadLocalChats();
        } else {
            List<Chat> pendingChats = getPendingChats();

            if (adapter != null) {
                adapter.setChats(pendingChats, true);
                scrollToBottomDelayed();
            }
        }
        buildQuestionButtons();

        // The overridden switch has no case for LOAD_FEEDBACK_LIST, so any handling of this
        // message happens in the super.handleMessage call.
        handler.obtainMessage(LOAD_FEEDBACK_LIST, Boolean.valueOf(true)).sendToTarget();

        // Records that the feedback screen is open; finish clears it again.
        AppSettings.setHasFeedbackEdit(this, true);
        registerFeedbackReceiver();

        // A "from" extra of "restore_failure" makes sendFeedback add its restore-failure prefix to
        // every text.
        String fromActivity = getIntent().getStringExtra("from");
        Debug.logInfo("feedback log", "from:" + fromActivity);
        if (!TextUtils.isEmpty(fromActivity)) {
            if ("restore_failure".equals(fromActivity)) {
                restoreFailure = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (layoutListener != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        EventBus.getDefault().unregister(this);
        unregisterFeedbackReceiver();
        super.onDestroy();
    }

    /**
     * POSTING mode runs this handler on whichever thread posted the event. It asks for the newest
     * page (sinceId -1). The callback's onSuccess caches the page for signed-in users, and its
     * onUpdateSuccess appends only replies newer than anything already shown.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EmptyHolder event) {
        FeedbackAPI feedback = new FeedbackAPI(OauthStorage.loadOauthBean(this));
        feedback.getFeedbackList(this, -1, new PagedCallback<ChatListResponse>(handler, getSupportFragmentManager()) {
            @Override
            public void onSuccess(int statusCode, ChatListResponse response) {
                List<Chat> resultData = ChatListConverter.convert(response.getList());
                if (resultData != null && OauthStorage.isEnabled(OnePlusctivity.this)) {
                    try {
                        chatDb.insertChats(resultData, OauthStorage.getUid(OnePlusctivity.this));
                    } catch (Exception e) {
                        Debug.logWarn(TAG, ">>>DBUserHelper add chat list error");
                        Debug.logException(e);
                    }
                }
            }

            @Override
            public void onUpdateSuccess(int statusCode, ChatListResponse response) {
                List<Chat> resultData = ChatListConverter.convert(response.getList());
                if (resultData != null) {
                    try {
                        Collections.sort(resultData, chatComparator);
                        // The newest non-zero id in the list, or -1. Zero marks a local row that
                        // the server has not numbered yet.
                        float lastMsgId = findLastValidId(chats);
                        // Walks the sorted results from the newest down until it reaches a user
                        // message (role 0) or an id already shown, then appends the rows above
                        // that point, oldest first. Only replies newer than the list are appended.
                        int start = resultData.size();
                        for (int i = resultData.size() - 1; i >= 0; i--) {
                            Chat chat = resultData.get(i);
                            if ((chat.getRole() != null && chat.getRole() == 0) ||
                                    (chat.getId() != null && chat.getId() <= lastMsgId)) {
                                break;
                            } else {
                                start = i;
                            }
                        }
                        // Example: the sorted page has ids 5 (user), 6 (reply), 7 (reply) and
                        // lastMsgId is 5. The loop sets start to 2, then 1, and stops at the user
                        // row, so rows 6 and 7 are appended in that order.
                        for (int i = start; i < resultData.size(); i++) {
                            adapter.addChat(resultData.get(i));
                        }
                        scrollToBottomDelayed();
                    } catch (Exception e) {
                        Debug.logWarn(TAG, ">>>read newest feedback reply error");
                        Debug.logException(e);
                    }
                }

            }

            @Override
            public void sendError(APIException error) {
                super.sendError(error);
            }

            @Override
            public void sendError(ErrorBean error) {
                super.sendError(error);
            }

        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Debug.logWarn(TAG, ">>>onNewIntent");
        firstLoad = true;
        scrollToBottomDelayed();
        handler.obtainMessage(LOAD_FEEDBACK_LIST, Boolean.valueOf(true)).sendToTarget();
    }

    @Override
    protected void onResume() {

        // onActivityResult runs before onResume, so returning from the photo picker skips the
        // offline toast. The flag is then cleared.
        if (!NetworkUtils.isNetworkAvailable(this) && !activityResultPending) {
            showNetworkError();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        activityResultPending = false;


        // A pending new-feedback flag for the home screen is cleared and the "solved" broadcast is
        // sent so listeners can drop their badge.
        if (AppSettings.isShowHomeNewFeedback(this)) {
            AppSettings.setShowHomeNewFeedback(this, false);
            Intent intent = new Intent("com.renvozo.android.RECEIVE_FEEDBACK_SOLVED");
            sendBroadcast(intent);
        }
        super.onResume();
    }

    /**
     * Set by onActivityResult and read and cleared by onResume.
     */
    private boolean activityResultPending = false;

    private void showNetworkError() {
        MainThreadHelper.runOnMain(() -> {
            ToastUtils.showCenteredRes(R.string.error_network);
        });
    }

    private static final int LOAD_FEEDBACK_LIST = 10;

    /**
     * A full reload sends sinceId -1 to get the newest page. Paging sends the id of the first
     * (oldest) row: with an oldest id of 42, the request asks from 42. An empty list gives 0.
     */
    private void loadChats(boolean fromRefresh) {
        float sinceId = -1;
        if (adapter != null) {
            if (!fromRefresh) {
                sinceId = adapter.getOldestId();
            }
        }
        handler.setRefresh(fromRefresh);
        //得到服务器端信息
        FeedbackAPI feedback = new FeedbackAPI(OauthStorage.loadOauthBean(this));
        feedback.getFeedbackList(this, sinceId, new ChatListHandler(this, fromRefresh, handler));
    }

    /**
     * Static and holding the activity only through a weak reference, so an outstanding request
     * does not keep a destroyed activity in memory. Results never touch views directly; they are
     * posted as messages to the activity's handler.
     */
    private static class ChatListHandler extends PagedCallback<ChatListResponse> {
        private boolean refresh;
        private WeakReference<OnePlusctivity> activityRef;

        public ChatListHandler(OnePlusctivity activity, boolean refresh, ListRefreshHandler listhandler) {
            super(listhandler);
            this.refresh = refresh;
            activityRef = new WeakReference<OnePlusctivity>(activity);
        }

        @Override
        public void onSuccess(int statusCode, ChatListResponse response) {
            OnePlusctivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            List<Chat> resultData = ChatListConverter.convert(response.getList());
            if (resultData != null) {
                // Fewer than 15 chats means there are no older pages, so pull is disabled.
                // Example: 9 results send REFRESH_MODE false, while 15 or more send true.
                if (resultData.size() < 15) {
                    activity.handler.obtainMessage(REFRESH_MODE, Boolean.valueOf(false)).sendToTarget();
                } else {
                    activity.handler.obtainMessage(REFRESH_MODE, Boolean.valueOf(true)).sendToTarget();
                }
                // Only full reloads are written to the store, and only for signed-in users. A
                // store failure is logged so the list still loads.
                if (refresh) {

                    if (OauthStorage.isEnabled(activity)) {

                        try {
                            activity.chatDb.insertChats(resultData, OauthStorage.getUid(activity));
                        } catch (Exception e) {
                            Debug.logWarn(TAG, ">>>DBUserHelper add chat list error");
                            Debug.logException(e);
                        }
                    }
                }

                // Sorted ascending by id so the newest message ends up at the bottom. On a full
                // reload, pending uploads are appended after the server history so they show up
                // last.
                Collections.sort(resultData, activity.chatComparator);
                if (refresh) {

                    List<Chat> pendingChats = activity.getPendingChats();
                    if (pendingChats != null && pendingChats.size() > 0) {
                        resultData.addAll(pendingChats);
                    }
                }
            }
            // Posted even when resultData is null so the handler always stops the refresh spinner.
            activity.handler.obtainMessage(LOAD_FINISH, resultData).sendToTarget();
        }

        /**
         * Both error paths stop the spinner. After a failed full reload, pull is re-enabled so the
         * user can try again.
         */
        @Override
        public void sendError(ErrorBean error) {
            super.sendError(error);

            OnePlusctivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.handler.obtainMessage(LOAD_FAILED).sendToTarget();

            if (refresh) {
                activity.handler.obtainMessage(REFRESH_MODE, Boolean.valueOf(true)).sendToTarget();
            }
        }

        @Override
        public void sendError(APIException error) {
            super.sendError(error);

            OnePlusctivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.handler.obtainMessage(LOAD_FAILED).sendToTarget();

            if (refresh) {
                activity.handler.obtainMessage(REFRESH_MODE, Boolean.valueOf(true)).sendToTarget();

            }
        }
    }

    //控制列表是否始终自动滚动到底部
    private void updateTranscriptMode(boolean scrollToBottom) {
        if (chatList != null) {
            if (scrollToBottom) {
                ((ListView) chatList.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            } else {
                ((ListView) chatList.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            }
        }
    }

    /**
     * 用户的聊天信息
     *
     * @param text 聊天信息
     * @return 用户的聊天信息
     */
    private Chat createUserChat(String text) {
        // Role 0 marks the user's own message. Id 0 makes findLastValidId skip the row, and the
        // empty time hides the time label.
        Chat chat = new Chat();
        chat.setContent(text);
        chat.setRole(0);
        chat.setId(0f);
        chat.setTime("");
        chat.setHasimg(0);
        return chat;
    }

    //截取路径中最后一个"/"及其之后的部分
    private String getFileName(String path) {
        // Only a slash after the first character counts, and the slash is kept: "/a/b.jpg" gives
        // "/b.jpg", while "/b.jpg", null and "" give "".
        if (!TextUtils.isEmpty(path)) {
            int lastIndexOf = path.lastIndexOf("/");
            if (lastIndexOf > 0) {
                return path.substring(lastIndexOf, path.length());
            }
        }
        return "";
    }

    /**
     * 根据聊天信息中角色的不同聊天信息列表提供不同的业务实现
     */
    class ChatAdapter extends ListDataAdapter<Chat> {
        //类型数目
        private final int typeCount = 5;
        //发送文本信息
        private final int typeText = 0;
        //用户发送的文本信息
        private final int typeSendError = 1;
        //发送图片
        private final int typeImage = 2;
        //图片发送失败
        private final int typeImageFailed = 3;
        //客服回复的图片
        private final int typeImageSending = 4;

        /**
         * The adapter keeps no list of its own; every change goes to the activity's chats list.
         */
        public void addChat(Chat chat) {
            if (chats == null) {
                chats = new ArrayList<Chat>();
            }
            chats.add(chat);
            notifyDataSetChanged();
        }


        public void appendChats(List<Chat> items) {
            if (chats == null) {
                chats = new ArrayList<Chat>();
            }
            chats.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * A full reload clears the list first. Otherwise the items go in front of the existing
         * rows, as an older page should: chats [10, 11] with items [7, 8] become [7, 8, 10, 11].
         */
        public void setChats(List<Chat> items, boolean fromRefresh) {
            if (chats == null) {
                chats = new ArrayList<Chat>();
            }
            if (fromRefresh) {
                chats.clear();
            }
            if ((items != null) && (items.size() > 0)) {
                List<Chat> itemsTemp = new ArrayList();
                itemsTemp.addAll(chats);
                chats.clear();
                chats.addAll(items);
                chats.addAll(itemsTemp);

            }
            notifyDataSetChanged();
        }


        /**
         * Ignores its argument; data only enters through addChat, appendChats and setChats.
         */
        @Override

        public void setData(ArrayList<Chat> data) {

        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The extra row is the welcome message at position 0. A null list reports 0 rows, so no
         * welcome row is shown either.
         */
        @Override
        public int getCount() {
            if (chats == null) {
                return 0;
            }
            return chats.size() + 1;
        }

        @Override
        public int getViewTypeCount() {
            return typeCount;
        }

        /**
         * Maps list positions to chats by subtracting one, so only positions 1 and above map to a
         * chat; getView builds the welcome row for position 0 itself.
         */
        @Override
        public Object getItem(int position) {
            return chats.get(position - 1);
        }

        /**
         * The type constants are used as they stand. Position 0 and replies without an image get
         * typeText; replies with an image get typeImageSending; user images get typeImageFailed if
         * marked failed and the file is gone, otherwise typeImage; user text gets typeSendError.
         * Example: a user image with chatFail true whose file still exists is typeImage and can be
         * retried.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return typeText;
            }
            Chat chat = chats.get(position - 1);
            if (UnboxUtils.unboxInt(chat.getRole()) == 1) {
                Chat itemChat = (Chat) getItem(position);

                if (UnboxUtils.unboxIntOr(itemChat.getHasimg(), 0) == 1) {
                    return typeImageSending;
                } else {
                    return typeText;
                }
            } else {
                Chat itemChat = (Chat) getItem(position);

                if (UnboxUtils.unboxIntOr(itemChat.getHasimg(), 0) == 1) {

                    if (UnboxUtils.unboxBoolean(chat.getChatFail()) &&
                            !FileUtils.isFileExist(chat.getContent())) {
                        return typeImageFailed;
                    }
                    return typeImage;
                } else {
                    return typeSendError;
                }
            }
        }

        /**
         * 第一项为欢迎信息，其余按聊天信息类型生成列表项
         */
        @Override

        public View getView(int position, View convertView, ViewGroup parent) {
            ChatViewHolder viewHolder;
            Chat chat;
            View chatItemView;
            // The welcome row is built fresh each time it is drawn and is never stored in chats.
            if (position == 0) {
                final Chat welcome = createWelcomeChat();
                chat = welcome;
            } else {
                chat = chats.get(position - 1);
            }
            int itemType = getItemViewType(position);
            // A recycled convertView always comes from the same view type, so its holder matches
            // the layout inflated for that type, and the type count of 5 covers every value
            // getItemViewType returns.
            if (convertView == null) {
                viewHolder = new ChatViewHolder();
                if (itemType == typeText) {//welcome Chat，发送普通文本信息和欢迎信息
                    chatItemView = LayoutInflater.from(OnePlusctivity.this).inflate(
                            R.layout.item_chat_text, null);
                    viewHolder.timeLabel = (TextView) chatItemView.findViewById(R.id.label_sned_time);
                    viewHolder.contentLabel = (TextView) chatItemView.findViewById(R.id.label_chat_content);
                } else if (itemType == typeImageSending) {
                    chatItemView = LayoutInflater.from(OnePlusctivity.this).inflate(
                            R.layout.item_chat_text, null);
                    viewHolder.timeLabel = (TextView) chatItemView.findViewById(R.id.label_sned_time);
                    viewHolder.contentLabel = (TextView) chatItemView.findViewById(R.id.label_chat_content);
                    viewHolder.picView = (ImageView) chatItemView.findViewById(R.id.img_chat_pic);
                    viewHolder.picLayout = (RelativeLayout) chatItemView.findViewById(R.id.rlayout_chat_pic);
                    viewHolder.maskLayout = (RelativeLayout) chatItemView.findViewById(R.id.rlayout_chat_pic_mask);

                    viewHolder.picLayout.setVisibility(View.VISIBLE);
                    viewHolder.contentLabel.setVisibility(View.GONE);
                } else if (itemType == typeSendError) {
                    chatItemView = LayoutInflater.from(OnePlusctivity.this).inflate(
                            R.layout.item_chat_send, null);
                    viewHolder.timeLabel = (TextView) chatItemView.findViewById(R.id.label_sned_time);
                    viewHolder.contentLabel = (TextView) chatItemView.findViewById(R.id.label_chat_content);
                    viewHolder.errorButton = (ImageButton) chatItemView.findViewById(R.id.imgbtn_chat_send_error);
                } else if (itemType == typeImageFailed) {
                    chatItemView = LayoutInflater.from(OnePlusctivity.this).inflate(
                            R.layout.item_chat_image_failed, null);
                } else {
                    chatItemView = LayoutInflater.from(OnePlusctivity.this).inflate(
                            R.layout.item_chat_send, null);
                    viewHolder.timeLabel = (TextView) chatItemView.findViewById(R.id.label_sned_time);
                    viewHolder.contentLabel = (TextView) chatItemView.findViewById(R.id.label_chat_content);
                    viewHolder.errorButton = (ImageButton) chatItemView.findViewById(R.id.imgbtn_chat_send_error);
                    viewHolder.picView = (ImageView) chatItemView.findViewById(R.id.img_chat_pic);
                    viewHolder.picLayout = (RelativeLayout) chatItemView.findViewById(R.id.rlayout_chat_pic);
                    viewHolder.maskLayout = (RelativeLayout) chatItemView.findViewById(R.id.rlayout_chat_pic_mask);

                    viewHolder.picLayout.setVisibility(View.VISIBLE);
                    viewHolder.contentLabel.setVisibility(View.GONE);
                }
                chatItemView.setTag(viewHolder);
            } else {
                chatItemView = convertView;
                viewHolder = (ChatViewHolder) convertView.getTag();
            }

            // Drawing this row also deletes the pending-upload record stored under the missing
            // file's path.
            if (itemType == typeImageFailed) {
                chatDb.deleteChatFiled(chat.getContent());
                return chatItemView;
            }

            // An empty time hides the label; local rows are created with "". Both branches set the
            // same text.
            if (TextUtils.isEmpty(chat.getTime())) {
                viewHolder.timeLabel.setVisibility(View.GONE);

            } else {
                viewHolder.timeLabel.setVisibility(View.VISIBLE);
                if (DateUtils.isToday(chat.getTime())) {
                    viewHolder.timeLabel.setText(chat.getTime());
                } else {
                    viewHolder.timeLabel.setText(chat.getTime());
                }
            }

            // Only the item_chat_send layouts (typeSendError and the typeImage fallback) have an
            // error button. It is shown only when chatFail is true, and it stays in the layout as
            // INVISIBLE otherwise.
            if (viewHolder.errorButton != null) {
                if (chat.getChatFail() != null && chat.getChatFail()) {
                    viewHolder.errorButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.errorButton.setVisibility(View.INVISIBLE);
                }
                // The row's chat, content and image flag are captured now, so the retry acts on
                // the chat this view was bound to, not on whatever the recycled view shows later.
                final Chat current = chat;
                final String content = current.getContent();
                final int hasimg = UnboxUtils.unboxIntOr(current.getHasimg(), 0);
                viewHolder.errorButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (isFinishing()) {
                            return;
                        }
                         ConfirmDialog.show8(getString(R.string.error_network),
                                getString(R.string.resend), dialog -> {
                                    if (isContactEmpty()) {
                                        ToastUtils.showCentered(getString(R.string.alert_empty_contact));
                                        return;
                                    }
                                    if (!isEmailValid()) {
                                        highlightContactError();
                                        ToastUtils.showCentered(getString(R.string.email_error));
                                        return;
                                    }
                                    // The failed row is taken out before resending, because a
                                    // successful send adds its own new row. An image whose file
                                    // has vanished is only removed from the pending-upload store,
                                    // and text is resent with the saved contact.
                                    chats.remove(current);
                                    if (hasimg == 1) {
                                        if (!FileUtils.isFileExist(content)) {
                                            chatDb.deleteChatFiled(content);
                                        } else {
                                            sendPhoto(content);
                                        }
                                    } else {
                                        sendFeedback(content, FeedbackContactStore.getContactWay(OnePlusctivity.this));
                                    }
                                    ((ListView) chatList.getRefreshableView()).smoothScrollBy(0, 0);
                                    updateTranscriptMode(true);
                                    adapter.notifyDataSetChanged();
                                }, getString(com.renvozo.shortcut.R.string.cancel));
                    }
                });
            }

            // A null upload state defaults to 2 (finished). State 1 shows the sending mask over
            // the local file. Every branch loads getContent(), which is a local path while sending
            // or after a failure and is replaced by the server's content on success.
            if (itemType == typeImage) {
                if (viewHolder.picView != null) {
                    final Chat current = chat;
                    viewHolder.picView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBigPic(current);
                        }
                    });
                }
                Chat current = chat;
                boolean status = UnboxUtils.unboxBooleanOr(current.getChatFail(), false);
                if (UnboxUtils.unboxIntOr(current.getUploadState(), 2) == 1) {
                    if (viewHolder.maskLayout != null) {
                        viewHolder.maskLayout.setVisibility(View.VISIBLE);
                    }

                    String localUrl = current.getContent();//得到图片路劲
                    Debug.logDebug("Test", "展示【正在发送中】的图片路径： " + localUrl);
                    GlideProxy.with(OnePlusctivity.this).a(localUrl)
                            .a(imageOptions).a(viewHolder.picView);
                } else {
                    if (viewHolder.maskLayout != null) {
                        viewHolder.maskLayout.setVisibility(View.GONE);
                    }
                    if (!status) {
                        String imgUrl = current.getContent();
                        Debug.logDebug("Test", "展示的图片路径： " + imgUrl);
                        GlideProxy.with(OnePlusctivity.this).a(imgUrl)
                                .a(imageOptions).a(viewHolder.picView);
                    } else {
                        String localUrl = current.getContent();
                        Debug.logDebug("Test", "展示的图片路径： " + localUrl);
                        GlideProxy.with(OnePlusctivity.this).a(localUrl)
                                .a(imageOptions).a(viewHolder.picView);
                    }
                }
            } else if (itemType == typeImageSending) {
                if (viewHolder.picView != null) {
                    final Chat current = chat;
                    viewHolder.picView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBigPic(current);
                        }
                    });
                }

                if (viewHolder.maskLayout != null) {
                    viewHolder.maskLayout.setVisibility(View.GONE);
                }

                String localUrl = chat.getContent();
                GlideProxy.with(OnePlusctivity.this).a(localUrl)
                        .a(imageOptions).a(viewHolder.picView);
            } else {
                // Long-pressing a text bubble copies its text to the clipboard. Returning false
                // leaves the long click unconsumed.
                viewHolder.contentLabel.setText(chat.getContent());
                viewHolder.contentLabel.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        TextView tv = (TextView) v;
                        cmb.setText(tv.getText().toString());
                        ToastUtils.showShortRes(R.string.travel_ar_copy_text);
                        return false;
                    }
                });
            }

            return chatItemView;
        }


        /**
         * Fields stay null when the inflated layout has no matching view, which is why callers
         * null-check errorButton, picView and maskLayout.
         */
        class ChatViewHolder {
            TextView timeLabel;
            TextView contentLabel;
            ImageButton errorButton;
            ImageView picView;
            RelativeLayout picLayout;
            RelativeLayout maskLayout;
        }

        /**
         * Row 0 is the oldest chat because pages are sorted ascending and older pages are
         * prepended. 0 is returned for an empty list or a null id.
         */
        public float getOldestId() {
            if (chats != null && chats.size() > 0) {
                Float f = chats.get(0).getId();
                if (f != null) {
                    return f;
                }
            }
            return 0;
        }
    }

    private void showBigPic(Chat current) {
        // oldMode is true for images still uploading or failed, meaning the content is a local
        // file. Every branch uses the content as the path. Rows without an image open nothing.
        boolean oldMode = false;
        int uploadState = UnboxUtils.unboxIntOr(current.getUploadState(), 2);
        String path;
        boolean status = UnboxUtils.unboxBooleanOr(current.getChatFail(), false);
        if (UnboxUtils.unboxIntOr(current.getHasimg(), 0) == 1) {
            if (uploadState == 1) {
                path = current.getContent();
                oldMode = true;
            } else {
                if (!status) {
                    path = current.getContent();
                } else {
                    path = current.getContent();
                    oldMode = true;
                }
            }
            Debug.logDebug("Test", "大图显示路径：" + path + ", isLocal:" + oldMode);
            bigPicFragment = new ImageShowFragment();
            bigPicFragment.setData(path, oldMode, this);

            // The viewer is put into flayout_big_pic_show and added to the back stack.
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            ft = getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.flayout_big_pic_show, bigPicFragment, ImageShowFragment.TAG);
            ft.addToBackStack(ImageShowFragment.TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onImageClick() {
        // Closes the full-size viewer by removing the fragment found by its tag.
        ImageShowFragment fragment = (ImageShowFragment) getSupportFragmentManager().findFragmentByTag(ImageShowFragment.TAG);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 处理选图页面返回的图片
     *
     * @param requestCode 活动请求码
     * @param resultCode  返回活动处理码
     * @param data        信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the result check, so even a cancelled pick keeps onResume from showing the
        // offline toast. Only a result that carries data clears it again.
        activityResultPending = true;
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case requestCodeSelectPic:
                if (data != null) {
                    activityResultPending = false; // 重置
                    final String photoPath = data.getStringExtra("send_path");
                    photoFrom = data.getStringExtra("photo_from");
                    if (isContactEmpty()) {
                        ToastUtils.showCentered(getString(R.string.alert_empty_contact));
                        return;
                    } else if (!isEmailValid()) {
                        highlightContactError();
                        ToastUtils.showCentered(getString(R.string.email_error));
                        return;
                    }
                    // With no chip selected (null or empty buffer), or if validateContact fails,
                    // the photo is sent by itself. Otherwise the tags are sent as a text first,
                    // and sendCallback sends the photo once that text succeeds; while the callback
                    // is set, the default auto-reply for the text is skipped.
                    StringBuffer tags = collectSelectedTags();
                    boolean isTagsValid = null == tags || TextUtils.isEmpty(tags.toString());
                    if (isTagsValid || !validateContact()) {
                        sendPhoto(photoPath);
                    } else {
                        sendCallback = () -> {
                            sendPhoto(photoPath);
                            sendCallback = null;
                        };
                        sendFeedback(tags.toString(), contactInput.getText().toString().trim());
                    }
                }
                break;
            default:
                break;
        }
    }

    //联系方式是否合法
    private boolean validateContact() {
        //联系方式是否为空
        if (TextUtils.isEmpty(contactInput.getText().toString().trim())) {
            ToastUtils.showCentered(getString(R.string.alert_empty_contact));
            return false;
        }
        //邮箱格式是否合法
        if (!isEmailValid()) {
            highlightContactError();
            ToastUtils.showCentered(getString(R.string.email_error));
            return false;
        }
        return true;
    }

    /**
     * 联系方式出错，高亮联系方式
     */
    private void highlightContactError() {
        // Focus is cleared and requested again before the red color is set, because the focus
        // listener resets the text to black on each change. Setting the color afterwards keeps the
        // red. selectAll marks the whole entry with the pale highlight.
        if (contactInput != null) {
            if (contactInput.isFocused()) {
                contactInput.clearFocus();
            }
            contactInput.requestFocus();
            contactInput.selectAll();
            contactInput.setTextColor(getResources().getColor(R.color.color_ff0000));
            contactInput.setHighlightColor(getResources().getColor(R.color.color_ffe5ec));
        }
    }

    @Override
    public void finish() {
        // Clears the "feedback screen open" flag set in onCreate, whichever way the screen is
        // closed.
        AppSettings.setHasFeedbackEdit(this, false);
        super.finish();
    }


    /**
     * 发送用户输入的聊天信息
     */
    private void sendMessage() {
        String messageStr = messageInput.getText().toString();
        // Commands matched by isSecretCommand go to handleSecretCommand instead of being sent. The
        // following prefix checks pass the message to each config object's applySecretCode, and
        // the message then continues down the normal send path.
        if (isSecretCommand(messageStr)) {
            handleSecretCommand(messageStr);
            return;
        }
        if (messageStr.startsWith("mrsecret:")) {
            ToastUtils.showCentered(ResourceUtils.getString(R.string.pre_verify_auto_reply));
            NewFilterConfig.INSTANCE.applySecretCode(messageStr);
        }
        if (messageStr.startsWith("mrsecret:")) {
            ToastUtils.showCentered(ResourceUtils.getString(R.string.pre_verify_auto_reply));
            StickerConfig.INSTANCE.applySecretCode(messageStr);
        }
        if (messageStr.startsWith("mrsecret:")) {
            ToastUtils.showCentered(ResourceUtils.getString(R.string.pre_verify_auto_reply));
            DoodleConfig.INSTANCE.applySecretCode(messageStr);
        }
        if (messageStr.startsWith("mrsecret:")) {
            ToastUtils.showCentered(ResourceUtils.getString(R.string.pre_verify_auto_reply));
          SecretCodeConfig.applySecretCode(messageStr);
        }
		
        // The contact is checked again at send time because the user may have edited it since the
        // button was enabled.
        if (!validateContact()) {
            return;
        }

        String contact = contactInput.getText().toString().trim();
        if (TextUtils.isEmpty(messageStr)) {
            return; // 消息为空，直接return
        }
        // Selected chips are put in front of the message: with "Advice" selected and "hi" typed,
        // the text sent is "#Advice hi".
        StringBuffer tags = collectSelectedTags();
        boolean isTagsValid = null != tags && !TextUtils.isEmpty(tags.toString());
        if (isTagsValid) {
            messageStr = tags.append(messageStr).toString();
        }

        sendFeedback(messageStr, contact);
        // The input is cleared as soon as the request is made. If the send fails, the text comes
        // back as a failed row that can be retried, not in the input.
        messageInput.setText("");
    }

    /**
     * 是否为预发布验证指令
     *
     * @param messageStr 发送的信息
     * @return 是否为预发布验证指令
     */
    private boolean isSecretCommand(String messageStr) {
        // Once pre-release verification is valid, messages with the command prefix are treated as
        // normal messages.
        if (PreReleaseConfig.isVerifyValid()) {
            return false;
        }
        return messageStr.startsWith("bpsecret:");
    }
    private void buildQuestionButtons() {
        List<String> questionList = new ArrayList<>();

        String strings = "";
        if (!TextUtils.isEmpty(strings)) {
            LocaleStrings question = GsonUtils.fromJson4(strings, LocaleStrings.class);
            if (question != null) {
                List<String> qu = getQuestionsForLocale(question);
                if (qu != null) {
                    questionList.addAll(qu);
                } else {
                    addDefaultQuestions(questionList);
                }
            } else {
                addDefaultQuestions(questionList);
            }
        } else {
            addDefaultQuestions(questionList);
        }

        questionContainer.removeAllViews();

        // Each question becomes a 24 dp chip that flips its selected state when tapped. The
        // selector background and color state list show the state, and collectSelectedTags reads
        // it when sending.
        for (String question : questionList) {
            TextView questionTx = new TextView(this);
            questionTx.setBackgroundResource(R.drawable.feedback_shape_question_selector);
            questionTx.setPadding(DeviceUtils.dipToPx(7), DeviceUtils.dipToPx(3), DeviceUtils.dipToPx(7), DeviceUtils.dipToPx(3));
            questionTx.setTextSize(10);
            questionTx.setText(question);
            questionTx.setGravity(Gravity.CENTER);
            questionTx.setOnClickListener((v) -> {
                v.setSelected(!v.isSelected());
            });

            questionTx.setTextColor(getResources().getColorStateList(R.color.feedback_color_question_selector));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DeviceUtils.dipToPx(24));
            params.rightMargin = DeviceUtils.dipToPx(10);
            questionTx.setLayoutParams(params);
            questionContainer.addView(questionTx);
        }
    }

    /**
     * Starts from getLocaleList2 and replaces it when the app language matches one of the listed
     * codes; any other language keeps the default. A null result makes the caller fall back to the
     * built-in questions.
     */
    private List<String> getQuestionsForLocale(LocaleStrings strings) {
        List<String> qu = strings.getLocaleList2();
        String lang = LanguageUtils.getLanguage(this);
        switch (lang) {
            case "zh":
                qu = strings.getZhHansList();
                break;
            case "tw":
                qu = strings.getTwHantList();
                break;
            case "jp":
                qu = strings.getLocaleList4();
                break;
            case "kor":
                qu = strings.getLocaleList5();
                break;
            case "ru":
                qu = strings.getLocaleList6();
                break;
            case "th":
                qu = strings.getLocaleList7();
                break;
            case "es":
                qu = strings.getLocaleList8();
                break;
            case "pt":
                qu = strings.getLocaleList9();
                break;
            case "tr":
                qu = strings.getLocaleList10();
                break;
            case "vi":
                qu = strings.getLocaleList11();
                break;
            case "id":
                qu = strings.getLocaleList12();
                break;
        }
        return qu;
    }

    private void addDefaultQuestions(List<String> questionList) {
        questionList.add(ResourceUtils.getString(R.string.pay_function));
        questionList.add(ResourceUtils.getString(R.string.cancel_free_trial));
        questionList.add(ResourceUtils.getString(R.string.general_functions));
        questionList.add(ResourceUtils.getString(R.string.suggestions));
        questionList.add(ResourceUtils.getString(R.string.advice));
    }

    /**
     * Returns null when there are no chips, and an empty buffer when none are selected. Each
     * selected chip adds "#text " in chip order.
     */
    private StringBuffer collectSelectedTags() {
        if (questionContainer.getChildCount() > 0) {
            StringBuffer tags = new StringBuffer();
            for (int i = 0; i < questionContainer.getChildCount(); i++) {
                TextView tagView = (TextView) questionContainer.getChildAt(i);
                if (tagView.isSelected()) {
                    tags.append(String.format("#%s ", tagView.getText().toString()));
                }
            }
            return tags;
        }
        return null;
    }
    /**
     * 处理预发布验证指令
     *
     * @param messageStr 信息
     */
    private void handleSecretCommand(String messageStr) {
        // Offline, the command is shown as a failed row and nothing is verified. Otherwise the
        // text after the first colon is sent for verification. The callback's thread is not
        // assumed, so UI work goes through runOnUiThread or MainThreadHelper.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            saveFailedChat(messageStr);
            showNetworkError();
            return;
        }
        showLoading();
        PreReleaseConfig.verifyPreReleasePw(this, messageStr.substring(messageStr.indexOf(":") + 1), () -> {
            dismissLoading();
            if (PreReleaseConfig.isVerifyValid()) {
                new ArMaterialRequestTask(this).execute();
                MaterialLevelManager.obtainInstance(getApplication()).load(this);
                runOnUiThread(() -> {
                    if (adapter != null) {
                        adapter.addChat(createUserChat(messageStr));
                        adapter.addChat(createAutoReplyChat(getString(R.string.pre_verify_auto_reply)));
                    }
                });
                try {
                    chatDb.insertChat(createAutoReplyChat(messageStr));
                } catch (Exception e) {
                    Debug.logWarn(TAG, ">>>>DBUserHelper insert chat error ");
                    Debug.logException(e);
                }
            } else {
                MainThreadHelper.runOnMain(() -> {
                    ToastUtils.showCentered(getString(R.string.request_error));
                });
            }
        });
    }

    /**
     * 保存失败信息
     */
    public void saveFailedChat(String messageStr) {
        // The row is id 0, has an empty time and chatFail true, so the adapter shows it with the
        // retry button. It is added to the list only, not to the store, and added on the UI thread
        // because callers may run on other threads.
        Chat message = new Chat();
        message.setRole(0);
        message.setTime("");
        message.setId(0f);
        message.setChatFail(true);
        message.setHasimg(0);
        message.setContent(messageStr);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.addChat(message);
                }
            }
        });
    }

    /**
     * The dialog is built lazily, cannot be cancelled, and is only shown while the activity is not
     * finishing and the dialog is not already showing.
     */
    public void showLoading() {
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new WaitingDialog.Builder(this)
                        .setTheme(R.style.waitingDialog)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create();
            }
            if (!isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    /**
     * Nulling the reference makes the next showLoading build a new dialog. While the activity is
     * finishing, the dialog is left untouched.
     */
    public void dismissLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    /**
     * 客服的回复信息
     *
     * @param text 回复内容
     * @return 客服的回复信息
     */
    private Chat createAutoReplyChat(String text) {
        // Role 1 makes the adapter draw this as a reply, and id 0 keeps it out of findLastValidId.
        Chat chat = new Chat();
        chat.setContent(text);
        chat.setRole(1);
        chat.setId(0f);
        chat.setTime("");
        chat.setHasimg(0);
        return chat;
    }

    /**
     * 发送图片
     *
     * @param photoPath 图像路径
     */
    public void sendPhoto(String photoPath) {
        // The contact is saved first, so it is pre-filled next time even if the upload fails.
        String contact = contactInput.getText().toString().trim();
        if (!TextUtils.isEmpty(contact)) {
            FeedbackContactStore.saveContactWay(this, contact);
        }

        // A local placeholder with uploadState 0, image flag 1 and the file path as content. The
        // upload itself is handed to FeedbackPicUploader.
        Chat chat = new Chat();
        chat.setRole(0);
        chat.setTime("");
        chat.setId(0f);
        chat.setChatFail(false);
        chat.setHasimg(1);
        chat.setContent(photoPath);
        chat.setUploadState(0);

        FeedbackPicUploader.uploadFeedbackPic(this, photoPath, contact, chat);
    }

    /**
     * 向服务器发送信息
     *
     * @param messageStr 信息
     * @param contact    发送的联系方式
     */
    private void sendFeedback(String messageStr, String contact) {
        if (!TextUtils.isEmpty(contact)) {
            FeedbackContactStore.saveContactWay(this, contact);
        }
        // Offline, the text becomes a failed row at once so the user can resend it later.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            saveFailedChat(messageStr);
            showNetworkError();
            return;
        }

        final String finalMessageStr = messageStr;

        FeedbackInfo postMessage = new FeedbackInfo();
        postMessage.populateDeviceInfo();

        if (restoreFailure) {
            // For a failed restore the text gets a marker prefix. With "failure_from" set to
            // "login" and the text "hi", the sent text is "#AUTHFAILUE FROM login SUFFIX.hi";
            // without the extra it is "#AUTHFAILUE  SUFFIX.hi".
            StringBuilder restoreFailureSuffix = new StringBuilder();
            restoreFailureSuffix.append("#AUTHFAILUE ");
            String failureFrom = getIntent().getStringExtra("failure_from");
            if (!TextUtils.isEmpty(failureFrom)) {
                restoreFailureSuffix.append("FROM " + failureFrom);
            }
            restoreFailureSuffix.append(" SUFFIX.");
            postMessage.setText(restoreFailureSuffix.append(messageStr).toString());
        } else {
            postMessage.setText(messageStr);
        }

        if (!TextUtils.isEmpty(contact)) {
            postMessage.setContact(contact);
        }
        FeedbackAPI feedback = new FeedbackAPI(OauthStorage.loadOauthBean(OnePlusctivity.this));
        feedback.submitFeedback(this, postMessage, new PagedCallback<ChatResponse>(getString(R.string.sending), getSupportFragmentManager()) {
            @Override
            public void onUpdateSuccess(int statusCode, ChatResponse response) {
                if (response != null && adapter != null) {
                    Chat chat = response.getChat();
                    if (chat == null) {
                        return;
                    }
                    // The server's chat is shown with the local text, so the list shows what the
                    // user typed without the restore prefix.
                    chat.setContent(finalMessageStr);
                    adapter.addChat(chat);
                    // The server's auto-reply is shown when present. Otherwise the default reply
                    // is added only when no photo is waiting, since a photo sent after the tags
                    // gets its reply when it finishes.
                    if (response.getAutoReply() == null) {
                        if (sendCallback == null) {
                            adapter.addChat(createAutoReplyChat(getString(R.string.alert_auto_reply)));
                        }
                    } else {
                        adapter.addChat(response.getAutoReply());
                    }
                    if (OauthStorage.isEnabled(OnePlusctivity.this)) {
                        try {
                            chatDb.insertChat(chat);
                        } catch (Exception e) {
                            Debug.logWarn(TAG, ">>>>DBUserHelper insert chat error ");
                            Debug.logException(e);
                        }
                    }
                }

                // Runs the deferred photo send after the tags text succeeds; the callback clears
                // sendCallback itself.
                if (sendCallback != null) {
                    sendCallback.onComplete();
                }

                // All chips are deselected so the next message starts with no tags.
                for (int i = 0; i < questionContainer.getChildCount(); i++) {
                    questionContainer.getChildAt(i).setSelected(false);
                }
            }

            @Override
            public void sendError(ErrorBean error) {
                super.sendError(error);
                Debug.logWarn(TAG, ">>>>FeedbackAPI postAPIError");
                // The failed row is only added once the user confirms the dialog.
                ConfirmDialog.show3(
                        getString(R.string.error_network),
                        getString(com.renvozo.shortcut.R.string.confirm),
                        (dialog -> {
                            saveFailedChat(finalMessageStr);
                            dialog.dismiss();
                        }),
                        true);
            }

            @Override
            public void postException(APIException error) {
                super.postException(error);
                Debug.logWarn(TAG, ">>>>FeedbackAPI postException");
                if (error != null && !TextUtils.isEmpty(error.getErrorType())) {
                    ToastUtils.showCentered(error.getErrorType());
                }
                saveFailedChat(finalMessageStr);
            }
        });
    }

    private static final int LOAD_FINISH = 1;
    private static final int LOAD_FAILED = 7;
    private static final int REFRESH_MODE = 23;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(Chat chat) {
        // POSTING mode may run this off the main thread, so list changes happen in runOnUiThread.
        // A null state counts as 0, which is ignored here; state 1 adds the sending row, and state
        // 2 updates the matching row.
        int uploadStatus = UnboxUtils.unboxIntOr(chat.getUploadState(), 0);

        if (uploadStatus == 1) {//正在发送
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.addChat(chat);
                    }
                }
            });
        } else if (uploadStatus == 2) {//发送结束
            boolean sendStatus = UnboxUtils.unboxBooleanOr(chat.getChatFail(), false);
            if (sendStatus) {
                // The matching row is the newest one with the same content. It is changed only
                // when the event carries a different object, so an event chat that is already in
                // the list is not marked twice.
                Chat sending = findChatByContent(chat.getContent(), sendStatus);
                if (sending != null && chat != sending) {
                    sending.setChatFail(true);
                    sending.setUploadState(2);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenteredRes(R.string.error_network);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                Chat sending = findChatByContent(chat.getContent(), sendStatus);
                if (sending != null && chat != sending) {
                    sending.setChatFail(false);
                    sending.setUploadState(2);
                    // On success the row takes the server's content, time and id. A non-zero id
                    // lets findLastValidId use it, and a null id becomes 0.
                    sending.setContent(chat.getContent());
                    sending.setTime(chat.getTime());

                    sending.setId(UnboxUtils.unboxFloatOr(chat.getId(), 0f));
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Searches from the newest row back. When the send did not fail and a match is found, the
     * default auto-reply is also inserted right after it. Example: a match at index 2 in a 3-row
     * list puts the reply at index 3.
     */
    private Chat findChatByContent(String content, boolean fail) {
        Chat foundChat = null;
        int pos = -1;
        if (chats != null && !TextUtils.isEmpty(content)) {
            for (int i = chats.size() - 1; i >= 0; i--) {
                Chat chat = chats.get(i);
                if (content.equals(chat.getContent())) {
                    foundChat = chat;
                    pos = i;
                    break;
                }
            }
        }
        if (!fail && chats != null && pos >= 0 && pos <= (chats.size() - 1)) {
            chats.add((pos + 1), createAutoReplyChat(getString(R.string.alert_auto_reply)));
        }
        return foundChat;
    }

    /**
     * Holds the photo send that onActivityResult defers until the tags text has been accepted.
     */
    interface SendCallback {
        void onComplete();
    }

    private boolean buttonSetRender = false;

    /**
     * getHasimg stays null, which the adapter reads as 0. Position 0 is typed as text before the
     * role is ever read.
     */
    public Chat createWelcomeChat() {
        Chat welcome = new Chat();
        welcome.setContent(getString(R.string.alert_contact_email));
        welcome.setRole(1);
        welcome.setTime("");
        welcome.setId(0f);
        return welcome;
    }

    private List<Chat> getPendingChats() {
        List<Chat> pendingChats = new ArrayList<Chat>();
        List<ChatFiled> fileds = null;
        // Pending uploads are stored by user id when signed in, and by push token otherwise.
        if (OauthStorage.isEnabled(OnePlusctivity.this)) {
            fileds = chatDb.queryChatFileds(OauthStorage.getUid(OnePlusctivity.this), true);
        } else {
            fileds = chatDb.queryChatFileds(AppSettings.getUnifiedPushToken(this), false);
        }
        // Each record becomes a user image row with id 0. State 1 stays as uploading; any other
        // state, including a missing one read as 0, is shown as failed with a retry button.
        if (fileds != null && fileds.size() > 0) {
            for (ChatFiled f : fileds) {
                Chat item = new Chat();
                item.setRole(0);
                item.setHasimg(1);
                item.setId(0f);
                item.setContent(f.getImagePath());
                int uploadState = UnboxUtils.unboxIntOr(f.getUploadState(), 0);

                item.setUploadState(uploadState);
                if (uploadState == 1) {
                    item.setChatFail(false);
                } else {
                    item.setChatFail(true);
                }
                pendingChats.add(item);
            }
        }
        return pendingChats;
    }

    private void loadLocalChats() {
        try {
            // Cached history is sorted ascending with pending uploads added after it. When the
            // cache is empty, nothing is shown here, pending uploads included. Store errors are
            // ignored, leaving the list empty.
            List<Chat> localChats = chatDb.getChats(OauthStorage.getUid(OnePlusctivity.this));
            if (localChats != null && localChats.size() > 0) {
                Collections.sort(localChats, chatComparator);

                List<Chat> pendingChats = getPendingChats();
                if (pendingChats != null && pendingChats.size() > 0) {
                    localChats.addAll(pendingChats);
                }

                if (adapter != null) {
                    adapter.setChats(localChats, true);
                    scrollToBottomDelayed();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks back from the newest row, skipping id 0 rows. Ids [3, 7, 0] give 7, and a list with
     * only zeros, or an empty one, gives -1.
     */
    private float findLastValidId(List<Chat> myChats) {
        Float id = null;
        for (int i = myChats.size() - 1; i >= 0; i--) {
            Chat chat = myChats.get(i);
            if (chat.getId().floatValue() == 0f) {
                continue;
            }
            id = chat.getId();
            break;
        }
        return (id != null ? id : -1);
    }

    /**
     * 记录最新一条客服回复的时间
     */
    public void saveChats(List<Chat> items) {
        // Starts from the stored read time and only ever raises it, using role 1 rows alone.
        // Example: stored 1000 with reply times 900 and 1500 gives 1500; a newer user message does
        // not count.
        if (!CollectionUtils.isEmpty(items)) {
            long latest = FeedbackConfigRepository.INSTANCE.getReadReplyTime();
            for (Chat chat : items) {
                long msec = DateUtils.toMillis(chat.getMilesTime());
                if (chat.getRole() == 1 && msec > latest) {
                    latest = msec;
                }
            }
            FeedbackConfigRepository.INSTANCE.setReadReplyTime(latest);
        }
    }

    /**
     * Handles the new-feedback broadcast: it clears the home badge flag, sends the solved
     * broadcast and fetches the newest page. Unlike the EmptyHolder path, its onUpdateSuccess also
     * advances the read time through saveChats before appending new replies.
     */
    private class FeedbackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.renvozo.android.RECEIVE_FEEDBACK")) {
                AppSettings.setShowHomeNewFeedback(OnePlusctivity.this, false);
                Intent solvedIntent = new Intent("com.renvozo.android.RECEIVE_FEEDBACK_SOLVED");
                sendBroadcast(solvedIntent);

                FeedbackAPI feedback = new FeedbackAPI(OauthStorage.loadOauthBean(OnePlusctivity.this));
                feedback.getFeedbackList(OnePlusctivity.this, -1, new PagedCallback<ChatListResponse>(handler, getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(int statusCode, ChatListResponse response) {
                        List<Chat> resultData = ChatListConverter.convert(response.getList());
                        if (resultData != null) {
                            if (OauthStorage.isEnabled(OnePlusctivity.this)) {
                                try {
                                    chatDb.insertChats(resultData, OauthStorage.getUid(OnePlusctivity.this));
                                } catch (Exception e) {
                                    Debug.logWarn(TAG, ">>>DBUserHelper add chat list error");
                                }
                            }
                        }
                    }

                    @Override
                    public void onUpdateSuccess(int statusCode, ChatListResponse response) {
                        List<Chat> resultData = ChatListConverter.convert(response.getList());
                        saveChats(resultData);
                        if (resultData != null) {
                            try {
                                Collections.sort(resultData, chatComparator);
                                float lastMsgId = findLastValidId(chats);
                                int start = resultData.size();
                                for (int i = resultData.size() - 1; i >= 0; i--) {
                                    Chat chat = resultData.get(i);
                                    if ((chat.getRole() != null && chat.getRole() == 0) || (chat.getId() != null && chat.getId() <= lastMsgId)) {
                                        break;
                                    } else {
                                        start = i;
                                    }
                                }
                                for (int i = start; i < resultData.size(); i++) {
                                    adapter.addChat(resultData.get(i));
                                }
                                scrollToBottomDelayed();
                            } catch (Exception e) {
                                Debug.logWarn(TAG, ">>>read newest feedback reply error");
                            }
                        }
                    }

                    @Override
                    public void sendError(APIException error) {
                        super.sendError(error);

                    }

                    @Override
                    public void sendError(ErrorBean error) {
                        super.sendError(error);

                    }
                });
            }

        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so new-feedback broadcasts are handled
     * only while this activity exists.
     */
    private void registerFeedbackReceiver() {
        if (null == feedbackReceiver) {
            feedbackReceiver = new FeedbackReceiver();
        }
        IntentFilter filter = new IntentFilter("com.renvozo.android.RECEIVE_FEEDBACK");
        registerReceiver(feedbackReceiver, filter);
    }

    private void unregisterFeedbackReceiver() {
        if (null != feedbackReceiver) {
            unregisterReceiver(feedbackReceiver);
        }
    }

    /**
     * True allows pulling from the top to load older messages; false or null turns pulling off.
     */
    private void setRefreshMode(Boolean mode) {
        if (mode != null && mode) {
            chatList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            chatList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
