// Stand-in for RxFFmpeg RxFFmpegInvoke: there is no FFmpeg here, so an "ffmpeg ... -i IN ... OUT"
// command copies IN to OUT unchanged (no re-encoding) on the subscribing thread, then reports
// 100 percent and finishes; a missing input ends in an error.
package io.microshow.rxffmpeg;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.create(new FlowableOnSubscribe<RxFFmpegProgress>() {
            @Override
            public void subscribe(FlowableEmitter<RxFFmpegProgress> emitter) {
                String input = null;
                for (int i = 0; i + 1 < command.length; i++) {
                    if ("-i".equals(command[i])) {
                        input = command[i + 1];
                    }
                }
                String output = command[command.length - 1];
                if (input == null || !new File(input).isFile()) {
                    emitter.onError(new IOException("no input file: " + input));
                    return;
                }
                try {
                    copy(new File(input), new File(output));
                } catch (IOException e) {
                    emitter.onError(e);
                    return;
                }
                // Only this one progress event is sent, with progressTime 0, whereas RxFFmpeg
                // reports progress repeatedly while FFmpeg runs.
                emitter.onNext(new RxFFmpegProgress(100, 0));
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /** Commands run to the end when subscribed, so none is left to stop. */
    public void exit() {
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
