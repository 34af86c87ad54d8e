/*
 * onCreate picks the video, creates the player and waits for the surface. surfaceCreated attaches
 * the display and sets the source once, then prepares it asynchronously. onPrepared sizes the
 * surface to the video, starts playback and records the title. The player and the surface's layout
 * params sit in static fields that each onCreate replaces, and onDestroy releases and clears the
 * player.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Plays one video of a list on a Sax_Player_ResizeSurfaceView. Type "folder" plays the "Data"
 * list at "position"; type "lastplay" plays the folder at "group" in Sax_Player_MAX_Constant.groups
 * from its last played video. The played title is saved as its folder's last played.
 */
public class Sax_PlayerPlayActivity extends AppCompatActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {
    public static MediaPlayer mediaPlayer;
    public static FrameLayout.LayoutParams params;
    private Sax_Player_ResizeSurfaceView surfaceView;
    private Sax_Player_Video_Data video;
    private boolean sourceSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_player_activity_play);
        int position = getIntent().getIntExtra("position", 0);
        ArrayList<Sax_Player_Video_Data> videos;
        if ("lastplay".equals(getIntent().getStringExtra("type"))) {
            // "group" arrives as text and is parsed, so a value that is not a number throws
            // NumberFormatException.
            videos = Sax_Player_MAX_Constant.groups.get(Integer.parseInt(getIntent().getStringExtra("group"))).pathlist;
            // The lookup key is the first video's bucket_name, which is the same key onPrepared
            // saves under.
            String lastPlayed = Sax_Player_preferences.getSettings(this, videos.get(0).bucket_name);
            // There is no break, so with duplicate titles the last match wins. With no match, the
            // intent's position is kept, which defaults to 0.
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).title.equals(lastPlayed)) {
                    position = i;
                }
            }
        } else {
            videos = (ArrayList<Sax_Player_Video_Data>) getIntent().getSerializableExtra("Data");
        }
        // A position outside the list throws IndexOutOfBoundsException.
        video = videos.get(position);

        surfaceView = findViewById(R.id.SurfaceView);
        params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        mediaPlayer = new MediaPlayer();
        // The listener is set before prepareAsync, so the prepared callback cannot be missed.
        mediaPlayer.setOnPreparedListener(this);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mediaPlayer.setDisplay(holder);
            // the surface comes again after Home and back; the player keeps its video and place
            if (!sourceSet) {
                mediaPlayer.setDataSource(video.path);
                mediaPlayer.prepareAsync();
                sourceSet = true;
            }
        } catch (Exception e) {
            Log.e("Sax_PlayerPlayActivity", "cannot play " + video.path + ": " + e);
            finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Float division gives the aspect ratio, for example 1920 × 1080 gives about 1.78.
        surfaceView.setVideoLayout(Sax_Player_ResizeSurfaceView.VIDEO_LAYOUT_SCALE, mp.getVideoWidth() / (float) mp.getVideoHeight());
        mp.start();
        // The title is saved only once preparation succeeds, so a video that fails to prepare is
        // never recorded as last played.
        Sax_Player_preferences.saveSettings(this, video.bucket_name, video.title);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        // Clearing the static field means no reference to the released player is kept.
        mediaPlayer = null;
    }
}
