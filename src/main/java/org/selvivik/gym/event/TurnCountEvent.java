package org.selvivik.gym.event;

import org.selvivik.gym.vo.TurnVo;

import java.util.Map;

/**
 * 转客: the member count and the checked members of the list of the given type
 */
public class TurnCountEvent {
    private int type;
    private int count;
    private Map<Integer, TurnVo> idSets;

    public TurnCountEvent(int type, int count, Map<Integer, TurnVo> idSets) {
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

    public Map<Integer, TurnVo> getIdSets() {
        return idSets;
    }
}
