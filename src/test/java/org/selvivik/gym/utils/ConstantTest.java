package org.selvivik.gym.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Color;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.utils.JsonMapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selvivik.gym.R;
import org.selvivik.gym.entity.Channel;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void channelLooksUpNameAndPictureByIndex() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("APPI", Constant.Channel.getName(2));
        assertEquals(R.drawable.channel_di, Constant.Channel.getPic(3));
        assertNotNull(context.getDrawable(Constant.Channel.getPic(0)));
        assertEquals("", Constant.Channel.getName(9));
        assertEquals(0, Constant.Channel.getPic(9));
    }

    @Test
    public void headBackgroundIsPickedByLetter() {
        Context context = RuntimeEnvironment.getApplication();
        String[] names = context.getResources().getStringArray(R.array.headBg);
        assertEquals(names[2], Constant.getHeadBgByLetter(context, 'C'));
        assertEquals(names[names.length - 1], Constant.getHeadBgByLetter(context, 'c'));
        Color.parseColor(Constant.getHeadBgByLetter(context, 'Z'));
    }

    @Test
    public void channelsAreReadAsMainActivityLoadsThem() throws Exception {
        String json = "[{\"sourceId\":3,\"sourceNote\":\"朋友介绍\",\"sourceImage\":\"a.png\",\"extra\":1}]";
        List<Channel> data = JsonMapper.getMapper().readValue(json, new TypeReference<List<Channel>>() {
        });
        assertEquals(1, data.size());
        assertEquals(3, data.get(0).getSourceId());
        assertEquals("朋友介绍", data.get(0).getSourceNote());
    }
}
