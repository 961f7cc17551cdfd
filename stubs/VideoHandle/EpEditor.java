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

    /**
     * Holds only the output path. EpMedia's OutputOption also carries width, height, frame rate
     * and bit rate for the encode, which this stub neither offers nor applies.
     */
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

    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        start(output.outPath, listener, args -> {
            double seconds = duration(video.path);
            if (video.clipStart >= 0) {
                args.addAll(List.of("-ss", String.valueOf(video.clipStart), "-t", String.valueOf(video.clipDuration)));
                seconds = Math.min(seconds - video.clipStart, video.clipDuration);
            }
            args.addAll(List.of("-i", video.path));
            StringBuilder graph = new StringBuilder("[0:v]");
            for (String filter : video.filters) {
                graph.append(filter).append(',');
            }
            graph.append("null[c0]");
            String cur = "[c0]";
            for (int i = 0; i < video.draws.size(); i++) {
                EpDraw draw = video.draws.get(i);
                args.addAll(List.of("-i", draw.picPath));
                graph.append(";[").append(i + 1).append(":v]format=rgba");
                if (draw.rotate != 0) {
                    double radians = Math.toRadians(draw.rotate);
                    graph.append(",rotate=").append(radians).append(":c=none:ow=rotw(").append(radians).append("):oh=roth(").append(radians).append(')');
                }
                if (draw.width > 0 && draw.height > 0) {
                    graph.append(",scale=").append((int) draw.width).append(':').append((int) draw.height).append("[p").append(i).append(']');
                } else {
                    graph.append("[q").append(i).append("];[q").append(i).append(']').append(cur)
                            .append("scale2ref[p").append(i).append("][r").append(i).append(']');
                    cur = "[r" + i + "]";
                }
                graph.append(';').append(cur).append("[p").append(i).append("]overlay=").append(draw.x).append(':').append(draw.y)
                        .append("[c").append(i + 1).append(']');
                cur = "[c" + (i + 1) + "]";
            }
            graph.append(';').append(cur).append(EVEN).append("[vout]");
            args.addAll(List.of("-filter_complex", graph.toString(), "-map", "[vout]", "-map", "0:a:0?"));
            return seconds;
        });
    }

    public static void merge(List<EpVideo> videos, OutputOption output, OnEditorListener listener) {
        start(output.outPath, listener, args -> {
            double seconds = 0;
            boolean audio = true;
            for (EpVideo video : videos) {
                args.addAll(List.of("-i", video.path));
                seconds += duration(video.path);
                audio &= hasAudio(video.path);
            }
            String[] widthHeight = probe(videos.get(0).path, "-select_streams", "v:0", "-show_entries", "stream=width,height").split("\\s+");
            String size = Integer.parseInt(widthHeight[0]) / 2 * 2 + ":" + Integer.parseInt(widthHeight[1]) / 2 * 2;
            StringBuilder graph = new StringBuilder();
            StringBuilder concat = new StringBuilder();
            for (int i = 0; i < videos.size(); i++) {
                graph.append('[').append(i).append(":v]scale=").append(size).append(":force_original_aspect_ratio=decrease,pad=")
                        .append(size).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30,format=yuv420p[v").append(i).append("];");
                concat.append("[v").append(i).append(']');
                if (audio) {
                    graph.append('[').append(i).append(":a]aformat=sample_rates=44100:channel_layouts=stereo[a").append(i).append("];");
                    concat.append("[a").append(i).append(']');
                }
            }
            graph.append(concat).append("concat=n=").append(videos.size()).append(":v=1:a=").append(audio ? 1 : 0).append("[vout]");
            args.addAll(List.of("-filter_complex", graph + (audio ? "[aout]" : ""), "-map", "[vout]"));
            if (audio) {
                args.addAll(List.of("-map", "[aout]"));
            }
            return seconds;
        });
    }

    public static void reverse(String in, String out, boolean reverseVideo, boolean reverseAudio, OnEditorListener listener) {
        start(out, listener, args -> {
            args.addAll(List.of("-i", in, "-map", "0:v:0", "-map", "0:a:0?", "-vf", (reverseVideo ? "reverse," : "") + EVEN));
            if (reverseAudio && hasAudio(in)) {
                args.addAll(List.of("-af", "areverse"));
            }
            return duration(in);
        });
    }

    public static void changePTS(String in, String out, float times, PTS pts, OnEditorListener listener) {
        start(out, listener, args -> {
            args.addAll(List.of("-i", in, "-map", "0:v:0", "-map", "0:a:0?",
                    "-vf", (pts != PTS.AUDIO ? "setpts=PTS/" + times + ",fps=" + probe(in, "-select_streams", "v:0",
                            "-show_entries", "stream=r_frame_rate") + "," : "") + EVEN));
            if (pts != PTS.VIDEO && hasAudio(in)) {
                StringBuilder atempo = new StringBuilder();
                float tempoLeft = times;
                for (; tempoLeft > 2; tempoLeft /= 2) {
                    atempo.append("atempo=2,");
                }
                for (; tempoLeft < 0.5f; tempoLeft /= 0.5f) {
                    atempo.append("atempo=0.5,");
                }
                args.addAll(List.of("-af", atempo.append("atempo=").append(tempoLeft).toString()));
            }
            return duration(in) / (pts == PTS.AUDIO ? 1 : times);
        });
    }

    /** Runs ffmpeg with these arguments (inputs, filters, maps) into outPath as mp4; used by the photo-movie stand-in. */
    public static void execCmd(List<String> args, String outPath, double seconds, OnEditorListener listener) {
        start(outPath, listener, ffmpegArgs -> {
            ffmpegArgs.addAll(args);
            return seconds;
        });
    }

    private static void start(String out, OnEditorListener listener, Job job) {
        new Thread(() -> {
            boolean ok = false;
            try {
                List<String> args = new ArrayList<>();
                double seconds = job.build(args);
                ok = run(args, out, seconds, listener);
            } catch (Exception e) {
                System.err.println("EpEditor: " + e);
            }
            if (ok) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }).start();
    }

    private static boolean run(List<String> args, String out, double seconds, OnEditorListener listener) throws IOException, InterruptedException {
        new File(out).getAbsoluteFile().getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-nostdin", "-v", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(args);
        cmd.addAll(List.of("-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac", out));
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder log = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.matches("out_time_us=\\d+")) {
                    if (seconds > 0) {
                        listener.onProgress((float) Math.min(1, Long.parseLong(line.substring(12)) / 1e6 / seconds));
                    }
                } else if (!line.matches("\\w+=.*")) {
                    log.append(line).append('\n');
                }
            }
        }
        boolean ok = process.waitFor() == 0 && new File(out).length() > 0;
        if (!ok) {
            System.err.println("EpEditor: ffmpeg failed: " + cmd + "\n" + log);
        }
        return ok;
    }

    private static String probe(String in, String... entries) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(List.of("ffprobe", "-v", "error"));
        cmd.addAll(List.of(entries));
        cmd.addAll(List.of("-of", "default=nw=1:nk=1", in));
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return output;
    }

    private static double duration(String in) throws IOException, InterruptedException {
        return Double.parseDouble(probe(in, "-show_entries", "format=duration"));
    }

    private static boolean hasAudio(String in) throws IOException, InterruptedException {
        return !probe(in, "-select_streams", "a", "-show_entries", "stream=index").isEmpty();
    }
}
