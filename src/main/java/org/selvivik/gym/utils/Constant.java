/*
 * Holds app-wide constants and shared static state: channel and department enums with index
 * lookups, the page size, avatar background colours and static goods lists. getHeadBgByLetter
 * loads a string-array resource once into a static cache and picks an entry by letter.
 */
package org.selvivik.gym.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.GoodsCategory;

/**
 * 静态Int String 变量
 */
public class Constant {


    public static final String wxAppId = "YOUR_WX_APP_ID";

    /**
     * Lookups by index scan the values in declaration order; getName(int) returns "" and getPic
     * returns 0 when no channel has that index.
     */
    public enum Channel {
        BR("BR", 0, R.drawable.channel_br),
        WI("WI", 1, R.drawable.channel_wi),
        APPI("APPI", 2, R.drawable.channel_appi),
        DI("DI", 3, R.drawable.channel_di),
        TI("TI", 4, R.drawable.channel_ti);
        Channel(String name, int index, int pic) {
            this.name = name;
            this.index = index;
            this.pic = pic;
        }

        private String name;
        private int index;
        private int pic;

        /**
         * Names come in declaration order, so for the shown constants a name's position in the
         * list equals its index.
         */
        public static List<String> getList() {
            List<String> list = new ArrayList<>();
            for (Channel channel : Channel.values()) {
                list.add(channel.getName());
            }
            return list;
        }

        public static String getName(int index) {
            for (Channel channel : Channel.values()) {
                if (channel.getIndex() == index)
                    return channel.name;
            }
            return "";
        }

        public static int getPic(int index) {
            for (Channel channel : Channel.values()) {
                if (channel.getIndex() == index)
                    return channel.pic;
            }
            return 0;
        }

        public String getName() {
            return name;
        }

        /**
         * The setters change the shared enum constant itself, so a change is seen by every user of
         * that constant for the rest of the process.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public enum Dept {
        /**
         * Indices start at 1, so getName(0) returns "".
         */
        客服部("客服", 1), 顾问部("顾问", 2), 教练部("教练", 3), 库管部("库管", 4), 财务部("财务", 5), 运营部("运营", 6);
        Dept(String name, int index) {
            this.name = name;
            this.index = index;
        }

        private String name;
        private int index;

        public static String getName(int index) {
            for (Dept dept : Dept.values()) {
                if (dept.getIndex() == index)
                    return dept.name;
            }
            return "";
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }


    public static final int pageSize = 10;


    private static String[] headBgNames;
    public static final String[] headBgColors = new String[]{"bf242a", "96514d", "e6b422", "006e54", "895b8a", "f6bfbc", "bc763c", "d0af4c", "80aba9", "7a4171",
            "ee827c", "ad7d4c", "6e7955", "1f3134", "c4a3bf", "e09e87", "cd8c5c", "716246", "393e4f", "9e8b8e",
            "c97586", "cd5e3c", "bfa46f", "eaedf7", "634950", "e95295", "bb5520", "6a5d21", "89c3eb", "5f414b",
            "e83929", "8f2e14", "726d40", "2a83a2", "a58f86", "e60033", "7b4741", "c5c56a", "5383c3", "a16d5d",
            "b7282e", "752100", "7b8d42", "1e50a2", "554738", "a22041", "f8b862", "aacf53", "0f2350", "432f2f",
            "f8e58c", "f08300", "c1d8ac", "4d5aaf", "ed6d3d", "dd7a56", "a6c8b2", "867ba9", "ffd900"};

    /**
     * 按字母(A-Z)取头像背景,其它字符取最后一个
     */
    public static String getHeadBgByLetter(Context context, char letter) {
        // Loaded once, from the first context passed in, and kept for the process.
        if (headBgNames == null) {
            headBgNames = context.getResources().getStringArray(R.array.headBg);
        }
        // A Character's hashCode is its char value, so 'A' to 'Z' map to 65 to 90, and 'C' gives
        // headBgNames[2]. Lowercase letters fall to the last entry, and the array must hold at
        // least 26 entries for 'Z'.
        int index = Character.valueOf(letter).hashCode();
        if (index >= 65 && index <= 90) {
            return headBgNames[index - 65];
        } else {
            return headBgNames[headBgNames.length - 1];
        }
    }

    /**
     * Mutable static lists shared by the whole process; both start empty.
     */
    public static List<GoodsCategory> goodsCategories = new ArrayList<>();
    public static List<Goods> goodsList = new ArrayList<>();
    /**
     * Starts as true.
     */
    public static boolean phoneStateGranted = true;
}
