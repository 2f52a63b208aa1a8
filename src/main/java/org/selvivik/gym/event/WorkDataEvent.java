/*
 * Bundles one list of AdviserWork items and three lists of AdviserWorkDone items, named gather,
 * inside and phone, together with a canUpdate flag, so a receiver gets all of them in a single
 * event. The constructor takes all five values at once. The list references are stored as given,
 * so any change the sender makes to a list afterwards is visible through this event.
 */
package org.selvivik.gym.event;

import java.util.List;

import org.selvivik.gym.entity.AdviserWork;
import org.selvivik.gym.entity.AdviserWorkDone;

public class WorkDataEvent {
    /**
     * The only constructor overwrites this field with its argument, so the true initializer is
     * never what a receiver sees and callers must pass the flag explicitly.
     */
    private boolean canUpdate = true;
    private List<AdviserWork> workList;
    private List<AdviserWorkDone> gatherList;
    private List<AdviserWorkDone> insideList;
    private List<AdviserWorkDone> phoneList;

    /**
     * Arguments are positional and the three AdviserWorkDone lists share one type, so passing them
     * out of order still compiles; keep the gather, inside, phone order.
     */
    public WorkDataEvent(List<AdviserWork> workList, List<AdviserWorkDone> gatherList, List<AdviserWorkDone> insideList, List<AdviserWorkDone> phoneList, boolean canUpdate) {
        this.workList = workList;
        this.gatherList = gatherList;
        this.insideList = insideList;
        this.phoneList = phoneList;
        this.canUpdate = canUpdate;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public List<AdviserWork> getWorkList() {
        return workList;
    }

    public void setWorkList(List<AdviserWork> workList) {
        this.workList = workList;
    }

    public List<AdviserWorkDone> getGatherList() {
        return gatherList;
    }

    public void setGatherList(List<AdviserWorkDone> gatherList) {
        this.gatherList = gatherList;
    }

    public List<AdviserWorkDone> getInsideList() {
        return insideList;
    }

    public void setInsideList(List<AdviserWorkDone> insideList) {
        this.insideList = insideList;
    }

    public List<AdviserWorkDone> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<AdviserWorkDone> phoneList) {
        this.phoneList = phoneList;
    }
}
