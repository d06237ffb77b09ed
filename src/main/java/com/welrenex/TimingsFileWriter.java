/*
 * Background task that waits three seconds, then formats one request's timings and writes them
 * under the app's external cache directory. The text gives the request's start, end and total
 * time, then each group and each of its slots with their total and wire times. The text goes to a
 * new timings_<millis>.txt file and is also appended to all_timings.txt. Each write has its own
 * catch, so a failed first write does not stop the second. Nothing is written when the reporter
 * has no context, and other failures are logged rather than thrown.
 */
package com.welrenex;

import android.os.Environment;

import com.welrenex.timings.ReflectedTimingsReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class TimingsFileWriter implements Runnable {

    public final ReflectedTimingsReporter reporter;
    public final ReflectedTimingsReporter.RequestTimings requestTimings;

    public TimingsFileWriter(ReflectedTimingsReporter ref, ReflectedTimingsReporter.RequestTimings reqTimings) {
        reporter = ref;
        requestTimings = reqTimings;
    }

    @Override
    public void run() {
        try {
            try {
                // The delay blocks the calling thread; an interrupt only prints its trace, and the
                // write then goes ahead.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The context is fetched again below for the cache directory; a null here stops the
            // run before any text is built.
            if(ReflectedTimingsReporter.getContext(reporter) == null) {
                return;
            }
            StringBuilder timingString = new StringBuilder();
            timingString.append("Request Start Time: " + requestTimings.getStartTime() + "UTC ms\r\n");
            timingString.append("Request End Time: " + requestTimings.getEndTime() + "UTC ms\r\n");
            // Total time is end minus start, so a start of 1000 and an end of 1450 prints 450ms.
            timingString.append("WelreNex Callback: " + (requestTimings.getEndTime() - requestTimings.getStartTime()) + "ms\r\n");

            // A null or empty group map leaves the text with only the three request lines.
            if(requestTimings.getGroups() != null) {
                if(requestTimings.getGroups().size() >0) {
                    timingString.append("\r\nGroups Timing\r\n");
                    for(Map.Entry<String, ReflectedTimingsReporter.GroupTimings> g : requestTimings.getGroups().entrySet()) {
                        timingString.append("Group " + g.getValue().getName() + " Start Time:" + g.getValue().getStartTime() + "UTC ms\r\n");
                        timingString.append("Group " + g.getValue().getName() + " End Time:" + g.getValue().getEndTime() + "UTC ms\r\n");
                        timingString.append("Group " + g.getValue().getName() + " Elapsed Time:" + (g.getValue().getEndTime() - g.getValue().getStartTime()) + "ms\r\n");

                        // Each slot adds its own total time and its wire time, both computed as
                        // end minus start.
                        for (Map.Entry<String, ReflectedTimingsReporter.SlotTimings> slot : g.getValue().getSlots().entrySet()) {
                            timingString.append("Slot:\r\n" + slot.getValue().getName() + "\r\n");
                            timingString.append("Start Time:" + slot.getValue().getStartTime() + "UTC ms\r\n");
                            timingString.append("End Time:" + slot.getValue().getEndTime() + "UTC ms\r\n");
                            timingString.append("Slot Total Time:" + (slot.getValue().getEndTime() - slot.getValue().getStartTime()) + "ms\r\n\r\n");
                            timingString.append("Request Wire Start Time:" + slot.getValue().getWireStartTime() + "UTC ms\r\n");
                            timingString.append("Request Wire End Time:" + slot.getValue().getWireEndTime() + "UTC ms\r\n");
                            timingString.append("Request Wire Elapsed Time:" + (slot.getValue().getWireEndTime() - slot.getValue().getWireStartTime()) + "ms\n\n");
                        }

                    }
                }
            }


            // The name carries the current millisecond, so two runs in the same millisecond share
            // one file and the later one replaces the earlier.
            String fileName = "timings_"+System.currentTimeMillis()+".txt";
            String fileBody = timingString.toString();
            // An exception while resolving the directory skips both writes and is logged by the
            // outermost catch.
            File path = new File(ReflectedTimingsReporter.getContext(reporter).getExternalCacheDir().getPath());
            // Writes this request's timings to a file of its own
            try {
                ReflectedTimingsReporter.getLogger().info("timings dir " + path.getAbsolutePath());

                ReflectedTimingsReporter.getLogger().info("timings dir " + Environment.getExternalStorageState());
                File f = new File(path, fileName);
                ReflectedTimingsReporter.getLogger().info("timings file " + f.getAbsolutePath());
                path.mkdirs();
                // Deleting first means an existing file of that name is replaced rather than added
                // to.
                if(f.exists())
                {
                    f.delete();
                }
                f.createNewFile();
                FileOutputStream flOut = new FileOutputStream(f);

                try {
                    // getBytes encodes with the platform's default charset.
                    flOut.write(fileBody.getBytes());
                    flOut.flush();
                } finally {
                    // Closing in finally releases the file even when the write throws.
                    flOut.close();
                }

            } catch (java.lang.Exception e1) {
                ReflectedTimingsReporter.getLogger().warnError("timings ERROR writting file " + e1.getLocalizedMessage(),e1);
            }

            // Appends the same timings to the combined file
            try {
                File f = new File(path, "all_timings.txt");
                path.mkdirs();
                if(!f.exists()) {
                    f.createNewFile();
                }

                // The true flag opens the file in append mode, so each run adds its text after
                // earlier ones, with no separator beyond the text's own trailing line breaks.
                FileOutputStream flOut = new FileOutputStream(f, true);

                try {
                    flOut.write(fileBody.getBytes());
                    flOut.flush();
                } finally {
                    flOut.close();
                }


            } catch (java.lang.Exception e2) {
                ReflectedTimingsReporter.getLogger().warnError("timings ERROR writting file",e2);
            }

        } catch (java.lang.Exception e) {
            ReflectedTimingsReporter.getLogger().warnError("ERROR:",e);
        }
    }
}
