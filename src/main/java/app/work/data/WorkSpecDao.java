/*
 * Declares the data-access operations for WorkSpec rows: insert, lookup by id, name or state,
 * state and run-attempt updates, output and period-start writes, and counts of all or unfinished
 * work. Most list queries return a raw ArrayList, so callers must cast the elements themselves.
 */
package app.work.data;

import android.annotation.SuppressLint;

import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.ArrayList;

/**
 * The nullness lint is suppressed because none of the parameters or return types carry nullability
 * annotations.
 */
@SuppressLint({"UnknownNullness"})
public interface WorkSpecDao {
    void deleteWorkSpec(String id);

    ArrayList getAllWorkSpecs();

    void resetScheduleState(String id);

    int updateRunAttempts(String id, long runAttempts);

    ArrayList getWorkSpecIdsByName(String name);

    ArrayList getScheduledWork(long schedulerLimit);

    ArrayList getWorkSpecsByState(int state);

    int updateState(WorkInfo.State state, String id);

    ArrayList getRunningWork();

    void setOutput(String id, Data output);

    ArrayList getEligibleWork();

    boolean hasUnfinishedWork();

    ArrayList getInputsForTag(String name);

    void insertWorkSpec(WorkSpec workSpec);

    WorkInfo.State getState(String id);

    WorkSpec getWorkSpec(String id);

    int getRunAttemptCount(String id);

    void setPeriodStartTime(String id, long setPeriodStartTime);

    ArrayList getInputsForWork(String uuid);

    ArrayList getOutputsForWork(String id);

    int countUnfinishedForName(String workName);

    int countAllWork();
}
