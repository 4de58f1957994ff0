/*
 * Robolectric tests for the terminal media list and player, saving a video, sending feedback, and
 * downloading and installing an app update. The media REST stub, the RPC stub and a plain
 * HttpServer serving the update file are started only by the tests that need them. Their URLs
 * reach the app through the system properties navigator.api.url and navigator.update.url, which
 * tearDown clears after stopping whichever servers were started. MediaStoreOfALegacyApp records
 * media-store inserts, and completeDownload plays the part of the system download service, from
 * fetching the file to the completion broadcast.
 */
package com.altator.navigator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altator.navigator.down.DownApkServer;
import com.altator.navigator.down.DownUtils;
import com.altator.navigator.down.NoPreloadViewPager;
import com.altator.navigator.jiecao.JCVideoPlayer;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.ui.AboutActivity;
import com.altator.navigator.ui.MyVideoActivity;
import com.altator.navigator.ui.PlayerActivity;
import com.altator.navigator.ui.ProblemOfFeedbackActivity;
import com.altator.navigator.utils.Share;
import com.altator.stub.rest.RestStubServer;
import com.altator.stub.rpc.RpcStubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    final Application app = RuntimeEnvironment.getApplication();
    RestStubServer media;
    RpcStubServer rpc;
    HttpServer updates;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetShare();
    }

    @After
    public void tearDown() {
        // Each field is null unless its test started that server.
        if (media != null) media.stop();
        if (rpc != null) rpc.stop();
        if (updates != null) updates.stop(0);
        // Clearing the properties keeps a later test from reaching a server that has already
        // stopped.
        System.clearProperty("navigator.api.url");
        System.clearProperty("navigator.update.url");
    }

    /**
     * The device's media store as an app of target SDK 28 (legacy storage) sees it: an insert may name
     * the file's path (_data). Robolectric's own media store refuses that.
     */
    static class MediaStoreOfALegacyApp extends ContentProvider {
        /**
         * Values are kept in insert order; the first insert returns the uri with id 1, the second
         * id 2.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Queries return no cursor and deletes and updates change nothing; only inserts are used.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Lays the list out again and returns the row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // An explicit 480 by 800 measure and layout makes the list bind the scrolled-to row;
        // without a holder at that position, findViewHolderForAdapterPosition returns null and the
        // call below throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPageOfTheTerminalsMediaAndAVideoOpensInThePlayerAndIsSaved() throws Exception {
        // Port 0 makes the stub take any free port; url() reports the one chosen.
        media = RestStubServer.start(0);
        System.setProperty("navigator.api.url", media.url());
        List<VehicleModel> vehicles = new ArrayList<>();
        // The vehicle's last argument, 10000001, is the number in the saved file name
        // 10000001-0.mp4 below.
        vehicles.add(new VehicleModel(2, 1, "粤B12345", "10000001"));
        Share.getInstance(app).putVehicle(vehicles);

        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // The first page: 10 of the terminal's 12, and the footer.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Row 10 is the footer; its load button fetches the last two items, giving 12 items and
        // the footer, 13 rows.
        row(list, 10).findViewById(R.id.mTvLoad).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
        TextView load = row(list, 12).findViewById(R.id.mTvLoad);
        load.performClick();
        // With all 12 items loaded, another tap only changes the footer text to say so.
        assertEquals("已加载全部", load.getText().toString());

        // The newest item is a video.
        row(list, 0).findViewById(R.id.mRelParent).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        NoPreloadViewPager pager = player.findViewById(R.id.mViewPager);
        // The player pager takes all 12 loaded items, not only the one tapped.
        assertEquals(12, pager.getAdapter().getCount());
        JCVideoPlayer video = null;
        // Looks among the pages the pager has created for the video player; the last match is
        // kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof JCVideoPlayer) video = (JCVideoPlayer) pager.getChildAt(i);
        }
        // Its download button saves the video in the app's Movies folder and adds it to the media store.
        MediaStoreOfALegacyApp store = new MediaStoreOfALegacyApp();
        // Replaces Robolectric's media store for this authority, so an insert that names the file
        // path is accepted and recorded.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        // The player's last child is the download button.
        video.getChildAt(video.getChildCount() - 1).performClick();
        // The expected path is the app's Movies folder on external storage, named by terminal and
        // item index 0.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "10000001-0.mp4");
        TestSupport.waitFor(() -> !store.inserted.isEmpty());
        assertEquals(saved.getAbsolutePath(), store.inserted.get(0).getAsString(MediaStore.Video.Media.DATA));
        assertEquals("video/mp4", store.inserted.get(0).getAsString(MediaStore.Video.Media.MIME_TYPE));
        // The first 20 bytes the server sends must equal the whole saved file.
        try (InputStream in = new URL(media.url() + "media/10000001-0.mp4").openStream()) {
            byte[] served = new byte[20];
            assertEquals(20, in.read(served));
            assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aSaveThatFailsClosesItsDialogAndSaysSo() throws Exception {
        media = RestStubServer.start(0);
        // A plain Activity is enough as context for the download and its dialog.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A file the media server doesn't have: HTTP 404.
        new DownUtils().downLoadFile(screen, 2, media.url() + "media/none.mp4");
        // downLoadFile shows its saving dialog at once, so it is the latest dialog here.
        Dialog saving = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !saving.isShowing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOrShortOneRefused() throws Exception {
        rpc = TestSupport.rpc();
        // Signs in through the application context, before the feedback screen is created.
        TestSupport.signIn(app, rpc, LoginTest.MOBILE);
        ProblemOfFeedbackActivity screen = Robolectric.buildActivity(ProblemOfFeedbackActivity.class).setup().get();
        TextView text = screen.findViewById(R.id.mEditText);
        View commit = screen.findViewById(R.id.mTvTitleRight);

        // Only spaces count as empty; "太慢" has two characters, under the five required.
        text.setText("   ");
        commit.performClick();
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("太慢");
        commit.performClick();
        assertEquals("至少输入五个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());

        // Ten characters pass both checks, so the screen sends the feedback and finishes.
        text.setText("路线规划没有避开限高");
        commit.performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Does what the system's download service does for the request of id: fetch it, then say so. */
    File completeDownload(long id, Signature signedBy) throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Looks up the request the app enqueued under this id in the shadow download manager.
        DownloadManager.Request request = downloads.getRequest(id);
        File file = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            // Files.copy fails when the target exists, so each download id must have its own
            // destination.
            Files.copy(in, file.toPath());
        }
        // The status is set before the broadcast so the receiver sees a successful download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The package parser's reading of the file: it is signed by signedBy.
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signedBy};
        // Registers the archive info for this exact path, where the app will read the signature.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), archive);
        // The broadcast is limited to this app's package and names the finished request's id.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast to the app's receiver before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    @Test
    public void aboutDownloadsTheUpdateAndOpensTheInstallerOnlyForTheAppsSignature() throws Exception {
        // The exact bytes the update server sends; the saved file must match them.
        final byte[] apk = {'P', 'K', 3, 4, 'n', 'e', 'w', ' ', 'v', 'e', 'r', 's', 'i', 'o', 'n'};
        // Bound to the loopback address on any free port.
        updates = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        updates.createContext("/app-release.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(apk);
            }
        });
        updates.start();
        // The update URL is built from the port the server got.
        System.setProperty("navigator.update.url", "http://127.0.0.1:" + updates.getAddress().getPort() + "/app-release.apk");
        Signature ours = new Signature(new byte[]{1, 2, 3, 4});
        // Gives the installed app this signature, against which the downloaded archive is
        // compared.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{ours};
        // The system binds AboutActivity to the download service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownApkServer.class),
                Robolectric.buildService(DownApkServer.class).create().get().onBind(null));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.mTvVersion).performClick();
        // Idling lets the service connection arrive and the download request be enqueued.
        shadowOf(Looper.getMainLooper()).idle();
        // The first enqueued request has id 0.
        File file = completeDownload(0, ours);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is offered the file through a FileProvider content uri, not a file path.
        assertEquals("content://com.altator.navigator.fileprovider/download/" + file.getName(), install.getDataString());

        // A file signed by another key does not reach the installer.
        about.findViewById(R.id.mTvVersion).performClick();
        // The second request, id 1, is completed with a different signature.
        completeDownload(1, new Signature(new byte[]{9, 9}));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSecondTapBeforeTheServiceConnectsStartsOneDownload() {
        // Port 1 is never fetched; the test only counts requests and completes no download.
        System.setProperty("navigator.update.url", "http://127.0.0.1:1/app-release.apk");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownApkServer.class),
                Robolectric.buildService(DownApkServer.class).create().get().onBind(null));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.mTvVersion).performClick();
        // Both taps come before the looper idles and the service connects.
        about.findViewById(R.id.mTvVersion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The two taps leave a single enqueued request.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
