// Stand-in for the stark photo-movie UI library's presenter: no preview; saveVideo makes a 2 s-per-photo mp4 with the
// chosen filter, transition and music via ffmpeg.
package com.stark.pmu;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.stark.photomovie.PhotoMovieFactory;
import com.stark.photomovie.filter.MovieFilter;
import com.stark.photomovie.render.GLMovieRenderer;
import com.stark.pmu.bean.FilterType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;
import stark.common.basic.utils.WorkPathUtil;

public class PhotoMoviePresenter {
    private static final String SIZE = "720:1280";
    private static final int SECONDS_PER_PHOTO = 2;
    private static final int FPS = 25;
    private static final double TRANSITION_SECONDS = 0.4;
    /** A white speck on about one 3x3 block in 250, the same on every picture. */
    private static final String SNOW = "if(gt(mod(sin(floor(X/3)*12.9898+floor(Y/3)*78.233)*43758.5453,1),0.996),255,";

    public PhotoMovieFactory.PhotoMovieType movieType;
    public GLMovieRenderer movieRenderer = new GLMovieRenderer();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPhotoMovieView view;
    private volatile Uri music;
    private List<String> photos = new ArrayList<>();

    public interface SaveCallback {
        void onStart();

        void onProgress(int progress);

        void onFinish(boolean success, String path);
    }

    public PhotoMoviePresenter(Context context, IPhotoMovieView view) {
        this.context = context;
        this.view = view;
    }

    public void attach(IPhotoMovieView view) {
        this.view = view;
    }

    public void setMusic(Uri uri) {
        music = uri;
    }

    public void setMovieType(PhotoMovieFactory.PhotoMovieType type) {
        movieType = type;
    }

    public void setPhotos(List<String> photos) {
        this.photos = new ArrayList<>(photos);
        int count = photos.size();
        handler.post(() -> {
            view.onPreparingPhoto(0f);
            view.onPreparedPhoto(count, count);
        });
    }

    public void saveVideo(SaveCallback callback) {
        handler.post(callback::onStart);
        List<String> pics = photos;
        Uri uri = music;
        String out = WorkPathUtil.generateVideoFilePath(null);
        new Thread(() -> {
            List<String> args = new ArrayList<>();
            StringBuilder graph = new StringBuilder();
            String filter = filter(movieRenderer.getMovieFilter());
            // Each picture is filtered once and repeated; all but the last are held a transition longer, which the next overlaps.
            for (int i = 0; i < pics.size(); i++) {
                double seconds = SECONDS_PER_PHOTO + (i < pics.size() - 1 ? TRANSITION_SECONDS : 0);
                args.addAll(List.of("-framerate", String.valueOf(FPS), "-i", pics.get(i)));
                graph.append('[').append(i).append(":v]scale=").append(SIZE).append(":force_original_aspect_ratio=decrease,pad=")
                        .append(SIZE).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,").append(filter).append(",format=yuv420p,loop=loop=")
                        .append(Math.round(seconds * FPS) - 1).append(":size=1,setpts=N/").append(FPS).append("/TB[v").append(i).append("];");
            }
            String cur = "[v0]";
            for (int i = 1; i < pics.size(); i++) {
                graph.append(cur).append("[v").append(i).append("]xfade=transition=").append(transition(movieType))
                        .append(":duration=").append(TRANSITION_SECONDS).append(":offset=").append(SECONDS_PER_PHOTO * i)
                        .append("[x").append(i).append("];");
                cur = "[x" + i + "]";
            }
            graph.append(cur).append("null[vout]");
            File musicFile = copyMusic(uri);
            if (musicFile != null) {
                args.addAll(List.of("-i", musicFile.getPath()));
            }
            args.addAll(List.of("-filter_complex", graph.toString(), "-map", "[vout]"));
            int seconds = SECONDS_PER_PHOTO * pics.size();
            if (musicFile != null) {
                args.addAll(List.of("-map", pics.size() + ":a:0", "-t", String.valueOf(seconds)));
            }
            EpEditor.execCmd(args, out, seconds, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    if (musicFile != null) {
                        musicFile.delete();
                    }
                    handler.post(() -> callback.onFinish(true, out));
                }

                @Override
                public void onFailure() {
                    if (musicFile != null) {
                        musicFile.delete();
                    }
                    handler.post(() -> callback.onFinish(false, null));
                }

                @Override
                public void onProgress(float progress) {
                    handler.post(() -> callback.onProgress((int) (progress * 100)));
                }
            });
        }).start();
    }

    /** The ffmpeg filter that gives a picture the look of the chosen filter; none chosen leaves the colours. */
    private static String filter(MovieFilter movieFilter) {
        switch (movieFilter == null ? FilterType.NONE : movieFilter.type) {
            case GRAY:
                return "hue=s=0";
            case SNOW:
                return "geq=r='" + SNOW + "r(X,Y))':g='" + SNOW + "g(X,Y))':b='" + SNOW + "b(X,Y))'";
            case KUWAHARA:
                return "median=radius=4";
            case LUT1:
                return "curves=preset=vintage";
            case LUT2:
                return "curves=preset=strong_contrast";
            case CAMEO:
                return "convolution=0m='-2 -1 0 -1 0 1 0 1 2':0bias=128:1m='0 0 0 0 0 0 0 0 0':1bias=128"
                        + ":2m='0 0 0 0 0 0 0 0 0':2bias=128";
            case LUT3:
                return "eq=saturation=2:contrast=1.2";
            case LUT5:
                return "eq=saturation=0.5:brightness=0.1";
            case LUT4:
                return "lutrgb=r=floor(val/64)*64+32:g=floor(val/64)*64+32:b=floor(val/64)*64+32";
            default:
                return "null";
        }
    }

    /** The ffmpeg xfade transition between two pictures for the chosen movie type; a cross-fade when none is chosen. */
    private static String transition(PhotoMovieFactory.PhotoMovieType type) {
        switch (type == null ? PhotoMovieFactory.PhotoMovieType.GRADIENT : type) {
            case SCALE_TRANS:
                return "zoomin";
            case WINDOW:
                return "vertopen";
            case VERTICAL_TRANS:
                return "slideup";
            case HORIZONTAL_TRANS:
                return "slideleft";
            default:
                return "fade";
        }
    }

    /** Copies the music to a temp file; null when the uri can't be opened (e.g. ".../0", the original-sound entry). */
    private File copyMusic(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("pmu_music", null, context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    public void restartPlay() {
    }

    public void destroy() {
    }
}
