/*
 * Per-capture stopwatch: reset stamps the start, and the mark methods stamp focus, shutter,
 * processing and end in wall-clock milliseconds. Each latency getter subtracts two adjacent marks
 * and gives null until both are set. isOverTimeout compares the whole span against a limit built
 * from the flash flag and resetDelay, and toMetadataString packs everything into one compact
 * string. One instance is reused across captures, so reset must come before the marks.
 */
package app.photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureTimings {
    /**
     * Null only before the first reset or after setFlashFired(null). When null, the timeout uses
     * the 900 ms no-flash limit and toMetadataString leaves out the ff part.
     */
    private Boolean flashFired;
    private Long focusMillis;
    private Long endMillis;
    private Long processMillis;
    private Long shutterMillis;
    private Long startMillis;
    /**
     * Survives reset, so a value set once applies to every later capture until it is changed.
     */
    private Integer resetDelay;

    /**
     * Must be called at the start of every capture. Marks from the previous capture are cleared,
     * and flashFired is reset to false rather than null. resetDelay is not cleared.
     */
    public final void reset() {
        this.startMillis = Long.valueOf(new Date().getTime());
        this.focusMillis = null;
        this.shutterMillis = null;
        this.processMillis = null;
        this.endMillis = null;
        this.flashFired = false;
    }

    public final void markFocus() {
        this.focusMillis = Long.valueOf(new Date().getTime());
    }

    public final void markShutter() {
        this.shutterMillis = Long.valueOf(new Date().getTime());
    }

    public final void markProcess() {
        this.processMillis = Long.valueOf(new Date().getTime());
    }

    public final void markEnd() {
        this.endMillis = Long.valueOf(new Date().getTime());
    }

    /**
     * Start to focus. Like the other getters, this is a difference of two marks, so marks taken
     * out of order give a negative value.
     */
    public final Long getFocusLatency() {
        Long start;
        Long l = this.startMillis;
        if (l != null) {
            long longValue = l.longValue();
            Long l2 = this.focusMillis;
            if (l2 != null) {
                start = Long.valueOf(l2.longValue() - longValue);
                return start;
            }
        }
        start = null;
        return start;
    }

    /**
     * Focus to shutter, so the result is null when markFocus was skipped, even if the shutter was
     * marked.
     */
    public final Long getShutterLag() {
        Long start;
        Long l = this.focusMillis;
        if (l != null) {
            long longValue = l.longValue();
            Long l2 = this.shutterMillis;
            if (l2 != null) {
                start = Long.valueOf(l2.longValue() - longValue);
                return start;
            }
        }
        start = null;
        return start;
    }

    public final Long getProcessLatency() {
        Long start;
        Long l = this.shutterMillis;
        if (l != null) {
            long longValue = l.longValue();
            Long l2 = this.processMillis;
            if (l2 != null) {
                start = Long.valueOf(l2.longValue() - longValue);
                return start;
            }
        }
        start = null;
        return start;
    }

    /**
     * Start to end; used by isOverTimeout.
     */
    public final Long getTotalDuration() {
        Long start;
        Long l = this.startMillis;
        if (l != null) {
            long longValue = l.longValue();
            Long l2 = this.endMillis;
            if (l2 != null) {
                start = Long.valueOf(l2.longValue() - longValue);
                return start;
            }
        }
        start = null;
        return start;
    }

    /**
     * Process mark to end mark.
     */
    public final Long getSaveLatency() {
        Long start;
        Long l = this.processMillis;
        if (l != null) {
            long longValue = l.longValue();
            Long l2 = this.endMillis;
            if (l2 != null) {
                start = Long.valueOf(l2.longValue() - longValue);
                return start;
            }
        }
        start = null;
        return start;
    }

    public final void setResetDelay(Integer num) {
        this.resetDelay = num;
    }

    /**
     * True when the capture took longer than the limit. A missing duration
     * counts as 0 and gives false.
     */
    public final boolean isOverTimeout() {
        long longValue;
        long j = timeoutMillis();
        Long l = getTotalDuration();
        if (l != null) {
            longValue = l.longValue();
        } else {
            longValue = 0;
        }
        return j < longValue;
    }

    /**
     * The reset delay is added to the limit, e.g. a 90 ms delay with flash gives 90 + 1500 = 1590
     * ms.
     */
    private final long timeoutMillis() {
        int i;
        Integer num = this.resetDelay;
        if (num != null) {
            i = num.intValue();
        } else {
            i = 0;
        }
        // With no flash and no reset delay the limit is 900 ms, so a total of 1000 ms is over the
        // timeout while exactly 900 ms is not.
        return i + (Intrinsics.areEqual(this.flashFired, true) ? 1500 : 900);
    }

    public final void setFlashFired(Boolean bool) {
        this.flashFired = bool;
    }

    public final Boolean getFlashFired() {
        return this.flashFired;
    }

    public final Integer getResetDelay() {
        return this.resetDelay;
    }

    /**
     * Adds labelled parts in a fixed order and skips any null value, e.g.
     * "f:120,c:30,p:200,r:50,t:400,ff:false,o:90". Right after reset, with no marks and no delay,
     * only "ff:false" remains.
     */
    public final String toMetadataString() {
        List parts = new ArrayList();

        final Long l = getFocusLatency();
        if (l != null) {
            parts.add("f:" + l.longValue());
        }
        final Long l2 = getShutterLag();
        if (l2 != null) {
            parts.add("c:" + l2.longValue());
        }
        final Long l3 = getProcessLatency();
        if (l3 != null) {
            parts.add("p:" + l3.longValue());
        }
        final Long l4 = getSaveLatency();
        if (l4 != null) {
            parts.add("r:" + l4.longValue());
        }
        final Long l5 = getTotalDuration();
        if (l5 != null) {
            parts.add("t:" + l5.longValue());
        }
        if (this.flashFired != null) {
            parts.add("ff:" + this.flashFired);
        }
        final Integer i = this.resetDelay;
        if (i != null) {
            parts.add("o:" + i.intValue());
        }
        // A limit of -1 means no truncation, so the "..." marker never appears.
        return CollectionsKt.joinToString(parts, ",", "", "", -1, "...", null);
    }
}
