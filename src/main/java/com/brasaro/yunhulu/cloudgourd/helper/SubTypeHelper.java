/*
 * Builds the fixed sub-type lists for trademark, patent and agent searches. Each call returns a
 * new list, and its order is the order shown.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import com.brasaro.yunhulu.cloudgourd.bean.QuerySubType;

import java.util.Arrays;
import java.util.List;

/**
 * The sub-types of each search (name shown, type code sent); the first is the default. Codes
 * follow the result adapters' highlighting: trademark 1 name, 2 registration number, 3
 * applicant; patent 1 number, 2 title, 4 (sent as 5) applicant.
 */
public class SubTypeHelper {

    /**
     * Lists from Arrays.asList are fixed-size: add or remove throws UnsupportedOperationException,
     * though set works.
     */
    public static List<QuerySubType> getTMType() {
        return Arrays.asList(new QuerySubType("商标名", 1), new QuerySubType("注册号", 2),
                new QuerySubType("申请人", 3));
    }

    public static List<QuerySubType> getPatentType() {
        // Applicant comes first here, so it is the patent default, unlike trademarks, where the
        // name comes first.
        return Arrays.asList(new QuerySubType("申请人", 4), new QuerySubType("专利名称", 2),
                new QuerySubType("专利号", 1));
    }

    public static List<QuerySubType> getTMAgentType() {
        // Agent searches offer a single choice, by institution name.
        return Arrays.asList(new QuerySubType("机构名", 1));
    }
}
