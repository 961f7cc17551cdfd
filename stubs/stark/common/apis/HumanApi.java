// Stand-in for stark's human api (cloud body segmentation): cuts out locally what differs from the border colour;
// a picture with nothing that differs is answered as one without a person.
package stark.common.apis;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import stark.common.base.ResultCallback;

public class HumanApi {

    private static final int THRESHOLD = 40;

    public void hmBodySegBmp(LifecycleOwner owner, Bitmap bitmap, ResultCallback<Bitmap> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            mainHandler.post(() -> callback.onResult(false, "图片为空", null));
            return;
        }
        new Thread(() -> {
            Bitmap result = cutOut(bitmap);
            mainHandler.post(() -> callback.onResult(result != null, result != null ? "成功" : "未识别到人像", result));
        }).start();
    }

    private static Bitmap cutOut(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < width; x++) {
            counts.merge(pixels[x], 1, Integer::sum);
            counts.merge(pixels[(height - 1) * width + x], 1, Integer::sum);
        }
        for (int y = 0; y < height; y++) {
            counts.merge(pixels[y * width], 1, Integer::sum);
            counts.merge(pixels[y * width + width - 1], 1, Integer::sum);
        }
        int background = 0;
        int best = 0;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > best) {
                best = entry.getValue();
                background = entry.getKey();
            }
        }
        int kept = 0;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            boolean differs = Math.abs(Color.red(pixel) - Color.red(background)) > THRESHOLD
                    || Math.abs(Color.green(pixel) - Color.green(background)) > THRESHOLD
                    || Math.abs(Color.blue(pixel) - Color.blue(background)) > THRESHOLD;
            if (differs) {
                kept++;
            } else {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        if (kept == 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
