/*
 * Plays a video post through the app's player, with the media framework stubbed by Robolectric
 * shadows. The test uploads a small clip as a multipart form, joins the returned file path onto
 * the base address, and publishes a post with acpType=1 whose acpPic is that address. It then
 * tells the shadows the clip's duration and captures the shadow of the MediaPlayer the app
 * creates. After that it opens the post page, finds the VideoController, and checks its texts
 * before and after a tap on play.
 */
package com.fendaren.fendaren.video;

import static com.fendaren.fendaren.TestRig.api;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.video.videoPlay.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J32: a video post opened by id shows the app's player over its uploaded video, with the clip's
 * length; play starts MediaPlayer on the video's address and hides the cover.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Test
    public void videoPostPlaysItsVideo() throws Exception {
        String base = TestRig.signIn("10004").getUserPrefs().getApiBaseUrl();
        // The video is uploaded as the editor uploads it, and published as a video post.
        RequestBody clip = RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 8, 'm', 'd', 'a', 't'});
        String reply = new OkHttpClient().newCall(new Request.Builder().url(base + "app/cr/fulr/ul").post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("lgCustomerId", "10004").addFormDataPart("file", "clip.mp4", clip).build()).build()).execute().body().string();
        // The playable address is the base plus "app_file" plus the filePath that the upload reply
        // carries in reObj.
        String video = base + "app_file" + JSON.parseObject(reply).getJSONObject("reObj").getString("filePath");
        api("lg_app/cr/acpr/add", "lgCustomerId=10004&acpCircleId=201&acpTitle=球场视频&acpContent=进球瞬间&acpType=1&acpPic=" + video);
        // The post's id is looked up from circle 201 by its title, as the add call's reply is not
        // read.
        String id = TestRig.post("201", "球场视频").getString("acpId");
        // Robolectric has no decoder: it is told the clip's length for the retriever and the player.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        // Every data source gets a length of 75000 ms; 75000 ms is 75 s, which is 1 min 15 s, so
        // the controller shows 01:15.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(75000, 0));

        // A one-element array lets the listener lambda store the shadow of the player that the app
        // creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);

        Activity a = TestRig.start(host -> CircleBeautyBarCommentActivity.start(host, id, 1001));
        // The controller appears only after the post loads, so the test waits for it in the decor
        // view.
        waitFor(() -> !find(a.getWindow().getDecorView(), VideoController.class).isEmpty());
        VideoController controller = find(a.getWindow().getDecorView(), VideoController.class).get(0);
        assertEquals("[播放, 01:15, 全屏]", texts(controller).toString());

        // The first TextView is 播放, as the asserted order [播放, 01:15, 全屏] shows.
        find(controller, TextView.class).get(0).performClick();
        waitFor(() -> texts(controller).contains("暂停"));
        assertEquals(View.GONE, controller.getCoverImage().getVisibility());
        assertTrue(player[0].isReallyPlaying());
        // The player was given exactly the uploaded video's address as its data source.
        assertEquals(DataSource.toDataSource(video), player[0].getDataSource());
    }
}
