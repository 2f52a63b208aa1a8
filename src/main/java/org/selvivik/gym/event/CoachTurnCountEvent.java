package org.selvivik.gym.event;

import org.selvivik.gym.vo.CoachTurnVo;

import java.util.Map;

/**
 * 教练转客: the member count and the checked members of the list of the given type
 */
public class CoachTurnCountEvent {
    private int type;
    private int count;
    private Map<Integer, CoachTurnVo> idSets;

    public CoachTurnCountEvent(int type, int count, Map<Integer, CoachTurnVo> idSets) {
        this.type = type;
        this.count = count;
        this.idSets = idSets;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public Map<Integer, CoachTurnVo> getIdSets() {
        return idSets;
    }
}
