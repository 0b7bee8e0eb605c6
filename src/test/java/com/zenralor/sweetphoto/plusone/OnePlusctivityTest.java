package com.zenralor.sweetphoto.plusone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.application.BaseApplication;
import com.zenralor.sweetphoto.bean.Chat;
import com.zenralor.sweetphoto.bean.ChatFiled;
import com.zenralor.sweetphoto.oauth.OauthStorage;
import com.zenralor.sweetphoto.plusone.util.DateUtils;
import com.zenralor.sweetphoto.plusone.util.FeedbackPicUploader;
import com.zenralor.sweetphoto.widget.pulltorefresh.PullToRefreshListView;

import app.cache.store.ChatStore;
import app.http.standin.LocalApiServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A feedback message sent while the server is out of reach stays in the chat as a failed
 * row that can be sent again; a reply of the server shows and is marked read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnePlusctivityTest {

    @Rule
    public TemporaryFolder serverData = new TemporaryFolder();

    /** The start steps of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        BaseApplication.setApplication(RuntimeEnvironment.getApplication());
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void messageSentOfflineIsShownAsFailedRow() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        OnePlusctivity chat = Robolectric.buildActivity(OnePlusctivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListAdapter rows = ((PullToRefreshListView) chat.findViewById(R.id.listview_feedback))
                .getRefreshableView().getAdapter();
        int before = rows.getCount();

        ((EditText) chat.findViewById(R.id.edit_contact)).setText("me@mail.example");
        ((EditText) chat.findViewById(R.id.edit_send_message)).setText("the filter crashes");
        chat.findViewById(R.id.btn_send_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rows.getCount() > before);
        Chat last = (Chat) rows.getItem(rows.getCount() - 1);
        assertEquals("the filter crashes", last.getContent());
        assertEquals(Boolean.TRUE, last.getChatFail());
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_send_message)).getText().toString());
    }

    /** A picture that failed to send is kept and shows, failed, under the server's messages when the chat opens again. */
    @Test
    public void pictureThatFailedToSendShowsWhenTheChatOpensAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Chat picture = new Chat();
        picture.setRole(0);
        picture.setHasimg(1);
        picture.setContent("/pictures/a.jpg");
        FeedbackPicUploader.uploadFeedbackPic(app, "/pictures/a.jpg", "me@mail.example", picture);
        for (int i = 0; i < 1200 && !storedAsFailed(app); i++) {
            Thread.sleep(50);
        }
        shadowOf(cm).setActiveNetworkInfo(online);
        LocalApiServer server = serveHelloReply();
        try {
            OnePlusctivity chat = Robolectric.buildActivity(OnePlusctivity.class).setup().get();
            ListAdapter rows = ((PullToRefreshListView) chat.findViewById(R.id.listview_feedback))
                    .getRefreshableView().getAdapter();
            // Opened online, the chat may send the picture again first; that send fails too.
            for (int i = 0; i < 1200 && !("/pictures/a.jpg".equals(lastContent(rows))
                    && Boolean.TRUE.equals(((Chat) rows.getItem(rows.getCount() - 1)).getChatFail())); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("/pictures/a.jpg", lastContent(rows));
            assertEquals(Boolean.TRUE, ((Chat) rows.getItem(rows.getCount() - 1)).getChatFail());
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }

    /** Replies that come in while the chat is open are added once each, in the server's order, the oldest first. */
    @Test
    public void newRepliesAreAddedOldestFirst() throws Exception {
        LocalApiServer server = serveHelloReply();
        ActivityController<OnePlusctivity> screen = Robolectric.buildActivity(OnePlusctivity.class).setup();
        try {
            OnePlusctivity chat = screen.get();
            ListAdapter rows = ((PullToRefreshListView) chat.findViewById(R.id.listview_feedback))
                    .getRefreshableView().getAdapter();
            for (int i = 0; i < 1200 && lastContent(rows) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Files.write(new File(serverData.getRoot(), "feedback/list.json").toPath(), ("{\"list\":["
                    + "{\"chat\":{\"id\":1,\"content\":\"Hello\",\"role\":1,\"time\":\"2023-11-14 10:00\"}},"
                    + "{\"chat\":{\"id\":2,\"content\":\"First\",\"role\":1,\"time\":\"2023-11-14 10:01\"}},"
                    + "{\"chat\":{\"id\":3,\"content\":\"Second\",\"role\":1,\"time\":\"2023-11-14 10:02\"}}]}")
                    .getBytes(StandardCharsets.UTF_8));

            int before = rows.getCount();
            chat.sendBroadcast(new Intent("com.renvozo.android.RECEIVE_FEEDBACK"));
            for (int i = 0; i < 1200 && !"Second".equals(lastContent(rows)); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(before + 2, rows.getCount());
            assertEquals("First", ((Chat) rows.getItem(rows.getCount() - 2)).getContent());
            assertEquals("Second", lastContent(rows));
        } finally {
            screen.destroy();
            server.stop();
            System.clearProperty("app.api.host");
        }
    }

    /** The preview of a picked picture waits for the send tap, then hands a copy of it back. */
    @Test
    public void picturePreviewSendsOnlyWhenSendIsTapped() throws Exception {
        File picture = serverData.newFile("picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        OnePlus3Activity preview = Robolectric.buildActivity(OnePlus3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnePlus3Activity.class)
                        .putExtra(OnePlus3Activity.EXTRA_ORI_PATH, picture.getPath())
                        .putExtra(OnePlus2Activity.PHOTO_FROM, OnePlus2Activity.PHOTO_FROM_ALBUM)).setup().get();
        for (int i = 0; i < 1200 && preview.getSupportFragmentManager().findFragmentByTag("CommonProgressDialogFragment") != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(preview.isFinishing());

        preview.findViewById(R.id.btn_send_pic).performClick();

        assertTrue(preview.isFinishing());
        Intent result = shadowOf(preview).getResultIntent();
        assertTrue(new File(result.getStringExtra(OnePlus3Activity.EXTRA_SEND_PATH)).length() > 0);
    }

    /** Starts the local server with the reply "Hello" as the feedback list. */
    private LocalApiServer serveHelloReply() throws Exception {
        File answer = new File(serverData.getRoot(), "feedback/list.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"list\":[{\"chat\":{\"id\":1,\"content\":\"Hello\",\"role\":1,\"time\":\"2023-11-14 10:00\"}}]}"
                .getBytes(StandardCharsets.UTF_8));
        return LocalApiServer.start(serverData.getRoot());
    }

    /**
     * The feedback client sends to the host of the setting app.api.host (the local stand-in); the
     * "Sending…" progress shows until the server answers.
     */
    @Test
    public void messageSentReachesTheServerOfTheSetting() throws Exception {
        File answer = new File(serverData.getRoot(), "feedback/submit.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"chat\":{\"id\":7,\"content\":\"x\",\"role\":0},"
                + "\"auto_reply\":{\"id\":8,\"content\":\"We read every message\",\"role\":1}}")
                .getBytes(StandardCharsets.UTF_8));
        LocalApiServer server = LocalApiServer.start(serverData.getRoot());
        try {
            OnePlusctivity chat = Robolectric.buildActivity(OnePlusctivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            ListAdapter rows = ((PullToRefreshListView) chat.findViewById(R.id.listview_feedback))
                    .getRefreshableView().getAdapter();
            ((EditText) chat.findViewById(R.id.edit_contact)).setText("me@mail.example");
            ((EditText) chat.findViewById(R.id.edit_send_message)).setText("the filter crashes");
            chat.findViewById(R.id.btn_send_message).performClick();
            FragmentManager screen = chat.getSupportFragmentManager();
            screen.executePendingTransactions();
            DialogFragment hud = (DialogFragment) screen.findFragmentByTag("CommonProgressDialogFragment");
            assertEquals(chat.getString(R.string.sending),
                    shadowOf((ProgressDialog) hud.getDialog()).getMessage().toString());
            for (int i = 0; i < 1200 && !"We read every message".equals(lastContent(rows)); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(screen.findFragmentByTag("CommonProgressDialogFragment"));

            assertEquals("We read every message", lastContent(rows));
            Chat sent = (Chat) rows.getItem(rows.getCount() - 2);
            assertEquals("the filter crashes", sent.getContent());
            assertEquals(7f, sent.getId(), 0f);
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }

    /** A reply of the server shows in the chat, and opening the chat marks it read (its shown time). */
    @Test
    public void replyOfTheServerIsShownAndMarkedRead() throws Exception {
        LocalApiServer server = serveHelloReply();
        try {
            OnePlusctivity chat = Robolectric.buildActivity(OnePlusctivity.class).setup().get();
            ListAdapter rows = ((PullToRefreshListView) chat.findViewById(R.id.listview_feedback))
                    .getRefreshableView().getAdapter();
            for (int i = 0; i < 1200 && FeedbackConfigRepository.INSTANCE.getReadReplyTime() == 0L; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // A picture kept from an earlier failed send may follow the reply.
            boolean shown = false;
            for (int i = 1; i < rows.getCount(); i++) {
                shown |= "Hello".equals(((Chat) rows.getItem(i)).getContent());
            }
            assertTrue(shown);
            assertEquals(DateUtils.parseDate("2023-11-14 10:00").getTime(), FeedbackConfigRepository.INSTANCE.getReadReplyTime());
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }

    private static boolean storedAsFailed(Context app) {
        for (ChatFiled row : new ChatStore(app).queryChatFileds(OauthStorage.getUid(app), true)) {
            if (Integer.valueOf(FeedbackPicUploader.STATE_UPLOADED).equals(row.getUploadState())) {
                return true;
            }
        }
        return false;
    }

    private static String lastContent(ListAdapter rows) {
        return rows.getCount() < 2 ? null : ((Chat) rows.getItem(rows.getCount() - 1)).getContent();
    }
}
