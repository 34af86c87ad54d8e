/*
 * Plays one local video file in a SurfaceView with overlay controls. onCreate wires the views,
 * builds the MediaPlayer with its data source and listeners, starts a 200 ms ticker that refreshes
 * the time labels on the main thread, and hooks up the seek bar. When the surface appears, the
 * player is prepared once. onPrepared then sizes both progress bars to the duration in
 * milliseconds, starts playback and launches run() to move the bars each second. The views, the
 * player, the handler and the hide runnable are static and shared by the static control helpers;
 * onDestroy stops the ticker and releases and nulls the player.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AcivityExtraaApp extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener, Runnable {
    public static final int CURRENT_STATE_PAUSE = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PREPARING = 0;
    public static final String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    /**
     * Starts at -1, which matches none of the three constants. In this class, surfaceCreated sets
     * PREPARING and onPrepared sets PLAYING.
     */
    public static int VIDEO_CURRENT_STATE = -1;
    private static ImageView.ScaleType speScalType = null;
    public static Activity activity1;
    public static ImageView brightImagevideo;
    public static ImageView imageView;
    public static ImageView imageView1;
    public static LinearLayout linearLayout;
    ScheduledExecutorService myScheduledExecutorService;
    public static String uuid;
    public static SeekBar bar, seekBar;
    /**
     * Shared by the instance callbacks, the static helpers and run(). onDestroy sets it to null,
     * which run(), the monitor, the seek buttons and the seek listener check before use.
     */
    public static MediaPlayer player;
    public static RelativeLayout.LayoutParams layoutParams;
    public static Sax_Player_ResizeSurfaceView sax_player_resizeSurfaceView;
    public static RelativeLayout relativeLayout;
    SeekBar seekBar1;
    public static boolean ifShowTitle;
    public static LinearLayout linearLayout1;
    /**
     * Hide task posted by onClickToggleClear. It is built on the first background tap by
     * startDismissControlViewTimer.
     */
    public static Runnable runnable;
    /**
     * Carries the delayed hide of the controls, posted 2000 ms after they are shown.
     */
    public static Handler handler = new Handler();
    SurfaceHolder holder;
    ImageButton imageButton, imageButton1, imageButton2, imageButton3;
    SeekBar seekBar2;
    TextView textView, textView1, textView2, textView3, textView4;
    ImageView imageView2, imageView3, imageView4, imageView5;
    RelativeLayout relativeLayout1;
    Display display;
    private boolean ifMp3 = false;
    private int savedPosition;
    private int seekBackwardTime = 5000; // 5000 milliseconds
    private int seekForwardTime = 5000; // 5000 milliseconds
    private String title;
    private String url;
    private String thumb;
    /**
     * Receives the executor's 200 ms ticks and runs mediaPlayerMonitor on the thread that created
     * it, the activity's main thread, so the text views can be updated there.
     */
    Handler monitorHandler = new MonitorHandler();
    /**
     * Tracks the orientation last requested by the fullscreen button. It starts as portrait, so
     * the first tap asks for landscape.
     */
    boolean isLandscape = false;
    /**
     * Set only by surfaceCreated, after prepare() succeeds.
     */
    boolean readyToPlay = false;
    private ScaleGestureDetector mScaleGestureDetector;
    int videoHeight = 0;
    int videoWidth = 0;

    /**
     * Only builds the hide task; onClickToggleClear does the scheduling, posting it with a 2000 ms
     * delay.
     */
    public static void startDismissControlViewTimer() {
        runnable = new Runnable() {
            public void run() {
                dismissControlView();
            }
        };
    }

    /**
     * Hides the bottom bar, the title bar and the play/pause image. It touches the static views,
     * so init() must have run first.
     */
    public static void dismissControlView() {
        linearLayout.setVisibility(View.INVISIBLE);
        linearLayout1.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Flips the overlay on each background tap. Visible controls are hidden at once. Hidden ones
     * are shown, any pending hide is cancelled and a new one is posted 2000 ms later, so repeated
     * taps restart the countdown. The icon is refreshed in both branches so it matches
     * VIDEO_CURRENT_STATE when shown.
     */
    public static void onClickToggleClear() {
        if (linearLayout.getVisibility() == View.VISIBLE) {
            updateStartImage();
            linearLayout.setVisibility(View.INVISIBLE);
            linearLayout1.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            updateStartImage();
            imageView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.VISIBLE);
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.back) {
            Log.e("imageButton2", "imageButton2");
            onBackPressed();
        } else if (id == R.id.start) {
        } else if (id == R.id.btnNext) {
            Log.e("imageButton2", "imageButton2");
        } else if (id == R.id.btn_pre) {
            Log.e("imageButton2", "imageButton2");
        } else if (id == R.id.btn_forward) {
            if (player != null) {
                savedPosition = player.getCurrentPosition();
                // Jumps 5000 ms ahead but never past the end: at 58000 of 60000 ms, 63000 exceeds
                // the duration, so it seeks to 60000.
                if (savedPosition + seekForwardTime <= player.getDuration()) {
                    player.seekTo(savedPosition + seekForwardTime);
                } else {
                    player.seekTo(player.getDuration());
                }
            }
        } else if (id == R.id.btn_backword) {
            if (player != null) {
                savedPosition = player.getCurrentPosition();
                // Jumps 5000 ms back, clamped at the start: from 3000 ms, 3000 - 5000 is negative,
                // so it seeks to 0.
                if ((savedPosition - seekBackwardTime) >= 0) {
                    player.seekTo(savedPosition - seekBackwardTime);
                } else {
                    player.seekTo(0);
                }
            }
        } else if (id == R.id.fullscreen) {

            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isLandscape = !isLandscape;
        } else if (id == R.id.parentview) {
            // Builds the hide runnable once, so the toggle always has one to post and
            // removeCallbacks cancels the hide posted by an earlier tap.
            if (runnable == null) {
                startDismissControlViewTimer();
            }
            onClickToggleClear();
        }
    }


    public static void updateStartImage() {
        // Shows the pause icon only while PLAYING. Every other value, including the initial -1 and
        // PREPARING, shows the play icon.
        if (VIDEO_CURRENT_STATE == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.click_video_pause_selector);
        } else {
            imageView.setImageResource(R.drawable.click_video_play_selector);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only logs the two listed error codes. Returning false tells MediaPlayer the error was
        // not handled, so it goes on to call onCompletion, which does nothing here.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Log.v(LOGTAG, "Media Error, Server Died " + extra);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v(LOGTAG, "Media Error, Error Unknown " + extra);
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Sizes are read here, after preparation, when the player can report them.
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();

        VIDEO_CURRENT_STATE = CURRENT_STATE_PLAYING;
        // Both bars use milliseconds as units, so run() can set positions directly and the seek
        // listener can pass progress straight to seekTo. For example, a 90000 ms clip gives a max
        // of 90000.
        seekBar1.setMax(mediaPlayer.getDuration());
        seekBar2.setMax(mediaPlayer.getDuration());
        mediaPlayer.start();
        // Started after start() so that the loop reads positions from a playing clip.
        new Thread(this).start();
        // Hides the play/pause image once playback begins; a background tap brings it back.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * prepare() blocks here until the file is ready, and it can only run once a display surface
     * exists. Any failure closes the screen. A later surface, as after Home and back, is only
     * handed to the player, which is already prepared.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
        if (readyToPlay) {
            return;
        }
        VIDEO_CURRENT_STATE = CURRENT_STATE_PREPARING;
        try {
            player.prepare();
            readyToPlay = true;
        } catch (Exception ex) {
            finish();
        }
    }

    /**
     * Background progress loop. It ends when the position reaches the duration read at start, when
     * player becomes null (onDestroy), or on any exception, including view calls made off the main
     * thread.
     */
    public void run() {
        if (player != null) {
            int currentPosition = player.getCurrentPosition();
            int total = player.getDuration();
            while (player != null && currentPosition < total) {
                try {
                    // Sleeping before the read means the bars move about once per second, with the
                    // first update one second after start.
                    Thread.sleep(1 * 1000);
                    currentPosition = player.getCurrentPosition();
                    seekBar1.setProgress(currentPosition);
                    seekBar2.setProgress(currentPosition);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * The ticks stop and the player is released with the screen; the null player also ends run().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down first stops new ticks. A tick already queued on monitorHandler can still
        // run; the monitor's null check on player covers it.
        myScheduledExecutorService.shutdown();
        player.release();
        player = null;
    }

    public static int getSurfaceViewWidth() {
        // Reads the laid-out size of the surface view, which is 0 before layout.
        return sax_player_resizeSurfaceView.getWidth();
    }

    public static int getSurfaceViewHeight() {
        return sax_player_resizeSurfaceView.getHeight();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_player_test);
        // The system-bar background flag exists only from API 21 (Lollipop), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Order matters: init() creates the views and the player that setdata() and
        // seekBarProgresschanged() use.
        intentData();
        init();
        setdata();
        seekBarProgresschanged();

    }


    public void init() {
        activity1 = AcivityExtraaApp.this;
        sax_player_resizeSurfaceView = findViewById(R.id.SurfaceView);
        holder = sax_player_resizeSurfaceView.getHolder();
        // Registering here makes surfaceCreated, where preparation happens, the entry point for
        // playback.
        holder.addCallback(this);
        relativeLayout = findViewById(R.id.forward);
        relativeLayout.setVisibility(View.GONE);
        // The cast requires the surface view's parent to be a RelativeLayout; otherwise init
        // throws ClassCastException.
        layoutParams = (RelativeLayout.LayoutParams) sax_player_resizeSurfaceView.getLayoutParams();
        imageView = findViewById(R.id.start);
        imageView3 = findViewById(R.id.fullscreen);
        // There are two parallel progress and time groups: seekBar1 with textView1 (current) and
        // textView3 (total), and seekBar2 with textView (current) and textView2 (total). Both
        // groups are updated together.
        seekBar1 = findViewById(R.id.progress);
        seekBar2 = findViewById(R.id.progress1);

        textView1 = findViewById(R.id.current);
        textView3 = findViewById(R.id.total);

        textView = findViewById(R.id.current1);
        textView2 = findViewById(R.id.total1);

        linearLayout = findViewById(R.id.bottom_control);
        textView4 = findViewById(R.id.title);
        imageView2 = findViewById(R.id.back);
        imageView4 = findViewById(R.id.thumb);

        relativeLayout1 = findViewById(R.id.parentview);
        linearLayout1 = findViewById(R.id.title_container);
        imageButton3 = findViewById(R.id.btn_pre);
        imageButton2 = findViewById(R.id.btnNext);
        imageButton1 = findViewById(R.id.btn_forward);
        imageButton = findViewById(R.id.btn_backword);

        brightImagevideo = findViewById(R.id.brightness);
        bar = findViewById(R.id.broght_seek);
        imageView1 = findViewById(R.id.volume);
        seekBar = findViewById(R.id.volume_seek);
        imageView5 = findViewById(R.id.ratio);

        // One worker thread runs the 200 ms ticks scheduled in setdata().
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        player = new MediaPlayer();

        try {
            // If the source cannot be set, the message is logged and the screen is asked to close.
            player.setDataSource("/storage/emulated/0/Movies/abcdefd/" + "MyVideo1454472652.mp4");
            Log.d("TAG", "init1233: " + Environment.getExternalStorageDirectory().getPath() + "/screencast/2016-03-22-10-54-37.mp4");
        } catch (Exception ex) {
            Log.v(LOGTAG, ex.getMessage());
            finish();
        }
        // These must be registered before prepare() runs in surfaceCreated so that onPrepared and
        // the other callbacks are delivered.
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnVideoSizeChangedListener(this);
        display = getWindowManager().getDefaultDisplay();
    }

    public void setdata() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The range matches the number of volume steps of the music stream.
        seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar2.setProgress(0);
        seekBar1.setProgress(0);
        // Starts after 200 ms and repeats 200 ms after each run ends. The tick only posts an empty
        // message, so the view work happens on monitorHandler's thread.
        myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                monitorHandler.sendMessage(monitorHandler.obtainMessage());
            }
        }, 200L, 200L, TimeUnit.MILLISECONDS);
        imageView2.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
        imageButton3.setOnClickListener(this);
        imageButton1.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        // A tap on the parent view toggles the overlay through onClick.
        relativeLayout1.setOnClickListener(this);
    }

    public void intentData() {

    }

    class MonitorHandler extends Handler {
        /**
         * The message content is ignored; every message triggers one refresh.
         */
        public void handleMessage(Message msg) {

            mediaPlayerMonitor();
        }
    }

    private void mediaPlayerMonitor() {
        try {
            // Labels are refreshed only while playing, so a paused or released player leaves them
            // unchanged.
            if (player != null && player.isPlaying()) {
                int totalTime = player.getDuration();
                float current = player.getCurrentPosition();
                // Example: at 125500 ms, sc = 125 % 60 = 5 and min = (int) 2.09 = 2, giving "02 :
                // 05 ".
                int sc = (int) (current / 1000.0f) % 60;
                int min = (int) (current / 60000.0f % 60.0f);
                textView1.setText(String.format("%02d : %02d ", min, sc));
                textView3.setText(Sax_Player_Utils.stringForTime(player.getDuration()));
                textView.setText(String.format("%02d : %02d ", min, sc));
                textView2.setText(Sax_Player_Utils.stringForTime(player.getDuration()));
            }
        } catch (IllegalFormatConversionException e) {
        }
    }


    public void seekBarProgresschanged() {
        // Only seekBar1 listens for drags; seekBar2 just mirrors the progress set by run().
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (AcivityExtraaApp.player != null) {
                        // Only user drags seek. Progress set by run() also fires this listener and
                        // must not cause a seek.
                        if (fromUser) {
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int timer = AcivityExtraaApp.player.getDuration();
                            int timer1 = AcivityExtraaApp.player.getCurrentPosition();
                            Log.e("musictimeghsufeghh", String.valueOf(timer + "  " + timer1));
                            // Progress is in milliseconds (the max is the duration), so it is the
                            // seek target directly.
                            AcivityExtraaApp.player.seekTo(progress);
                            // Shows the position read before the seek. The next monitor tick,
                            // within 200 ms while playing, replaces it.
                            textView1.setText(Sax_Player_Utils.stringForTime(timer1));
                        }

                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
