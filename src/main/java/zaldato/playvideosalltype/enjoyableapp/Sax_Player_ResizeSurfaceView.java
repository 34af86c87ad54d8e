/*
 * A video SurfaceView that turns pinch gestures into surface resizing and offers helpers for
 * seeking, volume, screen brightness and aspect-ratio layouts. Most state lives outside the view:
 * the player, overlay views, progress bars and layout parameters are static members of
 * AcivityExtraaApp and Sax_PlayerPlayActivity, so those must be set before these methods run. A
 * pinch starts from AcivityExtraaApp's stored surface size, multiplies it by each scale factor,
 * and pushes the result to both the surface holder and AcivityExtraaApp.layoutParams.
 * setVideoLayout derives a display size from the screen resolution, the decoded video size and an
 * aspect ratio, then remembers the layout and ratio so setAspectRatio can reapply them.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class Sax_Player_ResizeSurfaceView extends SurfaceView  {
    int widthMeasureSpec;
  int heightMeasureSpec;
   /**
    * Points at the same object as Sax_PlayerPlayActivity.params once a zoom or scale layout has
    * run, so writes through it change the shared params.
    */
   private FrameLayout.LayoutParams  videoLayoutParams;

    @SuppressLint("WrongConstant")
    public Sax_Player_ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videocontext = context;
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Screen size is read once here, so a later rotation is not reflected in the height used
        // by the volume helpers.
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        threshold = dip2px(context, 18);
        mScaleGestureDetector = new ScaleGestureDetector(context, new MyScaleGestureListener());

        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 18 dip at density 2.75
     * gives 49.5 + 0.5 = 50.
     */
    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5F);
    }

    private AudioManager mAudioManager;
    float width, height;
    boolean volume, forward, brightness;
    /**
     * Seek steps are in milliseconds, and mVideoLayout starts as VIDEO_LAYOUT_SCALE.
     */
    private int startX, startY, videoseekForwardTime = 2000, videoseekBackwardTime = 2000, videomSurfaceHeight, videomSurfaceWidth,
            mVideoLayout = VIDEO_LAYOUT_SCALE, orginalLight;
    /**
     * mAspectRatio holds the ratio last passed to setVideoLayout and is what setAspectRatio
     * reuses.
     */
    private float videomVideoAspectRatio, mAspectRatio;

    private double finalTime = 0;
    private double timeElapsed = 0;
    private boolean isClick = true;

    private float mLastMotionX, mLastMotionY;

    private int threshold;
    static final int MIN_WIDTH = 100;
    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * mW and mH carry the working size across one pinch: onScaleBegin seeds them and each onScale
     * multiplies them again.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int mW;
        private int mH;

        @Override
        public boolean onScale(ScaleGestureDetector sgd) {
            // Clears the drag modes and hides the volume and brightness overlays so a pinch never
            // shows them.
            volume = forward = brightness = false;
            isGesture = true;
            AcivityExtraaApp.seekBar.setVisibility(View.GONE);
            AcivityExtraaApp.imageView1.setVisibility(View.GONE);
            AcivityExtraaApp.brightImagevideo.setVisibility(View.GONE);
            AcivityExtraaApp.relativeLayout.setVisibility(View.GONE);
            AcivityExtraaApp.bar.setVisibility(View.GONE);

            // The compound assignment casts back to int and truncates each step, e.g. 1080 * 1.05
            // = 1134.0 gives 1134, and the truncation compounds over events.
            mW *= sgd.getScaleFactor();
            mH *= sgd.getScaleFactor();
            // Below 100 px the size resets to the stored surface size instead of clamping, e.g.
            // 120 * 0.8 = 96 jumps back.
            if (mW < MIN_WIDTH) {
                mW = AcivityExtraaApp.getSurfaceViewWidth();
                mH = AcivityExtraaApp.getSurfaceViewHeight();
            }
            Log.d("onScale", "scale=" + sgd.getScaleFactor() + ", w=" + mW + ", h=" + mH);
            setFixedVideoSize(mW, mH);

            AcivityExtraaApp.layoutParams.height = mH;
            AcivityExtraaApp.layoutParams.width = mW;
            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector sgd) {
            volume = forward = brightness = false;
            isGesture = true;
            AcivityExtraaApp.seekBar.setVisibility(View.GONE);
            AcivityExtraaApp.imageView1.setVisibility(View.GONE);
            AcivityExtraaApp.brightImagevideo.setVisibility(View.GONE);
            AcivityExtraaApp.relativeLayout.setVisibility(View.GONE);
            AcivityExtraaApp.bar.setVisibility(View.GONE);

            // Each pinch starts from AcivityExtraaApp's stored surface size, not from where the
            // last pinch ended.
            mW = AcivityExtraaApp.getSurfaceViewWidth();
            mH = AcivityExtraaApp.getSurfaceViewHeight();
            Log.d("onScaleBegin", "scale=" + sgd.getScaleFactor() + ", w=" + mW + ", h=" + mH);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector sgd) {

            Log.d("onScaleEnd", "scale=" + sgd.getScaleFactor() + ", w=" + mW + ", h=" + mH);

        }


    }

    /**
     * Clamps to the end, e.g. position 9000 in a 10000 ms clip: 11000 exceeds 10000, so it seeks
     * to 10000.
     */
    public void forward() {
        if (AcivityExtraaApp.player != null) {
            int currentposition = AcivityExtraaApp.player.getCurrentPosition();
            if ((currentposition + videoseekForwardTime) <= AcivityExtraaApp.player.getDuration()) {
                AcivityExtraaApp.player.seekTo(currentposition + videoseekForwardTime);
            } else {
                AcivityExtraaApp.player.seekTo(AcivityExtraaApp.player.getDuration());
            }
        }
    }

    /**
     * Clamps to the start, e.g. 1500 - 2000 is negative, so it seeks to 0.
     */
    public void backward() {
        if (AcivityExtraaApp.player != null) {
            int currentposition = AcivityExtraaApp.player.getCurrentPosition();
            if ((currentposition - videoseekBackwardTime) >= 0) {
                AcivityExtraaApp.player.seekTo(currentposition - videoseekBackwardTime);
            } else {
                AcivityExtraaApp.player.seekTo(0);
            }
        }
    }


    public void setAspectRatio(int layout) {
        setVideoLayout(layout, mAspectRatio);
    }

    /**
     * Drag distance becomes volume steps as a fraction of screen height times three times the max,
     * e.g. 240 / 1920 * 15 * 3 = 5.625, truncated to 5, then floored at 0 and mirrored to the seek
     * bar.
     */
    private void volumeDown(float deltaY) {
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int mVol = (int) ((deltaY / height) * streamMaxVolume * 3);
        int i = streamVolume - mVol;
        if (i < 0)
            i = 0;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
        AcivityExtraaApp.seekBar.setProgress(i);

    }

    /**
     * Same conversion as volumeDown, capped at the stream maximum instead of floored at 0.
     */
    private void volumeUp(float deltaY) {
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int mVol = (int) ((deltaY / height) * streamMaxVolume * 3);
        int i = streamVolume + mVol;
        if (i > streamMaxVolume)
            i = streamMaxVolume;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
        AcivityExtraaApp.seekBar.setProgress(i);
    }

    /**
     * Step on the 0 to 255 system brightness scale; the drag distance passed to lightUp and
     * lightDown is not used.
     */
    final int BRIGHTNESS_STEP = 10;

    /** Constants of Screen. */
    private static class Screen {
        /** Max and min values of brightness. */
        static class Brightness {
            static final int LOW = 0;
            static final int HIGH = 255;
        }
    }


    /**
     * Applies only when the result stays above 0, e.g. 8 - 10 = -2 leaves brightness unchanged, so
     * this never reaches 0.
     */
    private void lightDown(float deltaY) {
        int i = getCurrentBrightness()- BRIGHTNESS_STEP;
        if (i > Screen.Brightness.LOW) {
            setScreenBrightness(AcivityExtraaApp.activity1.getWindow(), i);
            try {
                // Reads the setting back after writing so the bar shows the stored value.
                int currentBrightnessx = Settings.System.getInt(videocontext.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                AcivityExtraaApp.bar.setProgress(currentBrightnessx);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Applies only up to 255, e.g. from 250 the step to 260 is skipped and brightness stays at
     * 250.
     */
    private void lightUp(float deltaY) {
        int i = getCurrentBrightness() + BRIGHTNESS_STEP;
        if(i <=  Screen.Brightness.HIGH){
            Log.e("activityheight1234",String.valueOf(i));
            setScreenBrightness(AcivityExtraaApp.activity1.getWindow(), i);

            try {
                int currentBrightnessx = Settings.System.getInt(videocontext.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                AcivityExtraaApp.bar.setProgress(currentBrightnessx);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Switches to manual mode before writing the level so automatic brightness does not override
     * it; Settings.System writes need the write-settings permission, otherwise the platform throws
     * SecurityException.
     */
    void setScreenBrightness(Window window, int brightness){

        AcivityExtraaApp.bar.setProgress(brightness);

        ContentResolver resolver = videocontext.getContentResolver();
        Settings.System.putInt(resolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);

        // Apply brightness; the window expects a value between 0 and 1
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // E.g. 128 / 255 gives about 0.502.
        layoutParams.screenBrightness = brightness / (float) Screen.Brightness.HIGH;
        window.setAttributes(layoutParams);
    }

    /**
     * ORIGIN keeps the native height only when the video is smaller than the screen in both
     * dimensions, ZOOM fills the screen and crops, FIT_PARENT fits inside the parent, STRETCH
     * fills the screen, and everything else (SCALE, or ORIGIN on a large video) fits inside the
     * screen.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        Pair<Integer, Integer> res = Sax_Player_ScreenResolution.getResolution(videocontext);
        int sw = res.first;
        int sh = res.second;

        // sanity check: a ratio of 0.01 or less falls back to the video's own width / height
        videomVideoAspectRatio = Sax_PlayerPlayActivity.mediaPlayer.getVideoWidth() / (float) Sax_PlayerPlayActivity.mediaPlayer.getVideoHeight();
        float mVideoAspectRatio = (aspectRatio <= 0.01f) ? videomVideoAspectRatio
                : aspectRatio;

        // Needs Sax_PlayerPlayActivity.mediaPlayer to exist and know its video size.
        videomSurfaceHeight = Sax_PlayerPlayActivity.mediaPlayer.getVideoHeight();
        videomSurfaceWidth = Sax_PlayerPlayActivity.mediaPlayer.getVideoWidth();

        if (layout == VIDEO_LAYOUT_ORIGIN
                && videomSurfaceWidth < sw
                && videomSurfaceHeight < sh) {
            Sax_PlayerPlayActivity.params.width = (int) (videomSurfaceHeight * mVideoAspectRatio);
            Sax_PlayerPlayActivity.params.height = videomSurfaceHeight;
        } else if (layout == VIDEO_LAYOUT_ZOOM) {
            // E.g. a 1920x1080 screen (1.78) with a 2.35 video: 1.78 is not above 2.35, so width
            // is 1080 * 2.35 = 2538 and height is 1080, cropping the sides.
            Sax_PlayerPlayActivity.params.width = ((float) sw / (float) sh > mVideoAspectRatio) ? sw
                    : (int) (sh * mVideoAspectRatio);
            videoLayoutParams = Sax_PlayerPlayActivity.params;
            videoLayoutParams.height = ((float) sw / (float) sh < mVideoAspectRatio) ? sh
                    : (int) (sw / mVideoAspectRatio);
        } else if (layout == VIDEO_LAYOUT_FIT_PARENT) {
            // Needs the parent to be a ViewGroup that is already laid out. E.g. a 1000x1000 parent
            // (1.0) with a 1.78 video gives width 1000 and height round(1000 / 1.78) = 562.
            int fw = ((ViewGroup) this.getParent()).getWidth();
            int fh = ((ViewGroup) this.getParent()).getHeight();
            float fvir = (float) fw / fh;
            Sax_PlayerPlayActivity.params.width = fvir < mVideoAspectRatio ? fw
                    : Math.round(fh * mVideoAspectRatio);
            Sax_PlayerPlayActivity.params.height = fvir > mVideoAspectRatio ? fh
                    : Math.round(fw / mVideoAspectRatio);
        } else {
            boolean mIsForceFullScreen = (layout == VIDEO_LAYOUT_STRETCH);

            // E.g. a 1920x1080 screen with a 1.33 video in SCALE: 1.78 is not below 1.33, so width
            // is (int)(1080 * 1.33) = 1436 and height is 1080; STRETCH always takes 1920x1080.
            Sax_PlayerPlayActivity.params.width = (mIsForceFullScreen || (float) sw / (float) sh < mVideoAspectRatio) ? sw
                    : (int) (sh * mVideoAspectRatio);
            videoLayoutParams = Sax_PlayerPlayActivity.params;
            videoLayoutParams.height = (mIsForceFullScreen || (float) sw / (float) sh > mVideoAspectRatio) ? sh
                    : (int) (sw / mVideoAspectRatio);
        }

        setFixedVideoSize(Sax_PlayerPlayActivity.params.width, Sax_PlayerPlayActivity.params.height);
        invalidate();
        // This later call replaces the one above, so the surface buffer ends at the decoded video
        // size while the computed display size stays in params.
        getHolder().setFixedSize(videomSurfaceWidth, videomSurfaceHeight);

        mVideoLayout = layout;
        mAspectRatio = aspectRatio;
    }

    /**
     * Returns 0 when the brightness setting does not exist.
     */
    int getCurrentBrightness() {
        int currentBrightness = 0;
        try {
            currentBrightness = Settings.System.getInt(videocontext.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            currentBrightness = 0;
        }

        return currentBrightness;
    }
    /**
     * Layout codes accepted by setVideoLayout and setAspectRatio.
     */
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    public static final int VIDEO_LAYOUT_FIT_PARENT = 4;

    public void setFixedVideoSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    Context videocontext;
    GestureDetector gestureDetector;


    /**
     * Set to true by the scale callbacks and initialised true.
     */
    boolean isGesture = true;
    /**
     * onDown returns true so the detector keeps receiving the rest of each touch sequence, which
     * double-tap detection needs.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) { return true; }
    }


}
