package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;

public class OperateIndexTest extends OperateTestCase {

    @Test
    public void indexShowsTodaysFiguresAndShop() {
        MainActivity main = operatorIndex();
        assertEquals("5350.0", text(main, R.id.amountLabel));
        assertEquals("1", text(main, R.id.signTv));
        assertEquals("1", text(main, R.id.addMemberTv));
        assertEquals("1", text(main, R.id.addStudentTv));
        assertEquals("1", text(main, R.id.adClientAddTv));
        assertEquals(" / 4", text(main, R.id.adClientAddSumTv));
        assertEquals("示例路1号", AppPreferences.getShopAddress(main));
    }
}
