/*
 * Holds a set of AbCode entries with per-code hit counts and an idle timeout, and answers which of
 * a caller's codes hit. Each matching method first checks isExpired: an expired cache has every
 * hit count reset, otherwise lastAccessTime moves to now. Either way stale is set, so the
 * subclass's getJsonPair rebuilds cachedJson on its next call. State changes go through
 * synchronized instance methods. buildJson produces the pair of strings subclasses cache: index 0
 * with all codes and index 1 without temporary codes, with access time, timeout and version taken
 * from the session cache if given, else the local one.
 */
package com.renvozo.library.abtesting;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

/*package*/abstract class AbCodeCache
{
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    protected static final String KEY_VERSION		= "version";
    protected static final String KEY_TIMEOUT		= "timeout";
    protected static final String KEY_LAST_ACCESS	= "last_access";
    protected static final String KEY_CODES			= "ab_codes";

    /**
     * Set whenever codes, hits or access time change; subclasses rebuild cachedJson only while it
     * is true.
     */
    protected boolean stale = true;
    protected String[] cachedJson = new String[2];

    protected AbCode[] codes = null;
    protected long lastAccessTime = 0L;
    /**
     * Zero or less means the cache never expires; see isExpired.
     */
    protected long timeoutMillis = 0L;
    protected final String version = "4.9.2-beta-2";

    /**
     * Codes are looked up in bitSet by their value, so bitSet must be keyed by code. Returns true
     * if the cache had expired or any code hit. For example, codes 5 and 7 with only bit 7 set
     * hits 7 and, unless 7 is temporary, adds it to oneTypeHits when its type is 1 and to
     * reportableHits when it is reportable. A null list is replaced by a local one, so those hits
     * are then not returned to the caller.
     */
    public synchronized boolean matchHits(SparseBooleanArray bitSet, ArrayList<Integer> oneTypeHits, ArrayList<Integer> reportableHits)
    {
        //操作codes前检查codes非空
        if (codes == null || codes.length == 0)
        {
            return false;
        }

        if (oneTypeHits == null)
        {
            oneTypeHits = new ArrayList<Integer>();
        }
        if (reportableHits == null)
        {
            reportableHits = new ArrayList<Integer>();
        }

        //命中前检查是否过期
        boolean timeout = false;
        if (isExpired())
        {
            timeout = true;
            // Hits counted below start from zero after an expiry, since resetAll clears every
            // count first.
            resetAll();
        }
        else
        {
            lastAccessTime = System.currentTimeMillis();
            stale = true;
        }

        boolean hitAnyCode = false;

        for (int i = 0; i < codes.length; i++)
        {
            if (bitSet.get(codes[i].getCode()))
            {
                //有命中，进行记录
                hitAnyCode = true;
                codes[i].hit();

                //临时实验码不记录hint和上报
                if (!codes[i].isTemporary())
                {
                    if (codes[i].getType() == 1)
                    {
                        oneTypeHits.add(codes[i].getCode());
                    }
                    //记录需要汇报的实验码
                    if(codes[i].isReportable())
                    {
                        reportableHits.add(codes[i].getCode());
                    }
                }
            }
        }
        return timeout || hitAnyCode;
    }

    public synchronized boolean isExpired()
    {
        // Example: with a 60000 ms timeout and the last access 61 s ago, 61000 > 60000, so the
        // cache is expired.
        if (timeoutMillis > 0)
        {
            return System.currentTimeMillis() - lastAccessTime > timeoutMillis;
        }
        return false;
    }

    public abstract String[] getJsonPair();

    // reset all items' hit count
    public synchronized void resetAll()
    {
        if (codes != null)
        {
            for (AbCode code : codes)
            {
                code.reset();
            }
        }
        // Resetting also counts as an access, so the idle timeout restarts from now.
        lastAccessTime = System.currentTimeMillis();
        stale = true;
    }

    public synchronized void touch()
    {
        this.lastAccessTime = System.currentTimeMillis();
        stale = true;
    }

    // judge whether candidateCodes contains one of storeCodes
    // put choose code in returnArray[0]
    // return boolean array for success/oneTypeHints/hasHitAnyCode/reportable
    public synchronized boolean[] checkCodes(int[] candiateCodes, int defaultCode, int[] returnArray, boolean isTest)
    {
        // The result flags are matched, type-1 hint, hit or timeout, and reportable. Candidates
        // are tried in their given order and the first one present in codes wins; defaultCode is
        // tried only if none is. Example: codes 5 and 7, candidates 9 then 7, default 5 gives
        // returnArray[0] = 7 and counts a hit on 7. A null or empty returnArray is replaced by a
        // local array, so the caller then gets the flags only.
        if (returnArray == null || returnArray.length < 1)
        {
            returnArray = new int[]{defaultCode};
        }
        // don't operate empty set/cache
        if (codes == null || codes.length == 0)
        {
            return new boolean[4];
        }
        boolean hasTimeout = false;
        // Test mode skips the expiry check, the access update and hit counting, and never reports
        // a hint, hit or report flag.
        if (!isTest)
        {
            // check timeout before check codes
            if (isExpired())
            {
                hasTimeout = true;
                resetAll();
            }
            // refresh last access time on each request
            else
            {
                lastAccessTime = System.currentTimeMillis();
                stale = true;
            }
        }

        for (int i = 0; i < candiateCodes.length; i++)
        {
            for (int j = 0; j < codes.length; j++)
            {
                if (codes[j].getCode() == candiateCodes[i])
                {
                    returnArray[0] = candiateCodes[i];
                    if (!isTest)
                    {
                        codes[j].hit();
                        //临时实验码不返回hint
                        if(codes[j].isTemporary())
                        {
                            // A temporary code still counts as matched and hit but yields no hint
                            // or report flag.
                            return new boolean[] {true, false, true, false};
                        }
                        return new boolean[] {true, codes[j].getType() == 1, true, codes[j].isReportable()};
                    }
                    else
                    {
                        return new boolean[] {true, false, false, false};
                    }
                }
            }
        }

        // flagCode not in set, use defaultCode
        for (int i = 0; i < codes.length; i++)
        {
            if (codes[i].getCode() == defaultCode)
            {
                returnArray[0] = defaultCode;
                if (!isTest)
                {
                    codes[i].hit();
                    if(codes[i].isTemporary())
                    {
                        return new boolean[] {true, false, true, false};
                    }
                    return new boolean[] {true, codes[i].getType() == 1, true, codes[i].isReportable()};
                }
                else
                {
                    return new boolean[] {true, false, false, false};
                }
            }
        }
        // Nothing matched: only an expiry can be reported, through the third flag.
        return new boolean[] {false, false, hasTimeout, false};
    }

    /**
     * 匹配代码列表
     *
     * @param list         代码列表
     * @param matchAltCode 是否使用Alt-Code（H5对接使用）
     * @param hintResult   是否有触发hint
     * @param reportResult 是否需要上报
     * @param hasHit       是否有命中或过期
     * @param hitList      命中的代码
     */
    public synchronized void matchCodeList(List<CodeItem> list, boolean matchAltCode, boolean[] hintResult, boolean[] reportResult, boolean[] hasHit, Map<CodeItem, Boolean> hitList)
    {
        // A null hitList or too-short result arrays are replaced by local ones, so the caller sees
        // no results in them. Arrays that are long enough are indexed by item position in list and
        // only ever OR-ed into, never cleared.
        hitList = hitList == null ? new HashMap<CodeItem, Boolean>() : hitList;
        if (list == null || list.size() == 0 || codes == null || codes.length == 0)
        {
            return;
        }

        int length = list.size();
        if (hintResult == null || hintResult.length < length)
        {
            hintResult = new boolean[length];
        }
        if (reportResult == null || reportResult.length < length)
        {
            reportResult = new boolean[length];
        }
        if (hasHit == null || hasHit.length < 1)
        {
            hasHit = new boolean[1];
        }

        // check timeout before check codes
        if (isExpired())
        {
            resetAll();
            hasHit[0] |= true;
        }
        else
        {
            this.lastAccessTime = System.currentTimeMillis();
            stale = true;
        }

        for (int i = 0, n = list.size(); i < n; i++)
        {
            CodeItem item = list.get(i);
            for (int j = 0; j < codes.length; j++)
            {
                // With matchAltCode set, the item's alt code is compared instead of its code; each
                // item stops at its first matching entry.
                if (codes[j].getCode() == (matchAltCode ? item.getAltCode() : item.getCode()))
                {
                    codes[j].hit();
                    hasHit[0] |= true;
                    //临时实验码不记录hint和上报
                    if(!codes[j].isTemporary())
                    {
                        hintResult[i] |= codes[j].getType() == 1;
                        reportResult[i] |= codes[j].isReportable();
                    }
                    hitList.put(item, true);
                    break;
                }
            }
        }
    }

    public synchronized boolean hasTimeout()
    {
        // True whenever any idle timeout is set, whether or not it has passed.
        return timeoutMillis > 0;
    }

    protected static String[] buildJson(SessionCodeCache session, LocalCodeCache local)
    {
        JSONStringer jsonString = new JSONStringer();
        JSONStringer jsonStringerAltCode = new JSONStringer();
        String[] content = new String[2];
        try
        {
            jsonString.object().key(KEY_CODES).array();
            jsonStringerAltCode.object().key(KEY_CODES).array();
            if (session != null && session.codes != null)
            {
                for (int i = 0; i < session.codes.length; i++)
                {
                    // temporary code can't apply h5_ab_codes
                    session.codes[i].writeTo(jsonString);
                    // Temporary codes go into the first string only, so index 1 lists just the
                    // non-temporary ones.
                    if(!session.codes[i].isTemporary())
                    {
                        session.codes[i].writeTo(jsonStringerAltCode);
                    }
                }
            }
            if (local != null && local.codes != null)
            {
                for (int i = 0; i < local.codes.length; i++)
                {
                    // temporary code can't apply h5_ab_codes
                    local.codes[i].writeTo(jsonString);
                    if(!local.codes[i].isTemporary())
                    {
                        local.codes[i].writeTo(jsonStringerAltCode);
                    }
                }
            }
            jsonString.endArray();
            jsonStringerAltCode.endArray();

            // Metadata comes from the session cache when one is given, otherwise from the local
            // cache; with neither, the objects hold only an empty code list.
            if (session != null)
            {
                jsonString.key(KEY_LAST_ACCESS).value(session.lastAccessTime);
                jsonString.key(KEY_TIMEOUT).value(session.timeoutMillis);
                jsonString.key(KEY_VERSION).value(session.version);

                jsonStringerAltCode.key(KEY_LAST_ACCESS).value(session.lastAccessTime);
                jsonStringerAltCode.key(KEY_TIMEOUT).value(session.timeoutMillis);
                jsonStringerAltCode.key(KEY_VERSION).value(session.version);
            }
            else if (local != null)
            {
                jsonString.key(KEY_LAST_ACCESS).value(local.lastAccessTime);
                jsonString.key(KEY_TIMEOUT).value(local.timeoutMillis);
                jsonString.key(KEY_VERSION).value(local.version);

                jsonStringerAltCode.key(KEY_LAST_ACCESS).value(local.lastAccessTime);
                jsonStringerAltCode.key(KEY_TIMEOUT).value(local.timeoutMillis);
                jsonStringerAltCode.key(KEY_VERSION).value(local.version);
            }
            jsonString.endObject();
            jsonStringerAltCode.endObject();
            content[0] = jsonString.toString();
            content[1] = jsonStringerAltCode.toString();
        }
        catch (JSONException e)
        {
            // On a JSON error both entries of the returned array stay null.
            e.printStackTrace();
        }
        return content;
    }
}
