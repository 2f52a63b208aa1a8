package org.selvivik.gym.event;

import org.selvivik.gym.vo.BaseTurnSearchVo;

/**
 * 转客: reload the list of the given type with these filters (type -1: clear the filters)
 */
public class TurnRefreshEvent {
    private BaseTurnSearchVo searchVo;
    private int type;

    public TurnRefreshEvent(BaseTurnSearchVo searchVo, int type) {
        this.searchVo = searchVo;
        this.type = type;
    }

    public BaseTurnSearchVo getSearchVo() {
        return searchVo;
    }

    public int getType() {
        return type;
    }
}
