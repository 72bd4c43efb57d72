/*
 * Data holder pairing a category type and name with its dramas.
 */
package com.syvetor.drama.datacenter;

import java.util.List;

/**
 * 一个分类及其短剧
 */
public class DramaCategory {

    public int type;

    public String typeName;

    public List<DramaRecord> dramaList;
}
