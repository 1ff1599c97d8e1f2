/*
 * Drives the video demo screens through Robolectric. The launcher menu starts the live, recorded
 * and file players. Each player gets its stream from the stream list as a result intent, which
 * pick hands back to it. Playback begins only after surfaceCreated fires the surface callbacks,
 * and waitUntil polls view visibility and backgrounds to read player state. Record, snapshot and
 * capture are checked by the files left in PictureStorage directories and by the shutter sound on
 * SoundPlayer's pool, which clearShutter resets before each capture and waitForShutter awaits
 * after it.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video demo menu, the stream list and the three players on the SDK stand-ins. */
public class PlayersTest extends AppTestCase {

    @Test
    public void demoMenuIsALauncherAndOpensThePlayers() {
        // Asks the package manager for MAIN/LAUNCHER activities of this app only, so the test
        // passes only if the manifest lists the demo menu as a launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent demo = null;
        // If several entries resolve to DemosActivity, the last one wins; if none does, demo stays
        // null and the assertion below fails with its message.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(DemosActivity.class.getName())) {
                demo = new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        assertNotNull("DemosActivity is a launcher", demo);
        // Launching from the resolved intent starts the same component the launcher would.
        DemosActivity demos = launch(demo);

        // next consumes each started intent, so each check sees only the screen its own button
        // started.
        click(demos, R.id.demo_live_button);
        assertTrue(next(demos) instanceof LivePlayerActivity);
        click(demos, R.id.demo_vod_button);
        assertTrue(next(demos) instanceof VodPlayerActivity);
        click(demos, R.id.demo_file_button);
        assertTrue(next(demos) instanceof FilePlayerActivity);
        // The menu starts each player without finishing itself.
        assertFalse(demos.isFinishing());
    }

    /** Each stream button answers only in its own mode; the others leave the list open. */
    @Test
    public void streamListAnswersInItsMode() {
        // ActivityName 0 opens the list in live mode; the mode 1 list below answers only to the
        // playback button.
        CameraListActivity live = launch(new Intent(RuntimeEnvironment.getApplication(), CameraListActivity.class)
                .putExtra("ActivityName", 0));
        // Both playback buttons are ignored in live mode, so the list is still open after them.
        click(live, R.id.camera_hik_playback_button);
        click(live, R.id.camera_rtsp_playback_button);
        assertFalse(live.isFinishing());
        click(live, R.id.camera_rtsp_live_button);
        assertTrue(live.isFinishing());
        // Only the RTSP live button finishes the list, with RESULT_OK and the stream URL in the
        // CameraInfo extra.
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        assertEquals("rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:12345?",
                shadowOf(live).getResultIntent().getStringExtra("CameraInfo"));

        CameraListActivity vod = launch(new Intent(RuntimeEnvironment.getApplication(), CameraListActivity.class)
                .putExtra("ActivityName", 1));
        click(vod, R.id.camera_hik_live_button);
        click(vod, R.id.camera_rtsp_live_button);
        assertFalse(vod.isFinishing());
        click(vod, R.id.camera_hik_playback_button);
        Intent answer = shadowOf(vod).getResultIntent();
        // User id and times vary per run, so the pattern accepts any digits there and pins the
        // rest.
        assertTrue(answer.getStringExtra("CameraInfo").matches(
                "hik://10\\.20\\.53\\.67:8000/vodbytime/userid\\.mp4\\?userid=\\d+&channelNo=36&streamType=1&startTime=\\d+&endTime=\\d+"));
        // The range is 50399 s: 13 h (46800 s) plus 59 min (3540 s) plus 59 s, the span shown
        // below as 13:59:59.
        assertEquals(50399, (answer.getLongExtra("EndTime", 0) - answer.getLongExtra("StartTime", 0)) / 1000);
    }

    @Test
    public void liveViewPlaysWithSoundRecordAndSnapshot() throws Exception {
        LivePlayerActivity live = openPlayer(R.id.demo_live_button);
        String url = pick(live, R.id.camera_hik_live_button).getStringExtra("CameraInfo");
        assertTrue(url, url.matches("hik://10\\.20\\.53\\.67:8000/live/userid=\\d+&channelNo=36&streamType=1"));
        // The progress view shows from the pick until the stream plays.
        assertEquals(View.VISIBLE, live.findViewById(R.id.player_progress).getVisibility());
        // Robolectric does not create the surface, so the test fires the holder callbacks itself
        // before waiting for playback.
        surfaceCreated(live);
        waitUntil("live view playing", () -> live.findViewById(R.id.player_progress).getVisibility() == View.GONE);
        // While playing, the stream button is hidden and the start button shows its off drawable;
        // a tap on it stops the view below.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.player_camera_button).getVisibility());
        assertEquals(R.drawable.switch_play_off, look(live, R.id.player_start_button));

        // Each tap swaps the audio background between the sound-off and sound-on drawables.
        click(live, R.id.player_audio_button);
        assertEquals(R.drawable.switch_sound_off, look(live, R.id.player_audio_button));
        click(live, R.id.player_audio_button);
        assertEquals(R.drawable.switch_sound_on, look(live, R.id.player_audio_button));

        click(live, R.id.player_record_button);
        // onlyFile fails unless the record directory holds exactly one file, the one this tap
        // created.
        File record = onlyFile(PictureStorage.getRecordDir());
        assertTrue(record.getName().matches("mlhRecord-?\\d+\\.mp4"));
        // Polls until the record exceeds 2088 bytes (40 + 2 * 1024), so stream data must have
        // reached it, not just an opened file.
        waitUntil("stream written to the record", () -> record.length() > 40 + 2 * 1024);
        click(live, R.id.player_record_button);

        // Clears the sounds played so far, so waitForShutter can only pass on this snapshot's
        // sound.
        clearShutter();
        click(live, R.id.player_snapshot_button);
        File picture = onlyFile(PictureStorage.getPictureDir());
        assertTrue(picture.getName().matches("mlh-?\\d+\\.jpg"));
        assertJpeg(picture);
        waitForShutter();

        // Stopping shows the stream button again and sets the start button back to its on
        // drawable.
        click(live, R.id.player_start_button);
        waitUntil("live view stopped", () -> live.findViewById(R.id.player_camera_button).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.switch_play_on, look(live, R.id.player_start_button));
    }

    /** Start without a stream fails back to the stream button; with an RTSP stream it plays until Back. */
    @Test
    public void liveViewPlaysOverRtspUntilBack() {
        LivePlayerActivity live = openPlayer(R.id.demo_live_button);
        // With no stream picked the start is refused: the progress view goes, the stream button
        // stays and the start button keeps its on drawable.
        click(live, R.id.player_start_button);
        waitUntil("start refused", () -> live.findViewById(R.id.player_progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, live.findViewById(R.id.player_camera_button).getVisibility());
        assertEquals(R.drawable.switch_play_on, look(live, R.id.player_start_button));

        click(live, R.id.player_camera_button);
        // Answering the list's request with RESULT_CANCELED and no data leaves the player with its
        // stream button shown.
        Intent list = shadowOf(live).getNextStartedActivityForResult().intent;
        shadowOf(live).receiveResult(list, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, live.findViewById(R.id.player_camera_button).getVisibility());
        // pick taps the stream button again and answers the new request, so the cancelled one does
        // not block it.
        pick(live, R.id.camera_rtsp_live_button);
        surfaceCreated(live);
        waitUntil("live view playing", () -> live.findViewById(R.id.player_progress).getVisibility() == View.GONE);
        assertEquals(R.drawable.switch_play_off, look(live, R.id.player_start_button));
        back(live);
    }

    @Test
    public void recordedPlaybackPausesResumesSeeksAndChangesSpeed() {
        VodPlayerActivity vod = openPlayer(R.id.demo_vod_button);
        pick(vod, R.id.camera_hik_playback_button);
        // The total time comes from the picked range before any surface exists, and the seek bar's
        // max is that many seconds.
        assertEquals("13:59:59", text(vod, R.id.player_total_time));
        SeekBar seekBar = (SeekBar) vod.findViewById(R.id.player_seek_bar);
        assertEquals(50399, seekBar.getMax());
        surfaceCreated(vod);
        // This player turns its progress view INVISIBLE once playing, where the live player uses
        // GONE, so each wait checks its own value.
        waitUntil("playback playing", () -> vod.findViewById(R.id.player_progress).getVisibility() == View.INVISIBLE);
        assertEquals(R.drawable.switch_play_off, look(vod, R.id.player_start_button));

        // Each tap toggles pause; idle runs the work the tap posted before the background is read.
        click(vod, R.id.player_start_button);
        idle();
        assertEquals(R.drawable.switch_play_on, look(vod, R.id.player_start_button));
        click(vod, R.id.player_start_button);
        idle();
        assertEquals(R.drawable.switch_play_off, look(vod, R.id.player_start_button));

        // No speed is asserted; four fast taps and one slow tap only have to pass while playing.
        for (int i = 0; i < 4; i++) {
            click(vod, R.id.player_fast_button);
        }
        click(vod, R.id.player_slow_button);
        // Sound is turned off here so the check after the seek shows that the seek turns it back
        // on.
        click(vod, R.id.player_audio_button);
        assertEquals(R.drawable.switch_sound_off, look(vod, R.id.player_audio_button));

        // Starts a record before the seek, to count below that the seek ended it.
        click(vod, R.id.player_record_button);
        // A drag is played through the listener: start tracking, move to 3600 s, stop tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(3600);
        listener.onStopTrackingTouch(seekBar);
        // Right after the seek the progress view shows again while the stream reopens, and sound
        // is on again.
        assertEquals(View.VISIBLE, vod.findViewById(R.id.player_progress).getVisibility());
        assertEquals(R.drawable.switch_sound_on, look(vod, R.id.player_audio_button));
        waitUntil("playing from the new place", () -> vod.findViewById(R.id.player_progress).getVisibility() == View.INVISIBLE);
        // Moves the main looper clock one second so the time label updates; 3600 s reads 01:00:00,
        // and the prefix 01:00:0 allows up to nine seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(vod, R.id.player_current_time), text(vod, R.id.player_current_time).startsWith("01:00:0"));
        click(vod, R.id.player_record_button);
        assertEquals("the seek ended the first record, the tap starts another", 2, PictureStorage.getRecordDir().listFiles().length);
        back(vod);
    }

    /**
     * A playback over RTSP holds a pause past its stream's end (2.4 s, checked each second), then
     * plays through its range, stops by itself and can take a snapshot on the way.
     */
    @Test
    public void recordedPlaybackStopsAtItsEnd() throws Exception {
        VodPlayerActivity vod = openPlayer(R.id.demo_vod_button);
        pick(vod, R.id.camera_rtsp_playback_button);
        // This range is 600 s, shown as 00:10:00.
        assertEquals("00:10:00", text(vod, R.id.player_total_time));
        surfaceCreated(vod);
        waitUntil("playback playing", () -> vod.findViewById(R.id.player_progress).getVisibility() == View.INVISIBLE);
        click(vod, R.id.player_start_button);
        // Five seconds of wall time, past the stream's 2.4 s end; the stream button still hidden
        // below shows the pause held.
        long resumeAt = System.currentTimeMillis() + 5000;
        waitUntil("a long pause", () -> System.currentTimeMillis() > resumeAt);
        assertEquals(View.INVISIBLE, vod.findViewById(R.id.player_camera_button).getVisibility());
        assertEquals(R.drawable.switch_play_on, look(vod, R.id.player_start_button));
        click(vod, R.id.player_start_button);
        idle();
        assertEquals(R.drawable.switch_play_off, look(vod, R.id.player_start_button));
        clearShutter();
        click(vod, R.id.player_snapshot_button);
        // A playback snapshot goes to the snapshot directory, not the picture directory the live
        // player uses.
        assertJpeg(onlyFile(PictureStorage.getSnapshotDir()));
        waitForShutter();
        // Playback stops by itself at the end of its range: the stream button shows, the start
        // button returns to on and the time resets.
        waitUntil("playback ended", () -> vod.findViewById(R.id.player_camera_button).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.switch_play_on, look(vod, R.id.player_start_button));
        assertEquals("00:00:00", text(vod, R.id.player_current_time));
    }

    @Test
    public void filePlaysPausesResumesCapturesAndEnds() throws Exception {
        // The file player opens this fixed path; the test makes its folders and an empty file
        // there first.
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "player/20121029/no_voice_one.mp4");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        FilePlayerActivity player = openPlayer(R.id.demo_file_button);

        click(player, R.id.file_play_button);
        // Playing shows a three-second duration and swaps the play button for the pause button.
        assertEquals("00:00:03", text(player, R.id.file_duration_text));
        assertEquals(View.VISIBLE, player.findViewById(R.id.file_pause_button).getVisibility());
        click(player, R.id.file_pause_button);
        assertEquals(View.VISIBLE, player.findViewById(R.id.file_play_button).getVisibility());
        // A paused play button shows this drawable and an ended one another, which is how the test
        // tells pause from end.
        assertEquals(R.drawable.abc_ic_menu_copy_mtrl_am_alpha, look(player, R.id.file_play_button));
        click(player, R.id.file_play_button);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.file_play_button).getVisibility());

        click(player, R.id.file_sound_button);
        assertEquals(R.drawable.abc_action_bar_item_background_material, look(player, R.id.file_sound_button));
        click(player, R.id.file_fast_button);
        click(player, R.id.file_slow_button);
        clearShutter();
        click(player, R.id.file_capture_button);
        // The capture is named with 17 digits followed by sampleuser and must be the only file in
        // the storage directory.
        assertTrue(onlyFile(PictureStorage.getStorageDir()).getName().matches("\\d{17}sampleuser\\.jpg"));
        assertJpeg(onlyFile(PictureStorage.getStorageDir()));
        assertEquals("抓图成功", ShadowToast.getTextOfLatestToast());
        waitForShutter();

        // Waits for the time to move first, so the end check cannot pass before playback has run.
        waitUntil("progress shown", () -> !text(player, R.id.file_current_time).equals("00:00:00"));
        waitUntil("file ended", () -> player.findViewById(R.id.file_play_button).getVisibility() == View.VISIBLE);
        // At the end the duration label resets and the play button shows its ended drawable.
        assertEquals("00:00:00", text(player, R.id.file_duration_text));
        assertEquals(R.drawable.abc_ic_menu_cut_mtrl_alpha, look(player, R.id.file_play_button));
    }

    @Test
    public void engineTestScreens() {
        // This engine screen must only open without finishing.
        assertFalse(launch(DNetSDKActivity.class).isFinishing());

        PNetSDKActivity rtsp = launch(PNetSDKActivity.class);
        click(rtsp, R.id.pnetsdk_offset_button);
        assertEquals("", text(rtsp, R.id.pnetsdk_info_text));
        click(rtsp, R.id.pnetsdk_playback_button);
        // Playback fills the info text with a packet number and a packet size of 1024.
        waitUntil("packets counted", () -> text(rtsp, R.id.pnetsdk_info_text).matches("PackageNo: \n\\d+\nPackageSize: \n1024"));
        // Reads the private player field and its password field by reflection.
        assertEquals("DEVICE_PASSWORD", ReflectionHelpers.getField(ReflectionHelpers.getField(rtsp, "player"), "mDevicePassword"));
        click(rtsp, R.id.pnetsdk_stop_button);
    }

    /**
     * T comes from the caller's assignment, so a wrong type fails with ClassCastException there,
     * not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openPlayer(int button) {
        DemosActivity demos = launch(DemosActivity.class);
        click(demos, button);
        return (T) next(demos);
    }

    /** Opens the stream list from the player, taps a stream and hands its answer back to the player. */
    private static Intent pick(Activity player, int button) {
        click(player, R.id.player_camera_button);
        ShadowActivity.IntentForResult request = shadowOf(player).getNextStartedActivityForResult();
        // Launching the list from the request's own intent keeps the mode extra the player set.
        CameraListActivity list = launch(request.intent);
        click(list, button);
        assertTrue(list.isFinishing());
        Intent answer = shadowOf(list).getResultIntent();
        // The player gets the list's own result code and intent, matched to the request it made.
        shadowOf(player).receiveResult(request.intent, shadowOf(list).getResultCode(), answer);
        return answer;
    }

    /** The player's surface is made again when its screen shows after the stream list. */
    private static void surfaceCreated(Activity player) {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) player.findViewById(R.id.player_surface)).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks does not disturb the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** Back stops the player, then the screen closes. */
    private static void back(Activity player) {
        // Sends the key straight to onKeyDown, not through the view tree.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        // The stop completes after the screen begins finishing; the shown stream button marks it.
        waitUntil("player stopped", () -> player.findViewById(R.id.player_camera_button).getVisibility() == View.VISIBLE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawable resource the view shows as its background. */
    private static int look(Activity activity, int id) {
        // Robolectric's drawable shadow keeps the resource id the drawable came from, so tests
        // compare ids, not images.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static File onlyFile(File dir) {
        // listFiles returns null for a missing directory, which the assert reports with its path.
        File[] files = dir.listFiles();
        assertNotNull(dir.getPath(), files);
        assertEquals(1, files.length);
        return files[0];
    }

    private static void assertJpeg(File file) throws Exception {
        byte[] head = new byte[2];
        java.io.FileInputStream in = new java.io.FileInputStream(file);
        // read must fill both bytes, so a file shorter than two bytes fails.
        assertEquals(2, in.read(head));
        in.close();
        // Masking with 0xFF turns the signed byte into 0..255; FF D8 is the JPEG start-of-image
        // marker.
        assertEquals(0xFF, head[0] & 0xFF);
        assertEquals(0xD8, head[1] & 0xFF);
    }

    private static SoundPool soundPool() {
        try {
            // The static field is read with a null target; any reflection failure becomes an
            // AssertionError.
            Field field = SoundPlayer.class.getDeclaredField("soundPool");
            field.setAccessible(true);
            return (SoundPool) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clearShutter() {
        // Skipped while the field is null, since there is no pool whose record could be cleared.
        if (soundPool() != null) {
            shadowOf(soundPool()).clearPlayed();
        }
    }

    /** The shutter sound is played once loaded (the first time after 100 ms), on a worker thread. */
    private static void waitForShutter() {
        // Moves the main looper clock past the 100 ms load delay, then polls for the sound played
        // on the worker thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil("shutter sound", () -> shadowOf(soundPool()).wasResourcePlayed(R.raw.capture_sound));
    }
}
