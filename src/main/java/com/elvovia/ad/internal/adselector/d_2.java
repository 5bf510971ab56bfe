/*
 * Chooses one item to serve for an ad request. After a random suppression check, it keeps only the
 * request's candidates that pass every eligibility test for the slot and the current time. It then
 * draws among them at random, weighted by each candidate's value c, and passes each drawn
 * candidate to the loader in field b until one yields a result. If none loads, it returns the
 * error last stored in the shared holder, or NO_CACHED_AD when none is stored.
 */
package com.elvovia.ad.internal.adselector;

import com.elvovia.ad.FiveAdFormat;
import com.elvovia.ad.internal.a_2;
import com.elvovia.ad.internal.ad.e_2;
import com.elvovia.ad.internal.context.b_2;
import com.elvovia.ad.internal.context.c_2;
import com.elvovia.ad.internal.context.f_2;
import com.elvovia.ad.internal.e0;
import com.elvovia.ad.internal.g_2;
import com.elvovia.ad.internal.i_2;
import com.elvovia.ad.internal.j_2;
import com.elvovia.ad.internal.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class d_2 {

    public final k_2 a;
    public final com.elvovia.ad.internal.context.d_2 b;
    public final Random c;
    public final g_2 d;

    public d_2(k_2 adFilter, com.elvovia.ad.internal.context.d_2 contextLoader, Random random, g_2 errorHolder) {
        this.a = adFilter;
        this.b = contextLoader;
        this.c = random;
        this.d = errorHolder;
    }

    public com.elvovia.ad.internal.util.d_2<c_2> a(f_2 adRequestContext) {
        b_2 adSlotInfo = adRequestContext.a;

        // nextDouble is in [0,1), so a value of 0 never suppresses and 1 or more always does; 0.2
        // suppresses about one request in five.
        if (c.nextDouble() < adRequestContext.c.e) {
            return com.elvovia.ad.internal.util.d_2.a(j_2.SUPPRESSED);
        }

        List<a_2> filtered = new ArrayList<>();
        for (a_2 sn : adRequestContext.d) {
            String slotId = adSlotInfo.c;
            FiveAdFormat format = adSlotInfo.d;
            long now = adRequestContext.g;
            boolean eligible = false;
            // Beyond the check in field a, the candidate must not have expired, and sn.a.f equal
            // to now still passes.
            if (a.a(sn.a, slotId, format) && sn.a.f >= now) {
                // when delivery periods are given, the current time must fall inside one of them
                List<e_2> periods = sn.a.g;
                boolean inPeriod = true;
                if (periods != null && periods.size() > 0) {
                    inPeriod = false;
                    for (e_2 period : sn.a.g) {
                        // Periods are half-open, so a period [100, 200) accepts now = 100 but not
                        // now = 200.
                        if (period.a <= now && now < period.b) {
                            inPeriod = true;
                            break;
                        }
                    }
                }
                if (inPeriod) {
                    List<String> excludedSlots = sn.a.o;
                    // A null exclusion list excludes nothing and a null allow list allows every
                    // slot, but a non-null empty allow list allows none.
                    if (excludedSlots == null || !excludedSlots.contains(slotId)) {
                        List<String> allowedSlots = sn.a.p;
                        // Requiring a positive weight gives every candidate a non-empty band in
                        // the weighted draw below.
                        if ((allowedSlots == null || allowedSlots.contains(slotId)) && sn.c > 0) {
                            e0 state = sn.e;
                            if ((state == e0.COMPLETE || state == e0.ENOUGH) && sn.b <= now) {
                                eligible = true;
                            }
                        }
                    }
                }
            }
            if (eligible) {
                filtered.add(sn);
            }
        }

        // pick candidates at random, weighted, until one can be loaded
        while (!filtered.isEmpty()) {
            double weightSum = 0.0;
            double[] weightBuffer = new double[filtered.size()];
            int count = 0;
            for (a_2 sn : filtered) {
                // Each entry holds the candidate's lower bound: weights 2, 3 and 5 give bounds 0,
                // 2 and 5 and a sum of 10.
                weightBuffer[count] = weightSum;
                weightSum += (double) sn.c;
                count++;
            }
            double x = c.nextDouble() * weightSum;
            int last = count - 1;
            int index = 0;
            // With x = 6, indexes 0 and 1 fail their bands and the scan stops at the last index,
            // 2; the last candidate is never tested and takes everything from its bound up.
            while (index < last) {
                if (weightBuffer[index] <= x && x < weightBuffer[index + 1]) break;
                index++;
            }
            // Removing the drawn candidate before loading keeps a failed one from being drawn
            // again, so the loop ends after at most one try per candidate, with weights recomputed
            // over those left.
            a_2 r = filtered.remove(index);
            c_2 loaded = b.a(r.a);
            if (loaded != null) {
                return com.elvovia.ad.internal.util.d_2.a(loaded);
            }
        }

        // take the stored error, if any, and clear it
        g_2 errorHolder = d;
        i_2 err;
        // Reading and clearing under the holder's lock lets only one call return a given stored
        // error.
        synchronized (errorHolder.b) {
            err = errorHolder.c;
            errorHolder.c = null;
        }
        return com.elvovia.ad.internal.util.d_2.a(err == null ? new i_2(j_2.NO_CACHED_AD) : err);
    }
}
