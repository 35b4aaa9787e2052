/*
 * Process-wide in-memory store of call records, plus a count of records still expected and the
 * time of the last call. addRecord appends and decrements pendingCount, so callers set the
 * expected total with setPendingCount before adding. hasRecord looks up a record by user id and
 * exact time. Nothing here ever removes a record.
 */
package app.call.session;

import android.text.TextUtils;

import com.norvadex.needou.message.mvp.model.entity.CallRecord;

import java.util.ArrayList;
import java.util.List;

public class CallRecordCache {
    public static volatile CallRecordCache instance = null;
    public int pendingCount = 0;
    public List<CallRecord> records = new ArrayList<>();
    public long lastCallTime;

    /**
     * Double-checked locking on the volatile field creates exactly one instance.
     */
    public static CallRecordCache getInstance() {
        if (instance == null) {
            synchronized (CallRecordCache.class) {
                if (instance == null) {
                    instance = new CallRecordCache();
                }
            }
        }
        return instance;
    }
    public void setLastCallTime(long lastCallTime) {
        this.lastCallTime = lastCallTime;
    }
    public long getLastCallTime() {
        return lastCallTime;
    }

    public void setPendingCount(int pendingCount){
        this.pendingCount = pendingCount;
    }

    public void addRecord(CallRecord record) {
        records.add(record);
        // Example: after setPendingCount(3), three addRecord calls bring the count to 0.
        pendingCount--;
    }

    /**
     * Matches on the user id, compared with TextUtils.equals so two nulls count as equal, and on
     * an exactly equal time. Returns false for an empty list.
     */
    public boolean hasRecord(String pk, long requestDate) {
        boolean exist = false;
        if (records.size() > 0) {
            for (CallRecord record : records) {
                if (TextUtils.equals(pk, record.getUserId()) && record.getTime() == requestDate) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    public int getPendingCount(){
        return pendingCount;
    }
}
