/*
 * Measures this app's network traffic from the kernel's per-uid TCP counters, and reports stored
 * monthly totals from TrafficDao. The live figure is the received plus sent counters read under
 * /proc/uid_stat/<uid>, minus a baseline. The stored figures are parsed from the text traffic
 * field of each ShareInfo record. One instance per process is kept, built on the application
 * context.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.TrafficDao;
import com.lordatec.flynavi.model.ShareInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * 流量统计访问器
 */
public final class TrafficStatsProvider {
    private Context context = null;
    private long baselineTraffic = 0;
    private TrafficDao store = null;

    private static TrafficStatsProvider instance = null;
    private static final Object instanceLock = new Object();

    private TrafficStatsProvider(Context context) {
        this.context = context;
        this.store = new TrafficDao(context);
    }

    /**
     * Double-checked lazy creation; the application context is stored, so the singleton does not
     * keep the caller's context alive.
     */
    public static TrafficStatsProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null)
                    instance = new TrafficStatsProvider(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * The path is /proc/uid_stat/<this app's uid>/tcp_rcv, whose first line holds one number. A
     * missing file, an empty file (readLine gives null) or non-numeric text all give 0.
     */
    private long readTcpRcv() {
        long tcpRcv = 0;
        StringBuffer rcvBuf = new StringBuffer();
        rcvBuf.append("/proc/uid_stat/");
        rcvBuf.append(String.valueOf(context.getApplicationInfo().uid));
        rcvBuf.append("/tcp_rcv");
        BufferedReader rcvReader = null;
        String rcvTxt = null;
        try {
            rcvReader = new BufferedReader(new FileReader(rcvBuf.toString()));
            rcvTxt = rcvReader.readLine();
            tcpRcv = Long.valueOf(rcvTxt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (rcvReader != null) {
                try {
                    rcvReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tcpRcv;
    }

    /**
     * Same as readTcpRcv, but reads the tcp_snd counter.
     */
    private long readTcpSnd() {
        long tcpSnd = 0;
        StringBuffer sndBuf = new StringBuffer();
        sndBuf.append("/proc/uid_stat/");
        sndBuf.append(String.valueOf(context.getApplicationInfo().uid));
        sndBuf.append("/tcp_snd");
        BufferedReader tcpReader = null;
        String sndTxt = null;
        try {
            tcpReader = new BufferedReader(new FileReader(sndBuf.toString()));
            sndTxt = tcpReader.readLine();
            tcpSnd = Long.valueOf(sndTxt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (tcpReader != null) {
                try {
                    tcpReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tcpSnd;
    }

    /**
     * 当前收发流量减去基准流量
     */
    public long getCurrentTraffic() {
        // baselineTraffic is only ever 0 in this class, so, for example, 1500 received and 500
        // sent give 2000.
        return readTcpRcv() + readTcpSnd() - baselineTraffic;
    }

    /**
     * 获取某年某月的流量
     */
    public long getMonthTraffic(String year, String month) {
        ShareInfo result = store.findTraffic(year, month);
        // A month with no record gives 0; a record whose traffic text is not a number throws
        // NumberFormatException.
        if (result != null)
            return Long.valueOf(result.getTraffic());
        return 0;
    }

    /**
     * 获取流量
     * 
     */
    public long getTotalTraffic() {
        long total = 0L;
        List<ShareInfo> results = store.getAllTraffic();
        // A null or empty list leaves the total at 0.
        if (!((results == null || results.isEmpty()) ? true : false)) {
            for (ShareInfo result : results) {
                // Long.valueOf parses each record's text; a single non-numeric value aborts the
                // sum with NumberFormatException.
                total += Long.valueOf(result.getTraffic());
            }
        }
        return total;
    }

}
