// Stand-in for the stark photo-movie UI library's view callbacks (called on the main thread).
package com.stark.pmu;

import androidx.annotation.NonNull;

import com.stark.photomovie.render.GLTextureView;

public interface IPhotoMovieView {
    @NonNull
    GLTextureView getGLTextureView();

    void onPreparingPhoto(float progress);

    void onPreparedPhoto(int prepared, int total);

    void onPreparedError();
}
