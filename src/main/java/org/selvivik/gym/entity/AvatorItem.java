/*
 * Describes one entry with an avatar string, id, name and a type that matches one of the TYPE_
 * constants. Every setter returns this, so calls can be chained.
 */
package org.selvivik.gym.entity;

public class AvatorItem {
    /**
     * The five type codes run from 1 to 5; the constructors and setType accept any int and never
     * check it against them.
     */
    public static final int TYPE_ADVISER = 1;
    public static final int TYPE_CARD = 2;
    public static final int TYPE_COACH = 3;
    public static final int TYPE_COURSE = 4;
    public static final int TYPE_LEAVE = 5;

    public int getType() {
        return type;
    }

    public AvatorItem setType(int type) {
        this.type = type;
        return this;
    }

    private int type;
    private String avator;
    private int id;
    private String name;

    public AvatorItem(String avator, int id, String name, int type) {
        this.avator = avator;
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * This constructor leaves avator null, so callers reading getAvator must handle null.
     */
    public AvatorItem(String name, int id, int type) {
        this.name = name;
        this.id = id;
        this.type = type;
    }

    public String getAvator() {
        return avator;
    }

    public AvatorItem setAvator(String avator) {
        this.avator = avator;
        return this;
    }

    public int getId() {
        return id;
    }

    public AvatorItem setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public AvatorItem setName(String name) {
        this.name = name;
        return this;
    }
}
