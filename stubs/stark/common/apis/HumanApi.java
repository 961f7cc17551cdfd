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
        Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            main.post(() -> callback.onResult(false, "图片为空", null));
            return;
        }
        new Thread(() -> {
            Bitmap result = cutOut(bitmap);
            main.post(() -> callback.onResult(result != null, result != null ? "成功" : "未识别到人像", result));
        }).start();
    }

    private static Bitmap cutOut(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < w; x++) {
            counts.merge(px[x], 1, Integer::sum);
            counts.merge(px[(h - 1) * w + x], 1, Integer::sum);
        }
        for (int y = 0; y < h; y++) {
            counts.merge(px[y * w], 1, Integer::sum);
            counts.merge(px[y * w + w - 1], 1, Integer::sum);
        }
        int bg = 0;
        int best = 0;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() > best) {
                best = e.getValue();
                bg = e.getKey();
            }
        }
        int kept = 0;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            boolean differs = Math.abs(Color.red(c) - Color.red(bg)) > THRESHOLD
                    || Math.abs(Color.green(c) - Color.green(bg)) > THRESHOLD
                    || Math.abs(Color.blue(c) - Color.blue(bg)) > THRESHOLD;
            if (differs) {
                kept++;
            } else {
                px[i] = Color.TRANSPARENT;
            }
        }
        if (kept == 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
