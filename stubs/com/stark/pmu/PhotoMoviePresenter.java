// Stand-in for the stark photo-movie UI library's presenter: no preview; saveVideo makes a 2 s-per-photo mp4 with the music via ffmpeg.
package com.stark.pmu;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.stark.photomovie.PhotoMovieFactory;
import com.stark.photomovie.render.GLMovieRenderer;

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
        int n = photos.size();
        handler.post(() -> {
            view.onPreparingPhoto(0f);
            view.onPreparedPhoto(n, n);
        });
    }

    public void saveVideo(SaveCallback callback) {
        handler.post(callback::onStart);
        List<String> pics = photos;
        Uri uri = music;
        String out = WorkPathUtil.generateVideoFilePath(null);
        new Thread(() -> {
            List<String> args = new ArrayList<>();
            StringBuilder g = new StringBuilder();
            StringBuilder concat = new StringBuilder();
            for (int i = 0; i < pics.size(); i++) {
                args.addAll(List.of("-loop", "1", "-framerate", "25", "-t", String.valueOf(SECONDS_PER_PHOTO), "-i", pics.get(i)));
                g.append('[').append(i).append(":v]scale=").append(SIZE).append(":force_original_aspect_ratio=decrease,pad=")
                        .append(SIZE).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p[v").append(i).append("];");
                concat.append("[v").append(i).append(']');
            }
            g.append(concat).append("concat=n=").append(pics.size()).append(":v=1:a=0[vout]");
            File musicFile = copyMusic(uri);
            if (musicFile != null) {
                args.addAll(List.of("-i", musicFile.getPath()));
            }
            args.addAll(List.of("-filter_complex", g.toString(), "-map", "[vout]"));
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

    /** Copies the music to a temp file; null when the uri can't be opened (e.g. ".../0", the original-sound entry). */
    private File copyMusic(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("pmu_music", null, context.getCacheDir());
            try (OutputStream os = new FileOutputStream(file)) {
                in.transferTo(os);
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
