// Stand-in for EpMedia's VideoHandle.EpEditor: runs Debian's ffmpeg/ffprobe on a worker thread and reports to the listener there.
package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EpEditor {
    private static final String EVEN = "scale=trunc(iw/2)*2:trunc(ih/2)*2";

    public enum PTS { VIDEO, AUDIO, ALL }

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    private interface Job {
        /** Adds the ffmpeg arguments before the output options; returns the expected output length in seconds. */
        double build(List<String> args) throws Exception;
    }

    public static void exec(EpVideo v, OutputOption o, OnEditorListener l) {
        start(o.outPath, l, args -> {
            double seconds = duration(v.path);
            if (v.clipStart >= 0) {
                args.addAll(List.of("-ss", String.valueOf(v.clipStart), "-t", String.valueOf(v.clipDuration)));
                seconds = Math.min(seconds - v.clipStart, v.clipDuration);
            }
            args.addAll(List.of("-i", v.path));
            StringBuilder g = new StringBuilder("[0:v]");
            for (String f : v.filters) {
                g.append(f).append(',');
            }
            g.append("null[c0]");
            String cur = "[c0]";
            for (int i = 0; i < v.draws.size(); i++) {
                EpDraw d = v.draws.get(i);
                args.addAll(List.of("-i", d.picPath));
                g.append(";[").append(i + 1).append(":v]format=rgba");
                if (d.rotate != 0) {
                    double a = Math.toRadians(d.rotate);
                    g.append(",rotate=").append(a).append(":c=none:ow=rotw(").append(a).append("):oh=roth(").append(a).append(')');
                }
                if (d.width > 0 && d.height > 0) {
                    g.append(",scale=").append((int) d.width).append(':').append((int) d.height).append("[p").append(i).append(']');
                } else {
                    g.append("[q").append(i).append("];[q").append(i).append(']').append(cur)
                            .append("scale2ref[p").append(i).append("][r").append(i).append(']');
                    cur = "[r" + i + "]";
                }
                g.append(';').append(cur).append("[p").append(i).append("]overlay=").append(d.x).append(':').append(d.y)
                        .append("[c").append(i + 1).append(']');
                cur = "[c" + (i + 1) + "]";
            }
            g.append(';').append(cur).append(EVEN).append("[vout]");
            args.addAll(List.of("-filter_complex", g.toString(), "-map", "[vout]", "-map", "0:a:0?"));
            return seconds;
        });
    }

    public static void merge(List<EpVideo> videos, OutputOption o, OnEditorListener l) {
        start(o.outPath, l, args -> {
            double seconds = 0;
            boolean audio = true;
            for (EpVideo v : videos) {
                args.addAll(List.of("-i", v.path));
                seconds += duration(v.path);
                audio &= hasAudio(v.path);
            }
            String[] wh = probe(videos.get(0).path, "-select_streams", "v:0", "-show_entries", "stream=width,height").split("\\s+");
            String size = Integer.parseInt(wh[0]) / 2 * 2 + ":" + Integer.parseInt(wh[1]) / 2 * 2;
            StringBuilder g = new StringBuilder();
            StringBuilder concat = new StringBuilder();
            for (int i = 0; i < videos.size(); i++) {
                g.append('[').append(i).append(":v]scale=").append(size).append(":force_original_aspect_ratio=decrease,pad=")
                        .append(size).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30,format=yuv420p[v").append(i).append("];");
                concat.append("[v").append(i).append(']');
                if (audio) {
                    g.append('[').append(i).append(":a]aformat=sample_rates=44100:channel_layouts=stereo[a").append(i).append("];");
                    concat.append("[a").append(i).append(']');
                }
            }
            g.append(concat).append("concat=n=").append(videos.size()).append(":v=1:a=").append(audio ? 1 : 0).append("[vout]");
            args.addAll(List.of("-filter_complex", g + (audio ? "[aout]" : ""), "-map", "[vout]"));
            if (audio) {
                args.addAll(List.of("-map", "[aout]"));
            }
            return seconds;
        });
    }

    public static void reverse(String in, String out, boolean vr, boolean ar, OnEditorListener l) {
        start(out, l, args -> {
            args.addAll(List.of("-i", in, "-map", "0:v:0", "-map", "0:a:0?", "-vf", (vr ? "reverse," : "") + EVEN));
            if (ar && hasAudio(in)) {
                args.addAll(List.of("-af", "areverse"));
            }
            return duration(in);
        });
    }

    public static void changePTS(String in, String out, float times, PTS pts, OnEditorListener l) {
        start(out, l, args -> {
            args.addAll(List.of("-i", in, "-map", "0:v:0", "-map", "0:a:0?",
                    "-vf", (pts != PTS.AUDIO ? "setpts=PTS/" + times + ",fps=" + probe(in, "-select_streams", "v:0",
                            "-show_entries", "stream=r_frame_rate") + "," : "") + EVEN));
            if (pts != PTS.VIDEO && hasAudio(in)) {
                StringBuilder a = new StringBuilder();
                float t = times;
                for (; t > 2; t /= 2) {
                    a.append("atempo=2,");
                }
                for (; t < 0.5f; t /= 0.5f) {
                    a.append("atempo=0.5,");
                }
                args.addAll(List.of("-af", a.append("atempo=").append(t).toString()));
            }
            return duration(in) / (pts == PTS.AUDIO ? 1 : times);
        });
    }

    /** Runs ffmpeg with these arguments (inputs, filters, maps) into outPath as mp4; used by the photo-movie stand-in. */
    public static void execCmd(List<String> args, String outPath, double seconds, OnEditorListener l) {
        start(outPath, l, a -> {
            a.addAll(args);
            return seconds;
        });
    }

    private static void start(String out, OnEditorListener l, Job job) {
        new Thread(() -> {
            boolean ok = false;
            try {
                List<String> args = new ArrayList<>();
                double seconds = job.build(args);
                ok = run(args, out, seconds, l);
            } catch (Exception e) {
                System.err.println("EpEditor: " + e);
            }
            if (ok) {
                l.onProgress(1f);
                l.onSuccess();
            } else {
                l.onFailure();
            }
        }).start();
    }

    private static boolean run(List<String> args, String out, double seconds, OnEditorListener l) throws IOException, InterruptedException {
        new File(out).getAbsoluteFile().getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-nostdin", "-v", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(args);
        cmd.addAll(List.of("-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac", out));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder log = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.matches("out_time_us=\\d+")) {
                    if (seconds > 0) {
                        l.onProgress((float) Math.min(1, Long.parseLong(line.substring(12)) / 1e6 / seconds));
                    }
                } else if (!line.matches("\\w+=.*")) {
                    log.append(line).append('\n');
                }
            }
        }
        boolean ok = p.waitFor() == 0 && new File(out).length() > 0;
        if (!ok) {
            System.err.println("EpEditor: ffmpeg failed: " + cmd + "\n" + log);
        }
        return ok;
    }

    private static String probe(String in, String... entries) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(List.of("ffprobe", "-v", "error"));
        cmd.addAll(List.of(entries));
        cmd.addAll(List.of("-of", "default=nw=1:nk=1", in));
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String s = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return s;
    }

    private static double duration(String in) throws IOException, InterruptedException {
        return Double.parseDouble(probe(in, "-show_entries", "format=duration"));
    }

    private static boolean hasAudio(String in) throws IOException, InterruptedException {
        return !probe(in, "-select_streams", "a", "-show_entries", "stream=index").isEmpty();
    }
}
