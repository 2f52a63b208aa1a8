package org.selvivik.gym.event;

import org.selvivik.gym.vo.BaseCoachTurnSearchVo;

/**
 * 教练转客: reload the list of the given type with these filters (type -1: clear the filters)
 */
public class CoachTurnRefreshEvent {
    private BaseCoachTurnSearchVo searchVo;
    private int type;

    public CoachTurnRefreshEvent(BaseCoachTurnSearchVo searchVo, int type) {
        this.searchVo = searchVo;
        this.type = type;
    }

    public BaseCoachTurnSearchVo getSearchVo() {
        return searchVo;
    }

    public int getType() {
        return type;
    }
}
