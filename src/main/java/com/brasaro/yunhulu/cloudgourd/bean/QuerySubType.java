/*
 * Immutable pair, built in code, of a label to show and the int type code that goes with it;
 * neither can change after construction.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A search sub-type: shown name and the type code sent.
 */
public class QuerySubType extends BaseBean {
    private String name;
    private int type;

    public QuerySubType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
